/*
 * Binds the views of the code-entry screen to fields of a GetCodeActivity and later releases them.
 * The constructor finds each view by id inside the source view and stores it in the matching field
 * of the target. unbind sets every one of those fields back to null and then drops the target, so
 * it works once and only after the constructor has run. No click listeners are attached here, so
 * nothing else needs detaching.
 */
package com.android.guangyujing.ui.mine.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.guangyujing.R;

/**
 * T is bounded by GetCodeActivity, so an instance of any subclass can be passed to this binder.
 */
public class GetCodeActivity_ViewBinding<T extends GetCodeActivity> implements Unbinder {
  /**
   * Null after unbind has run; that null is the only record that the bindings were cleared.
   */
  protected T target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type. The quoted
   * string names the field in that error message.
   */
  public GetCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    target.llToolbarLeft = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_left, "field 'llToolbarLeft'", LinearLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvToolbarRightMsg = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right_msg, "field 'tvToolbarRightMsg'", TextView.class);
    target.ivToolbarsRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbars_right_icon, "field 'ivToolbarsRightIcon'", ImageView.class);
    target.llToolbarRight = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_right, "field 'llToolbarRight'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.daojishi = Utils.findRequiredViewAsType(source, R.id.daojishi, "field 'daojishi'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.codeBtn = Utils.findRequiredViewAsType(source, R.id.codeBtn, "field 'codeBtn'", LinearLayout.class);
    target.phonell = Utils.findRequiredViewAsType(source, R.id.phonell, "field 'phonell'", LinearLayout.class);
    target.phoneLoginBtn = Utils.findRequiredViewAsType(source, R.id.phoneLoginBtn, "field 'phoneLoginBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivToolbarBack = null;
    target.llToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.tvToolbarRightMsg = null;
    target.ivToolbarsRightIcon = null;
    target.llToolbarRight = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.etPhone = null;
    target.etCode = null;
    target.daojishi = null;
    target.tvCode = null;
    target.codeBtn = null;
    target.phonell = null;
    target.phoneLoginBtn = null;

    // Cleared last, so any later call is rejected by the check above.
    this.target = null;
  }
}
