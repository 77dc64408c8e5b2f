/*
 * Backs the password-reset screen. It asks the server to send a verification code to a mobile
 * number, then submits the number, that code and the new password twice. Both calls run through
 * XApi's transformer and scheduler and the RetrievePasswordActivity lifecycle binding, so no view
 * callback fires after the activity ends. No field of the reset reply is read here; passing the
 * NullBean to the view only signals that the request went through.
 */
package com.android.guangyujing.ui.login.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.net.HttpRequest;
import com.android.guangyujing.ui.login.activity.RetrievePasswordActivity;
import com.android.guangyujing.util.ToastUtil;

public class RetrievePasswordPresenter  extends BasePresenter<RetrievePasswordActivity> {

    /* 获取验证码 */
    public void getCode(String mobile) {
        // Only success reaches the view. A failed code request shows its error here.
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

    /*忘记密码 */
    public void retrievePassword(String mobile,String code,String password,String confirmPassword) {
        // Nothing here compares password with confirmPassword or checks code; they go to the
        // server as given.
        HttpRequest.getApiService().retrievePassword(mobile,code,password,confirmPassword)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed reset ends here with a short toast of the error message.
                        // retrievePassword on the view is not called, so any waiting state the
                        // view set up stays as it is.
                        ToastUtil.showShortToast(error.getMessage());
                    }

                    @Override
                    public void onNext(NullBean data) {
                        getV().retrievePassword(data);
                    }
                });
    }

}
