/*
 * Part of the replacement of the app's backend API: the square (广场), its scene categories with
 * their sub-categories ("scenetypes", parentId 0 for a category) and the works of a sub-category
 * (the shared "works" table, by scenetypeId), with the viewer's collect state ("collects").
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

class SquareApi {

    static void install(ApiServer server) {
        server.on("getSquareTree", request -> {
            JsonArray tree = new JsonArray();
            for (JsonObject type : server.store.rows("scenetypes", row -> row.get("parentId").getAsInt() == 0)) {
                JsonArray nodes = new JsonArray();
                int id = type.get("id").getAsInt();
                for (JsonObject sub : server.store.rows("scenetypes", row -> row.get("parentId").getAsInt() == id)) {
                    nodes.add(node(sub));
                }
                JsonObject node = node(type);
                node.add("nodes", nodes);
                tree.add(node);
            }
            return ApiServer.ok("成功", tree);
        });
        server.on("getSquareInfoList", request -> {
            Store store = server.store;
            int type = request.getInt("href");
            String keyword = request.get("topicName").trim();
            List<JsonObject> rows = store.rows("works", row -> row.has("scenetypeId")
                    && row.get("scenetypeId").getAsInt() == type
                    && row.get("topicName").getAsString().contains(keyword));
            rows.sort(Comparator.comparing((JsonObject row) -> row.get("createTime").getAsString()).reversed());
            JsonObject page = Store.page(rows, request.getInt("pageNum"), request.getInt("pageSize"));
            int viewer = request.getInt("appmemberId");
            for (int i = 0; i < page.getAsJsonArray("list").size(); i++) {
                JsonObject work = page.getAsJsonArray("list").get(i).getAsJsonObject();
                String vedioId = work.get("vedioId").getAsString();
                work.addProperty("isColletion", DetailsApi.collected(store, viewer, vedioId) ? 1 : 0);
            }
            return ApiServer.ok("成功", page);
        });
    }

    private static JsonObject node(JsonObject type) {
        JsonObject node = new JsonObject();
        node.addProperty("text", type.get("name").getAsString());
        node.addProperty("href", type.get("id").getAsString());
        return node;
    }
}
