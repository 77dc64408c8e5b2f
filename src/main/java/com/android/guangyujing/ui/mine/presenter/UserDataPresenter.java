/*
 * Each method sends one request through HttpRequest's API service, passes it through XApi's
 * transformer and scheduler and the activity's bindToLifecycle, then hands the reply to a matching
 * UserDataActivity callback. Profile reads and saves take a token argument and do nothing when it
 * is null, while Upload reads the login token itself. Save and upload failures share
 * setUserDataFailed and a toast of the error message, and the agreement request reports nothing on
 * failure.
 */
package com.android.guangyujing.ui.mine.presenter;

import cn.droidlover.xdroidmvp.conf.SharePreferenceUtil;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.net.HttpRequest;
import com.android.guangyujing.ui.login.bean.AgreementBean;
import com.android.guangyujing.ui.mine.activity.UserDataActivity;
import com.android.guangyujing.ui.mine.bean.UserBean;
import com.android.guangyujing.util.ToastUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人资料: loads and saves the profile, uploads a new avatar, fetches the agreement texts.
 */
public class UserDataPresenter extends BasePresenter<UserDataActivity> {

    /**
     * Only the reply's data is passed on; nothing reaches the view when the request fails.
     */
    public void getAgreement() {
        HttpRequest.getApiService()
                .getAgreement()
                .compose(XApi.<AgreementBean>getApiTransformer())
                .compose(XApi.<AgreementBean>getScheduler())
                .compose(getV().<AgreementBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<AgreementBean>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(AgreementBean agreementBean) {
                        getV().getAgreement(agreementBean.getData());
                    }
                });
    }

    /**
     * @param tocken 用户登录密钥
     * @param appmemberId 资料所属的用户
     * @param loginAppmemberId 登录的用户
     */
    public void getUserData(String tocken, int appmemberId, int loginAppmemberId) {
        // A null token returns at once: neither getUserData nor getUserDataFailed is called, so
        // the view gets no answer at all.
        if (tocken == null) {
            return;
        }
        HttpRequest.getApiService()
                .getUserData(tocken, appmemberId, loginAppmemberId)
                .compose(XApi.<UserBean>getApiTransformer())
                .compose(XApi.<UserBean>getScheduler())
                .compose(getV().<UserBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failure here passes no message and shows no toast, unlike a failed save.
                        getV().getUserDataFailed();
                    }

                    @Override
                    public void onNext(UserBean userBean) {
                        getV().getUserData(userBean);
                    }
                });
    }

    /**
     * Uploads the avatar as multipart field "file"; the reply's data is its URL.
     */
    public void Upload(File file) {
        // The file's contents form the request body, and only file.getName(), the last path
        // segment, is sent as the file name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The token comes from SharePreferenceUtil here, with no null check, unlike the methods
        // that take it as an argument.
        HttpRequest.getApiService()
                .upload(SharePreferenceUtil.getLoginTocken(), body)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShortToast(error.getMessage());
                        // Upload failure uses the same callback as a failed save, so the view
                        // can't tell the two apart.
                        getV().setUserDataFailed();
                    }

                    @Override
                    public void onNext(NullBean nullBean) {
                        getV().setHeadURL(nullBean);
                    }
                });
    }

    /**
     * Saves the profile; a null mainHead keeps the current avatar.
     */
    public void setUserData(String tocken, int appmemberId, String name, String mobile, String content, String email, String mainHead) {
        if (tocken == null) {
            return;
        }
        HttpRequest.getApiService()
                .setUserData(tocken, appmemberId, name, mobile, content, email, mainHead)
                .compose(XApi.<UserBean>getApiTransformer())
                .compose(XApi.<UserBean>getScheduler())
                .compose(getV().<UserBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The error message is shown first, then the view is told the save failed.
                        ToastUtil.showShortToast(error.getMessage());
                        getV().setUserDataFailed();
                    }

                    @Override
                    public void onNext(UserBean userBean) {
                        // The view gets the profile as the server returns it after saving.
                        getV().setUserData(userBean);
                    }
                });
    }
}
