/*
 * Binds the video details screen. The constructor looks up each view in the source layout, stores
 * it in the matching field of target, and routes taps on nine of them to target.onViewClicked
 * through debouncing listeners. Those nine views are also kept in fields here, so unbind can
 * detach their listeners after it has nulled the target's fields. The constructor must run before
 * unbind, and unbind may run only once, since it clears target and throws on a second call.
 */
package com.android.guangyujing.ui.index.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.android.guangyujing.R;
import com.android.guangyujing.widget.CircleImageView;
import com.android.guangyujing.widget.NoScrollWebView;

public class VideoDetailsActivity_ViewBinding<T extends VideoDetailsActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  protected T target;

  /**
   * This and the other View fields below hold only the clickable views. Unbind nulls the target's
   * own fields first, and the listeners still need removing after that.
   */
  private View tvAttentionView;

  private View tvCommentNumView;

  private View tvCollectNumView;

  private View rlDesignConceptView;

  private View rlProductEquipmentView;

  private View ivBackView;

  private View ivShareView;

  private View tvDownLinkView;

  private View tvDownEmailView;

  public VideoDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused reference for each clickable view, held from its lookup through its cast into the
    // target field and its listener setup.
    View view;
    // A missing view, or one of another type, ends binding with an exception whose message names
    // the field given in the description string.
    target.shiping = Utils.findRequiredViewAsType(source, R.id.shiping, "field 'shiping'", JzvdStd.class);
    target.civUserImage = Utils.findRequiredViewAsType(source, R.id.civ_user_image, "field 'civUserImage'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // Clickable views are looked up untyped first, so the same object can be cast for the field,
    // saved here and given a listener; the description names both field and method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    tvAttentionView = view;
    // Every listener forwards to the same target.onViewClicked, so that method must tell the views
    // apart by the view passed in, for example by its id. The debouncing base class drops rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum' and method 'onViewClicked'");
    target.tvCommentNum = Utils.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    tvCommentNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect_num, "field 'tvCollectNum' and method 'onViewClicked'");
    target.tvCollectNum = Utils.castView(view, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    tvCollectNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webViewDesc = Utils.findRequiredViewAsType(source, R.id.webView_desc, "field 'webViewDesc'", NoScrollWebView.class);
    target.tvDesignConcept = Utils.findRequiredViewAsType(source, R.id.tv_design_concept, "field 'tvDesignConcept'", TextView.class);
    // lineDesign is kept as a plain View, so no cast is needed.
    target.lineDesign = Utils.findRequiredView(source, R.id.line_design, "field 'lineDesign'");
    view = Utils.findRequiredView(source, R.id.rl_design_concept, "field 'rlDesignConcept' and method 'onViewClicked'");
    target.rlDesignConcept = Utils.castView(view, R.id.rl_design_concept, "field 'rlDesignConcept'", RelativeLayout.class);
    rlDesignConceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProductEquipment = Utils.findRequiredViewAsType(source, R.id.tv_product_equipment, "field 'tvProductEquipment'", TextView.class);
    target.lineProduct = Utils.findRequiredView(source, R.id.line_product, "field 'lineProduct'");
    view = Utils.findRequiredView(source, R.id.rl_product_equipment, "field 'rlProductEquipment' and method 'onViewClicked'");
    target.rlProductEquipment = Utils.castView(view, R.id.rl_product_equipment, "field 'rlProductEquipment'", RelativeLayout.class);
    rlProductEquipmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frameContent = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frameContent'", FrameLayout.class);
    target.nslVideoDetails = Utils.findRequiredViewAsType(source, R.id.nsl_video_details, "field 'nslVideoDetails'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl gets no listener, so it needs no saved reference for unbind.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_down_link, "field 'tvDownLink' and method 'onViewClicked'");
    target.tvDownLink = Utils.castView(view, R.id.tv_down_link, "field 'tvDownLink'", TextView.class);
    tvDownLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down_email, "field 'tvDownEmail' and method 'onViewClicked'");
    target.tvDownEmail = Utils.castView(view, R.id.tv_down_email, "field 'tvDownEmail'", TextView.class);
    tvDownEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field lets the activity drop its view references once unbound.
    target.shiping = null;
    target.civUserImage = null;
    target.tvUserName = null;
    target.tvAttention = null;
    target.tvCommentNum = null;
    target.tvCollectNum = null;
    target.webViewDesc = null;
    target.tvDesignConcept = null;
    target.lineDesign = null;
    target.rlDesignConcept = null;
    target.tvProductEquipment = null;
    target.lineProduct = null;
    target.rlProductEquipment = null;
    target.frameContent = null;
    target.nslVideoDetails = null;
    target.ivBack = null;
    target.ivShare = null;
    target.rl = null;
    target.tvDownLink = null;
    target.tvDownEmail = null;

    // Each listener captures target, so removing it from the saved view ends that reference before
    // the saved view is dropped too.
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    tvCommentNumView.setOnClickListener(null);
    tvCommentNumView = null;
    tvCollectNumView.setOnClickListener(null);
    tvCollectNumView = null;
    rlDesignConceptView.setOnClickListener(null);
    rlDesignConceptView = null;
    rlProductEquipmentView.setOnClickListener(null);
    rlProductEquipmentView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvDownLinkView.setOnClickListener(null);
    tvDownLinkView = null;
    tvDownEmailView.setOnClickListener(null);
    tvDownEmailView = null;

    // Nulling target last makes any later unbind call hit the check at the top.
    this.target = null;
  }
}
