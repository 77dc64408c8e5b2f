/*
 * Stand-in for Umeng's share SDK (com.umeng.socialize, not served by any package registry): an
 * image to share, from a URL or from a drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final Object source;

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, int resId) {
        source = resId;
    }
}
