/*
 * Sets SquareListFragment's xrlContent to the XRecyclerContentLayout with id xrl_content under
 * source; UiThread marks the constructor for the main thread only.
 */
package com.android.guangyujing.ui.square.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.android.guangyujing.R;

public class SquareListFragment_ViewBinding<T extends SquareListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SquareListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.xrlContent = Utils.findRequiredViewAsType(source, R.id.xrl_content, "field 'xrlContent'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared; per CallSuper, subclasses overriding
    // unbind must call it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xrlContent = null;

    this.target = null;
  }
}
