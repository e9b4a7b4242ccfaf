// Stand-in for the shop's server (not to be had): serves the app's API from its own data files.
package com.valvitor.mjy.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A small HTTP server on this machine; the JSON files in stubs/server/data are merged into one store
 * at start, and each part's paths are registered by its Routes class.
 */
public class ShopServer {
    /** Answers one path: returns the whole envelope to send as JSON. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The store: every data file's top-level members, changed in memory as requests come. */
    public final JsonObject db = new JsonObject();
    /** Session token → memberId. */
    public final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer http;

    public ShopServer() {
        loadData();
        FrameRoutes.register(this);
        BonusRoutes.register(this);
        StatsRoutes.register(this);
        WalletRoutes.register(this);
        PointsRoutes.register(this);
        OrderRoutes.register(this);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public ShopServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's "api_base_url" setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void loadData() {
        File dir = new File(System.getProperty("shop.data", "stubs/server/data"));
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IllegalStateException("no data folder: " + dir.getAbsolutePath());
        }
        for (File file : files) {
            try (InputStreamReader reader = new InputStreamReader(new java.io.FileInputStream(file), StandardCharsets.UTF_8)) {
                JsonObject part = JsonParser.parseReader(reader).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                    db.add(e.getKey(), e.getValue());
                }
            } catch (IOException e) {
                throw new IllegalStateException(file + ": " + e);
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Handler handler = routes.get(path);
        int status = 200;
        Object reply;
        if (handler == null) {
            status = 404;
            reply = fail(404, "no such path: " + path);
        } else {
            try {
                Req req = new Req(this, exchange, path);
                synchronized (this) {
                    reply = handler.handle(req);
                }
            } catch (NotLoggedIn e) {
                reply = fail(401, "请先登录");
            } catch (Exception e) {
                status = 500;
                reply = fail(500, String.valueOf(e));
            }
        }
        byte[] bytes = (reply instanceof byte[]) ? (byte[]) reply
                : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                reply instanceof byte[] ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- envelopes ----

    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", "成功");
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    public static JsonObject fail(String message) {
        return fail(1, message);
    }

    /** One page of items as a ListResult: data {datas, page, totalPage, total}. */
    public static JsonObject page(List<? extends JsonElement> items, int page, int rows) {
        JsonObject o = ok(null);
        o.add("data", pageData(items, page, rows));
        return o;
    }

    public static JsonObject pageData(List<? extends JsonElement> items, int page, int rows) {
        int from = Math.max(0, (page - 1) * rows);
        JsonArray datas = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + rows); i++) {
            datas.add(items.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("datas", datas);
        data.addProperty("page", page);
        data.addProperty("totalPage", (items.size() + rows - 1) / rows);
        data.addProperty("total", items.size());
        return data;
    }

    // ---- store helpers ----

    public JsonArray array(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    public static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The first object of the named array whose field equals the value, or null. */
    public JsonObject find(String arrayName, String field, String value) {
        for (JsonObject o : objects(array(arrayName))) {
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public String newSession(String memberId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, memberId);
        return token;
    }

    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static class NotLoggedIn extends RuntimeException {
    }

    /** One request: its query and form fields, its body, and the member its token names. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final String body;
        private final ShopServer server;
        private final String token;

        Req(ShopServer server, HttpExchange exchange, String path) throws IOException {
            this.server = server;
            this.path = path;
            this.token = exchange.getRequestHeaders().getFirst("token");
            parse(exchange.getRequestURI().getRawQuery());
            this.body = read(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body);
            }
        }

        private void parse(String query) throws IOException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(key, value);
            }
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        public int intParam(String name, int fallback) {
            String v = param(name);
            return v == null ? fallback : Integer.parseInt(v);
        }

        public JsonElement json() {
            return JsonParser.parseString(body);
        }

        /** The logged-in member, or null. */
        public JsonObject user() {
            String memberId = token == null ? null : server.sessions.get(token);
            return memberId == null ? null : server.find("users", "memberId", memberId);
        }

        /** The logged-in member; a request without a session is answered 请先登录. */
        public JsonObject requireUser() {
            JsonObject user = user();
            if (user == null) {
                throw new NotLoggedIn();
            }
            return user;
        }
    }

    /** Runs the server alone: port from the first argument, 8080 by default. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ShopServer server = new ShopServer().start(port);
        System.out.println("shop server at " + server.baseUrl());
    }
}
