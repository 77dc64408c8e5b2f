/*
 * Wraps one private SharedPreferences file reached through BaseApplication, with a setter and
 * getter pair each for the login token and the OpenID, plus a setter for the login-success flag.
 */
package cn.droidlover.xdroidmvp.conf;

import android.content.Context;
import android.content.SharedPreferences;

import cn.droidlover.xdroidmvp.BaseApplication;
import cn.droidlover.xdroidmvp.R;

public class SharePreferenceUtil {
    private static final String SHAREDPREFERENCES_NAME = "sp_" + R.string.app_name;

    /**
     * Looks the preferences up again on every call, so BaseApplication.getInstance() must already
     * return the application before any accessor here runs.
     */
    public static SharedPreferences getAppSp() {
        return BaseApplication.getInstance().getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void setLoginTocken(String logintocken) {
        SharedPreferences sp = getAppSp();
        // commit() writes synchronously on the calling thread, and its boolean result is dropped,
        // so a failed write goes unnoticed by the caller.
        sp.edit().putString(Constants.SP_LOGINTOCKEN, logintocken).commit();
    }

    public static String getLoginTocken() {
        SharedPreferences sp = getAppSp();
        // Returns an empty string when no token has been saved yet.
        return sp.getString(Constants.SP_LOGINTOCKEN, "");
    }

    public static void setLoginSucceed(boolean issucceed) {
        SharedPreferences sp = getAppSp();
        sp.edit().putBoolean(Constants.SP_ISSUCCEED, issucceed).commit();
    }

    public static void setOpenID(String openID) {
        SharedPreferences sp = getAppSp();
        sp.edit().putString(Constants.SP_OPENID, openID).commit();
    }

    public static String getOpenID() {
        SharedPreferences sp = getAppSp();
        return sp.getString(Constants.SP_OPENID, "");
    }
}
