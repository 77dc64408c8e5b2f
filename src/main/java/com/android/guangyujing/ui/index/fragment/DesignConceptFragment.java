/*
 * Shows a topic name and up to three HTML passages that arrive as fragment arguments. newInstance
 * stores the four strings in a Bundle under fixed keys. initData reads them back: the name goes
 * into the TextView, and each non-empty passage goes to setWebText with its own NoScrollWebView.
 * setWebText shows and configures that view, wraps the passage with getHtmlData, adds a style
 * block and loads the result as an in-memory page. initData reads the @BindView fields, so they
 * must already be bound when it runs.
 */
package com.android.guangyujing.ui.index.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;

import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseFragment;
import com.android.guangyujing.ui.index.presenter.DesignConceptPresenter;
import com.android.guangyujing.widget.NoScrollWebView;

/**
 * 设计理念
 */
public class DesignConceptFragment extends BaseFragment<DesignConceptPresenter> {
    /**
     * Bound by id from the layout that getLayoutId returns; it is set only when a non-empty
     * topicName argument exists.
     */
    @BindView(R.id.tv_topicName)
    TextView tvTopicName;
    /**
     * Each web view shows one argument. A view whose argument is empty is never passed to
     * setWebText, so it keeps the visibility the layout gives it.
     */
    @BindView(R.id.webView_designLanguage)
    NoScrollWebView webViewDesignLanguage;
    @BindView(R.id.webView_realizationTechniques)
    NoScrollWebView webViewRealizationTechniques;
    @BindView(R.id.webView_useScenarios)
    NoScrollWebView webViewUseScenarios;

    /**
     * These keys must match the ones initData reads. A null value is stored as null, and initData
     * later treats it like an empty string through TextUtils.isEmpty.
     */
    public static Fragment newInstance(String topicName, String designLanguage, String realizationTechniques, String useScenarios) {
        Bundle args = new Bundle();
        DesignConceptFragment fragment = new DesignConceptFragment();
        args.putString("topicName", topicName);
        args.putString("designLanguage", designLanguage);
        args.putString("realizationTechniques", realizationTechniques);
        args.putString("useScenarios", useScenarios);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() holds these keys only when the fragment was built through newInstance.
        // Each value is read twice, once for the check and once to use it.
        if (!TextUtils.isEmpty(getArguments().getString("topicName"))) {
            tvTopicName.setText(getArguments().getString("topicName"));
        }
        if (!TextUtils.isEmpty(getArguments().getString("designLanguage"))) {
            setWebText(webViewDesignLanguage, getArguments().getString("designLanguage"));
        }
        if (!TextUtils.isEmpty(getArguments().getString("realizationTechniques"))) {
            setWebText(webViewRealizationTechniques, getArguments().getString("realizationTechniques"));
        }
        if (!TextUtils.isEmpty(getArguments().getString("useScenarios"))) {
            setWebText(webViewUseScenarios, getArguments().getString("useScenarios"));
        }
    }

    /**
     * Builds a full document around the body: a device-width viewport with user scaling off,
     * images stretched to the container width with auto height, and all margins zeroed. For
     * example, "<p>a</p>" becomes head + "<p>a</p>" + "</body></html>".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style></head><body>";
        String end = "</body></html>";
        String html = head + bodyHTML + end;
        return html;
    }

    //设置 WebView
    public void setWebText(NoScrollWebView webView, String bodyHTML) {
        // Visibility is turned on only here, so only views that receive content are shown. The
        // transparent background lets the layout behind the page show through.
        webView.setVisibility(View.VISIBLE);
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//启用javascript
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setBlockNetworkImage(false);// 允许加载网络图片
        //适配5.0不允许http和https混合使用的情况(允许加载Https下的Http图片)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        final String mimeType = "text/html";
        final String encoding = "utf-8";
        String html = getHtmlData(bodyHTML);
        // The style block is placed in front of the wrapped <html> document. It sets 16px text
        // with 25px line height and makes paragraph text white.
        String css = "<style>* {font-size:16px;line-height:25px;}p {color:#FFFFFF;}</style>";
        // With a null base URL and history URL, the page comes only from this string, read as
        // utf-8 text/html.
        webView.loadDataWithBaseURL(null, css + html, mimeType, encoding, null);
    }

    @Override
    public DesignConceptPresenter newP() {
        return new DesignConceptPresenter();
    }

    /**
     * The layout must contain all four bound ids, or the view binding fails when it looks them up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_design_concept;
    }
}
