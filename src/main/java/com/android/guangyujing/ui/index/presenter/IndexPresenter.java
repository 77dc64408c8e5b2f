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
    public void getIndexList(String token, int industry_id, int page, int limit) {
        HttpRequest.getApiService().getIndexList(token, industry_id, page, limit)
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
                        getV().getIndexListFailed();
                        ToastUtil.showShortToast(error.getMessage());
                    }
                });
    }

    // 收藏
    public void getCollect(final String token, final int id, final String type, final int status, final int mode, final String course) {
        HttpRequest.getApiService().getCollect(token, id, type, status, mode, course)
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
     * @param token    token
     * @param content  内容
     * @param essay_id 稿件id
     * @param type     评论类型
     * @param reply_id 回复的id
     * @param reply_is 回复类型
     */
    public void Comment(final int position, final TextView tvComment, String token, String content, final int essay_id, int type, String reply_id, String reply_is, String nickname) throws UnsupportedEncodingException {
        // 对内容进行url编码，对昵称进行解码
        String newTitle = URLEncoder.encode(content, "UTF-8");
        try {
            nickname = URLDecoder.decode(nickname, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            nickname = null;
        }
        HttpRequest.getApiService().comment(token, newTitle, essay_id, type, reply_id, reply_is, nickname)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        getV().reFreshComment(bean.getStatus(), essay_id, position, tvComment);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().reFreshComment(-1, essay_id, position, tvComment);
                    }
                });
    }

    /**
     * 稿件评论列表
     *
     * @param essay_id 稿件id
     * @param page     页数
     * @param limit    当前页显示条数
     */
    public void getComment(String essay_id, int page, int limit) {
        HttpRequest.getApiService().getComment(essay_id, page, limit)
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
    public void follow(String token, int follow_id, int type, int flag) {
        if (token != null) {
            HttpRequest.getApiService().follow(token, follow_id, type, flag)
                    .compose(XApi.<NullBean>getApiTransformer())
                    .compose(XApi.<NullBean>getScheduler())
                    .compose(getV().<NullBean>bindToLifecycle())
                    .subscribe(new ApiSubscriber<NullBean>() {
                        @Override
                        public void onNext(NullBean bean) {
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
