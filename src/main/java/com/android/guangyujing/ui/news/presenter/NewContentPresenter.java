/*
 * Fetches one news item's detail by id and hands the whole bean to the activity. The request
 * passes through XApi's response transformer, then XApi's scheduler, which puts the callbacks on
 * the Android main thread where they may touch the view. It is also bound to the activity's
 * lifecycle, so a reply that arrives after the view is gone is dropped. Success calls the
 * activity's getNewContent.
 */
package com.android.guangyujing.ui.news.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.net.HttpRequest;
import com.android.guangyujing.ui.news.activity.NewContentActivity;
import com.android.guangyujing.ui.news.bean.NewContentBean;
import com.android.guangyujing.util.ToastUtil;

public class NewContentPresenter extends BasePresenter<NewContentActivity> {

    /**
     * 新闻详情
     * @param id 新闻id
     */
    public void getNewContent(int id){

        HttpRequest.getApiService().getNewContent(id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NewContentBean>() {
                    // On failure the error is shown; the activity is left as it was.
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShortToast(error.getMessage());
                    }

                    @Override
                    public void onNext(NewContentBean newContentBean) {
                        // Reached only after the transformer has accepted the response.
                        getV().getNewContent(newContentBean);
                    }
                });
    }
}
