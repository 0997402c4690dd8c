package com.pellerex.ai.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that answers
 * the app's calls in its envelope {code, success, msg, data, requestId} from its own state (seed data
 * from stubserver/seed.json, held in memory and changed by the calls). It serves the placeholder
 * images, the uploads and plain stand-in web pages as well. Payments are always refused.
 * Run alone: see the README ("Stand-ins").
 */
public class StubServer {
    /** A business error: answered as success false with the code and message. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply that is not the envelope (files, pages, plain text). */
    public record Raw(int status, String type, byte[] body) {
    }

    public interface Route {
        Object handle(Call c) throws Exception;
    }

    static final Gson GSON = new Gson();
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixes = new HashMap<>();
    public final String baseUrl;
    public final Store store;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        store = new Store(baseUrl);
        AccountRoutes.register(this);
        WorkRoutes.register(this);
        SocialRoutes.register(this);
        SearchRoutes.register(this);
        AiRoutes.register(this);
        PaidRoutes.register(this);
        UploadRoutes.register(this);
        http.createContext("/", this::serve);
    }

    /** Starts a server on 127.0.0.1 at the port (0: any free port); its base URL is {@link #baseUrl}. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    void on(String path, Route route) {
        routes.put(path, route);
    }

    /** A route for every path under the prefix. */
    void under(String prefix, Route route) {
        prefixes.put(prefix, route);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Call call = new Call(ex, store);
        Object reply;
        JsonObject env = new JsonObject();
        try {
            Route route = routes.get(path);
            for (Map.Entry<String, Route> p : prefixes.entrySet()) {
                if (route == null && path.startsWith(p.getKey())) route = p.getValue();
            }
            if (route == null) {
                reply = new Raw(404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (store) {
                    reply = route.handle(call);
                }
            }
            if (!(reply instanceof Raw)) {
                env.addProperty("code", 0);
                env.addProperty("success", true);
                env.addProperty("msg", "");
                JsonElement data = reply instanceof JsonElement ? (JsonElement) reply : GSON.toJsonTree(reply);
                // no payload: data is left out (the app reads "null" as a value)
                if (reply != null && !data.isJsonNull()) env.add("data", data);
            }
        } catch (Fail f) {
            env.addProperty("code", f.code);
            env.addProperty("success", false);
            env.addProperty("msg", f.getMessage());
            reply = null;
        } catch (Exception e) {
            e.printStackTrace();
            env.addProperty("code", 1);
            env.addProperty("success", false);
            env.addProperty("msg", "服务错误: " + e.getClass().getSimpleName());
            reply = null;
        }
        if (!(reply instanceof Raw)) {
            env.addProperty("requestId", UUID.randomUUID().toString());
            reply = new Raw(200, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = (Raw) reply;
        call.outHeaders.forEach((k, vs) -> vs.forEach(v -> ex.getResponseHeaders().add(k, v)));
        ex.getResponseHeaders().set("Content-Type", raw.type());
        ex.sendResponseHeaders(raw.status(), raw.body().length == 0 ? -1 : raw.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body());
        }
    }

    /** One request: its parameters (query, form or JSON body, all merged), cookies and session user. */
    public static class Call {
        public final JsonObject params = new JsonObject();
        final Map<String, String> cookies = new HashMap<>();
        final Map<String, List<String>> outHeaders = new HashMap<>();
        final HttpExchange ex;
        final Store store;
        byte[] body = new byte[0];

        Call(HttpExchange ex, Store store) throws IOException {
            this.ex = ex;
            this.store = store;
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            body = ex.getRequestBody().readAllBytes();
            form(ex.getRequestURI().getRawQuery());
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.contains("json") && text.startsWith("{")) {
                JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
            } else if (type.contains("x-www-form-urlencoded")) {
                form(text);
            }
            List<String> cookieHeaders = ex.getRequestHeaders().get("Cookie");
            if (cookieHeaders != null) {
                for (String header : cookieHeaders) {
                    for (String pair : header.split(";")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim().replace("\"", ""));
                    }
                }
            }
        }

        /** Repeated keys (also "key[]") become an array. */
        private void form(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                if (key.endsWith("[]")) key = key.substring(0, key.length() - 2);
                JsonElement old = params.get(key);
                if (old == null) {
                    params.addProperty(key, value);
                } else {
                    JsonArray array = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
                    if (!old.isJsonArray()) array.add(old);
                    array.add(value);
                    params.add(key, array);
                }
            }
        }

        public String path() {
            return ex.getRequestURI().getPath();
        }

        public String str(String key) {
            JsonElement e = params.get(key);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public long lng(String key) {
            String s = str(key);
            try {
                return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                throw new Fail(1, "无效参数: " + key);
            }
        }

        public int num(String key, int def) {
            return str(key).isEmpty() ? def : (int) lng(key);
        }

        public boolean bool(String key) {
            String s = str(key);
            return s.equals("true") || s.equals("1");
        }

        /** A list parameter: repeated keys, a JSON array or comma-separated text. */
        public List<JsonElement> list(String key) {
            List<JsonElement> out = new ArrayList<>();
            JsonElement e = params.get(key);
            if (e == null || e.isJsonNull()) return out;
            JsonArray items = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
            if (!e.isJsonArray()) items.add(e);
            for (JsonElement item : items) {
                String s = item.isJsonPrimitive() ? item.getAsString().trim() : null;
                if (s == null) {
                    out.add(item);
                } else if (s.startsWith("[") || s.startsWith("{")) {
                    JsonElement parsed = JsonParser.parseString(s);
                    if (parsed.isJsonArray()) parsed.getAsJsonArray().forEach(out::add);
                    else out.add(parsed);
                } else {
                    for (String part : s.split(",")) {
                        if (!part.trim().isEmpty()) out.add(new JsonPrimitive(part.trim()));
                    }
                }
            }
            return out;
        }

        public List<Long> longs(String key) {
            List<Long> out = new ArrayList<>();
            for (JsonElement e : list(key)) out.add(e.getAsLong());
            return out;
        }

        public List<String> strs(String key) {
            List<String> out = new ArrayList<>();
            for (JsonElement e : list(key)) out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
            return out;
        }

        public String cookie(String name) {
            return cookies.getOrDefault(name, "");
        }

        public void header(String name, String value) {
            outHeaders.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }

        public String token() {
            return cookie("hstud").isEmpty() ? cookie("hstudqa") : cookie("hstud");
        }

        /** The session's user, or null when logged out. */
        public JsonObject me() {
            Long id = store.sessions.get(token());
            return id == null ? null : store.users.get(id);
        }

        public long meId() {
            JsonObject me = me();
            return me == null ? 0 : me.get("id").getAsLong();
        }

        /** The session's user; code 4 when logged out. */
        public JsonObject need() {
            JsonObject me = me();
            if (me == null) throw new Fail(4, "请先登录");
            return me;
        }
    }

    static Raw text(String type, String text) {
        return new Raw(200, type, text.getBytes(StandardCharsets.UTF_8));
    }

    static final JsonElement NONE = JsonNull.INSTANCE;

    /** Runs the server alone: {@code StubServer [port]} (default 8400, the app's default base URL). */
    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8400);
        System.out.println("Stand-in backend at " + server.baseUrl + " (Ctrl-C stops it)");
    }
}
