/*
 * Drives the forgotten-password screen in the same way as sign-up: onViewClicked checks the form
 * and calls RetrievePasswordPresenter through getP(), and getCode and retrievePassword show the
 * message from each reply. Requesting a code needs an 11-character phone; resetting needs that
 * plus a code, a new password and its repeat. Unlike registration, the reset reply only shows its
 * message, whatever it says, and the screen stays open.
 */
package com.android.guangyujing.ui.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.router.Router;

import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseActivity;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.ui.login.presenter.RetrievePasswordPresenter;
import com.android.guangyujing.util.StatusBarHelper;
import com.android.guangyujing.util.TimeUtil;
import com.android.guangyujing.util.ToastUtil;

/**
 * 找回密码
 */
public class RetrievePasswordActivity extends BaseActivity<RetrievePasswordPresenter> {
    /**
     * These fields are package-private so RetrievePasswordActivity_ViewBinding can assign them.
     * They are null before binding and after unbind.
     */
    ImageView closeLogin;
    TextView registerTv;
    TextView tvLoginTitle;
    EditText findPhone;
    EditText findPwtCode;
    TextView findPwtDaojishi;
    TextView findPwtCodeHintTv;
    LinearLayout findPwtCodeBtn;
    EditText findNewPws;
    EditText reFindNewPws;
    LinearLayout findPwtBtn;
    TextView findPwtretrunLogin;

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarDarkMode(this);
        StatusBarHelper.translucent(context, getResources().getColor(R.color.white_color));
    }

    @Override
    public RetrievePasswordPresenter newP() {
        return new RetrievePasswordPresenter();
    }

    public static void toRetrievePasswordActivity(Activity activity) {
        Router.newIntent(activity).to(RetrievePasswordActivity.class).launch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills these fields and hooks up the clicks through RetrievePasswordActivity_ViewBinding.
        // It runs after super.onCreate, and every required view must already be in the window or
        // binding throws.
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeLogin:
                finish();
                break;
            // This opens login while keeping this screen on the back stack.
            case R.id.registerTv:
                LoginActivity.toLoginActivity(this);
                break;
            case R.id.findPwtCodeBtn:
                // As on sign-up, exactly 11 characters before trimming, such as "13800000000", are
                // required; anything else only shows a toast.
                if (!findPhone.getText().toString().isEmpty() && findPhone.getText().toString().length() == 11) {
                    TimeUtil.doStartCountDown(findPwtCodeBtn, findPwtDaojishi, findPwtCodeHintTv);
                    getP().getCode(findPhone.getText().toString().trim());
                } else {
                    ToastUtil.showLongToast("请输入正确的手机号码");
                }
                break;
            case R.id.findPwtBtn:
                // The two password entries are checked only for being non-empty and are not
                // compared here; both are passed to the presenter after trimming.
                if (!findPhone.getText().toString().isEmpty() && findPhone.getText().toString().length() == 11
                        && !findPwtCode.getText().toString().isEmpty()
                        && !findNewPws.getText().toString().isEmpty()
                        && !reFindNewPws.getText().toString().isEmpty()) {
                    getP().retrievePassword(findPhone.getText().toString().trim(),findPwtCode.getText().toString().trim(),findNewPws.getText().toString().trim(),reFindNewPws.getText().toString().trim());
                } else {
                    ToastUtil.showLongToast("请完善信息");
                }
                break;
            // Opens login and closes this screen, so pressing back does not return here.
            case R.id.findPwtretrunLogin:
                LoginActivity.toLoginActivity(this);
                finish();
                break;
        }
    }

    public void getCode(NullBean bodyBean) {
        if (bodyBean != null) {
            ToastUtil.showShortToast(bodyBean.getMessage());
        }
    }

    /**
     * A null reply is ignored.
     */
    public void retrievePassword(NullBean bodyBean) {
        if (bodyBean != null) {
            ToastUtil.showShortToast(bodyBean.getMessage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }
}
