/*
 * Attaches IndexFragment's five view fields, a recycler content layout, a hint container, a search
 * box, a hint text and a progress bar, to views in the inflated layout, and clears them again on
 * unbind. Each lookup requires the id to exist with the given type. The target is kept only until
 * unbind, and unbind may run once.
 */
package com.android.guangyujing.ui.index.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.android.guangyujing.R;

public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IndexFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The fields are assigned directly, so IndexFragment must declare them non-private. A missing
    // id or a wrong view type fails with the quoted field name.
    target.xrlContent = Utils.findRequiredViewAsType(source, R.id.xrlContent, "field 'xrlContent'", XRecyclerContentLayout.class);
    target.rlHint = Utils.findRequiredViewAsType(source, R.id.rl_hint, "field 'rlHint'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.pbHint = Utils.findRequiredViewAsType(source, R.id.pb_hint, "field 'pbHint'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. After the first, target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xrlContent = null;
    target.rlHint = null;
    target.etSearch = null;
    target.tvHint = null;
    target.pbHint = null;

    // Dropping the target reference lets the next unbind detect that the bindings were already
    // cleared.
    this.target = null;
  }
}
