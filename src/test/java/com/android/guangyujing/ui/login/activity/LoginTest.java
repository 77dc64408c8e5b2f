/*
 * Drives the login-area screens end to end under Robolectric. Each test builds a real activity,
 * fills its EditTexts and clicks buttons, then follows the Intent the screen started into the next
 * activity with next(). Server-side effects are read from the members and codes tables in
 * server.store, and client-side effects from UserInfoManager and SharePreferenceUtil. Verification
 * codes are never read off the screen: sms() looks them up in the codes table, so the send-code
 * click must come before it. assertLoggedIn is the shared success check, and it returns the
 * MainActivity intent so a test can go on into the tabs.
 */
package com.android.guangyujing.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.droidlover.xdroidmvp.conf.SharePreferenceUtil;

import com.android.guangyujing.AppCase;
import com.android.guangyujing.MainActivity;
import com.android.guangyujing.R;
import com.android.guangyujing.spCache.UserInfoManager;
import com.android.guangyujing.ui.login.bean.UserBean;
import com.android.guangyujing.widget.NoScrollViewPager;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;

import apiserver.ApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screens, from LoginActivity (the hub) and MainActivity's 我的 tab, against the API
 * replacement.
 */
public class LoginTest extends AppCase {

    /**
     * A seed member's phone whose password starts as 123456, as
     * serverRefusesWrongCodesAndTakenPhones checks, which is why registering it again is refused.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void registerThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // open() builds the started screen from the recorded Intent, so register is a new activity
        // instance, separate from login.
        RegisterActivity register = open(login, R.id.registerTv, RegisterActivity.class);
        type(register, R.id.registerPhone, "13900000009");
        // This request writes the codes row that sms() reads below; calling sms() before it would
        // find no row for the phone.
        click(register, R.id.registerCodeBtn);
        waitForToast("验证码已发送");
        // the code comes by text message only: neither the reply nor the screen holds it
        assertEquals("", text(register, R.id.registerCode));
        type(register, R.id.registerCode, sms("13900000009"));
        // Once a send has succeeded, the code button is disabled, so no second code can be
        // requested from this screen at this point.
        assertFalse(register.findViewById(R.id.registerCodeBtn).isEnabled());
        type(register, R.id.registerNewPwt, "secret9");
        click(register, R.id.registerBtn);
        waitForToast("注册成功");
        // Registering also logs the new member in; the expected name ends with the phone's last
        // four digits, 0009.
        assertEquals("用户0009", UserInfoManager.getUser().getData().getName());
        // the upload reads the token there
        assertEquals(member(UserInfoManager.getUser()).get("token").getAsString(), SharePreferenceUtil.getLoginTocken());
        // Register finishes itself and starts a LoginActivity, which next() picks up so the new
        // phone and password can be tried.
        assertTrue(register.isFinishing());
        LoginActivity again = next(register, LoginActivity.class);
        logIn(again, "13900000009", "secret9");
        assertLoggedIn(again, "用户0009");
    }

    @Test
    public void retrievePasswordThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RetrievePasswordActivity retrieve = open(login, R.id.forgetPwd, RetrievePasswordActivity.class);
        type(retrieve, R.id.findPhone, PHONE);
        click(retrieve, R.id.findPwtCodeBtn);
        waitForToast("验证码已发送");
        assertEquals("", text(retrieve, R.id.findPwtCode));
        type(retrieve, R.id.findPwtCode, sms(PHONE));
        type(retrieve, R.id.findNewPws, "654321");
        // Both password fields match here; serverRefusesWrongCodesAndTakenPhones covers the
        // refused mismatch.
        type(retrieve, R.id.reFindNewPws, "654321");
        click(retrieve, R.id.findPwtBtn);
        waitForToast("密码修改成功");
        // The return link finishes the retrieve screen and starts LoginActivity; logging in with
        // 654321 afterwards proves the server stored the new password.
        click(retrieve, R.id.findPwtretrunLogin);
        assertTrue(retrieve.isFinishing());
        LoginActivity again = next(retrieve, LoginActivity.class);
        logIn(again, PHONE, "654321");
        assertLoggedIn(again, "林设计");
    }

    @Test
    public void passwordLoginThenMineTab() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A wrong password is refused by the server, and nothing is cached: getUser stays null.
        logIn(login, PHONE, "wrong");
        waitForToast("账号或密码错误");
        assertNull(UserInfoManager.getUser());
        logIn(login, PHONE, "123456");
        // MainActivity is built from the intent the login started, which assertLoggedIn returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, assertLoggedIn(login, "林设计")).setup().get();
        click(main, R.id.tv_tab_mine);
        // Index 3 of vp_content is the 我的 page; with a user cached, the tab switches in place and
        // starts no other activity.
        assertEquals(3, ((NoScrollViewPager) main.findViewById(R.id.vp_content)).getCurrentItem());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void mineTabWhileLoggedOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_mine);
        // With no cached user, the same tap starts LoginActivity instead, and the pager stays on
        // page 0.
        next(main, LoginActivity.class);
        assertEquals(0, ((NoScrollViewPager) main.findViewById(R.id.vp_content)).getCurrentItem());
    }

    @Test
    public void failedRequestsAreShown() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both screens are filled with values that pass the client checks before the failure
        // switch, so only the submit requests meet the failing server.
        RegisterActivity register = open(login, R.id.registerTv, RegisterActivity.class);
        type(register, R.id.registerPhone, "13900000009");
        type(register, R.id.registerCode, "123456");
        type(register, R.id.registerNewPwt, "secret9");
        RetrievePasswordActivity retrieve = open(login, R.id.forgetPwd, RetrievePasswordActivity.class);
        type(retrieve, R.id.findPhone, PHONE);
        type(retrieve, R.id.findPwtCode, "123456");
        type(retrieve, R.id.findNewPws, "654321");
        type(retrieve, R.id.reFindNewPws, "654321");
        server.failing = true;
        click(register, R.id.registerBtn);
        waitForToast(SERVER_ERROR);
        // ShadowToast keeps the latest toast; without this reset, the register screen's identical
        // SERVER_ERROR toast could satisfy the second wait.
        ShadowToast.reset();
        click(retrieve, R.id.findPwtBtn);
        waitForToast(SERVER_ERROR);
    }

    @Test
    public void codeLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The codeLogin link opens AccountLoginActivity, which logs in with a texted code instead
        // of a password.
        AccountLoginActivity account = open(login, R.id.codeLogin, AccountLoginActivity.class);
        type(account, R.id.accountPhone, "13800000002");
        click(account, R.id.accountCodeBtn);
        waitForToast("验证码已发送");
        assertEquals("", text(account, R.id.accountCode));
        type(account, R.id.accountCode, sms("13800000002"));
        click(account, R.id.accountLoginBtn);
        assertLoggedIn(account, "光影工作室");
        // A code login closes the LoginActivity underneath as well as the account screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatAndQqLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.wechatLogin);
        // Before any account is set, the click toasts 授权已取消 at once, so the latest toast is read
        // directly rather than waited for.
        assertEquals("授权已取消", ShadowToast.getTextOfLatestToast());
        // An empty openid ends in 授权信息有误, with no login.
        UMShareAPI.get(login).setAccount("", "微信用户", null);
        click(login, R.id.wechatLogin);
        waitForToast("授权信息有误");

        // The avatar URL is under ApiServer.BASE so the stored mainHead can be compared exactly.
        UMShareAPI.get(login).setAccount("openid-1", "微信用户", ApiServer.BASE + "files/avatar.png");
        click(login, R.id.wechatLogin);
        assertLoggedIn(login, "微信用户");
        JsonObject weChat = member(UserInfoManager.getUser());
        assertEquals(ApiServer.BASE + "files/avatar.png", weChat.get("mainHead").getAsString());

        // The QQ login on a fresh screen ends with a member id different from the WeChat one, so
        // the two platforms do not share a member.
        LoginActivity qq = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(qq, R.id.qqLogin);
        assertLoggedIn(qq, "微信用户");
        assertNotEquals(weChat.get("id"), member(UserInfoManager.getUser()).get("id"));

        // Repeating the WeChat login gets the same member back by id, and the members table size
        // confirms that the repeat added no row.
        LoginActivity weChatAgain = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(weChatAgain, R.id.wechatLogin);
        assertLoggedIn(weChatAgain, "微信用户");
        assertEquals(weChat.get("id"), member(UserInfoManager.getUser()).get("id"));
        assertEquals(6, server.store.table("members").size());
    }

    @Test
    public void readAgreementFromLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement link is used only after the screen has loaded its text into userAgreement,
        // so the test waits for that field before clicking.
        waitFor(() -> login.userAgreement != null);
        AgreementActivity agreement = open(login, R.id.userAgreement, AgreementActivity.class);
        assertEquals("用户协议", text(agreement, R.id.tv_agreement_title));
        String content = text(agreement, R.id.tv_agreement_content);
        // The content must start with the agreement title and contain no literal <p>, so markup in
        // the text is rendered rather than shown as tags.
        assertTrue(content, content.startsWith("光与镜用户协议") && !content.contains("<p>"));
        click(agreement, R.id.iv_back);
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void screensCheckTheirFields() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A 10-digit phone counts as incomplete and gives 请完善信息, the same as the empty password
        // below.
        type(login, R.id.loginPhone, "1380000000");
        type(login, R.id.loginPwd, "123456");
        toastOnClick(login, R.id.loginBtn, "请完善信息");
        type(login, R.id.loginPhone, PHONE);
        type(login, R.id.loginPwd, "");
        toastOnClick(login, R.id.loginBtn, "请完善信息");

        RegisterActivity register = open(login, R.id.registerTv, RegisterActivity.class);
        type(register, R.id.registerPhone, "1390000000");
        // On the code button, a 10-digit phone is rejected as a wrong number instead.
        toastOnClick(register, R.id.registerCodeBtn, "请输入正确的手机号码");
        type(register, R.id.registerPhone, "13900000009");
        type(register, R.id.registerCode, "123456");
        // With no password typed, registration stops at the client check.
        toastOnClick(register, R.id.registerBtn, "请完善信息");

        RetrievePasswordActivity retrieve = open(login, R.id.forgetPwd, RetrievePasswordActivity.class);
        type(retrieve, R.id.findPhone, "138");
        toastOnClick(retrieve, R.id.findPwtCodeBtn, "请输入正确的手机号码");
        type(retrieve, R.id.findPhone, PHONE);
        type(retrieve, R.id.findPwtCode, "123456");
        type(retrieve, R.id.findNewPws, "654321");
        // Leaving the repeated password empty is enough to stop the submit.
        toastOnClick(retrieve, R.id.findPwtBtn, "请完善信息");

        AccountLoginActivity account = open(login, R.id.codeLogin, AccountLoginActivity.class);
        // With an empty phone the code button refuses; with a phone but no code, the login button
        // refuses.
        toastOnClick(account, R.id.accountCodeBtn, "请输入正确的手机号码");
        type(account, R.id.accountPhone, PHONE);
        toastOnClick(account, R.id.accountLoginBtn, "请完善信息");
        // None of these clicks got as far as sending a code: the codes table is still empty.
        assertEquals(0, server.store.table("codes").size());
    }

    @Test
    public void serverRefusesWrongCodesAndTakenPhones() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterActivity register = open(login, R.id.registerTv, RegisterActivity.class);
        // PHONE already belongs to a member, so even with a valid code the server refuses the
        // registration.
        type(register, R.id.registerPhone, PHONE);
        click(register, R.id.registerCodeBtn);
        waitForToast("验证码已发送");
        type(register, R.id.registerCode, sms(PHONE));
        type(register, R.id.registerNewPwt, "secret");
        click(register, R.id.registerBtn);
        waitForToast("该手机号已注册");

        RetrievePasswordActivity retrieve = open(login, R.id.forgetPwd, RetrievePasswordActivity.class);
        type(retrieve, R.id.findPhone, PHONE);
        click(retrieve, R.id.findPwtCodeBtn);
        waitForToast("验证码已发送");
        type(retrieve, R.id.findPwtCode, sms(PHONE));
        type(retrieve, R.id.findNewPws, "654321");
        // The repeat differs by one digit, which gives 两次输入的密码不一致.
        type(retrieve, R.id.reFindNewPws, "654322");
        click(retrieve, R.id.findPwtBtn);
        waitForToast("两次输入的密码不一致");
        // A code that was never sent, with the passwords now matching, is refused as wrong, and
        // the member's password stays 123456.
        type(retrieve, R.id.findPwtCode, "000000x");
        type(retrieve, R.id.reFindNewPws, "654321");
        click(retrieve, R.id.findPwtBtn);
        waitForToast("验证码错误");
        assertEquals("123456", server.store.find("members", "mobile", PHONE).get("password").getAsString());

        AccountLoginActivity account = open(login, R.id.codeLogin, AccountLoginActivity.class);
        type(account, R.id.accountPhone, PHONE);
        // A wrong code on the code-login screen also leaves no cached user.
        type(account, R.id.accountCode, "000000x");
        click(account, R.id.accountLoginBtn);
        waitForToast("验证码错误");
        assertNull(UserInfoManager.getUser());
    }

    /** Taps a link and brings up the screen it started. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        click(from, id);
        // Fails through next() if the click started a different screen.
        return next(from, screen);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started screen
        // can be picked up only once, in start order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent hands the new screen its extras.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Sets the text directly, with no focus or key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        // Delegates to the View-based text helper, searching from the window's decor view.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void toastOnClick(Activity activity, int id, String toast) {
        // The reset means a toast left over from an earlier step cannot pass the check. The toast
        // is read right after the click, so this only fits checks a screen makes before any
        // request is sent.
        ShadowToast.reset();
        click(activity, id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Neither waits nor asserts; the caller checks the outcome.
     */
    private static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.loginPhone, phone);
        type(login, R.id.loginPwd, password);
        click(login, R.id.loginBtn);
    }

    /** The code the server texted to the phone, as its owner reads it. */
    private String sms(String phone) {
        // The row exists only after a send-code request for that phone has been handled.
        return server.store.find("codes", "mobile", phone).get("code").getAsString();
    }

    private JsonObject member(UserBean user) {
        // Maps the cached user to its members row by id, where the server keeps the current token.
        return server.store.find("members", "id", user.getData().getId());
    }

    /** The login's success path: user and token kept, every screen closed, MainActivity next. */
    private Intent assertLoggedIn(Activity screen, String name) {
        // The login reply is handled asynchronously, so finishing is waited for before anything
        // cached is read.
        waitFor(() -> screen.isFinishing());
        assertEquals(name, UserInfoManager.getUser().getData().getName());
        assertTrue(UserInfoManager.isLogin());
        assertEquals(member(UserInfoManager.getUser()).get("token").getAsString(), SharePreferenceUtil.getLoginTocken());
        // issucceed in the app preferences must be set true by the login.
        assertTrue(SharePreferenceUtil.getAppSp().getBoolean("issucceed", false));
        // The started intent is returned so callers can build MainActivity from it.
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }
}
