package com.pellerex.ai.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellerex.ai.stubserver.StubServer.Call;
import com.pellerex.ai.stubserver.StubServer.Fail;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stand-in backend's state: the entities of stubserver/seed.json held in memory, the relations
 * between them (sessions, likes, follows, folder contents, footprints) and the views the app reads.
 * Counts in the views are the seed's figure plus what the relations hold now. Fields whose name
 * starts with "_" are the server's own and never leave it.
 */
public class Store {
    final String base;
    final JsonObject seed;
    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    final Map<Long, JsonObject> painters = new LinkedHashMap<>();
    final Map<Long, JsonObject> works = new LinkedHashMap<>();
    final Map<Long, JsonObject> tags = new LinkedHashMap<>();
    final Map<Long, JsonObject> folders = new LinkedHashMap<>();
    final Map<Long, JsonObject> comments = new LinkedHashMap<>();
    final Map<Long, JsonObject> articles = new LinkedHashMap<>();
    final Map<Long, JsonObject> emoticons = new LinkedHashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    /** phone number: {code, expiry ms} */
    final Map<String, long[]> codes = new HashMap<>();
    /** "user:type:object" and "user>user" / "user>painter" keys, with the time they were made */
    final Map<String, Long> likes = new LinkedHashMap<>();
    final Map<String, Long> userFollows = new LinkedHashMap<>();
    final Map<String, Long> painterFollows = new LinkedHashMap<>();
    /** folder id: "type:object" collected, with the time */
    final Map<Long, LinkedHashMap<String, Long>> folderItems = new HashMap<>();
    /** "user>folder": the time the user last read the folder's news */
    final Map<String, Long> subscriptions = new LinkedHashMap<>();
    /** user id: work id seen, with the time, newest last */
    final Map<Long, LinkedHashMap<Long, Long>> footprints = new HashMap<>();
    /** "type:object:field" counts of counter/record */
    final Map<String, Integer> counters = new HashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    final Map<String, int[]> imageSizes = new HashMap<>();
    /** share token (handed out in share links): {type, id} */
    final Map<String, JsonObject> shareTokens = new HashMap<>();
    /** uploaded files by key, and the upload tokens handed out: {scope, deadline (s), userId} */
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, JsonObject> uploadTokens = new HashMap<>();
    /** "user:content" unlocked paid items (nothing in the stand-in adds to it) */
    final Map<String, Long> unlocks = new HashMap<>();
    /** "user:date": downloads that counted against the day's quota */
    final Map<String, Integer> downloads = new HashMap<>();
    final Map<Long, JsonObject> models = new LinkedHashMap<>();
    /** messages to users: {toUserId, fromUserId, type, objectId, at, read} */
    final List<JsonObject> messages = new ArrayList<>();
    /** search-by-picture history, newest first */
    final List<JsonObject> imageSearches = new ArrayList<>();
    /** user id: ids of the custom emoticons in the user's set, oldest first */
    final Map<Long, List<Long>> userEmoticons = new HashMap<>();
    /** device id (the app's X-Device-ID): a visitor's own state */
    final Map<String, JsonObject> visitors = new HashMap<>();
    private long nextId = 10000;

    Store(String base) throws IOException {
        this.base = base;
        seed = JsonParser.parseString(resource("seed.json").replace("${base}", base)).getAsJsonObject();
        load("users", users);
        load("painters", painters);
        load("works", works);
        load("tags", tags);
        load("folders", folders);
        load("comments", comments);
        load("articles", articles);
        load("emoticons", emoticons);
        long t = System.currentTimeMillis() - 3_600_000;
        JsonObject rel = seed.getAsJsonObject("relations");
        for (JsonElement e : rel.getAsJsonArray("likes")) likes.put(e.getAsString(), t++);
        for (JsonElement e : rel.getAsJsonArray("userFollows")) userFollows.put(e.getAsString(), t++);
        for (JsonElement e : rel.getAsJsonArray("painterFollows")) painterFollows.put(e.getAsString(), t++);
        for (JsonObject f : folders.values()) {
            LinkedHashMap<String, Long> items = new LinkedHashMap<>();
            for (JsonElement e : f.getAsJsonArray("_items")) items.put(e.getAsString(), t++);
            folderItems.put(id(f), items);
        }
        for (JsonObject u : users.values()) defaultFolder(id(u));
        for (JsonObject e : emoticons.values()) myEmoticons(L(e, "_userId")).add(id(e));
    }

