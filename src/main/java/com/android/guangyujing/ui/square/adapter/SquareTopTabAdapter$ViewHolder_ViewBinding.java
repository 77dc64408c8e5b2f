/*
 * Assigns the tab holder's tvType and line fields from the row view by id, and unbind sets both
 * back to null; a second unbind throws IllegalStateException.
 */
package com.android.guangyujing.ui.square.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.guangyujing.R;

public class SquareTopTabAdapter$ViewHolder_ViewBinding<T extends SquareTopTabAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SquareTopTabAdapter$ViewHolder_ViewBinding(T target, View source) {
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
