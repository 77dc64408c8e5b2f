/*
 * A separate type with no members of its own, so any change to SquareTopTabAdapter reaches both
 * strips.
 */
package com.android.guangyujing.ui.square.adapter;

import android.content.Context;

/**
 * The sub-category strip: drawn like the category strip above it.
 */
public class SquareBottomTabAdapter extends SquareTopTabAdapter {

    public SquareBottomTabAdapter(Context context) {
        super(context);
    }
}