    List<Long> myEmoticons(long userId) {
        return userEmoticons.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /** A message to the user about what another user did (nothing for the user's own acts). */
    void notify(long to, long from, String type, long objectId) {
        if (to == from || !users.containsKey(to)) return;
        JsonObject m = new JsonObject();
        m.addProperty("toUserId", to);
        m.addProperty("fromUserId", from);
        m.addProperty("type", type);
        m.addProperty("objectId", objectId);
        m.addProperty("at", now());
        m.addProperty("read", false);
        messages.add(m);
    }

    private void load(String name, Map<Long, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(name)) into.put(id(e.getAsJsonObject()), e.getAsJsonObject());
    }

    static String resource(String name) throws IOException {
        return new String(bytes(name), StandardCharsets.UTF_8);
    }

    /** A file of the data folder (on the class path under stubserver/), or null. */
    static byte[] bytes(String name) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    long newId() {
        return ++nextId;
    }

    static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    static long L(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static String S(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static <T> T found(T o, String what) {
        if (o == null) throw new Fail(1, what + "不存在");
        return o;
    }

    /** A copy without the server's own fields. */
    static JsonObject open(JsonObject o) {
        JsonObject v = new JsonObject();
        o.entrySet().forEach(e -> {
            if (!e.getKey().startsWith("_")) v.add(e.getKey(), e.getValue().deepCopy());
        });
        return v;
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    String file(String name) {
        return base + "/files/" + name;
    }

    int count(Map<String, ?> keys, Predicate<String> which) {
        return (int) keys.keySet().stream().filter(which).count();
    }

    // ---- users

    JsonObject createUser(String phone) {
        JsonObject u = new JsonObject();
        long id = newId();
        u.addProperty("id", id);
        u.addProperty("name", "用户" + phone.substring(phone.length() - 4));
        u.addProperty("mobileNo", phone);
        u.addProperty("faceUrl", file("a4.png"));
        u.addProperty("remark", "");
        u.addProperty("createAt", now());
        u.addProperty("_level", 1);
        users.put(id, u);
        defaultFolder(id);
        return u;
    }

    JsonObject defaultFolder(long userId) {
        for (JsonObject f : folders.values()) {
            if (L(f, "userId") == userId && f.get("def").getAsBoolean()) return f;
        }
        return createFolder(userId, "默认收藏夹", "", false, true);
    }

    JsonObject createFolder(long userId, String name, String description, boolean privacy, boolean def) {
        JsonObject f = new JsonObject();
        f.addProperty("id", newId());
        f.addProperty("userId", userId);
        f.addProperty("name", name);
        f.addProperty("description", description);
        f.addProperty("privacy", privacy);
        f.addProperty("def", def);
        f.addProperty("createAt", now());
        folders.put(id(f), f);
        folderItems.put(id(f), new LinkedHashMap<>());
        return f;
    }

    JsonObject level(JsonObject u) {
        int n = (int) Math.max(1, L(u, "_level"));
        JsonObject lv = null;
        for (JsonElement e : seed.getAsJsonArray("levels")) {
            if (e.getAsJsonObject().get("level").getAsInt() <= n) lv = e.getAsJsonObject();
        }
        JsonObject v = open(lv);
        v.addProperty("levelId", n);
        v.addProperty("currentExp", L(u, "_exp"));
        v.addProperty("userId", id(u));
        v.addProperty("link", base + "/h5/userLevel");
        return v;
    }

    /** The user as others see it; {@code full} adds the phone number (the user's own view). */
    JsonObject userView(JsonObject u, long me, boolean full) {
        JsonObject v = open(u);
        long id = id(u);
        if (!full) v.remove("mobileNo");
        v.addProperty("largeFaceUrl", S(u, "faceUrl"));
        v.addProperty("follow", userFollows.containsKey(me + ">" + id));
        v.addProperty("fansNum", fans(id).size());
        v.add("userLevel", level(u));
        v.add("enableHomepage", v.getAsJsonObject("userLevel").get("enableHomepage"));
        v.addProperty("closeAd", false);
        v.addProperty("teenMode", false);
        v.addProperty("type", S(u, "type").isEmpty() ? "user" : S(u, "type"));
        JsonObject p = painters.get(L(u, "painterId"));
        if (p != null) v.add("painter", open(p));
        return v;
    }

    /** Ids of the users who follow the user or the user's painter page, first follow first. */
    List<Long> fans(long userId) {
        List<Long> out = new ArrayList<>();
        long painterId = L(users.get(userId), "painterId");
        userFollows.keySet().forEach(k -> add(out, k, userId));
        if (painterId > 0) painterFollows.keySet().forEach(k -> add(out, k, painterId));
        return out;
    }

    private static void add(List<Long> out, String key, long target) {
        String[] ab = key.split(">");
        long who = Long.parseLong(ab[0]);
        if (Long.parseLong(ab[1]) == target && !out.contains(who)) out.add(who);
    }

    JsonObject painterView(JsonObject p, long me) {
        JsonObject v = open(p);
        long id = id(p);
        v.addProperty("follow", painterFollows.containsKey(me + ">" + id));
        v.addProperty("fansNum", count(painterFollows, k -> k.endsWith(">" + id)));
        List<JsonObject> own = works.values().stream().filter(w -> L(w, "painterId") == id).toList();
        v.addProperty("worksNum", own.size());
        v.addProperty("likeNum", own.stream().mapToInt(w -> likeNum(w, 1)).sum());
        v.addProperty("collectNum", own.stream().mapToInt(this::collectNum).sum());
        JsonObject u = users.get(L(p, "userId"));
        if (u != null) {
            JsonObject uv = userView(u, me, false);
            uv.remove("painter");
            v.add("user", uv);
            v.add("userLevel", uv.get("userLevel"));
            v.addProperty("faceUrl", S(u, "faceUrl"));
        }
        return v;
    }

    // ---- works

    int likeNum(JsonObject o, int type) {
        long id = id(o);
        return (int) L(o, "likeNum") + count(likes, k -> k.endsWith(":" + type + ":" + id));
    }

    int collectNum(JsonObject w) {
        String key = "1:" + id(w);
        return (int) L(w, "collectNum") + (int) folderItems.values().stream().filter(m -> m.containsKey(key)).count();
    }

    int commentNum(int type, long id) {
        return (int) comments.values().stream().filter(c -> L(c, "resourceType") == type && L(c, "resourceId") == id).count();
    }

    boolean collected(long me, String key) {
        return folders.values().stream().anyMatch(f -> L(f, "userId") == me && folderItems.get(id(f)).containsKey(key));
    }

    JsonObject image(long workId, int index, String name) {
        JsonObject img = new JsonObject();
        int[] size = imageSizes.computeIfAbsent(name, n -> pngSize(n));
        img.addProperty("id", workId * 100 + index);
        img.addProperty("workID", workId);
        img.addProperty("path", name.contains("://") ? name : file(name));
        img.addProperty("originalPath", name.contains("://") ? name : file(name));
        img.addProperty("thumbnailPath", name.contains("://") ? name : file(name));
        img.addProperty("width", size[0]);
        img.addProperty("height", size[1]);
        img.addProperty("format", "png");
        return img;
    }

    /** Width and height from the PNG header (uploads and missing files: 100 x 100). */
    static int[] pngSize(String name) {
        try {
            byte[] b = bytes("files/" + name);
            if (b != null && b.length > 24) {
                return new int[]{(b[16] & 255) << 24 | (b[17] & 255) << 16 | (b[18] & 255) << 8 | (b[19] & 255),
                        (b[20] & 255) << 24 | (b[21] & 255) << 16 | (b[22] & 255) << 8 | (b[23] & 255)};
            }
        } catch (IOException ignored) {
            // falls back to the default size
        }
        return new int[]{100, 100};
    }

    JsonObject workView(JsonObject w, long me) {
        JsonObject v = open(w);
        long id = id(w);
        JsonArray images = new JsonArray();
        JsonArray names = w.getAsJsonArray("_images");
        for (int i = 0; i < names.size(); i++) images.add(image(id, i, names.get(i).getAsString()));
        v.add("images", images);
        v.add("coverImage", images.get(0));
        v.addProperty("coverImageId", images.get(0).getAsJsonObject().get("id").getAsLong());
        v.addProperty("coverImageUrl", images.get(0).getAsJsonObject().get("path").getAsString());
        v.addProperty("imageNum", images.size());
        v.addProperty("pId", String.valueOf(id));
        JsonArray tagList = new JsonArray();
        for (JsonElement t : w.getAsJsonArray("_tags")) {
            JsonObject tag = tags.get(t.getAsLong());
            if (tag != null) tagList.add(open(tag));
        }
        v.add("tagList", tagList);
        v.addProperty("likeNum", likeNum(w, 1));
        v.addProperty("collectNum", collectNum(w));
        v.addProperty("commentNum", commentNum(1, id));
        v.addProperty("viewNum", L(w, "viewNum") + counters.getOrDefault("1:" + id + ":view", 0));
        v.addProperty("userLike", likes.containsKey(me + ":1:" + id));
        v.addProperty("userCollect", collected(me, "1:" + id));
        if (L(w, "aiPaintingRecordId") > 0) v.addProperty("creativeType", 5);
        JsonArray paid = seed.getAsJsonObject("advance").getAsJsonArray(String.valueOf(id));
        v.addProperty("advanceContentCount", paid == null ? 0 : paid.size());
        v.addProperty("userNotUnlockContentCount", paid == null ? 0
                : paid.asList().stream().filter(e -> !unlocks.containsKey(me + ":" + id(e.getAsJsonObject()))).count());
        JsonObject p = painters.get(L(w, "painterId"));
        if (p != null) v.add("painter", painterView(p, me));
        v.addProperty("canDonate", p != null && p.get("receiveDonate").getAsBoolean());
        JsonObject u = users.get(L(w, "userId"));
        if (u != null) v.add("user", userView(u, me, false));
        JsonObject sharer = users.get(L(w, "shareBy"));
        if (sharer != null) v.add("shareUser", userView(sharer, me, false));
        return v;
    }

    JsonObject work(long id) {
        return found(works.get(id), "作品");
    }

    static long upAt(JsonObject w) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(S(w, "upAt")).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Works that pass the filter, sorted as asked ("hottest": by likes and collects; else newest first). */
    List<JsonObject> worksWhere(Predicate<JsonObject> which, String sort) {
        Comparator<JsonObject> order = "hottest".equals(sort)
                ? Comparator.comparingInt((JsonObject w) -> likeNum(w, 1) + 2 * collectNum(w)).reversed()
                : Comparator.comparingLong(Store::upAt).reversed();
        return works.values().stream().filter(which).sorted(order.thenComparing(Store::id)).toList();
    }

    boolean hasTag(JsonObject w, long tagId) {
        for (JsonElement t : w.getAsJsonArray("_tags")) if (t.getAsLong() == tagId) return true;
        return false;
    }

    /** Work views of the given (ordered) ids with eventAt, the time of the event that put them in the list. */
    List<JsonObject> dated(Map<Long, Long> idsAt, long me) {
        List<JsonObject> out = new ArrayList<>();
        idsAt.forEach((id, at) -> {
            JsonObject w = works.get(id);
            if (w == null) return;
            JsonObject v = workView(w, me);
            v.addProperty("eventAt", time(at));
            out.add(0, v);
        });
        return out;
    }

    // ---- paging

    /**
     * One page of the list as every list caller reads it: index/size (1-based), or a cursor
     * ("cursor", "fromValue": the offset handed out as nextCursor) with "size" or "count".
     */
    static JsonObject page(List<? extends JsonElement> all, Call c) {
        int size = Math.max(1, c.num("size", c.num("count", 20)));
        String cursor = c.str("cursor").isEmpty() ? c.str("fromValue") : c.str("cursor");
        int from = cursor.matches("\\d+") ? Integer.parseInt(cursor) : (Math.max(1, c.num("index", 1)) - 1) * size;
        int to = Math.min(all.size(), from + size);
        JsonObject p = new JsonObject();
        p.addProperty("index", from / size + 1);
        p.addProperty("pageCount", (all.size() + size - 1) / size);
        p.addProperty("total", all.size());
        p.addProperty("hasNext", to < all.size());
        p.addProperty("nextCursor", to < all.size() ? String.valueOf(to) : "");
        p.add("datas", arr(from < to ? all.subList(from, to) : List.of()));
        return p;
    }
}
