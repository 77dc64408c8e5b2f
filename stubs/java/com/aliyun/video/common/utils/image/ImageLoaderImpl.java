/*
 * Replacement of the Aliyun short-video demo's image loader (not served by any registry): hands
 * the load on to Glide, circle-cropped when the options ask for it.
 */
package com.aliyun.video.common.utils.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoaderImpl {

    public RequestBuilder<Drawable> loadImage(Context context, int resId, ImageLoaderOptions options) {
        RequestBuilder<Drawable> request = Glide.with(context).load(resId);
        return options.circle ? request.apply(RequestOptions.circleCropTransform()) : request;
    }
}
