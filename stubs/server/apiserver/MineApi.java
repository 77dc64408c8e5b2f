/*
 * Part of the replacement of the app's backend API: the profile area (我的). A member's profile
 * with its counts, badges and the viewer's follow state; their works, collections and download
 * records; follow lists; certification applications; uploads; the profile editor and binding a
 * new phone. Tables: members, works, follows, collects, downloads, codes (shared) and
 * applications (pending certifications).
 */
package apiserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class MineApi {

    private static final String ALREADY_APPLY = "ALREADY_APPLY";

    static void install(ApiServer server) {
        server.on("getUserData", request -> {
            Store store = server.store;
            JsonObject viewer = store.member(request.get("tocken"));
            if (viewer == null) {
                return ApiServer.expired();
            }
            JsonObject member = store.find("members", "id", request.getInt("appmemberId"));
            if (member == null) {
                return ApiServer.fail("用户不存在");
            }
            return ApiServer.ok("成功", profile(store, member, id(viewer)));
        });
        server.on("applyStatus", request -> {
            Store store = server.store;
            if (store.member(request.get("tocken")) == null) {
                return ApiServer.expired();
            }
            return ApiServer.ok("成功", pending(store, request.getInt("appmemberId")) ? ALREADY_APPLY : "NOT_APPLY");
        });
        server.on("getWorkList", request -> {
            Store store = server.store;
            JsonObject viewer = store.member(request.get("tocken"));
            if (viewer == null) {
                return ApiServer.expired();
            }
            int owner = request.getInt("appmemberId");
            List<JsonObject> works = store.rows("works", work -> DetailsApi.owner(work) == owner);
            works.sort(Comparator.comparing((JsonObject work) -> work.get("createTime").getAsString()).reversed());
            return ApiServer.ok("成功", page(store, works, id(viewer), request));
        });
        server.on("getCollectionList", request -> {
            Store store = server.store;
            JsonObject viewer = store.member(request.get("tocken"));
            if (viewer == null) {
                return ApiServer.expired();
            }
            List<JsonObject> works = new ArrayList<>();
            for (JsonObject collect : newestFirst(store.rows("collects", row -> row.get("memberId").getAsInt() == request.getInt("appmemberId")))) {
                JsonObject work = store.find("works", "vedioId", collect.get("vedioId").getAsString());
                if (work != null) {
                    works.add(work);
                }
            }
            return ApiServer.ok("成功", page(store, works, id(viewer), request));
        });
        server.on("deleteWork", request -> {
            Store store = server.store;
            JsonObject viewer = store.member(request.get("tocken"));
            if (viewer == null) {
                return ApiServer.expired();
            }
            String vedioId = request.get("vedioId");
            JsonObject work = store.find("works", "vedioId", vedioId);
            if (work == null) {
                return ApiServer.fail("作品不存在");
            }
            if (DetailsApi.owner(work) != id(viewer)) {
                return ApiServer.fail("只能删除自己的作品");
            }
            store.delete("works", row -> row == work);
            store.delete("collects", row -> row.get("vedioId").getAsString().equals(vedioId));
            return ApiServer.ok("删除成功", null);
        });
        server.on("getDownloadList", request -> {
            Store store = server.store;
            if (store.member(request.get("tocken")) == null) {
                return ApiServer.expired();
            }
            List<JsonObject> downloads = newestFirst(store.rows("downloads", row -> row.get("memberId").getAsInt() == request.getInt("appmemberId")));
            return ApiServer.ok("成功", Store.page(downloads, request.getInt("page"), request.getInt("limit")));
        });
        server.on("deleteSourceDownload", request -> {
            Store store = server.store;
            JsonObject viewer = store.member(request.get("tocken"));
            if (viewer == null) {
                return ApiServer.expired();
            }
            JsonObject download = store.find("downloads", "id", request.getInt("id"));
            if (download == null || download.get("memberId").getAsInt() != id(viewer)) {
                return ApiServer.fail("下载记录不存在");
            }
            store.delete("downloads", row -> row == download);
            return ApiServer.ok("删除成功", null);
        });
        server.on("getFollowToMe", request -> follows(server.store, request, "memberId", "targetId"));
        server.on("getFollowMe", request -> follows(server.store, request, "targetId", "memberId"));
        server.on("createDesigner", request -> {
            Store store = server.store;
            JsonObject viewer = store.member(request.get("tocken"));
            if (viewer == null) {
                return ApiServer.expired();
            }
            if (pending(store, id(viewer))) {
                return ApiServer.fail("认证申请审核中，请勿重复提交");
            }
            JsonObject application = application(viewer, "designer");
            application.addProperty("designName", request.get("designName"));
            application.addProperty("mobile", request.get("mobile"));
            application.addProperty("companyName", request.get("companyName"));
            application.addProperty("project", request.get("project"));
            store.insert("applications", application);
            return ApiServer.ok("申请已提交，请等待审核", null);
        });
        server.on("companySave", request -> {
            Store store = server.store;
            JsonObject viewer = store.member(request.get("tocken"));
            if (viewer == null) {
                return ApiServer.expired();
            }
            if (pending(store, id(viewer))) {
                return ApiServer.fail("认证申请审核中，请勿重复提交");
            }
            JsonObject application = application(viewer, "company");
            application.addProperty("companyName", request.get("companyName"));
            application.addProperty("mainPic", request.get("imageUrl"));
            application.addProperty("userName", request.get("contactsName"));
            application.addProperty("mobile", request.get("contactsWay"));
            application.addProperty("mainBusiness", request.get("mainBusiness"));
            store.insert("applications", application);
            return ApiServer.ok("申请已提交，请等待审核", null);
        });
        server.on("upload", request -> {
            Store store = server.store;
            if (store.member(request.get("tocken")) == null) {
                return ApiServer.expired();
            }
            if (request.file == null || request.file.length == 0) {
                return ApiServer.fail("请选择文件");
            }
            return ApiServer.ok("上传成功", store.upload(request.fileName, request.file));
        });
        server.on("setUserData", request -> {
            Store store = server.store;
            JsonObject viewer = store.member(request.get("tocken"));
            if (viewer == null) {
                return ApiServer.expired();
            }
            if (request.get("name").trim().isEmpty()) {
                return ApiServer.fail("昵称不能为空");
            }
            // The phone is sent along but changes only through setUserDataPhone, which checks its code.
            for (String key : new String[]{"name", "content", "email", "mainHead"}) {
                if (request.params.containsKey(key)) {
                    viewer.addProperty(key, request.get(key));
                }
            }
            return ApiServer.ok("保存成功", profile(store, viewer, id(viewer)));
        });
        server.on("setUserDataPhone", request -> {
            Store store = server.store;
            JsonObject viewer = store.member(request.get("tocken"));
            if (viewer == null) {
                return ApiServer.expired();
            }
            String mobile = request.get("mobile");
            if (!LoginApi.checkCode(store, mobile, request.get("code"))) {
                return ApiServer.fail("验证码错误");
            }
            JsonObject holder = store.find("members", "mobile", mobile);
            if (holder != null && holder != viewer) {
                return ApiServer.fail("该手机号已被绑定");
            }
            viewer.addProperty("mobile", mobile);
            return ApiServer.ok("绑定成功", profile(store, viewer, id(viewer)));
        });
    }

    private static int id(JsonObject member) {
        return member.get("id").getAsInt();
    }

    private static boolean pending(Store store, int member) {
        return !store.rows("applications", row -> row.get("memberId").getAsInt() == member && row.get("state").getAsString().equals("pending")).isEmpty();
    }

    private static JsonObject application(JsonObject viewer, String type) {
        JsonObject application = new JsonObject();
        application.addProperty("memberId", id(viewer));
        application.addProperty("type", type);
        application.addProperty("state", "pending");
        application.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return application;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        Collections.reverse(rows);
        return rows;
    }

    /** A member's profile as a viewer sees it; the certification details come from their last application. */
    private static JsonObject profile(Store store, JsonObject member, int viewer) {
        int id = id(member);
        JsonObject data = new JsonObject();
        for (String key : new String[]{"id", "name", "mainHead", "email", "content", "mobile", "isDesign", "isCompany"}) {
            data.add(key, member.get(key));
        }
        data.addProperty("fansNum", store.rows("follows", row -> row.get("targetId").getAsInt() == id).size());
        data.addProperty("followNum", store.rows("follows", row -> row.get("memberId").getAsInt() == id).size());
        data.addProperty("isFollow", DetailsApi.following(store, viewer, id) ? 1 : 0);
        List<JsonObject> applications = store.rows("applications", row -> row.get("memberId").getAsInt() == id);
        if (!applications.isEmpty()) {
            JsonObject last = applications.get(applications.size() - 1);
            for (String key : new String[]{"designName", "companyName", "project", "mainPic", "userName"}) {
                if (last.has(key)) {
                    data.add(key, last.get(key));
                }
            }
        }
        return data;
    }

    /** One page of works, each with the viewer's collect state. */
    private static JsonObject page(Store store, List<JsonObject> works, int viewer, ApiServer.Request request) {
        JsonObject page = Store.page(works, request.getInt("page"), request.getInt("limit"));
        for (int i = 0; i < page.getAsJsonArray("list").size(); i++) {
            JsonObject work = page.getAsJsonArray("list").get(i).getAsJsonObject();
            String vedioId = work.get("vedioId").getAsString();
            work.addProperty("isColletion", DetailsApi.collected(store, viewer, vedioId) ? 1 : 0);
        }
        return page;
    }

    /** One page of a follow list: rows whose `owner` column is the member, showing the member in `other`. */
    private static JsonObject follows(Store store, ApiServer.Request request, String owner, String other) {
        if (store.member(request.get("tocken")) == null) {
            return ApiServer.expired();
        }
        int member = request.getInt("appmemberId");
        List<JsonObject> people = new ArrayList<>();
        for (JsonObject follow : newestFirst(store.rows("follows", row -> row.get(owner).getAsInt() == member))) {
            JsonObject person = store.find("members", "id", follow.get(other).getAsInt());
            if (person != null) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "name", "mainHead"}) {
                    row.add(key, person.get(key));
                }
                row.addProperty("isFollow", DetailsApi.following(store, member, id(person)) ? 1 : 0);
                people.add(row);
            }
        }
        return ApiServer.ok("成功", Store.page(people, request.getInt("page"), request.getInt("limit")));
    }
}
