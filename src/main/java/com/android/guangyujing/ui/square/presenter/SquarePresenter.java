/*
 * Fetches the square's category tree from the API and hands the result back to the SquareFragment
 * view: the bean on success, a failure callback otherwise. The request passes through the API
 * transformer, the scheduler and the view's lifecycle binding before it is subscribed.
 */
package com.android.guangyujing.ui.square.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.net.HttpRequest;
import com.android.guangyujing.ui.square.bean.SquareTreeBean;
import com.android.guangyujing.ui.square.fragment.SquareFragment;

public class SquarePresenter extends BasePresenter<SquareFragment> {

    /**
     * 广场分类树
     */
    public void getSquareTree() {
        HttpRequest.getApiService().getSquareTree()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SquareTreeBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().getSquareTreeInfoFailed();
                    }

                    @Override
                    public void onNext(SquareTreeBean squareTreeBean) {
                        getV().getSquareTree(squareTreeBean);
                    }
                });
    }
}
