/*
 * Part of the replacement of the app's backend API: the in-memory store, seeded from seed.json
 * (tables of JSON rows), with the uploaded files and the placeholder media served by URL.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {

    private final JsonObject db;
    private final Map<String, byte[]> uploads = new HashMap<>();

    private Store(JsonObject db) {
        this.db = db;
    }

    static Store seed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            String seed = new String(ApiServer.readAll(in), StandardCharsets.UTF_8).replace("{base}", ApiServer.BASE);
            return new Store(JsonParser.parseString(seed).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    public List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            if (filter.test(row.getAsJsonObject())) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    public JsonObject find(String table, String key, Object value) {
        List<JsonObject> rows = rows(table, row -> row.has(key) && row.get(key).getAsString().equals(String.valueOf(value)));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The member a token was given to at login, or null for a missing or stale token. */
    public JsonObject member(String token) {
        return token == null || token.isEmpty() ? null : find("members", "token", token);
    }

    /** Adds a row with the next free "id" and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        int id = 0;
        for (JsonElement other : table(table)) {
            id = Math.max(id, other.getAsJsonObject().get("id").getAsInt());
        }
        row.addProperty("id", id + 1);
        table(table).add(row);
        return row;
    }

    public void delete(String table, Predicate<JsonObject> filter) {
        for (JsonObject row : rows(table, filter)) {
            table(table).remove(row);
        }
    }

    /** Stores an uploaded file and returns the URL it is served back at. */
    public String upload(String name, byte[] content) {
        String stored = (uploads.size() + 1) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(stored, content);
        return ApiServer.BASE + "files/" + stored;
    }

    /** An uploaded file, or a placeholder medium shipped beside this class; null when neither. */
    byte[] file(String name) throws IOException {
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        }
        try (InputStream in = Store.class.getResourceAsStream("media/" + name.replace("/", ""))) {
            return in == null ? null : ApiServer.readAll(in);
        }
    }

    /** One page of rows as the lists want it: {pages, total, list}. */
    public static JsonObject page(List<JsonObject> rows, int page, int limit) {
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        int size = limit <= 0 ? 10 : limit;
        for (int i = Math.max(page - 1, 0) * size; i < rows.size() && i < Math.max(page, 1) * size; i++) {
            list.add(rows.get(i).deepCopy());
        }
        data.addProperty("pages", (rows.size() + size - 1) / size);
        data.addProperty("total", rows.size());
        data.add("list", list);
        return data;
    }
}
