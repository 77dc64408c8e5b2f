/*
 * Base for screens. onCreate registers the activity with ActivityCollector, sets the subclass
 * layout, binds views with ButterKnife, then calls initData, so initData can use the bound views.
 * getP creates the presenter lazily, and onDestroy detaches it, dismisses the shared progress
 * dialog and unregisters the activity.
 */
package com.android.guangyujing.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.android.guangyujing.ActivityCollector;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Every screen: its layout, its bound views, then initData; its presenter made on first use.
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity {

    protected Activity context;
    private P p;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ActivityCollector.addActivity(this);
        // Binding must follow setContentView, because the views exist only after inflation.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract P newP();

    public abstract void initData(Bundle savedInstanceState);

    @SuppressWarnings("unchecked")
    public P getP() {
        // A null from newP is not kept, so newP runs again on every call.
        if (p == null) {
            p = newP();
            if (p != null) {
                p.attachV(this);
            }
        }
        return p;
    }

    public void showDialog(String msg) {
        // One dialog is reused, and calling showDialog while it is showing only updates the
        // message.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(msg);
        dialog.show();
    }

    public void dissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dissDialog();
        if (p != null) {
            p.detachV();
        }
        ActivityCollector.removeActivity(this);
    }
}
