/*
 * Stand-in for the Umeng share / sign-in SDK (com.umeng.socialize), which no package registry
 * serves: what a third-party sign-in reports, on the main thread.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    int ACTION_GET_PROFILE = 2;

    void onStart(SHARE_MEDIA platform);

    /** data: "openid", "name" and "iconurl" (the picture's URL) of the signed-in account. */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
