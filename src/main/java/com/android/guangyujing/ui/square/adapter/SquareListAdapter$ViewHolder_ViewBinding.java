/*
 * Connects the ten view fields of SquareListAdapter's row holder to views in the row layout, and
 * clears them again. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * class name plus "_ViewBinding" and runs this constructor, which must finish before
 * onBindViewHolder reads any of these fields. unbind sets every field back to null and drops the
 * holder, so it may run only once per binding.
 */
package com.android.guangyujing.ui.square.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.guangyujing.R;

public class SquareListAdapter$ViewHolder_ViewBinding<T extends SquareListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SquareListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.ivWorkPhoto = Utils.findRequiredViewAsType(source, R.id.iv_work_photo, "field 'ivWorkPhoto'", ImageView.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    target.tvWorkType = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tvWorkType'", TextView.class);
    target.tvWorkTitle = Utils.findRequiredViewAsType(source, R.id.tv_work_title, "field 'tvWorkTitle'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
    target.ivUserToux = Utils.findRequiredViewAsType(source, R.id.iv_user_toux, "field 'ivUserToux'", ImageView.class);
    target.ivUserName = Utils.findRequiredViewAsType(source, R.id.iv_user_name, "field 'ivUserName'", TextView.class);
    target.tvWorkCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_work_collect_num, "field 'tvWorkCollectNum'", TextView.class);
    target.ivWorkCollectIcon = Utils.findRequiredViewAsType(source, R.id.iv_work_collect_icon, "field 'ivWorkCollectIcon'", ImageView.class);
    target.rlWorkInfo = Utils.findRequiredViewAsType(source, R.id.rl_work_info, "field 'rlWorkInfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWorkPhoto = null;
    target.tvSelectNum = null;
    target.tvWorkType = null;
    target.tvWorkTitle = null;
    target.tvWorkTime = null;
    target.ivUserToux = null;
    target.ivUserName = null;
    target.tvWorkCollectNum = null;
    target.ivWorkCollectIcon = null;
    target.rlWorkInfo = null;

    // Clearing the reference releases the holder and marks this binding as used.
    this.target = null;
  }
}
