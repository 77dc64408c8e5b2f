/*
 * Connects AuthenticationActivity's view fields and click handling to its inflated layout. The
 * constructor looks up each view by id in the given source, casts it to the field's type and
 * stores it on the target. The six clickable views also get a debouncing listener that forwards to
 * target.onViewClicked, and each is kept in a private field. unbind later clears all thirteen
 * target fields and removes those six listeners, and it can succeed only once.
 */
package com.android.guangyujing.ui.mine.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.guangyujing.R;

public class AuthenticationActivity_ViewBinding<T extends AuthenticationActivity> implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    protected T target;
    /**
     * These six fields keep the clickable views so that unbind can detach their listeners after
     * the target's own fields are already nulled.
     */
    private View view2131296768;
    private View view2131297175;
    private View view2131297112;
    private View view2131297098;
    private View view2131296730;
    private View view2131296720;

    @UiThread
    public AuthenticationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the field and method in this description if
        // the id is not in the layout. A removed or renamed view therefore surfaces at bind time
        // rather than as a later null.
        view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
        target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
        view2131296768 = view;
        // DebouncingOnClickListener ignores further clicks until the current one's handling has
        // returned to the main loop, so a double tap on back or submit runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click method are fetched and cast in one step by findRequiredViewAsType.
        target.llToolbarLeft = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_left, "field 'llToolbarLeft'", LinearLayout.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_toolbar_right_msg, "field 'tvToolbarRightMsg' and method 'onViewClicked'");
        target.tvToolbarRightMsg = Utils.castView(view, R.id.tv_toolbar_right_msg, "field 'tvToolbarRightMsg'", TextView.class);
        view2131297175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivToolbarsRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbars_right_icon, "field 'ivToolbarsRightIcon'", ImageView.class);
        target.llToolbarRight = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_right, "field 'llToolbarRight'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        // The icon and text of each choice are separate views sharing one handler, which is why
        // onViewClicked groups their ids in pairs.
        view = Utils.findRequiredView(source, R.id.iv_designer, "field 'ivDesigner' and method 'onViewClicked'");
        target.ivDesigner = Utils.castView(view, R.id.iv_designer, "field 'ivDesigner'", ImageView.class);
        view2131296730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_designer, "field 'tvDesigner' and method 'onViewClicked'");
        target.tvDesigner = Utils.castView(view, R.id.tv_designer, "field 'tvDesigner'", TextView.class);
        view2131297112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_company, "field 'ivCompany' and method 'onViewClicked'");
        target.ivCompany = Utils.castView(view, R.id.iv_company, "field 'ivCompany'", ImageView.class);
        view2131296720 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
        target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
        view2131297098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flExchangeFragment = Utils.findRequiredViewAsType(source, R.id.fl_exchange_fragment, "field 'flExchangeFragment'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws, rather than touching views that are already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivToolbarBack = null;
        target.llToolbarLeft = null;
        target.tvToolbarTitle = null;
        target.tvToolbarRightMsg = null;
        target.ivToolbarsRightIcon = null;
        target.llToolbarRight = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.ivDesigner = null;
        target.tvDesigner = null;
        target.ivCompany = null;
        target.tvCompany = null;
        target.flExchangeFragment = null;

        // Listeners are detached through the stored views, not the target's fields, because those
        // were set to null just above.
        view2131296768.setOnClickListener(null);
        view2131296768 = null;
        view2131297175.setOnClickListener(null);
        view2131297175 = null;
        view2131296730.setOnClickListener(null);
        view2131296730 = null;
        view2131297112.setOnClickListener(null);
        view2131297112 = null;
        view2131296720.setOnClickListener(null);
        view2131296720 = null;
        view2131297098.setOnClickListener(null);
        view2131297098 = null;

        // Clearing target last marks the binding as used.
        this.target = null;
    }
}
