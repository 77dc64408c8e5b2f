/*
 * Part of the replacement of the app's backend API: accounts and their logins. SMS codes are
 * issued per phone and kept in the codes table, which stands for the text message (the reply does
 * not carry them), accounts have passwords, every
 * login gives the member a new token, a WeChat / QQ openid finds or makes its own account.
 */
package apiserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;
import java.util.UUID;

public class LoginApi {

    private static final Random RANDOM = new Random();

    static void install(ApiServer server) {
        server.on("createCode", r -> createCode(server.store, r.get("mobile")));
        server.on("register", r -> register(server.store, r.get("mobile"), r.get("code"), r.get("password")));
        server.on("retrievePassword", r -> retrievePassword(server.store, r.get("mobile"), r.get("code"),
                r.get("password"), r.get("confirmPassword")));
        server.on("login", r -> login(server.store, r.get("account"), r.get("password")));
        server.on("accountLogin", r -> accountLogin(server.store, r.get("mobile"), r.get("code")));
        server.on("authLogin", r -> authLogin(server.store, r.get("openid"), r.getInt("type"),
                r.get("nickName"), r.get("userImage")));
        server.on("getAgreement", r -> ApiServer.ok("", server.store.table("agreement").get(0)));
    }

    static JsonObject createCode(Store store, String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            return ApiServer.fail("请输入正确的手机号码");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        store.delete("codes", row -> row.get("mobile").getAsString().equals(mobile));
        JsonObject row = new JsonObject();
        row.addProperty("mobile", mobile);
        row.addProperty("code", code);
        store.table("codes").add(row);
        return ApiServer.ok("验证码已发送", null);
    }

    /** Whether code is the last one issued to the phone (other areas' endpoints check it too). */
    public static boolean checkCode(Store store, String mobile, String code) {
        JsonObject row = store.find("codes", "mobile", mobile);
        return row != null && !code.isEmpty() && row.get("code").getAsString().equals(code);
    }

    static JsonObject register(Store store, String mobile, String code, String password) {
        if (store.find("members", "mobile", mobile) != null) {
            return ApiServer.fail("该手机号已注册");
        }
        if (!checkCode(store, mobile, code)) {
            return ApiServer.fail("验证码错误");
        }
        JsonObject member = newMember("用户" + mobile.substring(7), ApiServer.BASE + "files/avatar.png");
        member.addProperty("mobile", mobile);
        member.addProperty("password", password);
        return loggedIn(store, member, "注册成功");
    }

    static JsonObject retrievePassword(Store store, String mobile, String code, String password, String confirm) {
        JsonObject member = store.find("members", "mobile", mobile);
        if (member == null) {
            return ApiServer.fail("该手机号未注册");
        }
        if (!checkCode(store, mobile, code)) {
            return ApiServer.fail("验证码错误");
        }
        if (password.isEmpty() || !password.equals(confirm)) {
            return ApiServer.fail("两次输入的密码不一致");
        }
        member.addProperty("password", password);
        return ApiServer.ok("密码修改成功", null);
    }

    static JsonObject login(Store store, String account, String password) {
        JsonObject member = store.find("members", "mobile", account);
        if (member == null || password.isEmpty() || !member.get("password").getAsString().equals(password)) {
            return ApiServer.fail("账号或密码错误");
        }
        return loggedIn(store, member, "登录成功");
    }

    static JsonObject accountLogin(Store store, String mobile, String code) {
        JsonObject member = store.find("members", "mobile", mobile);
        if (member == null) {
            return ApiServer.fail("该手机号未注册");
        }
        if (!checkCode(store, mobile, code)) {
            return ApiServer.fail("验证码错误");
        }
        return loggedIn(store, member, "登录成功");
    }

    /** type 1 WeChat, 2 QQ; the account is the one of (type, openid). Failures also carry msg. */
    static JsonObject authLogin(Store store, String openid, int type, String nickName, String userImage) {
        if (openid.isEmpty() || (type != 1 && type != 2)) {
            JsonObject reply = ApiServer.fail("授权信息有误");
            reply.addProperty("msg", "授权信息有误");
            return reply;
        }
        List<JsonObject> found = store.rows("members", row -> row.has("authType")
                && row.get("authType").getAsInt() == type && row.get("openid").getAsString().equals(openid));
        JsonObject member = found.isEmpty() ? null : found.get(0);
        if (member == null) {
            member = newMember(nickName.isEmpty() ? "用户" : nickName, userImage);
            member.addProperty("mobile", "");
            member.addProperty("password", "");
            member.addProperty("openid", openid);
            member.addProperty("authType", type);
        }
        return loggedIn(store, member, "登录成功");
    }

    private static JsonObject newMember(String name, String mainHead) {
        JsonObject member = new JsonObject();
        member.addProperty("name", name);
        member.addProperty("mainHead", mainHead);
        member.addProperty("email", "");
        member.addProperty("content", "");
        member.addProperty("openid", "");
        member.addProperty("isDesign", 0);
        member.addProperty("isCompany", 0);
        return member;
    }

    /** Gives the member (stored first if new) a new token and answers the logged-in user. */
    private static JsonObject loggedIn(Store store, JsonObject member, String message) {
        if (!member.has("id")) {
            store.insert("members", member);
            member.addProperty("userId", member.get("id").getAsInt());
        }
        member.addProperty("token", UUID.randomUUID().toString());
        JsonObject user = new JsonObject();
        for (String key : new String[]{"id", "userId", "token", "name", "mainHead"}) {
            user.add(key, member.get(key));
        }
        return ApiServer.ok(message, user);
    }
}
