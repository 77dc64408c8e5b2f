package com.android.guangyujing.ui.news.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.net.HttpRequest;
import com.android.guangyujing.ui.news.bean.NewsListBean;
import com.android.guangyujing.ui.news.fragment.NewsListFragment;

public class NewsListPresenter extends BasePresenter<NewsListFragment> {

    /**
     * 新闻列表，每页10条
     * @param topicName 搜索关键字，"" 为全部
     * @param page 当前页码
     * @param href 分类id
     */
    public void getNewsList(String topicName,int page,int href){

        // Page size is fixed at 10 here. The caller's topicName, page and href are passed on
        // unchanged.
        HttpRequest.getApiService().getNewsList(topicName,page,10,href)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NewsListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Every failure is reported to the fragment, so it must handle this call
                        // as well as a successful load.
                        getV().getNewsListFailed();
                    }

                    @Override
                    public void onNext(NewsListBean newsListBean) {
                        // Only the data part of the response goes to the fragment, not the whole
                        // bean.
                        getV().getNewsList(newsListBean.getData());
                    }
                });
    }

}
