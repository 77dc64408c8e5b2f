/*
 * Loads pages of a member's collected videos and sends collect changes for a
 * MineCollectionsFragment. Both methods build one request on the service from
 * HttpRequest.getApiService(), map and schedule it through XApi, bind it to the view's lifecycle,
 * and report success or failure through paired view methods. Only the list request checks the
 * token first.
 */
package com.android.guangyujing.ui.mine.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.net.HttpRequest;
import com.android.guangyujing.ui.mine.bean.WorkAndCollectionListBean;
import com.android.guangyujing.ui.mine.fragment.MineCollectionsFragment;
import com.android.guangyujing.util.ToastUtil;

public class MineCollectionsPresenter extends BasePresenter<MineCollectionsFragment> {
    /**
     * pageNo and pageSize go to getCollectionList unchanged; the fragment decides how pages are
     * counted and how they are merged.
     */
    public void getCollectionVideoList(String tocken, int pageNo, int pageSize, int appmemberId) {

        // A null token returns before any request, so neither getCollectionVideoList nor its
        // failure method runs.
        if (tocken == null) {
            return;
        }
        HttpRequest.getApiService()
                .getCollectionList(tocken, pageNo, pageSize, appmemberId)
                .compose(XApi.<WorkAndCollectionListBean>getApiTransformer())
                .compose(XApi.<WorkAndCollectionListBean>getScheduler())
                .compose(getV().<WorkAndCollectionListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<WorkAndCollectionListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The view is told of the failure but no message is shown.
                        getV().getCollectionVideoListFailed();
                    }

                    @Override
                    public void onNext(WorkAndCollectionListBean collectBean) {
                        getV().getCollectionVideoList(collectBean);
                    }
                });
    }
    /**
     * No token check is made here; all six values go to getCollect as given, with the video's id
     * as a String and status as an int.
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
                        // The view is told first, then a fixed toast is shown whatever the error
                        // was.
                        getV().getCollectFailed();
                        ToastUtil.showShortToast("未知错误");
                    }

                    @Override
                    public void onNext(NullBean collectBean) {
                        getV().getCollect(collectBean);
                    }
                });
    }
}
