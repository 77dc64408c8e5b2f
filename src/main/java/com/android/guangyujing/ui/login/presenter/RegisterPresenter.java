/*
 * Handles the two server calls of registration: requesting a verification code for a mobile
 * number, and creating the account from number, code and password. Both follow the same chain of
 * XApi transformer, scheduler and RegisterActivity lifecycle binding. Failures become a short
 * toast of the error message, and a successful result goes straight to the activity's getCode or
 * register.
 */
package com.android.guangyujing.ui.login.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.net.HttpRequest;
import com.android.guangyujing.ui.login.activity.RegisterActivity;
import com.android.guangyujing.ui.login.bean.UserBean;
import com.android.guangyujing.util.ToastUtil;

public class RegisterPresenter extends BasePresenter<RegisterActivity> {

    /* 获取验证码 */
    public void getCode(String mobile) {
        // This is the same request and handling as the code calls in AccountLoginPresenter and
        // RetrievePasswordPresenter; only the receiving activity differs.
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

    /*注册 */
    public void register(String mobile,String code,String password) {
        // The three strings are passed through unchanged.
        HttpRequest.getApiService().register(mobile,code,password)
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
                        // The UserBean is delivered without a status check, so the activity
                        // decides what a returned status means.
                        getV().register(data);
                    }
                });
    }

}
