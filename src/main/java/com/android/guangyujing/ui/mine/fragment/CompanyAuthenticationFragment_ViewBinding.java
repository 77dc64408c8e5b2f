/*
 * Wires the company authentication fragment's fields to views in its layout and routes the photo
 * area's click to onViewClicked. The constructor finds ten views by id, failing on a missing id or
 * a wrong type, and keeps the clickable view so unbind can remove its listener. unbind nulls every
 * field and that listener. The fragment creates this binding through ButterKnife.bind in
 * onCreateView and calls unbind in onDestroyView.
 */
package com.android.guangyujing.ui.mine.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.guangyujing.R;

public class CompanyAuthenticationFragment_ViewBinding<T extends CompanyAuthenticationFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener after the fields have been cleared.
   */
  private View rlPaizhClickView;

  public CompanyAuthenticationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.tvContactsName = Utils.findRequiredViewAsType(source, R.id.tv_contacts_name, "field 'tvContactsName'", TextView.class);
    target.etContactsName = Utils.findRequiredViewAsType(source, R.id.et_contacts_name, "field 'etContactsName'", EditText.class);
    target.etContactsWay = Utils.findRequiredViewAsType(source, R.id.et_contacts_way, "field 'etContactsWay'", EditText.class);
    target.etMainBusiness = Utils.findRequiredViewAsType(source, R.id.et_main_business, "field 'etMainBusiness'", EditText.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // rl_paizh is fetched as a plain View first because it serves both as the rlPaizh field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.rl_paizh, "field 'rlPaizh' and method 'onViewClicked'");
    target.rlPaizh = Utils.castView(view, R.id.rl_paizh, "field 'rlPaizh'", RelativeLayout.class);
    rlPaizhClickView = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a fast
    // double tap opens one popup rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCompanyName = null;
    target.etCompanyName = null;
    target.tvContactsName = null;
    target.etContactsName = null;
    target.etContactsWay = null;
    target.etMainBusiness = null;
    target.ivHint = null;
    target.tvHint = null;
    target.rlPaizh = null;
    target.ivPhoto = null;

    // Removing the listener stops the view from keeping the fragment reachable through the
    // anonymous class.
    rlPaizhClickView.setOnClickListener(null);
    rlPaizhClickView = null;

    this.target = null;
  }
}
