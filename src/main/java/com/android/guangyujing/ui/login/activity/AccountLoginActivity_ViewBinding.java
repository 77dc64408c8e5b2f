/*
 * Connects AccountLoginActivity to its layout: the constructor looks up each required view in
 * source, stores the five widgets into the activity's package-visible fields and routes the three
 * clickable views to onViewClicked; unbind reverses this once. The close and login buttons are
 * kept only as listener holders, while accountCodeBtn is both a field and a click target.
 */
package com.android.guangyujing.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.guangyujing.R;

public class AccountLoginActivity_ViewBinding<T extends AccountLoginActivity> implements Unbinder {
  protected T target;

  private View closeLoginClickView;

  private View accountCodeBtnClickView;

  private View accountLoginBtnClickView;

  public AccountLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.closeLogin, "method 'onViewClicked'");
    closeLoginClickView = view;
    // Debounced listeners ignore a click arriving before the previous one has been handled, so a
    // double tap on a button fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.accountPhone = Utils.findRequiredViewAsType(source, R.id.accountPhone, "field 'accountPhone'", EditText.class);
    target.accountCode = Utils.findRequiredViewAsType(source, R.id.accountCode, "field 'accountCode'", EditText.class);
    target.accountDaojishi = Utils.findRequiredViewAsType(source, R.id.accountDaojishi, "field 'accountDaojishi'", TextView.class);
    target.accountCodeHintTv = Utils.findRequiredViewAsType(source, R.id.accountCodeHintTv, "field 'accountCodeHintTv'", TextView.class);
    // One lookup serves both the field and the click listener; castView fails if the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.accountCodeBtn, "field 'accountCodeBtn' and method 'onViewClicked'");
    target.accountCodeBtn = Utils.castView(view, R.id.accountCodeBtn, "field 'accountCodeBtn'", LinearLayout.class);
    accountCodeBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountLoginBtn, "method 'onViewClicked'");
    accountLoginBtnClickView = view;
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
    // A second unbind throws instead of being ignored, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.accountPhone = null;
    target.accountCode = null;
    target.accountDaojishi = null;
    target.accountCodeHintTv = null;
    target.accountCodeBtn = null;

    // Listeners are removed so the views no longer hold the activity through target.
    closeLoginClickView.setOnClickListener(null);
    closeLoginClickView = null;
    accountCodeBtnClickView.setOnClickListener(null);
    accountCodeBtnClickView = null;
    accountLoginBtnClickView.setOnClickListener(null);
    accountLoginBtnClickView = null;

    this.target = null;
  }
}
