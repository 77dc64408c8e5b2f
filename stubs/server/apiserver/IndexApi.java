/*
 * Part of the replacement of the app's backend API: the home feed (首页). The works newest
 * first, searched by topic or designer name, with the viewer's follow and collect state; a
 * work's comments with their replies; posting a comment or a reply. Tables: works, follows,
 * collects (shared) and comments (a reply's rootId is its top-level comment, parentId the
 * comment or reply it answers).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class IndexApi {


    static void install(ApiServer server) {
        server.on("getIndexList", request -> {
            Store store = server.store;
            String keyword = request.get("keyword").trim();
            int viewer = request.getInt("appmemberId");
            List<JsonObject> works = store.rows("works", work -> keyword.isEmpty()
                    || work.get("topicName").getAsString().contains(keyword)
                    || work.get("designName").getAsString().contains(keyword));
            works.sort(Comparator.comparing((JsonObject work) -> work.get("createTime").getAsString()).reversed());
            JsonObject data = Store.page(works, request.getInt("pageNum"), request.getInt("pageSize"));
            for (int i = 0; i < data.getAsJsonArray("list").size(); i++) {
                JsonObject work = data.getAsJsonArray("list").get(i).getAsJsonObject();
                int designer = work.get("designId").getAsInt();
                String vedioId = work.get("vedioId").getAsString();
                work.addProperty("isFollow", DetailsApi.following(store, viewer, designer) ? 1 : 0);
                work.addProperty("isColletion", DetailsApi.collected(store, viewer, vedioId) ? 1 : 0);
            }
            return ApiServer.ok("成功", data);
        });
        server.on("getComment", request -> {
            Store store = server.store;
            String vedioId = request.get("vedioId");
            List<JsonObject> comments = store.rows("comments", row -> row.get("vedioId").getAsString().equals(vedioId)
                    && row.get("rootId").getAsInt() == 0);
            JsonObject data = Store.page(comments, request.getInt("pageNum"), request.getInt("pageSize"));
            for (int i = 0; i < data.getAsJsonArray("list").size(); i++) {
                JsonObject comment = data.getAsJsonArray("list").get(i).getAsJsonObject();
                JsonArray replys = new JsonArray();
                List<JsonObject> rows = store.rows("comments", row -> row.get("rootId").getAsInt() == comment.get("href").getAsInt());
                for (int j = rows.size() - 1; j >= 0; j--) {
                    replys.add(rows.get(j).deepCopy());
                }
                comment.add("replys", replys);
            }
            return ApiServer.ok("成功", data);
        });
        server.on("comment", request -> {
            Store store = server.store;
            JsonObject member = store.member(request.get("tocken"));
            if (member == null) {
                return ApiServer.expired();
            }
            String content = request.get("content");
            String vedioId = request.get("vedioId");
            JsonObject work = store.find("works", "vedioId", vedioId);
            if (work == null) {
                return ApiServer.fail("作品不存在");
            }
            int parentId = request.getInt("parentId");
            int rootId = 0;
            if (parentId != 0) {
                JsonObject parent = store.find("comments", "href", parentId);
                if (parent == null || !parent.get("vedioId").getAsString().equals(vedioId)) {
                    return ApiServer.fail("评论不存在");
                }
                rootId = parent.get("rootId").getAsInt() == 0 ? parentId : parent.get("rootId").getAsInt();
            }
            JsonObject row = new JsonObject();
            row.addProperty("vedioId", vedioId);
            row.addProperty("rootId", rootId);
            row.addProperty("parentId", parentId);
            row.addProperty("contentappmemberId", member.get("id").getAsInt());
            row.addProperty("contentappmemberName", member.get("name").getAsString());
            row.addProperty("contentappmemberPic", member.get("mainHead").getAsString());
            row.addProperty("contentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            row.addProperty("content", content);
            store.insert("comments", row).addProperty("href", row.get("id").getAsInt());
            work.addProperty("commentNum", work.get("commentNum").getAsInt() + 1);
            return ApiServer.ok(parentId == 0 ? "评论成功" : "回复成功", null);
        });
    }
}
