/*
 * Code-login screen: onViewClicked, wired by the matching view binding, checks the typed phone and
 * code and asks AccountLoginPresenter to send a code or log in. The presenter answers through
 * getCode and accountLogin. A status of 0 hands the user to LoginActivity.loginSucceed, which
 * stores it and reopens the main screen, so success leaves this screen by closing every activity.
 */
package com.android.guangyujing.ui.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseActivity;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.ui.login.bean.UserBean;
import com.android.guangyujing.ui.login.presenter.AccountLoginPresenter;
import com.android.guangyujing.util.StatusBarHelper;
import com.android.guangyujing.util.TimeUtil;
import com.android.guangyujing.util.ToastUtil;

/**
 * 验证码登录: phone and SMS code.
 */
public class AccountLoginActivity extends BaseActivity<AccountLoginPresenter> {
    /**
     * Assigned by AccountLoginActivity_ViewBinding and set back to null by its unbind, so they
     * must not be touched after the binding is cleared.
     */
    EditText accountPhone;
    EditText accountCode;
    TextView accountDaojishi;
    TextView accountCodeHintTv;
    LinearLayout accountCodeBtn;

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarDarkMode(this);
        StatusBarHelper.translucent(context, getResources().getColor(R.color.white_color));
    }

    @Override
    public AccountLoginPresenter newP() {
        return new AccountLoginPresenter();
    }

    public static void toAccountLoginActivity(Activity activity) {
        Router.newIntent(activity).to(AccountLoginActivity.class).launch();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeLogin:
                finish();
                break;
            case R.id.accountCodeBtn:
                // The number is trimmed and must be exactly 11 characters; 10 or 12 shows the
                // toast and sends nothing.
                if (accountPhone.getText().toString().trim().length() == 11) {
                    // The countdown starts before the request is sent and whatever the request's
                    // outcome.
                    TimeUtil.doStartCountDown(accountCodeBtn, accountDaojishi, accountCodeHintTv);
                    getP().getCode(accountPhone.getText().toString().trim());
                } else {
                    ToastUtil.showLongToast("请输入正确的手机号码");
                }
                break;
            case R.id.accountLoginBtn:
                // Both checks must pass; an empty or all-space code shows the toast, and the
                // trimmed values are what the presenter receives.
                if (accountPhone.getText().toString().trim().length() == 11
                        && !accountCode.getText().toString().trim().isEmpty()) {
                    getP().accountLogin(accountPhone.getText().toString().trim(), accountCode.getText().toString().trim());
                } else {
                    ToastUtil.showLongToast("请完善信息");
                }
                break;
        }
    }

    /**
     * Called with the presenter's result; null is skipped silently, otherwise the server message
     * is shown whatever its status.
     */
    public void getCode(NullBean bodyBean) {
        if (bodyBean != null) {
            ToastUtil.showShortToast(bodyBean.getMessage());
        }
    }

    public void accountLogin(UserBean userBean) {
        if (userBean.getStatus() == 0) {
            LoginActivity.loginSucceed(this, userBean);
        } else {
            ToastUtil.showShortToast(userBean.getMessage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_login;
    }
}
