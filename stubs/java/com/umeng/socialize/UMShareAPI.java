/*
 * Stand-in for the Umeng share / sign-in SDK (com.umeng.socialize), which no package registry
 * serves: the third-party sign-in. No WeChat or QQ app can be reached here, so a sign-in reports
 * "cancelled" unless a test's own call to setAccount has set the account it returns. The
 * instance belongs to one application, so every new application starts with no account.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static UMShareAPI instance;

    private final Context application;
    private Map<String, String> account;

    private UMShareAPI(Context application) {
        this.application = application;
    }

    public static synchronized UMShareAPI get(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new UMShareAPI(application);
        }
        return instance;
    }

    /** Stand-in only (a test's call): the account every later sign-in returns; null cancels. */
    public void setAccount(String openid, String name, String iconurl) {
        if (openid == null) {
            account = null;
            return;
        }
        account = new HashMap<>();
        account.put("openid", openid);
        account.put("name", name);
        account.put("iconurl", iconurl);
    }

    /** Signs in on the platform and reports the account, or the cancel, on the main thread. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        // This stub ignores the activity argument; Umeng's SDK uses it to open the platform's own
        // sign-in screen.
        listener.onStart(platform);
        final Map<String, String> data = account == null ? null : new HashMap<>(account);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (data == null) {
                listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
            } else {
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
            }
        });
    }
}
