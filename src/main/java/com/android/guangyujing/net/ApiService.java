package com.android.guangyujing.net;

import com.android.guangyujing.ui.news.bean.NewContentBean;
import com.android.guangyujing.ui.news.bean.NewsListBean;
import com.android.guangyujing.ui.news.bean.NewsTreeBean;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The backend's API. Each method's parameters and wire names follow the values its callers pass.
 */
public interface ApiService {

    /** 资讯分类 */
    @GET("getNewsTree")
    Flowable<NewsTreeBean> getNewsTree();

    /** 资讯列表: one page of a category (href), titles containing topicName ("" for all). */
    @FormUrlEncoded
    @POST("getNewsList")
    Flowable<NewsListBean> getNewsList(@Field("topicName") String topicName, @Field("pageNum") int pageNum,
                                       @Field("pageSize") int pageSize, @Field("href") int href);

    /** 资讯详情; counts the view. */
    @FormUrlEncoded
    @POST("getNewContent")
    Flowable<NewContentBean> getNewContent(@Field("id") int id);
}
