/*
 * Shows an HTML description in a web view and, when a ppt URL is given, an image in a zoomable
 * scale view. newInstance stores both strings as arguments. initData configures the web view,
 * wraps the description with getHtmlData and loads it. If ppt is non-empty, it makes the image
 * view visible and has Glide fetch the URL into a File, which is handed to the scale view when
 * ready.
 */
package com.android.guangyujing.ui.index.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseFragment;
import com.android.guangyujing.ui.index.presenter.ProductEquipmentPresenter;
import com.android.guangyujing.widget.NoScrollWebView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

/**
 * 产品、设备
 */
public class ProductEquipmentFragment extends BaseFragment<ProductEquipmentPresenter> {
    @BindView(R.id.webView_content)
    NoScrollWebView webViewContent;
    /**
     * Stays at the visibility the layout gives it unless a non-empty ppt argument is supplied.
     */
    @BindView(R.id.iv_ppt)
    SubsamplingScaleImageView ivPpt;

    /**
     * Same wrapper as in DesignConceptFragment. The two copies are separate, so a change to one
     * does not affect the other.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style></head><body>";
        String end = "</body></html>";
        String html = head + bodyHTML + end;
        return html;
    }

    /**
     * The keys must match the ones initData reads back.
     */
    public static Fragment newInstance(String productEquipment, String ppt) {
        Bundle args = new Bundle();
        ProductEquipmentFragment fragment = new ProductEquipmentFragment();
        args.putString("productEquipment", productEquipment);
        args.putString("ppt", ppt);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Unlike DesignConceptFragment, this view is always loaded and its visibility is left
        // alone. A null description becomes the text "null" through string concatenation.
        webViewContent.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webViewContent.getSettings();
        settings.setJavaScriptEnabled(true);//启用javascript
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setBlockNetworkImage(false);// 允许加载网络图片
        //适配5.0不允许http和https混合使用的情况(允许加载Https下的Http图片)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        String productEquipment = getArguments().getString("productEquipment");
        final String mimeType = "text/html";
        final String encoding = "utf-8";
        String html = getHtmlData(productEquipment);
        // Placed in front of the wrapped document. It sets 16px text with 25px line height and
        // white paragraph text.
        String css = "<style>* {font-size:16px;line-height:25px;}p {color:#FFFFFF;}</style>";
        webViewContent.loadDataWithBaseURL(null, css + html, mimeType, encoding, null);
        if (!TextUtils.isEmpty(getArguments().getString("ppt"))) {
            ivPpt.setVisibility(View.VISIBLE);
            // asFile gets a local file rather than a decoded bitmap, so the scale view can read
            // the image from a file URI itself.
            Glide.with(context)
                    .asFile()
                    .load(getArguments().getString("ppt"))
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_loading))
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            ivPpt.setImage(ImageSource.uri(Uri.fromFile(resource)));
                        }
                    });
        }
    }

    @Override
    public ProductEquipmentPresenter newP() {
        return new ProductEquipmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_equipment;
    }
}
