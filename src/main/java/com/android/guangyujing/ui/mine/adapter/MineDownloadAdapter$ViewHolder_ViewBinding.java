/*
 * Fills the eight view fields of a MineDownloadAdapter.ViewHolder from a row view by id, and sets
 * them back to null in unbind. Seven lookups cast to ImageView or TextView, while the divider
 * field line stays a plain View, so a view of any type with that id fits. A missing id throws
 * during binding, and a second unbind throws IllegalStateException because the first one clears
 * target.
 */
package com.android.guangyujing.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.guangyujing.R;

public class MineDownloadAdapter$ViewHolder_ViewBinding<T extends MineDownloadAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MineDownloadAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivFolder = Utils.findRequiredViewAsType(source, R.id.iv_folder, "field 'ivFolder'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvDownTime = Utils.findRequiredViewAsType(source, R.id.tv_down_time, "field 'tvDownTime'", TextView.class);
    target.tvDownWay = Utils.findRequiredViewAsType(source, R.id.tv_down_way, "field 'tvDownWay'", TextView.class);
    target.ivDelectFile = Utils.findRequiredViewAsType(source, R.id.iv_delect_file, "field 'ivDelectFile'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvDownLink = Utils.findRequiredViewAsType(source, R.id.tv_down_link, "field 'tvDownLink'", TextView.class);
    target.tvDownCode = Utils.findRequiredViewAsType(source, R.id.tv_down_code, "field 'tvDownCode'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Null only once unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFolder = null;
    target.tvFileName = null;
    target.tvDownTime = null;
    target.tvDownWay = null;
    target.ivDelectFile = null;
    target.line = null;
    target.tvDownLink = null;
    target.tvDownCode = null;

    this.target = null;
  }
}
