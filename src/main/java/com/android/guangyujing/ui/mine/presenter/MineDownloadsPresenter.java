/*
 * Loads pages of a member's download records and deletes single records for a
 * MineDownloadsFragment. Both methods need a non-null token, send one request on the service from
 * HttpRequest.getApiService(), map and schedule it through XApi, bind it to the view's lifecycle,
 * and call either a success or a Failed method on the view. No toasts are shown.
 */
package com.android.guangyujing.ui.mine.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.net.HttpRequest;
import com.android.guangyujing.ui.mine.bean.DownloadListBean;
import com.android.guangyujing.ui.mine.fragment.MineDownloadsFragment;

public class MineDownloadsPresenter extends BasePresenter<MineDownloadsFragment> {
    /**
     * The paging values pass through as given; getDownloadList on the view receives the whole
     * DownloadListBean.
     */
    public void getDownloadList(String tocken, int pageNo, int pageSize, int appmemberId) {

        // A null token returns with no request and no callback of either kind.
        if (tocken == null) {
            return;
        }
        HttpRequest.getApiService()
                .getDownloadList(tocken, pageNo, pageSize, appmemberId)
                .compose(XApi.<DownloadListBean>getApiTransformer())
                .compose(XApi.<DownloadListBean>getScheduler())
                .compose(getV().<DownloadListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<DownloadListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The failure is passed to the view without its message.
                        getV().getDownloadListFailed();
                    }

                    @Override
                    public void onNext(DownloadListBean listBean) {
                        getV().getDownloadList(listBean);
                    }
                });
    }

    /**
     * Deletes the download record with this id; the view's deleteSourceDownload receives the
     * NullBean reply.
     */
    public void deleteSourceDownload(String tocken, int id) {

        if (tocken == null) {
            return;
        }
        HttpRequest.getApiService()
                .deleteSourceDownload(tocken, id)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The view alone handles a failed delete; nothing is toasted.
                        getV().deleteSourceDownloadFailed();
                    }

                    @Override
                    public void onNext(NullBean nullBean) {
                        getV().deleteSourceDownload(nullBean);
                    }
                });
    }

}
