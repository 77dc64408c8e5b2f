/*
 * Connects RetrievePasswordActivity's view fields and clicks to the layout. The constructor finds
 * each view by id under source and casts it into the target's package-private field. For the five
 * clickable views it attaches a DebouncingOnClickListener that forwards to target.onViewClicked
 * and keeps the view in a private field; tvLoginTitle and the input and countdown views are only
 * assigned. unbind may run once: it clears all twelve target fields, detaches the five listeners,
 * then drops the target, and a second call throws.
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

public class RetrievePasswordActivity_ViewBinding<T extends RetrievePasswordActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind; the unbind guard reads it.
   */
  protected T target;

  /**
   * Kept because unbind clears the target's fields first and still needs these views to remove
   * their listeners.
   */
  private View closeLoginClickView;

  private View registerTvClickView;

  private View findPwtCodeBtnClickView;

  private View findPwtBtnClickView;

  private View findPwtretrunLoginClickView;

  public RetrievePasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Throws when the id is not found, with this description naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.closeLogin, "field 'closeLogin' and method 'onViewClicked'");
    target.closeLogin = Utils.castView(view, R.id.closeLogin, "field 'closeLogin'", ImageView.class);
    closeLoginClickView = view;
    // Debouncing drops further clicks until the main thread has handled the current one, so a fast
    // double tap on a button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked picks the action from v.getId(), so every listener passes on the view it
        // was attached to.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerTv, "field 'registerTv' and method 'onViewClicked'");
    target.registerTv = Utils.castView(view, R.id.registerTv, "field 'registerTv'", TextView.class);
    registerTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This title is only shown text with no listener, so no view reference is kept for it.
    target.tvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tvLoginTitle'", TextView.class);
    target.findPhone = Utils.findRequiredViewAsType(source, R.id.findPhone, "field 'findPhone'", EditText.class);
    target.findPwtCode = Utils.findRequiredViewAsType(source, R.id.findPwtCode, "field 'findPwtCode'", EditText.class);
    target.findPwtDaojishi = Utils.findRequiredViewAsType(source, R.id.findPwtDaojishi, "field 'findPwtDaojishi'", TextView.class);
    target.findPwtCodeHintTv = Utils.findRequiredViewAsType(source, R.id.findPwtCodeHintTv, "field 'findPwtCodeHintTv'", TextView.class);
    // The code button's LinearLayout is both bound, for the countdown, and clickable.
    view = Utils.findRequiredView(source, R.id.findPwtCodeBtn, "field 'findPwtCodeBtn' and method 'onViewClicked'");
    target.findPwtCodeBtn = Utils.castView(view, R.id.findPwtCodeBtn, "field 'findPwtCodeBtn'", LinearLayout.class);
    findPwtCodeBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.findNewPws = Utils.findRequiredViewAsType(source, R.id.findNewPws, "field 'findNewPws'", EditText.class);
    target.reFindNewPws = Utils.findRequiredViewAsType(source, R.id.reFindNewPws, "field 'reFindNewPws'", EditText.class);
    view = Utils.findRequiredView(source, R.id.findPwtBtn, "field 'findPwtBtn' and method 'onViewClicked'");
    target.findPwtBtn = Utils.castView(view, R.id.findPwtBtn, "field 'findPwtBtn'", LinearLayout.class);
    findPwtBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.findPwtretrunLogin, "field 'findPwtretrunLogin' and method 'onViewClicked'");
    target.findPwtretrunLogin = Utils.castView(view, R.id.findPwtretrunLogin, "field 'findPwtretrunLogin'", TextView.class);
    findPwtretrunLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field into a local so the null check and the clearing below act on the same
    // target.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.closeLogin = null;
    target.registerTv = null;
    target.tvLoginTitle = null;
    target.findPhone = null;
    target.findPwtCode = null;
    target.findPwtDaojishi = null;
    target.findPwtCodeHintTv = null;
    target.findPwtCodeBtn = null;
    target.findNewPws = null;
    target.reFindNewPws = null;
    target.findPwtBtn = null;
    target.findPwtretrunLogin = null;

    // Without detaching, a click after unbind would call onViewClicked on an activity whose view
    // fields are null.
    closeLoginClickView.setOnClickListener(null);
    closeLoginClickView = null;
    registerTvClickView.setOnClickListener(null);
    registerTvClickView = null;
    findPwtCodeBtnClickView.setOnClickListener(null);
    findPwtCodeBtnClickView = null;
    findPwtBtnClickView.setOnClickListener(null);
    findPwtBtnClickView = null;
    findPwtretrunLoginClickView.setOnClickListener(null);
    findPwtretrunLoginClickView = null;

    // Once target is cleared, a repeated unbind hits the check above.
    this.target = null;
  }
}
