/*
 * A plain View whose onTouchEvent reports every touch as unhandled, so events pass on to the views
 * below it.
 */
package com.android.guangyujing.widget.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The double-tap area over a feed video. Its touch listener watches the taps; the view itself
 * takes none, so the play button and the texts over it still get theirs.
 */
public class LikeView extends View {

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An OnTouchListener set on this view still sees each event first, because View dispatch
        // calls it before onTouchEvent.
        return false;
    }
}
