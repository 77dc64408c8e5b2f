/*
 * Loads the news category tree and reports to the fragment. The request uses the same XApi
 * transformer, main-thread scheduler and lifecycle binding as the other presenters. Success passes
 * the whole bean to getNewsTree. Failure calls getNewsTreeInfoFailed without the error.
 */
package com.android.guangyujing.ui.news.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.net.HttpRequest;
import com.android.guangyujing.ui.news.bean.NewsTreeBean;
import com.android.guangyujing.ui.news.fragment.NewsFragment;

public class NewsPresenter extends BasePresenter<NewsFragment> {

    /**
     * 新闻树对象
     */
    public void getNewsTree(){
        HttpRequest.getApiService().getNewsTree()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NewsTreeBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The error's details are not passed on, so the fragment only learns that
                        // loading failed.
                        getV().getNewsTreeInfoFailed();
                    }

                    @Override
                    public void onNext(NewsTreeBean newsTreeBean) {
                        getV().getNewsTree(newsTreeBean);
                    }
                });
    }
}
