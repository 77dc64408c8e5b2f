/*
 * Connects RegisterActivity's view fields and clicks to the layout. The constructor looks up each
 * view by id under source, casts it and writes it into the target's package-private field. The
 * five clickable views also get a DebouncingOnClickListener that forwards to target.onViewClicked,
 * and each is remembered in a private field. unbind reverses this once: it clears the target's
 * fields, detaches the five listeners and drops the target, and a second call throws.
 */
package com.android.guangyujing.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.guangyujing.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is what the second-call check in unbind looks
   * for.
   */
  protected T target;

  /**
   * The click views are kept separately because unbind nulls the target's fields before detaching
   * listeners, so it could not reach them through the target.
   */
  private View ivCloseClickView;

  private View tvRightClickView;

  private View registerCodeBtnClickView;

  private View registerBtnClickView;

  private View retrunLoginClickView;

  public RegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and this description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners forward to the same method, which tells them apart by view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in one step, and no reference to them is
    // kept here.
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.registerPhone, "field 'registerPhone'", EditText.class);
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.registerCode, "field 'registerCode'", EditText.class);
    target.registerDaojishi = Utils.findRequiredViewAsType(source, R.id.registerDaojishi, "field 'registerDaojishi'", TextView.class);
    target.registerCodeHintTv = Utils.findRequiredViewAsType(source, R.id.registerCodeHintTv, "field 'registerCodeHintTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.registerCodeBtn, "field 'registerCodeBtn' and method 'onViewClicked'");
    target.registerCodeBtn = Utils.castView(view, R.id.registerCodeBtn, "field 'registerCodeBtn'", LinearLayout.class);
    registerCodeBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.registerNewPwt = Utils.findRequiredViewAsType(source, R.id.registerNewPwt, "field 'registerNewPwt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.registerBtn, "field 'registerBtn'", LinearLayout.class);
    registerBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.retrunLogin, "field 'retrunLogin' and method 'onViewClicked'");
    target.retrunLogin = Utils.castView(view, R.id.retrunLogin, "field 'retrunLogin'", TextView.class);
    retrunLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast on a repeated unbind rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.tvRight = null;
    target.registerPhone = null;
    target.registerCode = null;
    target.registerDaojishi = null;
    target.registerCodeHintTv = null;
    target.registerCodeBtn = null;
    target.registerNewPwt = null;
    target.registerBtn = null;
    target.retrunLogin = null;

    // Removing the listeners stops a late click from reaching onViewClicked on an activity whose
    // fields are now null.
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
    registerCodeBtnClickView.setOnClickListener(null);
    registerCodeBtnClickView = null;
    registerBtnClickView.setOnClickListener(null);
    registerBtnClickView = null;
    retrunLoginClickView.setOnClickListener(null);
    retrunLoginClickView = null;

    // Clearing target last arms the check above for any further call.
    this.target = null;
  }
}
