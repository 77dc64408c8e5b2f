/*
 * Sends the two requests of the code-login screen: asking the server for a verification code for a
 * mobile number, and logging in with that number and code. Each call builds an observable from
 * HttpRequest's API service and passes it through XApi's response transformer, then its scheduler,
 * then the activity's lifecycle binding before subscribing. A successful result is handed to the
 * method of the same name on the attached AccountLoginActivity.
 */
package com.android.guangyujing.ui.login.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.net.HttpRequest;
import com.android.guangyujing.ui.login.activity.AccountLoginActivity;
import com.android.guangyujing.ui.login.bean.UserBean;
import com.android.guangyujing.util.ToastUtil;

public class AccountLoginPresenter extends BasePresenter<AccountLoginActivity> {

    /* 获取验证码 */
    public void getCode(String mobile) {
        // The lifecycle binding ends the request along with the activity, so getV() is not called
        // after it is gone. Failures show their error in onFail, so the view hears only of success.
        HttpRequest.getApiService().createCode(mobile)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShortToast(error.getMessage());
                    }

                    @Override
                    public void onNext(NullBean data) {
                        getV().getCode(data);
                    }
                });
    }

    /* 验证码登录 */
    public void accountLogin(String mobile,String code) {
        // Same chain as getCode but typed to UserBean. On success the whole bean goes to the
        // activity's accountLogin with no status check here, so the view decides what the returned
        // bean means.
        HttpRequest.getApiService().accountLogin(mobile,code)
                .compose(XApi.<UserBean>getApiTransformer())
                .compose(XApi.<UserBean>getScheduler())
                .compose(getV().<UserBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShortToast(error.getMessage());
                    }

                    @Override
                    public void onNext(UserBean data) {
                        getV().accountLogin(data);
                    }
                });
    }
}
