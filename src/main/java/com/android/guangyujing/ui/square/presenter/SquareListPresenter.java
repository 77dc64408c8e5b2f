/*
 * Each method sends one request through HttpRequest's API service, passes it through XApi's
 * transformer and scheduler and the fragment's bindToLifecycle, and reports to a
 * SquareListFragment callback. Downloads take two steps: openDownload asks the server for the
 * chosen mode and tells the view which to show, then emailDown or linkDown posts the same
 * sourceDownload request with either the address or the codes, leaving the other empty. Several
 * requests ignore failure, so the view hears nothing when they fail.
 */
package com.android.guangyujing.ui.square.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.net.HttpRequest;
import com.android.guangyujing.ui.index.bean.DownloadBean;
import com.android.guangyujing.ui.square.bean.SquareListInfo;
import com.android.guangyujing.ui.square.fragment.SquareListFragment;
import com.android.guangyujing.util.ToastUtil;

public class SquareListPresenter extends BasePresenter<SquareListFragment> {

    /**
     * 广场列表，每页10条
     * @param topicName 搜索关键字，"" 为全部
     * @param page 当前页码
     * @param href 子分类id
     * @param userId 当前用户id，未登录为0
     */
    public void getSquareInfoList(String topicName, int page, int href, int userId) {
        // page and href go through unchecked; nothing here compares page with getPages, so the
        // view must stop paging itself.
        HttpRequest.getApiService().getSquareInfoList(topicName, page, 10, href, userId)
                .compose(XApi.<SquareListInfo>getApiTransformer())
                .compose(XApi.<SquareListInfo>getScheduler())
                .compose(getV().<SquareListInfo>bindToLifecycle())
                .subscribe(new ApiSubscriber<SquareListInfo>() {
                    @Override
                    public void onNext(SquareListInfo bean) {
                        // Only data reaches the view, and every failed load is reported through
                        // getSquareInfoListFailed.
                        getV().getSquareInfoList(bean.getData());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().getSquareInfoListFailed();
                    }
                });
    }

    // 收藏
    public void getCollect(String token, int userId, String vedioId, int memberId, int flag, String type) {
        // flag and type are passed on unchanged; on success the whole reply goes to getCollect.
        HttpRequest.getApiService().getCollect(token, userId, vedioId, memberId, flag, type)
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
                        // A fixed message is shown and the NetError's own message is dropped.
                        ToastUtil.showShortToast("未知错误");
                    }
                });
    }

    //验证码
    public void getCode(String phone) {
        // Both callbacks are empty, so the caller never learns whether the code request succeeded.
        HttpRequest.getApiService().createCode(phone)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    //身份验证
    public void identityVerification(String token, String mobile, String code, String projectDesc, String name, String workIds) {
        // workIds is sent as given; only success reaches the view, through identityVerificationOk.
        HttpRequest.getApiService().identityVerification(token, mobile, code, projectDesc, name, workIds)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        getV().identityVerificationOk(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    /**
     * 打开下载
     *
     * @param sourceIds 资源id，逗号分隔
     * @param mode      下载模式：1-链接下载，其他-邮件下载
     */
    public void openDownload(String token, int userId, String sourceIds, final int mode) {
        // mode is final so the callback can read it to choose the view method.
        HttpRequest.getApiService().downloadByMode(token, userId, sourceIds, mode)
                .compose(XApi.<DownloadBean>getApiTransformer())
                .compose(XApi.<DownloadBean>getScheduler())
                .compose(getV().<DownloadBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<DownloadBean>() {
                    @Override
                    public void onNext(DownloadBean bean) {
                        // Link mode calls linkClick only when the reply has data, so with null
                        // data nothing at all reaches the view; any other mode calls emailClick
                        // whatever the reply holds, for example mode 2 even on an empty reply.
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
                    }
                });
    }

    //邮件下载
    public void emailDown(String token, int userId, String sourceIds, String email, int mode) {
        // An empty string fills codes here, as linkDown fills email, so both downloads use one
        // endpoint.
        HttpRequest.getApiService().sourceDownload(token, userId, sourceIds, email, mode, "")
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        // Email and link downloads both end in downOk, so the view cannot tell
                        // which one finished.
                        getV().downOk(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    //链接下载
    public void linkDown(String token, int userId, String sourceIds, int mode, String codes) {
        // codes goes through as given; its format is for the view to build.
        HttpRequest.getApiService().sourceDownload(token, userId, sourceIds, "", mode, codes)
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
                    }
                });
    }
}
