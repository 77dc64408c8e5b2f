/*
 * Shows a text page whose title and HTML body come from the launching intent's title and content
 * extras; LoginActivity passes the agreement texts it fetched. Any click on the bound back view
 * finishes the screen.
 */
package com.android.guangyujing.ui.login.activity;

import android.os.Bundle;
import android.support.v4.text.HtmlCompat;
import android.view.View;
import android.widget.TextView;

import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseActivity;
import com.android.guangyujing.ui.login.presenter.AgreementPresenter;
import com.android.guangyujing.util.StatusBarHelper;

/**
 * 用户协议 / 隐私政策: the "title" and the "content" (HTML) its caller passes.
 */
public class AgreementActivity extends BaseActivity<AgreementPresenter> {
    TextView tvAgreementTitle;
    TextView tvAgreementContent;

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarDarkMode(this);
        StatusBarHelper.translucent(context, getResources().getColor(R.color.white_color));
        tvAgreementTitle.setText(getIntent().getStringExtra("title"));
        String content = getIntent().getStringExtra("content");
        // content is null when the caller had not received the texts yet; the body then stays as
        // the layout left it while the title is still set.
        if (content != null) {
            tvAgreementContent.setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }

    @Override
    public AgreementPresenter newP() {
        return new AgreementPresenter();
    }

    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }
}
