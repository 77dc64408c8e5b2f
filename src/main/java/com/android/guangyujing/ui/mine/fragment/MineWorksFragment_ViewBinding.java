/*
 * Gives the works fragment its xrlContent list by id xrl_content; findRequiredViewAsType throws if
 * that view is absent or is not an XRecyclerContentLayout, and unbind undoes the binding.
 */
package com.android.guangyujing.ui.mine.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.android.guangyujing.R;

public class MineWorksFragment_ViewBinding<T extends MineWorksFragment> implements Unbinder {
  protected T target;

  public MineWorksFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.xrlContent = Utils.findRequiredViewAsType(source, R.id.xrl_content, "field 'xrlContent'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xrlContent = null;

    this.target = null;
  }
}
