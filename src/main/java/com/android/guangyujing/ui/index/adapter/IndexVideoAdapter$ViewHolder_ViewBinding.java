/*
 * Connects each field of an IndexVideoAdapter.ViewHolder to the view with the matching id inside
 * that row's layout, and releases those references again. The constructor fills all sixteen fields
 * at once from the source view. unbind then sets the same sixteen fields to null and drops the
 * target, so it works only once per binding.
 */
package com.android.guangyujing.ui.index.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.guangyujing.R;
import com.android.guangyujing.widget.CircleImageView;
import com.android.guangyujing.widget.FullScreenVideoView;
import com.android.guangyujing.widget.like.LikeView;

public class IndexVideoAdapter$ViewHolder_ViewBinding<T extends IndexVideoAdapter.ViewHolder> implements Unbinder {
  /**
   * This is the holder being bound. unbind sets it to null, and the check in unbind uses that to
   * catch a second call.
   */
  protected T target;

  public IndexVideoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the id inside source and casts the result to the given class. It throws,
    // with the quoted field name in its message, if the view is absent or of another type. A
    // layout missing any of these ids therefore fails here, not later in onBindViewHolder.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", FullScreenVideoView.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'imgThumb'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvDesignName = Utils.findRequiredViewAsType(source, R.id.tv_design_name, "field 'tvDesignName'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.lvLike = Utils.findRequiredViewAsType(source, R.id.lv_like, "field 'lvLike'", LikeView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding finds target already null and fails here instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;
    target.imgThumb = null;
    target.tvLikeNum = null;
    target.tvCommentNum = null;
    target.ivShare = null;
    target.tvTag = null;
    target.tvDetails = null;
    target.civHeader = null;
    target.tvDesignName = null;
    target.tvAttention = null;
    target.tvContext = null;
    target.tvComment = null;
    target.imgPlay = null;
    target.rootView = null;
    target.lvLike = null;
    target.llContent = null;

    // Clearing the target last marks this binding as spent, which the null check above relies on.
    this.target = null;
  }
}
