/*
 * Builds a web-link share (URL, title, description, thumbnail) and sends it through the share
 * library's ShareAction to one platform. The WeChat and Moments methods always take a thumbnail
 * URL and pass the caller's listener on. shareWeb picks its thumbnail from a URL or a drawable and
 * shares without a callback. Every path builds its page in web() and sends it in share().
 */
package com.android.guangyujing.util;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web page (a work's video link) to WeChat, Moments or another platform.
 */
public class ShareUtils {

    /**
     * Created lazily by getInstance; the class has no other state, so the single instance only
     * saves allocations.
     */
    private static ShareUtils instance;

    /**
     * synchronized so two threads calling at once can't both see null and build two instances.
     */
    public static synchronized ShareUtils getInstance() {
        if (instance == null) {
            instance = new ShareUtils();
        }
        return instance;
    }

    public void shareWechat(Activity activity, String url, String title, String imageUrl, String text, UMShareListener listener) {
        share(activity, SHARE_MEDIA.WEIXIN, web(url, title, text, new UMImage(activity, imageUrl)), listener);
    }

    public void shareWechatCircle(Activity activity, String url, String title, String imageUrl, String text, UMShareListener listener) {
        share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, web(url, title, text, new UMImage(activity, imageUrl)), listener);
    }

    /**
     * Without a thumbnail URL the page shows the icon resource.
     */
    public void shareWeb(Activity activity, String url, String title, String text, String imageUrl, int iconRes, SHARE_MEDIA platform) {
        // TextUtils.isEmpty treats null and an empty string alike, so either one falls back to
        // iconRes.
        UMImage thumb = TextUtils.isEmpty(imageUrl) ? new UMImage(activity, iconRes) : new UMImage(activity, imageUrl);
        // With a null listener the caller hears nothing of success, failure or cancel.
        share(activity, platform, web(url, title, text, thumb), null);
    }

    private static UMWeb web(String url, String title, String text, UMImage thumb) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        web.setThumb(thumb);
        return web;
    }

    private static void share(Activity activity, SHARE_MEDIA platform, UMWeb web, UMShareListener listener) {
        // setCallback gets whatever listener the caller passed, including the null from shareWeb.
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }
}
