/*
 * Serves MyAttentionActivity with pages of the getFollowToMe list and with follow or unfollow
 * requests for single rows of it. Both methods need a non-null token, build one request on the
 * service from HttpRequest.getApiService(), map and schedule it through XApi and bind it to the
 * activity's lifecycle. Every failure is both toasted with the error's message and reported to a
 * Failed method on the view.
 */
package com.android.guangyujing.ui.mine.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.net.HttpRequest;
import com.android.guangyujing.ui.mine.activity.MyAttentionActivity;
import com.android.guangyujing.ui.mine.bean.FollowBean;
import com.android.guangyujing.util.ToastUtil;

public class MyAttentionPresenter extends BasePresenter<MyAttentionActivity> {
    /**
     * Fetches one page of getFollowToMe for the given member id. A failure is toasted and
     * reported through getFollowToMeFailed.
     */
    public void getFollowToMe(String tocken, int appmemberId, int pageNo, int pageSize) {

        // A null token returns early, so neither getFollowToMe nor getFollowToMeFailed is called.
        if (tocken == null) {
            return;
        }
        HttpRequest.getApiService()
                .getFollowToMe(tocken, appmemberId,pageNo, pageSize)
                .compose(XApi.<FollowBean>getApiTransformer())
                .compose(XApi.<FollowBean>getScheduler())
                .compose(getV().<FollowBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<FollowBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The toast comes before the view's failure call, so both happen on every
                        // error.
                        ToastUtil.showShortToast(error.getMessage());
                        getV().getFollowToMeFailed();
                    }

                    @Override
                    public void onNext(FollowBean list) {
                        getV().getFollowToMe(list);
                    }
                });
    }


    /**
     * Follow or unfollow, with arguments forwarded in order. A null token sends nothing. The reply
     * goes back with the row it was sent for.
     */
    public void follow(String tocken, int appmemberId, int followAppmemberId, int status, final FollowBean.DataBean.ListBean row) {

        // With a null token no request is made, and the row gets no reply.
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
                        // followFailed takes no row, so the view cannot tell from this call which
                        // row failed.
                        getV().followFailed();
                    }

                    @Override
                    public void onNext(NullBean nullBean) {
                        // row is final so the anonymous subscriber can capture it; passing it back
                        // lets the view match the reply to the row that sent it.
                        getV().follow(nullBean, row);
                    }
                });
    }

}
