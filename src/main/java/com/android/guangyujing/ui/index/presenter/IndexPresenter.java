/*
 * Makes the index screen's network requests and reports each result back to IndexFragment through
 * getV(). Every method takes an Observable from HttpRequest's API service and applies three
 * transformers in the same order: XApi's API transformer, XApi's scheduler, then the view's
 * lifecycle binding. It then subscribes with an ApiSubscriber whose onNext and onFail call
 * matching view methods. Results arrive asynchronously, so a caller learns the outcome only
 * through those view callbacks, never through a return value.
 */
package com.android.guangyujing.ui.index.presenter;

import android.widget.TextView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.net.HttpRequest;
import com.android.guangyujing.ui.index.bean.CommentBean;
import com.android.guangyujing.ui.index.bean.IndexBean;
import com.android.guangyujing.ui.index.fragment.IndexFragment;
import com.android.guangyujing.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class IndexPresenter extends BasePresenter<IndexFragment> {
    /**
     * keyword and paging values are passed through unchanged. On success the view gets
     * bean.getData(), not the whole bean.
     */
    public void getIndexList(String keyword, int pageNum, int pageSize, int appmemberId) {
        HttpRequest.getApiService().getIndexList(keyword, pageNum, pageSize, appmemberId)
                .compose(XApi.<IndexBean>getApiTransformer())
                .compose(XApi.<IndexBean>getScheduler())
                .compose(getV().<IndexBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<IndexBean>() {
                    @Override
                    public void onNext(IndexBean bean) {
                        getV().getIndexList(bean.getData());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // On failure the view is told first, then the error message is shown as a
                        // short toast.
                        getV().getIndexListFailed();
                        ToastUtil.showShortToast(error.getMessage());
                    }
                });
    }

    // 收藏
    public void getCollect(final String token, final int appmemberId, final String vedioId, final int vedioAppmemberId, final int status, final String isAdmin) {
        HttpRequest.getApiService().getCollect(token, appmemberId, vedioId, vedioAppmemberId, status, isAdmin)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        getV().getCollect(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().getCollectFailed(error.getMessage());
                    }
                });
    }

    /**
     * 添加评论
     *
     * @param token             token
     * @param content           内容
     * @param parentId          回复的id，0为评论稿件
     * @param appmemberId       评论人id
     * @param vedioId           稿件id
     * @param designName        设计师名称
     * @param briefIntroduction 稿件简介
     */
    public void Comment(final int position, final TextView tvComment, String token, String content, final int parentId, int appmemberId, String vedioId, String designName, String briefIntroduction) throws UnsupportedEncodingException {
        // 对内容进行url编码，对简介进行解码
        String encodedContent = URLEncoder.encode(content, "UTF-8");
        try {
            briefIntroduction = URLDecoder.decode(briefIntroduction, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            briefIntroduction = null;
        }
        HttpRequest.getApiService().comment(token, encodedContent, parentId, appmemberId, vedioId, designName, briefIntroduction)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        // Success passes the server's status to reFreshComment. Failure uses the
                        // same callback with -1 as the status, so the view handles both outcomes
                        // in one place.
                        getV().reFreshComment(bean.getStatus(), parentId, position, tvComment);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().reFreshComment(-1, parentId, position, tvComment);
                    }
                });
    }

    /**
     * 稿件评论列表
     *
     * @param vedioId 稿件id
     * @param page    页数
     * @param limit   当前页显示条数
     */
    public void getComment(String vedioId, int page, int limit) {
        // page and limit go straight to the server. The whole CommentBean reaches the view, and
        // failure calls getCommentFailed with no toast.
        HttpRequest.getApiService().getComment(vedioId, page, limit)
                .compose(XApi.<CommentBean>getApiTransformer())
                .compose(XApi.<CommentBean>getScheduler())
                .compose(getV().<CommentBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommentBean>() {
                    @Override
                    public void onNext(CommentBean bean) {
                        getV().getComment(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().getCommentFailed();
                    }
                });
    }
    //关注
    public void follow(String token, int appmemberId, int followAppmemberId, int flag) {
        // With a null token nothing is sent and no callback runs. An empty token is still sent.
        if (token != null) {
            HttpRequest.getApiService().follow(token, appmemberId, followAppmemberId, flag)
                    .compose(XApi.<NullBean>getApiTransformer())
                    .compose(XApi.<NullBean>getScheduler())
                    .compose(getV().<NullBean>bindToLifecycle())
                    .subscribe(new ApiSubscriber<NullBean>() {
                        @Override
                        public void onNext(NullBean bean) {
                            // Success shows the server's message as a long toast and then notifies
                            // the view. Failure shows only a toast, and the view is never told.
                            ToastUtil.showLongToast(bean.getMessage());
                            getV().follow(bean);
                        }

                        @Override
                        protected void onFail(NetError error) {
                            ToastUtil.showShortToast(error.getMessage());
                        }
                    });
        }
    }
}
