/*
 * Sends the company verification form, loads a member's profile and uploads one image for a
 * CompanyAuthenticationFragment. Each method builds a single request on the service from
 * HttpRequest.getApiService(), runs it through the same three transformers, and passes the parsed
 * bean to a method on the attached view. companySave and getUserData need a non-null token passed
 * in, while Upload reads its token from SharePreferenceUtil instead. Only companySave and Upload
 * report failures, as a toast.
 */
package com.android.guangyujing.ui.mine.presenter;

import cn.droidlover.xdroidmvp.conf.SharePreferenceUtil;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.net.HttpRequest;
import com.android.guangyujing.ui.mine.bean.UserBean;
import com.android.guangyujing.ui.mine.fragment.CompanyAuthenticationFragment;
import com.android.guangyujing.util.ToastUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 企业
 */
public class CompanyAuthenticationPresenter extends BasePresenter<CompanyAuthenticationFragment> {
    /**
     * Posts the company fields in the order the service method takes them, with appmemberId last.
     * On success the view's companySave receives the NullBean reply.
     */
    public void companySave(String tocken, String companyName, String imageUrl, String contactsName, String contactsWay, String mainBusiness, int appmemberId) {
        // A null token ends the call with no request and no view callback, so the fragment should
        // not wait for a result in that case.
        if (tocken == null) {
            return;
        }
        // The order of the chain matters: the API transformer maps the reply or error first,
        // getScheduler then moves the call off the main thread and delivers on it, and
        // bindToLifecycle stops delivery once the view's lifecycle ends.
        HttpRequest.getApiService()
                .companySave(tocken, companyName, imageUrl, contactsName, contactsWay, mainBusiness, appmemberId)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Only a toast with the error's message; the view gets no failure
                        // callback.
                        ToastUtil.showShortToast(error.getMessage());
                    }

                    @Override
                    public void onNext(NullBean nullBean) {
                        getV().companySave(nullBean);
                    }
                });

    }

    /**
     * @param tocken 用户登录密钥
     * @param appmemberId 资料所属的用户
     * @param loginAppmemberId 登录的用户
     */
    public void getUserData(String tocken, int appmemberId, int loginAppmemberId) {
        if (tocken == null) {
            return;
        }
        HttpRequest.getApiService()
                .getUserData(tocken, appmemberId, loginAppmemberId)
                .compose(XApi.<UserBean>getApiTransformer())
                .compose(XApi.<UserBean>getScheduler())
                .compose(getV().<UserBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserBean>() {
                    // Errors are dropped: there is no toast and no view call.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(UserBean userBean) {
                        getV().getUserData(userBean);
                    }
                });

    }

    /**
     * Sends one file as the multipart part "file", using the file's own name. The token is not a
     * parameter and is not null-checked here.
     */
    public void Upload( File file) {
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        HttpRequest.getApiService()
                .upload(SharePreferenceUtil.getLoginTocken(),body)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShortToast(error.getMessage());
                    }

                    @Override
                    public void onNext(NullBean nullBean) {
                        // The upload reply goes to the view's setImage, not to companySave.
                        getV().setImage(nullBean);
                    }
                });

    }

}
