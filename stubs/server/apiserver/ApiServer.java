/*
 * Replacement of the app's backend API (a server that can't be had here): one small HTTP server
 * on 127.0.0.1:8765 over an in-memory store seeded from seed.json. Each area's endpoints are
 * registered by its own class; every reply has the BaseBean shape {status, message, data}.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class ApiServer {

    public static final int PORT = 8765;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";

    private static ApiServer instance;

    private final Map<String, Function<Request, JsonObject>> endpoints = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;
    public Store store;
    /** Set by a test to make every API call fail with HTTP 500, as a broken network would. */
    public volatile boolean failing;

    /** Starts the server once per JVM, or gives a fresh store to the running one. */
    public static synchronized ApiServer start() throws IOException {
        if (instance == null) {
            instance = new ApiServer();
            instance.listen();
        }
        instance.store = Store.seed();
        instance.failing = false;
        return instance;
    }

    /** Each area's endpoints. */
    private ApiServer() {
        DetailsApi.install(this);
        LoginApi.install(this);
        NewsApi.install(this);
        SquareApi.install(this);
        MineApi.install(this);
        IndexApi.install(this);
    }

    /** An endpoint, named as the ApiService method's relative path. */
    public void on(String path, Function<Request, JsonObject> endpoint) {
        endpoints.put(path, endpoint);
    }

    private void listen() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            byte[] file = path.startsWith("files/") ? store.file(path.substring(6)) : null;
            if (file != null) {
                send(exchange, 200, file);
                return;
            }
            Function<Request, JsonObject> endpoint = endpoints.get(path);
            if (endpoint == null || failing) {
                send(exchange, endpoint == null ? 404 : 500, new byte[0]);
                return;
            }
            Request request = new Request(exchange);
            JsonObject reply;
            synchronized (store) {
                reply = endpoint.apply(request);
            }
            send(exchange, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A successful reply. */
    public static JsonObject ok(String message, Object data) {
        return reply(0, message, data);
    }

    /** A refused request, with the text the app shows. */
    public static JsonObject fail(String message) {
        return reply(1, message, null);
    }

    /** A stale or missing token: the app logs out or asks for a login. */
    public static JsonObject expired() {
        return reply(9000, "验证信息已过期，请重新登录", null);
    }

    public static JsonObject reply(int status, String message, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        reply.add("data", new Gson().toJsonTree(data));
        return reply;
    }

    /** The form fields and query of a call, and a multipart file if it sent one. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public String fileName;
        public byte[] file;

        Request(HttpExchange exchange) throws RuntimeException {
            try {
                parse(exchange.getRequestURI().getRawQuery());
                byte[] body = readAll(exchange.getRequestBody());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/")) {
                    multipart(body, type.substring(type.indexOf("boundary=") + 9));
                } else {
                    parse(new String(body, StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        private void parse(String form) throws IOException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        /** Keeps the part that carries a file name: its name and bytes. */
        private void multipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int headerEnd = part.indexOf("\r\n\r\n");
                int nameAt = part.indexOf("filename=\"");
                if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                    continue;
                }
                fileName = part.substring(nameAt + 10, part.indexOf('"', nameAt + 10));
                String content = part.substring(headerEnd + 4, part.length() - 2);
                file = content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
