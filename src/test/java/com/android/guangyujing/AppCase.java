package com.android.guangyujing;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.android.guangyujing.spCache.UserInfoManager;
import com.android.guangyujing.ui.login.bean.UserBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import cn.droidlover.xdroidmvp.conf.SharePreferenceUtil;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's tests share: a fresh API replacement and nobody logged in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppCase {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        UserInfoManager.delectUserInfo();
    }

    /** Logs seed member id in: a token in the store, the saved user, and the upload's token. */
    protected void login(int id) {
        String token = "token-" + id;
        member(id).addProperty("token", token);
        UserInfoManager.saveUserInfo(new Gson().fromJson(
                "{\"status\":0,\"data\":{\"id\":" + id + ",\"userId\":" + id + ",\"token\":\"" + token + "\"}}", UserBean.class));
        SharePreferenceUtil.setLoginTocken(token);
    }

    protected JsonObject member(int id) {
        return server.store.find("members", "id", id);
    }

    /** Runs the main looper until the condition holds (the HTTP calls run on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
