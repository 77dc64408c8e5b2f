/*
 * Base for the Robolectric tests. Each test runs on a 360x640 dp xhdpi screen, starts a new
 * ApiServer beforehand and clears the stored user. It also gets helpers to log a seed member in,
 * drive the main looper until asynchronous answers land, and tap views and read their text. HTTP
 * answers arrive on other threads, so tests must use waitFor rather than idling the looper once.
 */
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

import java.time.Duration;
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

    /** What the app shows when the API replacement answers 500. */
    protected static final String SERVER_ERROR = "HTTP 500 Internal Server Error";

    /**
     * Replaced in startServer before every test, so each test works with its own server's store
     * and failing flag.
     */
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        // Clears any user an earlier test saved, so every test starts logged out.
        UserInfoManager.delectUserInfo();
    }

    /** Logs seed member id in: a token in the store, the saved user, and the upload's token. */
    protected void login(int id) {
        // login(5) stores "token-5" on member 5's row in the server store, in the saved UserBean
        // and in the login preference.
        String token = "token-" + id;
        member(id).addProperty("token", token);
        UserInfoManager.saveUserInfo(new Gson().fromJson(
                "{\"status\":0,\"data\":{\"id\":" + id + ",\"userId\":" + id + ",\"token\":\"" + token + "\"}}", UserBean.class));
        // The preference copy of the same token, kept apart from the saved user.
        SharePreferenceUtil.setLoginTocken(token);
    }

    protected JsonObject member(int id) {
        return server.store.find("members", "id", id);
    }

    /** Runs the main looper, moving its clock on, until the condition holds (the HTTP calls run on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // A ten-second wall-clock limit; the assertion fails the test instead of looping forever.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor moves the paused looper's clock 100 ms ahead and runs what falls due, so
            // delayed posts and timers fire. The short sleep gives the HTTP threads time to post
            // their answers.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        // Compares with the latest toast only, so a matching toast that has since been followed by
        // another doesn't count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void tap(View view) {
        view.performClick();
        // The 100 ms idle runs the work the click posted, including short delays, before the test
        // reads the screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static String text(View root, int id) {
        // Throws ClassCastException if the view with this id isn't a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
