/*
 * Password-login screen and the hub for the other login paths. initData asks LoginPresenter for
 * the agreement texts, which come back through getAgreement and wait in two fields until the user
 * opens them. onViewClicked, wired by LoginActivity_ViewBinding, either navigates or sends a login
 * through the presenter. Password, third-party and code logins all end in loginSucceed, which this
 * class also serves to AccountLoginActivity: it stores the user and token, finishes all activities
 * tracked by ActivityCollector and starts MainActivity.
 */
package com.android.guangyujing.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.droidlover.xdroidmvp.conf.SharePreferenceUtil;
import cn.droidlover.xdroidmvp.router.Router;

import com.android.guangyujing.ActivityCollector;
import com.android.guangyujing.MainActivity;
import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseActivity;
import com.android.guangyujing.spCache.UserInfoManager;
import com.android.guangyujing.ui.login.bean.AgreementBean;
import com.android.guangyujing.ui.login.bean.UserBean;
import com.android.guangyujing.ui.login.presenter.LoginPresenter;
import com.android.guangyujing.util.StatusBarHelper;
import com.android.guangyujing.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 密码登录, and the way to the other login screens: register, retrieve password, code login,
 * WeChat / QQ login and the agreement.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> {
    EditText loginPhone;
    EditText loginPwd;

    /**
     * Filled by getAgreement; they stay null until the presenter answers, or if it answers null,
     * and are passed as they are to AgreementActivity.
     */
    String userAgreement;
    String privacyPolicy;

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarDarkMode(this);
        StatusBarHelper.translucent(context, getResources().getColor(R.color.white_color));
        getP().getAgreement();
    }

    @Override
    public LoginPresenter newP() {
        return new LoginPresenter();
    }

    public static void toLoginActivity(Activity activity) {
        Router.newIntent(activity).to(LoginActivity.class).launch();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeLogin:
                finish();
                break;
            case R.id.registerTv:
                RegisterActivity.toRegisterActivity(this);
                break;
            case R.id.forgetPwd:
                RetrievePasswordActivity.toRetrievePasswordActivity(this);
                break;
            case R.id.codeLogin:
                AccountLoginActivity.toAccountLoginActivity(this);
                break;
            case R.id.loginBtn:
                // Same phone check as code login, exactly 11 characters after trimming, plus a
                // non-empty trimmed password; the trimmed values are what the presenter receives.
                if (loginPhone.getText().toString().trim().length() == 11
                        && !loginPwd.getText().toString().trim().isEmpty()) {
                    getP().login(loginPhone.getText().toString().trim(), loginPwd.getText().toString().trim());
                } else {
                    ToastUtil.showLongToast("请完善信息");
                }
                break;
            case R.id.wechatLogin:
                // The int is the account type sent with the openid: 1 for WeChat, 2 for QQ.
                authLogin(SHARE_MEDIA.WEIXIN, 1);
                break;
            case R.id.qqLogin:
                authLogin(SHARE_MEDIA.QQ, 2);
                break;
            case R.id.userAgreement:
                Router.newIntent(context).to(AgreementActivity.class)
                        .putString("title", "用户协议").putString("content", userAgreement).launch();
                break;
            case R.id.privacyPolicy:
                Router.newIntent(context).to(AgreementActivity.class)
                        .putString("title", "隐私政策").putString("content", privacyPolicy).launch();
                break;
        }
    }

    /* 授权登录: the platform's account goes to the server as openid, type, nickname and picture */
    private void authLogin(SHARE_MEDIA platform, final int type) {
        // getPlatformInfo authorizes with the platform and then fetches the profile, reporting
        // back through this listener; onStart does nothing.
        UMShareAPI.get(context).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // data comes from the platform SDK; a missing key yields null, which is passed on
                // unchecked. type is captured from authLogin's argument, which is why it is final.
                getP().authLogin(data.get("openid"), type, data.get("name"), data.get("iconurl"));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtil.showShortToast("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                ToastUtil.showShortToast("授权已取消");
            }
        });
    }

    /**
     * Status 0 is success; anything else shows the server's message and leaves the form as typed.
     */
    public void login(UserBean userBean) {
        if (userBean.getStatus() == 0) {
            loginSucceed(this, userBean);
        } else {
            ToastUtil.showShortToast(userBean.getMessage());
        }
    }

    /**
     * Keeps the user and its token (the upload reads it from SharePreferenceUtil), closes every
     * screen and opens the main one, whose tabs read the user anew.
     */
    static void loginSucceed(Activity activity, UserBean userBean) {
        // The token is stored separately from the user record; both writes and the login flag
        // happen before any activity is closed, so the next screen finds them.
        UserInfoManager.saveUserInfo(userBean);
        SharePreferenceUtil.setLoginTocken(userBean.getData().getToken());
        SharePreferenceUtil.setLoginSucceed(true);
        // finishAll also closes this activity and any login screens stacked over it, so back does
        // not return to login; the Intent is then started from the passed activity even though it
        // has been told to finish, which Android still allows.
        ActivityCollector.finishAll();
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    /**
     * null leaves both texts as they were, so a failed fetch makes the agreement links open
     * AgreementActivity with only a title.
     */
    public void getAgreement(AgreementBean.DataBean agreement) {
        if (agreement != null) {
            userAgreement = agreement.getUserAgreement();
            privacyPolicy = agreement.getPrivacyPolicy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }
}
