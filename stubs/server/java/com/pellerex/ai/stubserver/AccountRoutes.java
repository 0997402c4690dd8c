package com.pellerex.ai.stubserver;

import static com.pellerex.ai.stubserver.Store.L;
import static com.pellerex.ai.stubserver.Store.S;
import static com.pellerex.ai.stubserver.Store.id;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellerex.ai.stubserver.StubServer.Fail;

import java.security.SecureRandom;

/** The stand-in backend's common/* calls, the log-in by phone code or password, and the user's own data. */
final class AccountRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long CODE_LIFE_MS = 5 * 60_000;

    private AccountRoutes() {
    }

    static String token(int length) {
        String chars = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return b.toString();
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("/app/common/config", c -> {
            JsonObject config = Store.open(st.seed.getAsJsonObject("config"));
            JsonObject url = new JsonObject();
            for (JsonElement page : st.seed.getAsJsonArray("pages")) {
                String p = page.getAsString();
                url.addProperty(p.split("\\?")[0], st.base + "/h5/" + p);
            }
            config.add("url", url);
            return config;
        });
        s.on("/app/common/initialize", c -> {
            JsonObject out = new JsonObject();
            JsonObject shared = st.shareTokens.get(c.str("token"));
            if (shared != null) out.addProperty("channel", "share_" + S(shared, "type"));
            return out;
        });
        // Always false, so this backend never asks for the captcha.
        s.on("/app/common/enableCaptcha", c -> obj("enable", false));
        // not JSON: the app then keeps the system's certificates
        s.on("/app/common/getSslCertificate", c -> StubServer.text("text/plain", "no pinned certificate on the stand-in"));
        s.on("/app/common/service/config", c -> st.seed.get("service"));
        s.on("/app/common/layouts", c -> {
            JsonObject out = new JsonObject();
            JsonObject layouts = st.seed.getAsJsonObject("layouts");
            for (String code : c.strs("codes")) {
                out.add(code, layouts.has(code) ? layouts.get(code) : new JsonArray());
            }
            return out;
        });
        s.on("/app/common/share_link", c -> {
            long id = c.lng("id");
            int type = c.num("type", 1);
            boolean exists = switch (type) {
                case 1 -> st.works.containsKey(id);
                case 2 -> st.painters.containsKey(id);
                case 5 -> st.users.containsKey(id);
                case 6 -> st.articles.containsKey(id);
                case 7 -> st.folders.containsKey(id);
                default -> false;
            };
            if (!exists) throw new Fail(1, "分享对象不存在");
            String token = token(10);
            JsonObject shared = obj("type", type);
            shared.addProperty("id", id);
            st.shareTokens.put(token, shared);
            return obj("link", st.base + "/share/" + type + "/" + id + "?t=" + token);
        });
        s.on("/app/common/tipText", c -> tipText(st, c.num("type", 0), c.lng("objectId"), c.meId()));

        s.on("/app/common/verify", c -> {
            String phone = c.str("mobileNo");
            if (phone.length() != 11 || !phone.matches("\\d+")) throw new Fail(1, "手机号格式错误");
            // No text message is sent. The code is only printed on the console and returned in the
            // response.
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            st.codes.put(phone, new long[]{Long.parseLong(code), System.currentTimeMillis() + CODE_LIFE_MS});
            System.out.println("[stub server] verification code for " + phone + ": " + code);
            return code;
        });
        s.on("/app/user/login", c -> {
            String phone = c.str("mobileNo");
            long[] code = st.codes.get(phone);
            if (code == null || System.currentTimeMillis() > code[1] || !c.str("verify").matches("\\d{6}")
                    || Long.parseLong(c.str("verify")) != code[0]) {
                throw new Fail(1, "验证码错误");
            }
            st.codes.remove(phone);
            JsonObject user = null;
            for (JsonObject u : st.users.values()) if (phone.equals(S(u, "mobileNo"))) user = u;
            return logIn(c, st, user == null ? st.createUser(phone) : user);
        });
        s.on("/app/user/login_by_pwd", c -> {
            for (JsonObject u : st.users.values()) {
                if (c.str("mobileNo").equals(S(u, "mobileNo")) && !S(u, "_pwd").isEmpty() && S(u, "_pwd").equals(c.str("pwd"))) {
                    return logIn(c, st, u);
                }
            }
            throw new Fail(1, "账号或密码错误");
        });
        // binding a WeChat or Alipay account needs those services, which the stand-in has not
        s.on("/app/auth/createRelation", c -> {
            c.need();
            throw new Fail(1, "第三方账号绑定不可用");
        });
        s.on("/app/user/currentUser", c -> {
            JsonObject me = c.me();
            return me == null ? null : st.userView(me, id(me), true);
        });
        s.on("/app/user/logout", c -> {
            st.sessions.remove(c.token());
            c.header("Set-Cookie", "hstud=; Path=/; Max-Age=0");
            c.header("Set-Cookie", "hstudqa=; Path=/; Max-Age=0");
            return "ok";
        });
        s.on("/app/user/watch/info", c -> st.userView(Store.found(st.users.get(c.lng("id")), "用户"), c.meId(), c.lng("id") == c.meId()));
        s.on("/app/user/update", c -> {
            JsonObject me = c.need();
            for (String key : new String[]{"name", "remark", "faceUrl", "birthDate"}) {
                if (c.params.has(key)) me.addProperty(key, c.str(key));
            }
            if (c.params.has("sex")) me.addProperty("sex", c.num("sex", 0));
            if (S(me, "name").isBlank()) throw new Fail(1, "昵称不能为空");
            return "ok";
        });
        s.on("/app/user/countInfo", c -> {
            long me = id(c.need());
            JsonObject out = new JsonObject();
            out.addProperty("fansNum", st.fans(me).size());
            out.addProperty("followNum", st.count(st.userFollows, k -> k.startsWith(me + ">")));
            out.addProperty("followPainterNum", st.count(st.painterFollows, k -> k.startsWith(me + ">")));
            out.addProperty("likeNum", st.count(st.likes, k -> k.startsWith(me + ":1:")));
            out.addProperty("collectNum", st.folders.values().stream().filter(f -> L(f, "userId") == me)
                    .mapToInt(f -> st.folderItems.get(id(f)).size()).sum());
            out.addProperty("worksNum", st.works.values().stream().filter(w -> L(w, "userId") == me).count());
            out.addProperty("aiWorksNum", st.works.values().stream().filter(w -> L(w, "userId") == me && L(w, "aiPaintingRecordId") > 0).count());
            // nothing paid: no coins, diamonds or spirit
            out.addProperty("coinNum", 0);
            out.addProperty("diamondNum", 0);
            out.addProperty("spiritNum", 0);
            return out;
        });
        s.on("/app/user/getWorksLayout", c -> obj("worksLayoutType", Math.max(1, L(c.need(), "_worksLayoutType"))));
        s.on("/app/user/updateWorksLayout", c -> {
            c.need().addProperty("_worksLayoutType", c.num("worksLayoutType", 1));
            return new JsonObject();
        });
        s.on("/app/painter/showMyCreativityTab", c -> obj("showCreativity", L(c.need(), "painterId") > 0));
        s.under("/h5/", c -> Pages.page(st, c));
        s.under("/share/", c -> Pages.page(st, c));
        s.under("/files/", c -> Pages.file(st, c));
    }

    private static JsonObject logIn(StubServer.Call c, Store st, JsonObject user) {
        String token = token(32);
        st.sessions.put(token, id(user));
        // hstud is the session; EventTracker reads hstudqa in the test environment
        c.header("Set-Cookie", "hstud=" + token + "; Path=/; Max-Age=2592000");
        c.header("Set-Cookie", "hstudqa=" + token + "; Path=/; Max-Age=2592000");
        return st.userView(user, id(user), true);
    }

    /** The tip line of the lists: counts from the state, in the seed's wording. */
    private static JsonObject tipText(Store st, int type, long objectId, long me) {
        JsonObject tips = st.seed.getAsJsonObject("tipTexts");
        if (!tips.has(String.valueOf(type))) throw new Fail(1, "无效参数: type");
        long n = switch (type) {
            case 1, 2 -> st.footprints.getOrDefault(me, new java.util.LinkedHashMap<>()).size();
            case 4 -> st.folders.values().stream().filter(f -> L(f, "userId") == me).count();
            case 5, 7 -> objectId > 0 && st.folderItems.containsKey(objectId) ? st.folderItems.get(objectId).size() : 0;
            case 8 -> st.count(st.likes, k -> k.startsWith(me + ":1:"));
            default -> 0;
        };
        JsonObject out = obj("text", S(tips, String.valueOf(type)).replace("{n}", String.valueOf(n))
                .replace("{limit}", String.valueOf(SocialRoutes.limit(st))));
        if (type == 7) out.addProperty("link", st.base + "/h5/cplus?fromAction=collectFavorite");
        return out;
    }

    static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, StubServer.GSON.toJsonTree(value));
        return o;
    }
}
