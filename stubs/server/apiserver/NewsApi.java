/*
 * Part of the replacement of the app's backend API: the news endpoints (资讯) over the store's
 * "newsTypes" (categories) and "news" (items) tables.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

class NewsApi {

    static void install(ApiServer server) {
        server.on("getNewsTree", request -> {
            JsonArray tree = new JsonArray();
            for (JsonObject type : server.store.rows("newsTypes", row -> true)) {
                JsonObject node = new JsonObject();
                node.addProperty("text", type.get("name").getAsString());
                node.addProperty("href", type.get("id").getAsString());
                tree.add(node);
            }
            return ApiServer.ok("成功", tree);
        });
        server.on("getNewsList", request -> {
            int type = request.getInt("href");
            String keyword = request.get("topicName").trim();
            List<JsonObject> rows = server.store.rows("news", row -> row.get("delStatus").getAsInt() == 0
                    && row.get("informationtypeId").getAsInt() == type
                    && row.get("informationHead").getAsString().contains(keyword));
            rows.sort(Comparator.comparing((JsonObject row) -> row.get("createTime").getAsString()).reversed());
            JsonObject page = Store.page(rows, request.getInt("pageNum"), request.getInt("pageSize"));
            for (int i = 0; i < page.getAsJsonArray("list").size(); i++) {
                withTypeName(server.store, page.getAsJsonArray("list").get(i).getAsJsonObject());
            }
            return ApiServer.ok("成功", page);
        });
        server.on("getNewContent", request -> {
            JsonObject news = server.store.find("news", "id", request.getInt("id"));
            if (news == null || news.get("delStatus").getAsInt() != 0) {
                return ApiServer.fail("该资讯不存在");
            }
            news.addProperty("seeNum", news.get("seeNum").getAsInt() + 1);
            return ApiServer.ok("成功", withTypeName(server.store, news.deepCopy()));
        });
    }

    /** Adds the name of the item's category, as the app shows it. */
    private static JsonObject withTypeName(Store store, JsonObject news) {
        JsonObject type = store.find("newsTypes", "id", news.get("informationtypeId").getAsInt());
        news.addProperty("informationtypeName", type == null ? "" : type.get("name").getAsString());
        return news;
    }
}
