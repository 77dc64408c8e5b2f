/*
 * Connects DesignConceptFragment's four view fields to views in an inflated layout and later
 * releases them. The constructor looks up each id under source and assigns it straight to the
 * target's field, so those fields must be visible in this package. Each view must exist and have
 * the stated type. unbind clears the fields and the stored target, and it can succeed only once.
 */
package com.android.guangyujing.ui.index.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.guangyujing.R;
import com.android.guangyujing.widget.NoScrollWebView;

public class DesignConceptFragment_ViewBinding<T extends DesignConceptFragment> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public DesignConceptFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with a message naming the field if the id is missing or the view has a different type.
    target.tvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topicName, "field 'tvTopicName'", TextView.class);
    target.webViewDesignLanguage = Utils.findRequiredViewAsType(source, R.id.webView_designLanguage, "field 'webViewDesignLanguage'", NoScrollWebView.class);
    target.webViewRealizationTechniques = Utils.findRequiredViewAsType(source, R.id.webView_realizationTechniques, "field 'webViewRealizationTechniques'", NoScrollWebView.class);
    target.webViewUseScenarios = Utils.findRequiredViewAsType(source, R.id.webView_useScenarios, "field 'webViewUseScenarios'", NoScrollWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopicName = null;
    target.webViewDesignLanguage = null;
    target.webViewRealizationTechniques = null;
    target.webViewUseScenarios = null;

    this.target = null;
  }
}
