/*
 * Looks up the news screen's seven views by id and stores them in the fragment's fields, then
 * nulls them all on unbind. The constructor must run before the fragment touches any of these
 * fields.
 */
package com.android.guangyujing.ui.news.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.guangyujing.R;

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing view, or one of the wrong type, makes ButterKnife throw
   * with the field name in the message.
   */
  public NewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.rlTabs = Utils.findRequiredViewAsType(source, R.id.rl_tabs, "field 'rlTabs'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.pbHint = Utils.findRequiredViewAsType(source, R.id.pb_hint, "field 'pbHint'", ProgressBar.class);
    target.rlHint = Utils.findRequiredViewAsType(source, R.id.rl_hint, "field 'rlHint'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; the target is dropped at the end, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSearch = null;
    target.vpContent = null;
    target.rlTabs = null;
    target.etSearch = null;
    target.tvHint = null;
    target.pbHint = null;
    target.rlHint = null;

    this.target = null;
  }
}
