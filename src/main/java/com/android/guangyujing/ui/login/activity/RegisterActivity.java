/*
 * Drives the sign-up screen. RegisterActivity_ViewBinding fills the view fields and routes clicks,
 * and onViewClicked checks the form before handing work to RegisterPresenter through getP().
 * Replies come back through getCode and register, which show the server's message. A register
 * reply with status 0 also stores the user and token, closes every collected activity and opens
 * the login screen. Sending a code needs an 11-character phone; registering needs that plus a code
 * and a password.
 */
package com.android.guangyujing.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.conf.SharePreferenceUtil;
import cn.droidlover.xdroidmvp.router.Router;

import com.android.guangyujing.ActivityCollector;
import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseActivity;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.spCache.UserInfoManager;
import com.android.guangyujing.ui.login.bean.UserBean;
import com.android.guangyujing.ui.login.presenter.RegisterPresenter;
import com.android.guangyujing.util.StatusBarHelper;
import com.android.guangyujing.util.TimeUtil;
import com.android.guangyujing.util.ToastUtil;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> {
    /**
     * These fields are package-private with no initializer so that RegisterActivity_ViewBinding,
     * in the same package, can assign the views directly. They are null until that binding runs
     * and again after it unbinds.
     */
    ImageView ivClose;
    TextView tvRight;
    EditText registerPhone;
    EditText registerCode;
    TextView registerDaojishi;
    TextView registerCodeHintTv;
    LinearLayout registerCodeBtn;
    EditText registerNewPwt;
    LinearLayout registerBtn;
    TextView retrunLogin;

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarDarkMode(this);
        StatusBarHelper.translucent(context, getResources().getColor(R.color.white_color));
    }

    @Override
    public RegisterPresenter newP() {
        return new RegisterPresenter();
    }

    /**
     * Opens this screen on top of the caller without closing the caller.
     */
    public static void toRegisterActivity(Activity activity) {
        Router.newIntent(activity).to(RegisterActivity.class).launch();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            // Opens login but keeps this screen on the back stack, unlike retrunLogin below.
            case R.id.tv_right:
                LoginActivity.toLoginActivity(this);
                break;
            case R.id.registerCodeBtn:
                // The length is counted on the untrimmed text, so "13800000000" passes, while ten
                // digits or text of any other length gets the toast instead.
                if (!registerPhone.getText().toString().isEmpty() && registerPhone.getText().toString().length() == 11) {
                    // The countdown starts before the request is sent and runs whatever the reply
                    // turns out to be.
                    TimeUtil.doStartCountDown(registerCodeBtn, registerDaojishi, registerCodeHintTv);
                    getP().getCode(registerPhone.getText().toString().trim());
                } else {
                    ToastUtil.showLongToast("请输入正确的手机号码");
                }
                break;
            case R.id.registerBtn:
                // The code and password are only checked for presence; their format is left to
                // whatever handles the request.
                if (!registerPhone.getText().toString().isEmpty() && registerPhone.getText().toString().length() == 11
                        && !registerCode.getText().toString().isEmpty()
                        && !registerNewPwt.getText().toString().isEmpty()
                ) {
                    getP().register(registerPhone.getText().toString().trim(),
                            registerCode.getText().toString().trim(),
                            registerNewPwt.getText().toString().trim());
                } else {
                    ToastUtil.showLongToast("请完善信息");
                }
                break;
            case R.id.retrunLogin:
                LoginActivity.toLoginActivity(context);
                finish();
                break;
        }
    }

    /**
     * A null reply is ignored; otherwise only the message is shown and the countdown keeps
     * running.
     */
    public void getCode(NullBean bodyBean) {
        if (bodyBean != null) {
            ToastUtil.showShortToast(bodyBean.getMessage());
        }
    }

    public void register(UserBean userBean) {
        if (userBean != null) {
            ToastUtil.showShortToast(userBean.getMessage());
            // Any other status only shows the message and leaves the form as it was.
            if (userBean.getStatus() == 0) {
                UserInfoManager.saveUserInfo(userBean);
                SharePreferenceUtil.setLoginTocken(userBean.getData().getToken());
                // Everything tracked by ActivityCollector is finished before LoginActivity is
                // started, so sign-up ends on the login screen.
                ActivityCollector.finishAll();
                startActivity(new Intent(context,LoginActivity.class));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }
}
