/*
 * Connects the views of the "mine" fragment's layout to fields on that fragment and sends clicks
 * on nine of those views to its single onViewClicked method. The constructor looks up each view in
 * the given source view and assigns it to the target. For each clickable view it also keeps its
 * own reference and attaches a listener. unbind reverses all of this: it clears the target's
 * fields, detaches every listener it attached and forgets the target, so it may run only once per
 * binding.
 */
package com.android.guangyujing.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.guangyujing.R;
import com.android.guangyujing.widget.CircleImageView;
import com.android.guangyujing.widget.NoScrollViewPager;

/**
 * The type parameter lets one binding serve MineFragment or any subclass, since all fields are set
 * through the target reference.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
    /**
     * Holds the fragment whose fields are filled in; unbind sets it to null, and that null is how
     * a second unbind call is detected.
     */
    protected T target;

    /**
     * Each of these nine fields keeps one view that received a click listener, so that unbind can
     * detach exactly those listeners later; the digits in the names are used as they stand.
     */
    private View view2131296798;
    private View view2131296807;
    private View view2131296713;
    private View view2131296755;
    private View view2131296530;
    private View view2131297081;
    private View view2131297193;
    private View view2131297094;
    private View view2131297122;

    /**
     * Any required view missing from source makes the lookup fail here, with the quoted field
     * description in the error, so the layout must contain every id used below.
     */
    public MineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Finds the view and casts it to the requested class in one step; this pattern is used for
        // views that only need a field and no click handling.
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", NoScrollViewPager.class);
        target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
        // A single local is reused for every clickable view, because each one needs both the field
        // cast and the listener attached to the same found view.
        View view;
        // The description names both the field and the method, so an error for a missing view
        // shows which binding needed it.
        view = Utils.findRequiredView(source, R.id.ll_attention, "field 'llAttention' and method 'onViewClicked'");
        target.llAttention = Utils.castView(view, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
        view2131296798 = view;
        // Every listener forwards to the same onViewClicked, which must tell the views apart by
        // the view passed in. The debouncing base class drops repeated clicks that arrive in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
        view = Utils.findRequiredView(source, R.id.ll_fan, "field 'llFan' and method 'onViewClicked'");
        target.llFan = Utils.castView(view, R.id.ll_fan, "field 'llFan'", LinearLayout.class);
        view2131296807 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
        view = Utils.findRequiredView(source, R.id.iv_my_data, "field 'ivMyData' and method 'onViewClicked'");
        target.ivMyData = Utils.castView(view, R.id.iv_my_data, "field 'ivMyData'", ImageView.class);
        view2131296755 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
        // The title bar is bound as a field only, with no listener, so it has no matching entry
        // among the stored click views.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.civ_header, "field 'civHeader' and method 'onViewClicked'");
        target.civHeader = Utils.castView(view, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
        view2131296530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
        target.ivUserType = Utils.findRequiredViewAsType(source, R.id.iv_user_type, "field 'ivUserType'", ImageView.class);
        target.tvUserEmail = Utils.findRequiredViewAsType(source, R.id.tv_user_email, "field 'tvUserEmail'", TextView.class);
        target.tvUserDesc = Utils.findRequiredViewAsType(source, R.id.tv_user_desc, "field 'tvUserDesc'", TextView.class);
        target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
        target.tvFanNum = Utils.findRequiredViewAsType(source, R.id.tv_fan_num, "field 'tvFanNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_authentication, "field 'tvAuthentication' and method 'onViewClicked'");
        target.tvAuthentication = Utils.castView(view, R.id.tv_authentication, "field 'tvAuthentication'", TextView.class);
        view2131297081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
        view = Utils.findRequiredView(source, R.id.tv_works, "field 'tvWorks' and method 'onViewClicked'");
        target.tvWorks = Utils.castView(view, R.id.tv_works, "field 'tvWorks'", TextView.class);
        view2131297193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
        // The divider views are kept as plain View with no cast, because only their generic View
        // behaviour is needed.
        target.lineWorks = Utils.findRequiredView(source, R.id.line_works, "field 'lineWorks'");
        view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
        target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        view2131297094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
        target.lineCollection = Utils.findRequiredView(source, R.id.line_collection, "field 'lineCollection'");
        view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
        target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
        view2131297122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
        target.lineDownload = Utils.findRequiredView(source, R.id.line_download, "field 'lineDownload'");
    }

    /**
     * Must be called once, after which the target fragment holds null for every bound view.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvUserName = null;
        target.vpContent = null;
        target.llEmail = null;
        target.llAttention = null;
        target.llFan = null;
        target.ivBack = null;
        target.ivMyData = null;
        target.llTitle = null;
        target.civHeader = null;
        target.ivUserType = null;
        target.tvUserEmail = null;
        target.tvUserDesc = null;
        target.tvAttentionNum = null;
        target.tvFanNum = null;
        target.tvAuthentication = null;
        target.tvWorks = null;
        target.lineWorks = null;
        target.tvCollection = null;
        target.lineCollection = null;
        target.tvDownload = null;
        target.lineDownload = null;

        // Removing each listener drops the anonymous class that holds the target, so the views no
        // longer keep the fragment reachable once the stored view reference is cleared.
        view2131296798.setOnClickListener(null);
        view2131296798 = null;
        view2131296807.setOnClickListener(null);
        view2131296807 = null;
        view2131296713.setOnClickListener(null);
        view2131296713 = null;
        view2131296755.setOnClickListener(null);
        view2131296755 = null;
        view2131296530.setOnClickListener(null);
        view2131296530 = null;
        view2131297081.setOnClickListener(null);
        view2131297081 = null;
        view2131297193.setOnClickListener(null);
        view2131297193 = null;
        view2131297094.setOnClickListener(null);
        view2131297094 = null;
        view2131297122.setOnClickListener(null);
        view2131297122 = null;

        // Cleared last, after all the fields and listeners, so that the guard at the top rejects
        // any later call.
        this.target = null;
    }
}
