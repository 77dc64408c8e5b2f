/*
 * Binds LoginActivity to its layout. The constructor looks up nine clickable views, keeping each
 * in a field only so unbind can detach it, and points all of them at the single onViewClicked,
 * which tells them apart by view id. The two input fields are then assigned into the activity.
 * unbind nulls those fields, removes every listener and clears target, after which it refuses to
 * run again.
 */
package com.android.guangyujing.ui.login.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.guangyujing.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View closeLoginClickView;

  private View registerTvClickView;

  private View loginBtnClickView;

  private View forgetPwdClickView;

  private View codeLoginClickView;

  private View wechatLoginClickView;

  private View qqLoginClickView;

  private View userAgreementClickView;

  private View privacyPolicyClickView;

  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the given description when the layout
    // lacks the id, so every one of the nine ids must exist in activity_login.
    view = Utils.findRequiredView(source, R.id.closeLogin, "method 'onViewClicked'");
    closeLoginClickView = view;
    // A fresh debouncing listener per view; a click landing while another debounced click is still
    // pending is dropped, which keeps a double tap on loginBtn from sending two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerTv, "method 'onViewClicked'");
    registerTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onViewClicked'");
    loginBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPwd, "method 'onViewClicked'");
    forgetPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.codeLogin, "method 'onViewClicked'");
    codeLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatLogin, "method 'onViewClicked'");
    wechatLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqLogin, "method 'onViewClicked'");
    qqLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userAgreement, "method 'onViewClicked'");
    userAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyPolicy, "method 'onViewClicked'");
    privacyPolicyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields are assigned after the listeners are set, but no click can be dispatched before the
    // constructor returns, so onViewClicked always sees them non-null while bound.
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.loginPhone, "field 'loginPhone'", EditText.class);
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.loginPwd, "field 'loginPwd'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; target is cleared at the end, so only the first call gets
    // past here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginPhone = null;
    target.loginPwd = null;

    // Removing the listeners drops the views' path to the activity through target; the view fields
    // are nulled as well so this object holds none of them afterwards.
    closeLoginClickView.setOnClickListener(null);
    closeLoginClickView = null;
    registerTvClickView.setOnClickListener(null);
    registerTvClickView = null;
    loginBtnClickView.setOnClickListener(null);
    loginBtnClickView = null;
    forgetPwdClickView.setOnClickListener(null);
    forgetPwdClickView = null;
    codeLoginClickView.setOnClickListener(null);
    codeLoginClickView = null;
    wechatLoginClickView.setOnClickListener(null);
    wechatLoginClickView = null;
    qqLoginClickView.setOnClickListener(null);
    qqLoginClickView = null;
    userAgreementClickView.setOnClickListener(null);
    userAgreementClickView = null;
    privacyPolicyClickView.setOnClickListener(null);
    privacyPolicyClickView = null;

    // Cleared last, so the guard above only trips once everything before it has run.
    this.target = null;
  }
}
