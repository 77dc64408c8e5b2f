/*
 * Ignores the video's own size when measuring and takes whatever size the parent's measure specs
 * allow.
 */
package com.android.guangyujing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that fills the space its parent gives it, whatever the video's aspect.
 */
public class FullScreenVideoView extends VideoView {

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a preferred size of 0 returns the spec size for EXACTLY and AT_MOST
        // and 0 for UNSPECIFIED, so the video stretches to the parent's box even if that distorts
        // it.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
