/*
 * Binds the views of one work or collection row holder by id from the row's root view, and
 * releases them again. The constructor looks up ten views with findRequiredViewAsType, which fails
 * if an id is missing or a view has another type, and stores each on the holder. unbind nulls the
 * same fields. The adapter's holder constructor starts this through ButterKnife.bind.
 */
package com.android.guangyujing.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.guangyujing.R;
import com.android.guangyujing.widget.CircleImageView;

public class MineWorksAndCollectionsAdapter$ViewHolder_ViewBinding<T extends MineWorksAndCollectionsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Runs once for each holder created, so the lookups happen when a row is inflated and not on
   * every bind.
   */
  public MineWorksAndCollectionsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivWorkPhoto = Utils.findRequiredViewAsType(source, R.id.iv_work_photo, "field 'ivWorkPhoto'", ImageView.class);
    target.tvWorkType = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tvWorkType'", TextView.class);
    target.tvWorkTitle = Utils.findRequiredViewAsType(source, R.id.tv_work_title, "field 'tvWorkTitle'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
    target.ivUserToux = Utils.findRequiredViewAsType(source, R.id.iv_user_toux, "field 'ivUserToux'", CircleImageView.class);
    target.ivUserName = Utils.findRequiredViewAsType(source, R.id.iv_user_name, "field 'ivUserName'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.tvWorkCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_work_collect_num, "field 'tvWorkCollectNum'", TextView.class);
    target.ivWorkCollectIcon = Utils.findRequiredViewAsType(source, R.id.iv_work_collect_icon, "field 'ivWorkCollectIcon'", ImageView.class);
    target.rlWorkInfo = Utils.findRequiredViewAsType(source, R.id.rl_work_info, "field 'rlWorkInfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind ends here with an exception, since the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWorkPhoto = null;
    target.tvWorkType = null;
    target.tvWorkTitle = null;
    target.tvWorkTime = null;
    target.ivUserToux = null;
    target.ivUserName = null;
    target.ivDel = null;
    target.tvWorkCollectNum = null;
    target.ivWorkCollectIcon = null;
    target.rlWorkInfo = null;

    // Clearing target marks the binding as released and drops its reference to the holder.
    this.target = null;
  }
}
