/*
 * Binds the tab row's two views into a TabAdapter.ViewHolder, and clears them again. The
 * constructor fills the holder's fields. unbind nulls those fields and drops the target, so it can
 * succeed only once.
 */
package com.android.guangyujing.ui.news.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.guangyujing.R;

public class TabAdapter$ViewHolder_ViewBinding<T extends TabAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public TabAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.line = null;

    this.target = null;
  }
}
