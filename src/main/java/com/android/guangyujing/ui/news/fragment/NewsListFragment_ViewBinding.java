/*
 * Binds NewsListFragment's xrlContent to the view with id xrlContent, not xrl_content as the other
 * list bindings use, so its layout must carry that id.
 */
package com.android.guangyujing.ui.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.android.guangyujing.R;

public class NewsListFragment_ViewBinding<T extends NewsListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.xrlContent = Utils.findRequiredViewAsType(source, R.id.xrlContent, "field 'xrlContent'", XRecyclerContentLayout.class);
  }

  /**
   * CallSuper: an override must call this so the field and target are cleared; a second call
   * throws below.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xrlContent = null;

    this.target = null;
  }
}
