/*
 * Keeps the logged-in user in two places: as Gson JSON under one SharedPref key and in a static
 * field. Saving and deleting update both, while reads go through getUser, which reloads from
 * storage only when the field is null. isLogin builds on getUser, so it works after a restart
 * without a prior save.
 */
package com.android.guangyujing.spCache;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.android.guangyujing.App;
import com.android.guangyujing.ui.login.bean.UserBean;
import com.google.gson.Gson;

public class UserInfoManager {

    private static final String USER_KEY = "sp_user_info";

    private static UserBean sUserLoginInfoBean;

    public static void saveUserInfo(UserBean userBean) {
        SharedPref.getInstance(App.getInstance()).putString(USER_KEY, new Gson().toJson(userBean));
        sUserLoginInfoBean = userBean;
    }

    public static void delectUserInfo() {
        SharedPref.getInstance(App.getInstance()).remove(USER_KEY);
        sUserLoginInfoBean = null;
    }

    public static UserBean getUser() {
        if (sUserLoginInfoBean == null) {
            String user = SharedPref.getInstance(App.getInstance()).getString(USER_KEY, null);
            sUserLoginInfoBean = new Gson().fromJson(user, UserBean.class);
        }
        return sUserLoginInfoBean;
    }

    /**
     * 检查是否有登录信息，即是否登录
     */
    public static boolean isLogin() {
        // getUser() runs first so the static field is loaded from storage before its data is read.
        if (getUser() == null || TextUtils.isEmpty(sUserLoginInfoBean.getData().getUserId() + "") ||
                TextUtils.isEmpty(sUserLoginInfoBean.getData().getId() + "")) {
            return false;
        }
        return true;
    }
}
