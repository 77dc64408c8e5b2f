/*
 * initData styles the status bar, wires the back arrow and asks NewContentPresenter for the item,
 * and the presenter calls getNewContent back with the reply. That method fills the title, time,
 * view count, type, HTML body and picture, then records the result for the caller.
 */
package com.android.guangyujing.ui.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseActivity;
import com.android.guangyujing.ui.news.bean.NewContentBean;
import com.android.guangyujing.ui.news.presenter.NewContentPresenter;
import com.android.guangyujing.util.StatusBarHelper;
import com.android.guangyujing.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 资讯详情: one news item by its int extra "id". Once it has loaded, leaving returns RESULT_OK
 * with the item's new view count in the int extra "seeNum".
 */
public class NewContentActivity extends BaseActivity<NewContentPresenter> {

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarDarkMode(this);
        StatusBarHelper.translucent(context, getResources().getColor(R.color.white_color));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // A missing "id" extra gives -1, which is still sent to the presenter.
        getP().getNewContent(getIntent().getIntExtra("id", -1));
    }

    @SuppressWarnings("deprecation")
    public void getNewContent(NewContentBean newContentBean) {
        // Any nonzero status is a failure: the server's message is toasted, the views stay as laid
        // out and no result is set, so the caller gets RESULT_CANCELED.
        if (newContentBean.getStatus() != 0) {
            ToastUtil.showShortToast(newContentBean.getMessage());
            return;
        }
        NewContentBean.DataBean data = newContentBean.getData();
        ((TextView) findViewById(R.id.tv_title)).setText(data.getInformationHead());
        ((TextView) findViewById(R.id.tv_time)).setText(data.getCreateTime());
        ((TextView) findViewById(R.id.tv_see_num)).setText(getString(R.string.news_see_num, data.getSeeNum()));
        ((TextView) findViewById(R.id.tv_news_type)).setText(data.getInformationtypeName());
        // The body is HTML; null becomes empty text instead of going to Html.fromHtml, whose
        // one-argument form is what the deprecation suppression covers.
        String body = data.getInformationBody();
        ((TextView) findViewById(R.id.tv_body)).setText(body == null ? "" : Html.fromHtml(body));
        ImageView picture = findViewById(R.id.iv_picture);
        // A null or empty picture URL hides the image; otherwise Glide loads it and shows the
        // launcher icon if loading fails.
        if (TextUtils.isEmpty(data.getInformationPircture())) {
            picture.setVisibility(View.GONE);
        } else {
            Glide.with(this)
                    .load(data.getInformationPircture())
                    .apply(new RequestOptions().error(R.mipmap.ic_launcher))
                    .into(picture);
        }
        // Set only after a good reply, with this reply's count: a list row showing 12 views gets
        // back the 13 the server now reports.
        setResult(Activity.RESULT_OK, new Intent().putExtra("seeNum", data.getSeeNum()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_content;
    }

    @Override
    public NewContentPresenter newP() {
        return new NewContentPresenter();
    }
}
