/*
 * Answers form uploads by looking the token up among those its token routes stored, then keeps the
 * file under its key; ad requests are answered from the seed's ads and counted.
 */
package com.pellerex.ai.stubserver;

import static com.pellerex.ai.stubserver.AccountRoutes.obj;
import static com.pellerex.ai.stubserver.Store.L;
import static com.pellerex.ai.stubserver.Store.S;
import static com.pellerex.ai.stubserver.Store.id;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellerex.ai.stubserver.StubServer.Call;
import com.pellerex.ai.stubserver.StubServer.Raw;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

/**
 * Stand-ins for two outside services on the same loopback server: Qiniu's form upload (POST / with
 * the multipart fields token, key and file; the file is kept and served at /files/KEY) with the
 * backend's token calls that hand out the tokens it checks, and the ad server (POST /ads answers
 * from the seed's ads; GET /ads/event records an impression).
 */
final class UploadRoutes {
    private static final long TOKEN_LIFE_S = 3600;

    private UploadRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("/app/common/imageToken", c -> token(st, c, "image"));
        s.on("/app/user/img_search/token", c -> token(st, c, "search"));
        s.on("/", c -> {
            if (!c.ex.getRequestMethod().equals("POST")) return Pages.page(st, c);
            Map<String, byte[]> form = multipart(c);
            String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "";
            JsonObject issued = st.uploadTokens.get(token);
            if (issued == null || L(issued, "deadline") < System.currentTimeMillis() / 1000) {
                return qiniu(401, obj("error", "bad token"));
            }
            byte[] file = form.get("file");
            if (file == null || file.length == 0) return qiniu(400, obj("error", "file is empty"));
            // The hash is the hex SHA-1 of the file, not the URL-safe base64 etag that Qiniu
            // returns.
            String hash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(file));
            // With no key field, the key here is scope/hash, while Qiniu without a save key uses
            // the hash alone.
            String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : S(issued, "scope") + "/" + hash;
            if (key.contains("..") || key.startsWith("/")) return qiniu(400, obj("error", "invalid key"));
            st.uploads.put(key, file);
            JsonObject out = obj("key", key);
            out.addProperty("hash", hash);
            return qiniu(200, out);
        });

        s.on("/ads", c -> {
            JsonObject request = new String(c.body, StandardCharsets.UTF_8).trim().startsWith("{")
                    ? JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
            String slot = request.has("app") ? S(request.getAsJsonObject("app"), "slotid") : "";
            JsonArray ads = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("ads")) {
                JsonObject ad = e.getAsJsonObject();
                if (S(ad, "_slot").isEmpty() || S(ad, "_slot").equals(slot)) ads.add(Store.open(ad));
            }
            st.counters.merge("ads:request", 1, Integer::sum);
            JsonObject out = obj("ads", ads);
            out.addProperty("msg", ads.isEmpty() ? "no ad" : "");
            out.addProperty("tag", S(request, "tag"));
            return StubServer.text("application/json", out.toString());
        });
        s.on("/ads/event", c -> {
            st.counters.merge("ad:" + c.lng("id") + ":" + c.num("event", 0), 1, Integer::sum);
            return new Raw(204, "text/plain", new byte[0]);
        });
    }

    /** A Qiniu-shaped token (access key : sign : base64 put policy) that the upload checks. */
    private static JsonObject token(Store st, Call c, String scope) {
        long user = id(c.need());
        JsonObject policy = obj("scope", scope);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + TOKEN_LIFE_S);
        Base64.Encoder b64 = Base64.getUrlEncoder();
        String encoded = b64.encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        // The middle part is random rather than Qiniu's HMAC-SHA1 signature of the encoded policy,
        // so a token passes only by being found in the store.
        String token = "stub:" + b64.encodeToString(AccountRoutes.token(20).getBytes(StandardCharsets.UTF_8)) + ":" + encoded;
        policy.addProperty("userId", user);
        st.uploadTokens.put(token, policy);
        JsonObject out = obj("token", token);
        out.addProperty("uploadUrl", st.base + "/");
        out.addProperty("domain", st.base + "/files/");
        return out;
    }

    private static Raw qiniu(int status, JsonObject body) {
        return new Raw(status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The fields of a multipart/form-data body, by name. */
    static Map<String, byte[]> multipart(Call c) {
        Map<String, byte[]> out = new HashMap<>();
        String type = String.valueOf(c.ex.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) return out;
        String boundary = "--" + type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 keeps every byte as one char, so the file's bytes come back unchanged
        String body = new String(c.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) continue;
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"").matcher(part.substring(0, headersEnd));
            if (!name.find()) continue;
            String content = part.substring(headersEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            out.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return out;
    }
}
