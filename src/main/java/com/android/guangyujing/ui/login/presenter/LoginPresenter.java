/*
 * Runs the login screen's server calls: password login, third-party authorised login and fetching
 * the user agreement text. Each method chains the API observable through XApi's transformer and
 * scheduler and the LoginActivity lifecycle binding before subscribing, so results reach the view
 * through getV(). Both login paths end in the same view method, login, so the activity handles a
 * successful result the same way whichever path produced it.
 */
package com.android.guangyujing.ui.login.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.net.HttpRequest;
import com.android.guangyujing.ui.login.activity.LoginActivity;
import com.android.guangyujing.ui.login.bean.AgreementBean;
import com.android.guangyujing.ui.login.bean.UserBean;
import com.android.guangyujing.util.ToastUtil;

public class LoginPresenter extends BasePresenter<LoginActivity> {

    /* 密码登录 */
    public void login(String userAccount,String userPassword) {
        HttpRequest.getApiService().login(userAccount,userPassword)
                .compose(XApi.<UserBean>getApiTransformer())
                .compose(XApi.<UserBean>getScheduler())
                .compose(getV().<UserBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A login failure shows a long toast with the error message, then "--",
                        // then the error type, so both the text and its kind are visible.
                        ToastUtil.showLongToast(error.getMessage() + "--" + error.getType());
                    }

                    @Override
                    public void onNext(UserBean data) {
                        getV().login(data);
                    }
                });
    }

    /* 授权登录 */
    public void authLogin(String openid,int type,String nickName,String userImage) {
        HttpRequest.getApiService().authLogin(openid,type,nickName,userImage)
                .compose(XApi.<UserBean>getApiTransformer())
                .compose(XApi.<UserBean>getScheduler())
                .compose(getV().<UserBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showLongToast(error.getMessage() + "--" + error.getType());
                    }

                    @Override
                    public void onNext(UserBean data) {
                        // Unlike password login, a delivered bean is checked here. Only status 0
                        // reaches the view; any other status shows the bean's own message instead,
                        // so the activity never receives a rejected auth result.
                        if (data.getStatus()==0){
                            getV().login(data);
                        }else {
                            ToastUtil.showLongToast(data.getMsg());
                        }
                    }
                });
    }

    /* 用户协议 */
    public void getAgreement() {
        HttpRequest.getApiService().getAgreement()
                .compose(XApi.<AgreementBean>getApiTransformer())
                .compose(XApi.<AgreementBean>getScheduler())
                .compose(getV().<AgreementBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<AgreementBean>() {
                    // A failed agreement fetch is dropped silently, with no toast and no view
                    // call, so the view simply receives nothing.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(AgreementBean data) {
                        // Only the payload from getData is passed on, not the wrapping bean.
                        getV().getAgreement(data.getData());
                    }
                });
    }

}
