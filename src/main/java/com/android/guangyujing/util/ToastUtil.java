/*
 * Shows a short or long toast with the application context from App.getInstance(), so callers need
 * no Context of their own. Calls belong on a thread with a looper, normally the main one.
 */
package com.android.guangyujing.util;

import android.widget.Toast;

import com.android.guangyujing.App;

public class ToastUtil {

    public static void showShortToast(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_LONG).show();
    }
}
