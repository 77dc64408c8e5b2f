/*
 * Makes the video-details screen's requests: details, follow, collect, verification code, identity
 * check, and the download flow. Each call uses the same transformer chain as the other presenters
 * (API transformer, scheduler, then lifecycle binding) and reports through VideoDetailsActivity
 * methods on getV(). openDownload asks the server by mode. Its two success callbacks, linkClick
 * and emailClick, match the two request methods linkDown and emailDown. Both of those call the
 * same sourceDownload endpoint and differ only in the email they pass. identityVerification checks
 * its input locally before any request is made.
 */
package com.android.guangyujing.ui.index.presenter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.net.HttpRequest;
import com.android.guangyujing.ui.index.activity.VideoDetailsActivity;
import com.android.guangyujing.ui.index.bean.DownloadBean;
import com.android.guangyujing.ui.index.bean.VideoDetailsBean;
import com.android.guangyujing.util.ToastUtil;

public class VideoDetailsPresenter extends BasePresenter<VideoDetailsActivity> {

    /**
     * On success the view gets bean.getData(). On failure the toast comes before
     * getVideoDetailsFailed, the reverse of the order in IndexPresenter.getIndexList.
     */
    public void getVideoDetails(int id, int appmemberId, String vedioId) {
        HttpRequest.getApiService().getDesignInfo(id, appmemberId, vedioId)
                .compose(XApi.<VideoDetailsBean>getApiTransformer())
                .compose(XApi.<VideoDetailsBean>getScheduler())
                .compose(getV().<VideoDetailsBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<VideoDetailsBean>() {
                    @Override
                    public void onNext(VideoDetailsBean bean) {
                        getV().getVideoDetails(bean.getData());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShortToast(error.getMessage());
                        getV().getVideoDetailsFailed();
                    }
                });
    }

    //关注
    public void follow(String token, int appmemberId, int followAppmemberId, int flag) {
        // A null token skips the request entirely. Unlike IndexPresenter.follow, success shows no
        // toast, and failure only shows the error message without notifying the view.
        if (token != null) {
            HttpRequest.getApiService().follow(token, appmemberId, followAppmemberId, flag)
                    .compose(XApi.<NullBean>getApiTransformer())
                    .compose(XApi.<NullBean>getScheduler())
                    .compose(getV().<NullBean>bindToLifecycle())
                    .subscribe(new ApiSubscriber<NullBean>() {
                        @Override
                        public void onNext(NullBean bean) {
                            getV().follow(bean);
                        }

                        @Override
                        protected void onFail(NetError error) {
                            ToastUtil.showShortToast(error.getMessage());
                        }
                    });
        }
    }

    // 收藏
    public void getCollect(final String token, final int appmemberId, final String vedioId, final int vedioAppmemberId, final int status, final String isAdmin) {
        HttpRequest.getApiService().getCollect(token, appmemberId, vedioId, vedioAppmemberId, status, isAdmin)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        getV().getCollect(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShortToast("未知错误");
                    }
                });
    }

    //验证码
    public void getCode(String mobile) {
        HttpRequest.getApiService().createCode(mobile)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        getV().getCode(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    //身份验证
    public void identityVerification(String token, String mobile, String verification_code, String reason, String name, final int type, String download_id) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showLongToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(verification_code)) {
            ToastUtil.showLongToast("请输入验证码");
            return;
        }

        HttpRequest.getApiService().identityVerification(token, mobile, verification_code, reason, name, download_id)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        getV().identityVerificationOk(bean, type);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShortToast(error.getMessage());
                    }
                });

    }


    /**
     * 打开下载
     *
     * @param appmemberId 用户id
     * @param sourceIds   资源id，逗号分隔
     * @param mode        下载模式：1-链接下载，其他-邮件下载
     */
    public void openDownload(String token, int appmemberId, String sourceIds, final int mode) {
        HttpRequest.getApiService().downloadByMode(token, appmemberId, sourceIds, mode)
                .compose(XApi.<DownloadBean>getApiTransformer())
                .compose(XApi.<DownloadBean>getScheduler())
                .compose(getV().<DownloadBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<DownloadBean>() {
                    @Override
                    public void onNext(DownloadBean bean) {
                        if (mode == 1) {
                            if (bean.getData() != null) {
                                getV().linkClick(bean);
                            }
                        } else {
                            getV().emailClick();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShortToast(error.getMessage());
                    }
                });
    }

    //邮件下载
    public void emailDown(String token, int appmemberId, String sourceIds, String email, int mode, String code) {
        HttpRequest.getApiService().sourceDownload(token, appmemberId, sourceIds, email, mode, code)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        getV().downOk(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShortToast(error.getMessage());
                    }
                });
    }

    //链接下载
    public void linkDown(String token, int appmemberId, String sourceIds, int mode, String code) {
        HttpRequest.getApiService().sourceDownload(token, appmemberId, sourceIds, "", mode, code)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        getV().downOk(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShortToast(error.getMessage());
                    }
                });
    }
}
