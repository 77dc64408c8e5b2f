/*
 * Drives a MineWorksFragment: loading pages of a member's works, sending collect changes on a
 * work, and deleting a work. Each method builds one request on the service from
 * HttpRequest.getApiService(), maps and schedules it through XApi, binds it to the view's
 * lifecycle and reports back through view methods. Only the list request checks for a null token;
 * getCollect and delWork send whatever token they are given.
 */
package com.android.guangyujing.ui.mine.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.net.HttpRequest;
import com.android.guangyujing.ui.mine.bean.WorkAndCollectionListBean;
import com.android.guangyujing.ui.mine.fragment.MineWorksFragment;
import com.android.guangyujing.util.ToastUtil;

public class MineWorksPresenter extends BasePresenter<MineWorksFragment> {
    /**
     * Loads one page of works. appmemberId and loginAppmemberId are both sent, in that order, to
     * getWorkList.
     */
    public void getAppmemberWorkList(String tocken, int pageNo, int pageSize, int appmemberId, int loginAppmemberId) {

        // A null token returns with no request and no callback.
        if (tocken == null) {
            return;
        }
        HttpRequest.getApiService()
                .getWorkList(tocken, pageNo, pageSize, appmemberId, loginAppmemberId)
                .compose(XApi.<WorkAndCollectionListBean>getApiTransformer())
                .compose(XApi.<WorkAndCollectionListBean>getScheduler())
                .compose(getV().<WorkAndCollectionListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<WorkAndCollectionListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The error's message is shown first, then the view's failure method is
                        // called.
                        ToastUtil.showShortToast(error.getMessage());
                        getV().getAppmenberWorkListFailed();
                    }

                    @Override
                    public void onNext(WorkAndCollectionListBean listBean) {
                        getV().getAppmenberWorkList(listBean);
                    }
                });
    }
    /**
     * Takes the same arguments as MineCollectionsPresenter.getCollect, but a failure here only
     * shows a toast and does not call the view.
     */
    public void getCollect(String tocken, int appmemberId, String vedioId, int vedioAppmemberId, int status, String isAdmin) {
        HttpRequest.getApiService()
                .getCollect(tocken, appmemberId, vedioId, vedioAppmemberId, status, isAdmin)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A fixed message is shown whatever the error was; the view gets no
                        // failure call.
                        ToastUtil.showShortToast("未知错误");
                    }

                    @Override
                    public void onNext(NullBean collectBean) {
                        getV().getCollect(collectBean);
                    }
                });
    }

    /**
     * The work id is a String here, and no token check is made before the request.
     */
    public void  delWork(String tocken, String id) {
        HttpRequest.getApiService()
                .deleteWork(tocken,id)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The view is told first, then a fixed toast is shown.
                        getV().delWorkFailed();
                        ToastUtil.showShortToast("未知错误");
                    }

                    @Override
                    public void onNext(NullBean nullBean) {
                        getV().delWork(nullBean);
                    }
                });
    }

}
