/*
 * Part of the replacement of the app's backend API: a work's details, following its author,
 * collecting it, the identity check before downloads (with an SMS code from LoginApi), and
 * downloading its source material by e-mail or by link (one source, or a comma-separated list
 * with the link codes in the same order). Tables: works, sources, follows,
 * collects, verifications, downloads.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class DetailsApi {


    static void install(ApiServer server) {
        server.on("getDesignInfo", request -> {
            Store store = server.store;
            int id = request.getInt("id");
            JsonObject work = id > 0 ? store.find("works", "id", id) : store.find("works", "vedioId", request.get("vedioId"));
            if (work == null) {
                return ApiServer.fail("作品不存在");
            }
            int viewer = request.getInt("appmemberId");
            JsonObject data = work.deepCopy();
            data.addProperty("isColletion", collected(store, viewer, work.get("vedioId").getAsString()) ? 1 : 0);
            data.addProperty("isFollow", following(store, viewer, owner(work)) ? 1 : 0);
            data.addProperty("isDownload", store.find("verifications", "memberId", viewer) != null ? 1 : 0);
            return ApiServer.ok("成功", data);
        });
        server.on("follow", request -> {
            Store store = server.store;
            JsonObject member = store.member(request.get("tocken"));
            if (member == null) {
                return ApiServer.expired();
            }
            int me = member.get("id").getAsInt();
            int target = request.getInt("followAppmemberId");
            if (store.find("members", "id", target) == null) {
                return ApiServer.fail("用户不存在");
            }
            boolean follows = following(store, me, target);
            if (request.getInt("status") == 1) {
                if (follows) {
                    return ApiServer.fail("已关注");
                }
                JsonObject row = new JsonObject();
                row.addProperty("memberId", me);
                row.addProperty("targetId", target);
                store.insert("follows", row);
                return ApiServer.ok("关注成功", null);
            }
            if (!follows) {
                return ApiServer.fail("未关注");
            }
            store.delete("follows", row -> row.get("memberId").getAsInt() == me && row.get("targetId").getAsInt() == target);
            return ApiServer.ok("取消关注", null);
        });
        server.on("getCollect", request -> {
            Store store = server.store;
            JsonObject member = store.member(request.get("tocken"));
            if (member == null) {
                return ApiServer.expired();
            }
            int me = member.get("id").getAsInt();
            String vedioId = request.get("vedioId");
            JsonObject work = store.find("works", "vedioId", vedioId);
            if (work == null) {
                return ApiServer.fail("作品不存在");
            }
            boolean collected = collected(store, me, vedioId);
            int count = work.get("colletionNum").getAsInt();
            if (request.getInt("status") == 1) {
                if (collected) {
                    return ApiServer.fail("已收藏");
                }
                JsonObject row = new JsonObject();
                row.addProperty("memberId", me);
                row.addProperty("vedioId", vedioId);
                store.insert("collects", row);
                work.addProperty("colletionNum", count + 1);
                return ApiServer.ok("收藏成功", null);
            }
            if (!collected) {
                return ApiServer.fail("未收藏");
            }
            store.delete("collects", row -> row.get("memberId").getAsInt() == me && row.get("vedioId").getAsString().equals(vedioId));
            work.addProperty("colletionNum", Math.max(count - 1, 0));
            return ApiServer.ok("取消收藏", null);
        });
        server.on("identityVerification", request -> {
            Store store = server.store;
            JsonObject member = store.member(request.get("tocken"));
            if (member == null) {
                return ApiServer.expired();
            }
            if (!LoginApi.checkCode(store, request.get("mobile"), request.get("code"))) {
                return ApiServer.fail("验证码错误");
            }
            JsonObject row = new JsonObject();
            row.addProperty("memberId", member.get("id").getAsInt());
            row.addProperty("mobile", request.get("mobile"));
            row.addProperty("name", request.get("name"));
            row.addProperty("reason", request.get("reason"));
            row.addProperty("workIds", request.get("workIds"));
            store.insert("verifications", row);
            return ApiServer.ok("验证成功", null);
        });
        server.on("downloadByMode", request -> {
            Store store = server.store;
            JsonObject member = store.member(request.get("tocken"));
            List<JsonObject> sources = sources(store, request.get("sourceIds"));
            JsonObject refused = refusal(store, member, sources);
            if (refused != null) {
                return refused;
            }
            JsonArray data = new JsonArray();
            for (JsonObject source : sources) {
                JsonObject link = new JsonObject();
                link.addProperty("sourceLink", source.get("sourceLink").getAsString());
                link.addProperty("sourceCode", source.get("sourceCode").getAsString());
                data.add(link);
            }
            return ApiServer.ok("成功", data);
        });
        server.on("sourceDownload", request -> {
            Store store = server.store;
            JsonObject member = store.member(request.get("tocken"));
            List<JsonObject> sources = sources(store, request.get("sourceIds"));
            JsonObject refused = refusal(store, member, sources);
            if (refused != null) {
                return refused;
            }
            int mode = request.getInt("mode");
            String email = request.get("email");
            if (mode == 0 && !email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                return ApiServer.fail("请检查邮箱是否输入有误");
            }
            String[] codes = request.get("code").split(",");
            for (int i = 0; i < sources.size(); i++) {
                if (mode == 1 && (i >= codes.length || !codes[i].trim().equals(sources.get(i).get("sourceCode").getAsString()))) {
                    return ApiServer.fail("验证码错误");
                }
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            for (JsonObject source : sources) {
                JsonObject row = new JsonObject();
                row.addProperty("memberId", member.get("id").getAsInt());
                row.addProperty("sourceId", source.get("id").getAsInt());
                row.addProperty("projectIntroduce", source.get("name").getAsString());
                row.addProperty("createTime", now);
                row.addProperty("downloadType", mode == 1 ? 1 : 0);
                row.addProperty("downloadLink", mode == 1 ? source.get("sourceLink").getAsString() : "");
                row.addProperty("email", mode == 1 ? "" : email);
                store.insert("downloads", row);
            }
            return ApiServer.ok(mode == 1 ? "已加入下载列表" : "素材已发送至邮箱" + email, null);
        });
    }

    /** The member a work is credited to: the uploader of a platform work (vedioType 0), else its designer. */
    static int owner(JsonObject work) {
        return work.get("vedioType").getAsInt() == 0 ? work.get("userId").getAsInt() : work.get("designId").getAsInt();
    }

    static boolean following(Store store, int member, int target) {
        return !store.rows("follows", row -> row.get("memberId").getAsInt() == member && row.get("targetId").getAsInt() == target).isEmpty();
    }

    static boolean collected(Store store, int member, String vedioId) {
        return !store.rows("collects", row -> row.get("memberId").getAsInt() == member && row.get("vedioId").getAsString().equals(vedioId)).isEmpty();
    }

    /** Why a member may not download these sources, or null when they may. */
    private static JsonObject refusal(Store store, JsonObject member, List<JsonObject> sources) {
        if (member == null) {
            return ApiServer.expired();
        }
        if (store.find("verifications", "memberId", member.get("id").getAsInt()) == null) {
            return ApiServer.fail("请先进行身份验证");
        }
        return sources == null ? ApiServer.fail("该素材无法下载") : null;
    }

    /** The sources of a comma-separated id list ("5" or "5,9,"), or null when one is unknown or none is named. */
    private static List<JsonObject> sources(Store store, String ids) {
        List<JsonObject> sources = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject source = store.find("sources", "id", id.trim());
            if (source == null) {
                return null;
            }
            sources.add(source);
        }
        return sources.isEmpty() ? null : sources;
    }
}
