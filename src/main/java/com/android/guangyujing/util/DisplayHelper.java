/*
 * Converts dp to pixels with the screen density, rounding to nearest: 3 dp at density 1.5 gives
 * 4.5, and adding 0.5 before truncating yields 5.
 */
package com.android.guangyujing.util;

import android.content.Context;

public class DisplayHelper {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
