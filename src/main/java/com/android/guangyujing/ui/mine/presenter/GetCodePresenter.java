package com.android.guangyujing.ui.mine.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.net.HttpRequest;
import com.android.guangyujing.ui.mine.activity.GetCodeActivity;
import com.android.guangyujing.ui.mine.bean.UserBean;
import com.android.guangyujing.util.ToastUtil;

public class GetCodePresenter extends BasePresenter<GetCodeActivity> {
    /**
     * Asks the server to create a code for this mobile number. Both outcomes only show a short
     * toast; the activity is never called back.
     */
    public void getCode(String mobile) {
        HttpRequest.getApiService()
                .createCode(mobile)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The failure text shown is whatever the NetError carries.
                        ToastUtil.showShortToast(error.getMessage());
                    }

                    @Override
                    public void onNext(NullBean nullBean) {
                        // On success the toast shows the message returned in the response.
                        ToastUtil.showShortToast(nullBean.getMessage());
                    }
                });

    }
    /**
     * Binds a mobile number using the code the user entered. A null token returns before any
     * request is made. A failure is toasted and reported through setUserDataPhoneFailed.
     */
    public void setUserDataPhone(String tocken ,int appmemberId, String mobile, String authcode) {
        if (tocken == null) {
            return;
        }
        HttpRequest.getApiService()
                .setUserDataPhone(tocken,appmemberId,mobile,authcode)
                .compose(XApi.<UserBean>getApiTransformer())
                .compose(XApi.<UserBean>getScheduler())
                .compose(getV().<UserBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShortToast(error.getMessage());
                        getV().setUserDataPhoneFailed();
                    }

                    @Override
                    public void onNext(UserBean userBean) {
                        getV().setUserDataPhone(userBean);
                    }
                });

    }

}
