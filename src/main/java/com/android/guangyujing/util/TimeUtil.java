/*
 * Starts a 60-second CountDownTimer that disables the button and shows the remaining seconds in
 * countdown beside hint. When it ends, it re-enables the button, hides the count and switches the
 * hint text.
 */
package com.android.guangyujing.util;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * The count-down of a "get code" button: 60 s during which it can't be tapped.
 */
public class TimeUtil {

    public static void doStartCountDown(final View button, final TextView countdown, final TextView hint) {
        button.setEnabled(false);
        countdown.setVisibility(View.VISIBLE);
        hint.setText("秒后重新获取");
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division of the remaining milliseconds, so 59500 ms shows 59 and 999 ms
                // shows 0.
                countdown.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                countdown.setVisibility(View.GONE);
                hint.setText("重新获取");
            }
        }.start();
    }
}
