/*
 * Connects SuiPaiDetailsActivity to its layout. The constructor finds each view by id in the given
 * root, casts it to the field's type and assigns it, and attaches click listeners on the play icon
 * and the back arrow that forward to onViewClicked. unbind reverses this by nulling every view
 * field and both listeners, and may run only once per binding. The two clickable views are kept in
 * their own fields so that unbind can still detach their listeners after the activity's fields are
 * cleared.
 */
package com.android.guangyujing.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.guangyujing.R;
import com.android.guangyujing.widget.CircleImageView;
import com.android.guangyujing.widget.FullScreenVideoView;

public class SuiPaiDetailsActivity_ViewBinding<T extends SuiPaiDetailsActivity> implements Unbinder {
  /**
   * Cleared in unbind; a null here means unbinding has already run.
   */
  protected T target;

  private View imgPlayView;

  private View toolbarBackView;

  public SuiPaiDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for both clickable views: first the play icon, then the back arrow.
    View view;
    // A missing id, or a view of another type, throws at once; the quoted text names the field in
    // that error.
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
    // Found first as a plain View, so the same object serves both as the field and as the holder
    // of the click listener.
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onViewClicked'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
    imgPlayView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a rapid double tap does not toggle playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of working on fields that are already null.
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
    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;

    // Detaching the listeners drops the anonymous classes' references to target.
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;

    this.target = null;
  }
}
