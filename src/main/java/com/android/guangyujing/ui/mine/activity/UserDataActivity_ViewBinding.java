/*
 * Binds the views of a user-data screen to the fields of a UserDataActivity, routes clicks on six
 * of them to its single onViewClicked method, and undoes all of this in unbind. The constructor
 * finds each view by id inside the given source view and casts it where the field needs a specific
 * type. It also keeps the six clickable views in fields of this object so that unbind can remove
 * their listeners. Call unbind at most once after construction: a second call finds target null
 * and throws IllegalStateException.
 */
package com.android.guangyujing.ui.mine.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.guangyujing.R;
import com.android.guangyujing.widget.CircleImageView;

public class UserDataActivity_ViewBinding<T extends UserDataActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value means the bindings have
   * already been released.
   */
  protected T target;

  /**
   * Each of these six fields holds one clickable view so unbind can remove the listener attached
   * to it; views bound only to activity fields get no such slot.
   */
  private View view2131624518;

  private View view2131624632;

  private View view2131624633;

  private View view2131624634;

  private View view2131624635;

  private View view2131624639;

  /**
   * If the source view lacks any of these ids, the lookup throws at once and names the field or
   * method in its message, so a layout missing one of these views fails here rather than later.
   */
  public UserDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view backs both a typed field and a click listener, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    view2131624518 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap reaches onViewClicked once; the activity tells the views apart by
    // the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llToolbarLeft = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_left, "field 'llToolbarLeft'", LinearLayout.class);
    target.ivToolbarsRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbars_right_icon, "field 'ivToolbarsRightIcon'", ImageView.class);
    target.llToolbarRight = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_right, "field 'llToolbarRight'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.ivDataArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_data_arrow1, "field 'ivDataArrow1'", ImageView.class);
    target.ivDataArrow2 = Utils.findRequiredViewAsType(source, R.id.iv_data_arrow2, "field 'ivDataArrow2'", ImageView.class);
    target.ivDataArrow3 = Utils.findRequiredViewAsType(source, R.id.iv_data_arrow3, "field 'ivDataArrow3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_exitlogin, "field 'btnExitlogin' and method 'onViewClicked'");
    target.btnExitlogin = Utils.castView(view, R.id.btn_exitlogin, "field 'btnExitlogin'", Button.class);
    view2131624639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right_msg, "field 'tvToolbarRightMsg' and method 'onViewClicked'");
    target.tvToolbarRightMsg = Utils.castView(view, R.id.tv_toolbar_right_msg, "field 'tvToolbarRightMsg'", TextView.class);
    view2131624632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_person_image, "field 'civPersonImage' and method 'onViewClicked'");
    target.civPersonImage = Utils.castView(view, R.id.civ_person_image, "field 'civPersonImage'", CircleImageView.class);
    view2131624633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvChangePersonImage = Utils.findRequiredViewAsType(source, R.id.tv_change_person_image, "field 'tvChangePersonImage'", TextView.class);
    target.etPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", EditText.class);
    target.etPersonEmail = Utils.findRequiredViewAsType(source, R.id.et_person_email, "field 'etPersonEmail'", EditText.class);
    target.tvPersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_person_phone, "field 'tvPersonPhone'", TextView.class);
    target.etPersonDesc = Utils.findRequiredViewAsType(source, R.id.et_person_desc, "field 'etPersonDesc'", EditText.class);
    // The privacy-policy and user-agreement rows have no field on the activity; they are looked up
    // only so a click handler can be attached.
    view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "method 'onViewClicked'");
    view2131624634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_agreement, "method 'onViewClicked'");
    view2131624635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this guard makes unbind a strictly one-time
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivToolbarBack = null;
    target.llToolbarLeft = null;
    target.ivToolbarsRightIcon = null;
    target.llToolbarRight = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.ivDataArrow1 = null;
    target.ivDataArrow2 = null;
    target.ivDataArrow3 = null;
    target.btnExitlogin = null;
    target.llPhone = null;
    target.tvToolbarTitle = null;
    target.tvToolbarRightMsg = null;
    target.civPersonImage = null;
    target.tvChangePersonImage = null;
    target.etPersonName = null;
    target.etPersonEmail = null;
    target.tvPersonPhone = null;
    target.etPersonDesc = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // anonymous listeners, which capture target.
    view2131624518.setOnClickListener(null);
    view2131624518 = null;
    view2131624639.setOnClickListener(null);
    view2131624639 = null;
    view2131624632.setOnClickListener(null);
    view2131624632 = null;
    view2131624633.setOnClickListener(null);
    view2131624633 = null;
    view2131624634.setOnClickListener(null);
    view2131624634 = null;
    view2131624635.setOnClickListener(null);
    view2131624635 = null;

    // Cleared last so the null check above fails on any later call.
    this.target = null;
  }
}
