/*
 * Binds ProductEquipmentFragment's web view and scale image view from the inflated layout and
 * nulls them on unbind. Each lookup requires the id to exist with the given type. unbind may run
 * only once, because it clears the stored target that it checks.
 */
package com.android.guangyujing.ui.index.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.guangyujing.R;
import com.android.guangyujing.widget.NoScrollWebView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class ProductEquipmentFragment_ViewBinding<T extends ProductEquipmentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProductEquipmentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.webViewContent = Utils.findRequiredViewAsType(source, R.id.webView_content, "field 'webViewContent'", NoScrollWebView.class);
    target.ivPpt = Utils.findRequiredViewAsType(source, R.id.iv_ppt, "field 'ivPpt'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null after the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webViewContent = null;
    target.ivPpt = null;

    this.target = null;
  }
}
