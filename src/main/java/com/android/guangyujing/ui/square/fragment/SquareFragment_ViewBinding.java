/*
 * Connects a SquareFragment to its inflated layout. The constructor finds each required view by
 * id, writes it into the fragment's fields, and routes batch download button clicks to
 * onViewClicked through a DebouncingOnClickListener. unbind undoes this by clearing the fields and
 * the click listener. It may run only once, and a second call throws IllegalStateException.
 */
package com.android.guangyujing.ui.square.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.guangyujing.R;
import com.android.guangyujing.widget.NoScrollViewPager;

public class SquareFragment_ViewBinding<T extends SquareFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the button view so unbind can still remove its listener after target.tvBatchDownload has
   * been cleared.
   */
  private View view2131297084;

  public SquareFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // These lookups fail if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rvTopTabs = Utils.findRequiredViewAsType(source, R.id.rv_top_tabs, "field 'rvTopTabs'", RecyclerView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rvBottomTabs = Utils.findRequiredViewAsType(source, R.id.rv_bottom_tabs, "field 'rvBottomTabs'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // The button is looked up once as a View to attach the listener, then cast for the field.
    View view = Utils.findRequiredView(source, R.id.tv_batch_download, "field 'tvBatchDownload' and method 'onViewClicked'");
    target.tvBatchDownload = Utils.castView(view, R.id.tv_batch_download, "field 'tvBatchDownload'", TextView.class);
    view2131297084 = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", NoScrollViewPager.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.pbHint = Utils.findRequiredViewAsType(source, R.id.pb_hint, "field 'pbHint'", ProgressBar.class);
    target.rlHint = Utils.findRequiredViewAsType(source, R.id.rl_hint, "field 'rlHint'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check catches a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSearch = null;
    target.rvTopTabs = null;
    target.line = null;
    target.rvBottomTabs = null;
    target.appBarLayout = null;
    target.tvBatchDownload = null;
    target.vpContent = null;
    target.etSearch = null;
    target.tvHint = null;
    target.pbHint = null;
    target.rlHint = null;

    // Removing the listener drops the button's reference back to the fragment.
    view2131297084.setOnClickListener(null);
    view2131297084 = null;

    this.target = null;
  }
}
