/*
 * Debug logging that passes String.valueOf(msg), so a null message is logged as "null".
 */
package cn.droidlover.xdroidmvp.log;

import android.util.Log;

public class XLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
