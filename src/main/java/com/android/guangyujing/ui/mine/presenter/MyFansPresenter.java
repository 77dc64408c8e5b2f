/*
 * Serves MyFansActivity with pages of the getFollowMe list and with follow or unfollow requests
 * for single rows of it. Both methods need a non-null token, send one request on the service from
 * HttpRequest.getApiService(), map and schedule it through XApi and bind it to the activity's
 * lifecycle. Every failure is toasted with the error's message and then reported to a Failed
 * method on the view.
 */
package com.android.guangyujing.ui.mine.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.net.HttpRequest;
import com.android.guangyujing.ui.mine.activity.MyFansActivity;
import com.android.guangyujing.ui.mine.bean.FollowBean;
import com.android.guangyujing.util.ToastUtil;

public class MyFansPresenter extends BasePresenter<MyFansActivity> {


    /**
     * Fetches one page of getFollowMe for the given member id. A failure is toasted and reported
     * through getFollowMeFailed.
     */
    public void getFollowMe(String tocken, int appmemberId, int pageNo, int pageSize) {

        // A null token returns before any request; the activity gets no callback of either kind.
        if (tocken == null) {
            return;
        }
        HttpRequest.getApiService()
                .getFollowMe(tocken, appmemberId,pageNo, pageSize)
                .compose(XApi.<FollowBean>getApiTransformer())
                .compose(XApi.<FollowBean>getScheduler())
                .compose(getV().<FollowBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<FollowBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The error's message is toasted first, then getFollowMeFailed is called.
                        ToastUtil.showShortToast(error.getMessage());
                        getV().getFollowMeFailed();
                    }

                    @Override
                    public void onNext(FollowBean list) {
                        getV().getFollowMe(list);
                    }
                });
    }

    /**
     * Follow or unfollow, with arguments passed through unchanged in order. The reply goes back
     * with the row it was sent for.
     */
    public void follow(String tocken, int appmemberId, int followAppmemberId, int status, final FollowBean.DataBean.ListBean row) {

        // Same guard as getFollowMe: no token means no request and no reply for the row.
        if (tocken == null) {
            return;
        }
        HttpRequest.getApiService()
                .follow(tocken, appmemberId, followAppmemberId, status)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShortToast(error.getMessage());
                        // followFailed has no row argument, so a failure is not tied to a row.
                        getV().followFailed();
                    }

                    @Override
                    public void onNext(NullBean nullBean) {
                        // The captured row returns with the reply so the view knows which row the
                        // request was for.
                        getV().follow(nullBean, row);
                    }
                });
    }

}
