/*
 * Fills the three view fields of a FollowAdapter.ViewHolder from a row view by id, and sets them
 * back to null in unbind. If the row layout lacks any of these ids, construction throws. A second
 * unbind throws IllegalStateException because the first one clears target.
 */
package com.android.guangyujing.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.guangyujing.R;
import com.android.guangyujing.widget.CircleImageView;

public class FollowAdapter$ViewHolder_ViewBinding<T extends FollowAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public FollowAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.civUserImage = Utils.findRequiredViewAsType(source, R.id.civ_user_image, "field 'civUserImage'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null only when unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civUserImage = null;
    target.tvUserName = null;
    target.tvAction = null;

    this.target = null;
  }
}
