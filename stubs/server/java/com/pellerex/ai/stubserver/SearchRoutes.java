package com.pellerex.ai.stubserver;

import static com.pellerex.ai.stubserver.AccountRoutes.obj;
import static com.pellerex.ai.stubserver.Store.L;
import static com.pellerex.ai.stubserver.Store.S;
import static com.pellerex.ai.stubserver.Store.arr;
import static com.pellerex.ai.stubserver.Store.found;
import static com.pellerex.ai.stubserver.Store.id;
import static com.pellerex.ai.stubserver.Store.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellerex.ai.stubserver.StubServer.Fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

/** The stand-in backend's search (words, tags, users, by picture), unread messages, upgrade, app centre, home ads, preferences. */
final class SearchRoutes {
    private SearchRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("/app/search/works/page", c -> {
            String word = c.str("word");
            List<String> filters = c.strs("filters");
            return WorkRoutes.works(st, c, w -> matches(st, w, word) && filters.stream().allMatch(f -> matches(st, w, f)),
                    c.str("sort").isEmpty() ? "hottest" : c.str("sort"));
        });
        s.on("/app/search/user/page", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject u : st.users.values()) {
                if (!c.str("word").isEmpty() && S(u, "name").contains(c.str("word"))) found.add(st.userView(u, c.meId(), false));
            }
            return page(found, c);
        });
        s.on("/app/search/relevant_tags", c -> {
            Set<String> names = new LinkedHashSet<>();
            String word = c.str("word");
            st.tags.values().stream().filter(t -> S(t, "name").contains(word)).forEach(t -> names.add(S(t, "name")));
            for (JsonObject w : st.worksWhere(w -> matches(st, w, word), "hottest")) {
                w.getAsJsonArray("_tags").forEach(t -> names.add(S(st.tags.get(t.getAsLong()), "name")));
            }
            JsonArray out = new JsonArray();
            names.stream().limit(10).forEach(out::add);
            return out;
        });
        s.on("/app/tag/preference/search", c -> {
            JsonArray tags = new JsonArray();
            for (JsonObject t : st.tags.values()) {
                if (S(t, "name").contains(c.str("name"))) {
                    JsonObject tag = Store.open(t);
                    tag.addProperty("key", String.valueOf(id(t)));
                    tags.add(tag);
                }
            }
            return obj("tags", tags);
        });

        // ---- search by picture: works ranked by how close their cover's mean colour is to the picture's
        s.on("/app/cplus/searchImage", c -> {
            JsonObject me = c.need();
            JsonObject history;
            if (c.lng("id") > 0) {
                history = found(st.imageSearches.stream().filter(h -> id(h) == c.lng("id") && L(h, "userId") == id(me))
                        .findFirst().orElse(null), "搜图记录");
                history.addProperty("updateAt", Store.now());
            } else {
                if (L(me, "_imgSearch") <= 0) throw new Fail(1, "搜图次数不足");
                history = obj("id", st.newId());
                history.addProperty("userId", id(me));
                history.addProperty("imageUrl", c.str("url"));
                history.addProperty("createAt", Store.now());
                history.addProperty("updateAt", Store.now());
                history.addProperty("deduct", true);
                int[] color = meanColor(st, c.str("url"));
                me.addProperty("_imgSearch", L(me, "_imgSearch") - 1);
                st.imageSearches.add(0, history);
                history.addProperty("_rgb", color[0] << 16 | color[1] << 8 | color[2]);
            }
            int rgb = (int) L(history, "_rgb");
            List<JsonObject> ranked = new ArrayList<>(st.works.values());
            ranked.sort(Comparator.comparingInt(w -> distance(rgb, st, w)));
            JsonArray out = new JsonArray();
            ranked.stream().limit(6).forEach(w -> out.add(st.workView(w, id(me))));
            return out;
        });
        s.on("/app/cplus/searchImage/info", c -> {
            JsonObject out = obj("imgSearchCount", L(c.need(), "_imgSearch"));
            out.addProperty("tipText", S(st.seed.getAsJsonObject("imgSearch"), "tipText"));
            return out;
        });
        s.on("/app/user/imgSearchInfo", c -> {
            JsonObject out = Store.open(st.seed.getAsJsonObject("imgSearch"));
            out.addProperty("imgSearchCount", L(c.need(), "_imgSearch"));
            out.addProperty("cplusImgSearchCount", 0);
            out.addProperty("receiveCount", 0);
            return out;
        });
        s.on("/app/cplus/searchImageHistories", c -> {
            long me = id(c.need());
            return page(st.imageSearches.stream().filter(h -> L(h, "userId") == me).map(Store::open).toList(), c);
        });

        // ---- messages, upgrade, app centre, home ads
        s.on("/app/chat/pm/unread", c -> {
            long me = id(c.need());
            JsonObject out = new JsonObject();
            long unread = st.messages.stream().filter(m -> L(m, "toUserId") == me && !m.get("read").getAsBoolean()).count();
            out.addProperty("count", unread);
            out.addProperty("unreadCount", unread);
            return out;
        });
        s.on("/app/common/upgrade", c -> {
            JsonObject up = st.seed.getAsJsonObject("upgrade").deepCopy();
            byte[] apk = Store.bytes("files/" + S(up, "fileUrl").substring(S(up, "fileUrl").lastIndexOf('/') + 1));
            up.addProperty("fileMd5", HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(apk)));
            up.addProperty("fileSize", String.format("%.2f", apk.length / 1048576.0));
            return up;
        });
        s.on("/app/ai/applicationCenterConfig/queryAllList", c -> obj("configs", st.seed.get("appCentre")));
        for (String ad : new String[]{"float", "csyxh", "receiveDiamond"}) {
            String path = ad.equals("csyxh") ? "/app/index/csyxh/icon" : "/app/index/ad/" + ad;
            s.on(path, c -> st.seed.getAsJsonObject("homeAds").get(ad));
        }
        s.on("/app/user/receiveDiamondInfo", c -> {
            JsonObject out = st.seed.getAsJsonObject("receiveDiamond").deepCopy();
            out.addProperty("receiveCount", 0);
            return out;
        });

        // ---- preferences
        s.on("/app/user/preferenceOption/list", c -> {
            JsonObject out = Store.open(st.seed.getAsJsonObject("preferenceOptions"));
            out.addProperty("hasGender", L(caller(st, c), "sex") > 0);
            return out;
        });
        // the most tags the caller may pick: fewer for a visitor
        s.on("/app/user/preferenceCount", c -> obj("count", maxPreferences(st, c)));
        s.on("/app/user/preference/isSubmit", c -> c.need().has("_preferences"));
        s.on("/app/user/preference/list", c -> {
            JsonArray chosen = new JsonArray();
            JsonObject me = c.need();
            for (JsonElement g : st.seed.getAsJsonObject("preferenceOptions").getAsJsonArray("preferenceGroup")) {
                for (JsonElement o : g.getAsJsonObject().getAsJsonArray("optionList")) {
                    if (me.has("_preferences") && me.getAsJsonArray("_preferences").contains(o.getAsJsonObject().get("key"))) chosen.add(o);
                }
            }
            return obj("preferences", chosen);
        });
        s.on("/app/user/preference/submit", c -> {
            JsonObject me = caller(st, c);
            List<String> keys = c.strs("options");
            if (keys.isEmpty()) throw new Fail(1, "请至少选择一个偏好");
            int max = maxPreferences(st, c);
            if (keys.size() > max) throw new Fail(1, "最多选择" + max + "个偏好");
            me.add("_preferences", StubServer.GSON.toJsonTree(keys));
            if (c.params.has("gender")) me.addProperty("sex", c.num("gender", 0));
            return "ok";
        });
        s.on("/app/resource/preference/options", c -> {
            st.work(c.lng("objectId"));
            return obj("options", st.seed.get("dislikeOptions"));
        });
        s.on("/app/user/preference/not_like", c -> {
            JsonObject me = c.need();
            JsonArray notLike = me.has("_notLike") ? me.getAsJsonArray("_notLike") : new JsonArray();
            c.strs("options").forEach(notLike::add);
            me.add("_notLike", notLike);
            return "ok";
        });
        s.on("/app/user/ext/form_item", c -> st.seed.get("extForm"));
        s.on("/app/user/ext/save_ext", c -> {
            JsonObject me = c.need();
            me.addProperty("sex", c.num("sex", 0));
            me.addProperty("_ageLevelId", c.lng("ageLevelId"));
            me.add("_hobbyIds", arr(c.list("hobbyIds")));
            return "ok";
        });
    }

    /** The caller's own state: the logged-in user, or a visitor's, kept by the device id the app sends. */
    private static JsonObject caller(Store st, StubServer.Call c) {
        JsonObject me = c.me();
        return me != null ? me : st.visitors.computeIfAbsent(String.valueOf(c.ex.getRequestHeaders().getFirst("X-Device-ID")), k -> new JsonObject());
    }

    private static int maxPreferences(Store st, StubServer.Call c) {
        return st.seed.getAsJsonObject("preferenceOptions").get(c.me() == null ? "_visitorCount" : "_userCount").getAsInt();
    }

    private static boolean matches(Store st, JsonObject w, String word) {
        if (S(w, "title").contains(word) || S(w, "description").contains(word)) return true;
        for (JsonElement t : w.getAsJsonArray("_tags")) {
            if (S(st.tags.get(t.getAsLong()), "name").contains(word)) return true;
        }
        return false;
    }

    /** The picture's mean colour; only pictures this server holds can be read. */
    static int[] meanColor(Store st, String url) throws Exception {
        String prefix = st.base + "/files/";
        if (!url.startsWith(prefix)) throw new Fail(1, "无法读取图片");
        String name = url.substring(prefix.length()).split("\\?")[0];
        byte[] bytes = st.uploads.containsKey(name) ? st.uploads.get(name) : Store.bytes("files/" + name);
        BufferedImage image = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) throw new Fail(1, "无法读取图片");
        long r = 0, g = 0, b = 0;
        int n = image.getWidth() * image.getHeight();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int p = image.getRGB(x, y);
                r += p >> 16 & 255;
                g += p >> 8 & 255;
                b += p & 255;
            }
        }
        return new int[]{(int) (r / n), (int) (g / n), (int) (b / n)};
    }

    private static int distance(int rgb, Store st, JsonObject w) {
        try {
            int[] c = meanColor(st, st.file(w.getAsJsonArray("_images").get(0).getAsString()));
            return Math.abs(c[0] - (rgb >> 16 & 255)) + Math.abs(c[1] - (rgb >> 8 & 255)) + Math.abs(c[2] - (rgb & 255));
        } catch (Exception e) {
            return Integer.MAX_VALUE;
        }
    }
}
