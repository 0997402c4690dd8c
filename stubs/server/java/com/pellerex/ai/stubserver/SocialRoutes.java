package com.pellerex.ai.stubserver;

import static com.pellerex.ai.stubserver.AccountRoutes.obj;
import static com.pellerex.ai.stubserver.Store.L;
import static com.pellerex.ai.stubserver.Store.S;
import static com.pellerex.ai.stubserver.Store.found;
import static com.pellerex.ai.stubserver.Store.id;
import static com.pellerex.ai.stubserver.Store.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellerex.ai.stubserver.StubServer.Call;
import com.pellerex.ai.stubserver.StubServer.Fail;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** The stand-in backend's likes, comments, collect folders, follows and @-user search. */
final class SocialRoutes {
    private static final byte[] SIGN_KEY = AccountRoutes.token(32).getBytes(StandardCharsets.UTF_8);
    private static final long SIGN_LIFE_MS = 10 * 60_000;

    private SocialRoutes() {
    }

    static int limit(Store st) {
        return st.seed.getAsJsonObject("config").get("_folderLimit").getAsInt();
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("/app/like/like", c -> {
            long me = id(c.need());
            int type = c.num("objectType", 0);
            long id = c.lng("objectId");
            if (type == 1) st.work(id);
            else if (type == 4) found(st.comments.get(id), "评论");
            else throw new Fail(1, "无效参数: objectType");
            String key = me + ":" + type + ":" + id;
            if (c.bool("like") == st.likes.containsKey(key)) return false;
            if (c.bool("like")) {
                st.likes.put(key, System.currentTimeMillis());
                st.notify(L(type == 1 ? st.works.get(id) : st.comments.get(id), "userId"), me, "like", id);
            } else {
                st.likes.remove(key);
            }
            return true;
        });

        // ---- comments
        s.on("/app/comment/page", c -> {
            List<JsonObject> top = new ArrayList<>();
            for (JsonObject cm : st.comments.values()) {
                if (L(cm, "resourceId") == c.lng("resourceId") && L(cm, "resourceType") == c.num("resourceType", 1)
                        && L(cm, "parentCommentId") == 0) top.add(0, comment(st, cm, c.meId(), true));
            }
            return page(top, c);
        });
        s.on("/app/comment/replies", c -> page(replies(st, c.lng("parentCommentId"), c.meId()), c));
        s.on("/app/comment/get", c -> comment(st, found(st.comments.get(c.lng("id")), "评论"), c.meId(), true));
        s.on("/app/comment/security_check", c -> {
            long ts = System.currentTimeMillis();
            JsonObject out = obj("needVerify", false);
            out.addProperty("timestamp", ts);
            out.addProperty("sign", sign(id(c.need()), ts, c.str("content")));
            out.addProperty("captchaAppId", "");
            return out;
        });
        s.on("/app/comment/security_add", c -> {
            long me = id(c.need());
            long ts = c.lng("timestamp");
            if (!sign(me, ts, c.str("content")).equals(c.str("sign")) || System.currentTimeMillis() - ts > SIGN_LIFE_MS) {
                throw new Fail(1, "校验失败，请重试");
            }
            JsonObject to = c.lng("replyCommentId") > 0 ? found(st.comments.get(c.lng("replyCommentId")), "评论") : null;
            // a reply that names no resource is on the resource of the comment it replies to
            boolean onReplied = to != null && c.lng("resourceId") == 0;
            int type = onReplied ? (int) L(to, "resourceType") : c.num("resourceType", 1);
            long resource = onReplied ? L(to, "resourceId") : c.lng("resourceId");
            if (type == 1) st.work(resource);
            else if (type == 6) found(st.articles.get(resource), "文章");
            else if (type == 7) found(st.folders.get(resource), "收藏夹");
            else throw new Fail(1, "无效参数: resourceType");
            if (c.str("content").isBlank() && c.lng("customizeEmoticonId") == 0) throw new Fail(1, "评论内容不能为空");
            JsonObject cm = new JsonObject();
            cm.addProperty("id", st.newId());
            cm.addProperty("resourceType", type);
            cm.addProperty("resourceId", resource);
            cm.addProperty("userId", me);
            cm.addProperty("content", c.str("content"));
            cm.addProperty("commentAt", Store.now());
            if (to != null) {
                long root = L(to, "parentCommentId") > 0 ? L(to, "parentCommentId") : id(to);
                cm.addProperty("parentCommentId", root);
                cm.addProperty("replyToUserId", L(to, "userId"));
            }
            if (c.lng("colorId") > 0) {
                JsonObject color = color(st, c.lng("colorId"), c.need());
                if (color == null || color.get("lock").getAsBoolean()) throw new Fail(1, "该评论颜色未解锁");
                cm.addProperty("_colorId", c.lng("colorId"));
            }
            if (c.lng("customizeEmoticonId") > 0) cm.addProperty("_emoticonId", c.lng("customizeEmoticonId"));
            st.comments.put(id(cm), cm);
            st.notify(owner(st, cm), me, "comment", id(cm));
            if (cm.has("replyToUserId") && L(cm, "replyToUserId") != owner(st, cm)) st.notify(L(cm, "replyToUserId"), me, "reply", id(cm));
            return String.valueOf(id(cm));
        });
        s.on("/app/comment/delete", c -> {
            long me = id(c.need());
            JsonObject cm = found(st.comments.get(c.lng("id")), "评论");
            if (L(cm, "userId") != me && owner(st, cm) != me) throw new Fail(1, "无权删除该评论");
            st.comments.values().removeIf(o -> o == cm || L(o, "parentCommentId") == id(cm));
            return new JsonObject();
        });
        s.on("/app/comment/userCommentColors", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("commentColors")) out.add(color(st, id(e.getAsJsonObject()), c.me()));
            return out;
        });
        s.on("/app/inform/inform", c -> {
            JsonObject report = obj("userId", c.meId());
            report.addProperty("resourceId", c.lng("resourceId"));
            report.addProperty("resourceType", c.num("resourceType", 0));
            report.addProperty("content", c.str("content"));
            st.reports.add(report);
            return new JsonObject();
        });
        s.on("/app/search/atUser/list", c -> {
            long me = c.meId();
            String word = c.str("word");
            JsonArray follow = new JsonArray();
            JsonArray others = new JsonArray();
            for (JsonObject u : st.users.values()) {
                if (id(u) == me || !S(u, "name").contains(word)) continue;
                (st.userFollows.containsKey(me + ">" + id(u)) ? follow : others).add(st.userView(u, me, false));
            }
            JsonObject out = obj("followUsers", follow);
            out.add("users", others);
            return out;
        });

        // ---- collect and folders
        s.on("/app/collect/v2/collect", c -> {
            long me = id(c.need());
            String key = object(st, c.num("objectType", 1), c.lng("objectId"));
            if (!c.bool("collect")) {
                mine(st, me).forEach(f -> st.folderItems.get(id(f)).remove(key));
                return null;
            }
            if (st.collected(me, key)) return null;
            JsonObject def = st.defaultFolder(me);
            JsonObject full = put(st, def, key);
            return full == null ? null : obj("limitData", full);
        });
        s.on("/app/collect/v2/object_collect_favorites", c -> {
            long me = id(c.need());
            String key = c.lng("objectId") > 0 ? c.num("objectType", 1) + ":" + c.lng("objectId") : "";
            List<JsonObject> list = mine(st, me);
            Comparator<JsonObject> order = c.num("sortType", 0) == 1
                    ? Comparator.comparingLong((JsonObject f) -> -lastAt(st, f)) : Comparator.comparingLong(Store::id);
            list.sort(Comparator.comparing((JsonObject f) -> !f.get("def").getAsBoolean()).thenComparing(order));
            JsonArray favorites = new JsonArray();
            JsonArray has = new JsonArray();
            for (JsonObject f : list) {
                JsonObject fav = obj("id", id(f));
                fav.addProperty("name", S(f, "name"));
                fav.add("def", f.get("def"));
                fav.add("privacy", f.get("privacy"));
                fav.addProperty("collectNum", st.folderItems.get(id(f)).size());
                fav.addProperty("limitNum", limit(st));
                fav.addProperty("showLimit", st.folderItems.get(id(f)).size() >= limit(st));
                favorites.add(fav);
                if (st.folderItems.get(id(f)).containsKey(key)) has.add(id(f));
            }
            JsonObject out = obj("favorites", favorites);
            out.add("hasCollectFavorites", has);
            return out;
        });
        s.on("/app/collect/v2/batch_collect", c -> batch(st, c, List.of(c.lng("objectId"))));
        s.on("/app/collect/v2/batch_collects", c -> batch(st, c, c.longs("objectIds")));
        s.on("/app/collect/v2/mv_favorite_collect", c -> {
            long me = id(c.need());
            JsonObject from = own(st, c.lng("favoriteId"), me);
            JsonObject to = own(st, c.lng("toFavoriteId"), me);
            for (long id : c.longs("objectIds")) {
                String key = c.num("objectType", 1) + ":" + id;
                Long at = st.folderItems.get(id(from)).remove(key);
                if (at != null && put(st, to, key) != null) {
                    st.folderItems.get(id(from)).put(key, at);
                    throw new Fail(1, "目标收藏夹已满");
                }
            }
            return new JsonObject();
        });
        s.on("/app/collect/v2/un_favorite_collect", c -> {
            JsonObject f = own(st, c.lng("favoriteId"), id(c.need()));
            for (long id : c.longs("objectIds")) st.folderItems.get(id(f)).remove(c.num("objectType", 1) + ":" + id);
            return new JsonObject();
        });
        s.on("/app/collect/v2/favorite_detail", c -> {
            JsonObject f = found(st.folders.get(c.lng("id")), "收藏夹");
            if (f.get("privacy").getAsBoolean() && L(f, "userId") != c.meId()) throw new Fail(1, "该收藏夹未公开");
            return folder(st, f, c.meId());
        });
        s.on("/app/collect/v2/content/works", c -> {
            JsonObject f = found(st.folders.get(c.lng("favoriteId")), "收藏夹");
            if (f.get("privacy").getAsBoolean() && L(f, "userId") != c.meId()) throw new Fail(1, "该收藏夹未公开");
            LinkedHashMap<Long, Long> items = new LinkedHashMap<>();
            st.folderItems.get(id(f)).forEach((k, at) -> {
                if (k.startsWith("1:")) items.put(Long.parseLong(k.substring(2)), at);
            });
            return page(st.dated(items, c.meId()), c);
        });
        s.on("/app/collect/v2/content/article", c -> {
            JsonObject f = found(st.folders.get(c.lng("favoriteId")), "收藏夹");
            List<JsonObject> list = new ArrayList<>();
            st.folderItems.get(id(f)).forEach((k, at) -> {
                JsonObject a = k.startsWith("6:") ? st.articles.get(Long.parseLong(k.substring(2))) : null;
                if (a != null && S(a, "title").contains(c.str("word"))) list.add(0, Store.open(a));
            });
            return page(list, c);
        });
        s.on("/app/collect/v2/favorite_oneself_list", c -> folders(st, c, mine(st, id(c.need()))));
        s.on("/app/collect/v2/favorite_user_list", c -> {
            long user = c.lng("id");
            return folders(st, c, st.folders.values().stream()
                    .filter(f -> L(f, "userId") == user && (user == c.meId() || !f.get("privacy").getAsBoolean())).toList());
        });
        s.on("/app/collect/v2/favorite_subscribe_list", c -> {
            long me = id(c.need());
            return folders(st, c, st.folders.values().stream().filter(f -> st.subscriptions.containsKey(me + ">" + id(f))).toList());
        });
        s.on("/app/collect/v2/toggle_favorite_subscribe", c -> {
            long me = id(c.need());
            JsonObject f = found(st.folders.get(c.lng("favoriteId")), "收藏夹");
            if (L(f, "userId") == me) throw new Fail(1, "不能订阅自己的收藏夹");
            if (c.bool("subscribe")) st.subscriptions.putIfAbsent(me + ">" + id(f), System.currentTimeMillis());
            else st.subscriptions.remove(me + ">" + id(f));
            return new JsonObject();
        });
        s.on("/app/collect/v2/subscribe_new_count", c -> {
            long me = id(c.need());
            return obj("count", st.folders.values().stream().filter(f -> hasNew(st, f, me)).count());
        });
        s.on("/app/collect/v2/read_subscribe", c -> {
            long me = id(c.need());
            st.subscriptions.replaceAll((k, at) -> k.startsWith(me + ">") ? System.currentTimeMillis() : at);
            return new JsonObject();
        });
        // the create and edit web pages post here
        s.on("/app/collect/create_update_favorite", c -> {
            long me = id(c.need());
            if (c.str("name").isBlank()) throw new Fail(1, "名称不能为空");
            JsonObject f = c.lng("id") > 0 ? own(st, c.lng("id"), me) : st.createFolder(me, c.str("name"), "", false, false);
            f.addProperty("name", c.str("name"));
            f.addProperty("description", c.str("description"));
            f.addProperty("privacy", c.bool("privacy"));
            return obj("id", id(f));
        });
        s.on("/app/collect/delete_favorite", c -> {
            JsonObject f = own(st, c.lng("id"), id(c.need()));
            if (f.get("def").getAsBoolean()) throw new Fail(1, "默认收藏夹不能删除");
            st.folders.remove(id(f));
            st.folderItems.remove(id(f));
            return new JsonObject();
        });

        // ---- follows
        s.on("/app/social/painter/follow", c -> {
            JsonObject p = found(st.painters.get(c.lng("id")), "画师");
            return follow(st, st.painterFollows, id(c.need()), id(p), L(p, "userId"), c.bool("follow"), L(c.need(), "painterId"));
        });
        s.on("/app/social/user/follow", c -> follow(st, st.userFollows, id(c.need()),
                id(found(st.users.get(c.lng("id")), "用户")), c.lng("id"), c.bool("follow"), id(c.need())));
        s.on("/app/follow/fans/list", c -> {
            long me = id(c.need());
            List<JsonObject> list = new ArrayList<>();
            for (long id : st.fans(me)) list.add(0, st.userView(st.users.get(id), me, false));
            return page(list, c);
        });
        s.on("/app/follow/follower/list", c -> {
            long me = id(c.need());
            List<JsonObject> list = new ArrayList<>();
            List<Long> seen = new ArrayList<>();
            st.userFollows.keySet().forEach(k -> followed(st, k, me, Long.parseLong(k.split(">")[1]), seen, list));
            st.painterFollows.keySet().forEach(k -> followed(st, k, me, L(st.painters.get(Long.parseLong(k.split(">")[1])), "userId"), seen, list));
            return page(list, c);
        });
    }

    private static void followed(Store st, String key, long me, long user, List<Long> seen, List<JsonObject> list) {
        if (key.startsWith(me + ">") && st.users.containsKey(user) && !seen.contains(user)) {
            seen.add(user);
            list.add(0, st.userView(st.users.get(user), me, false));
        }
    }

    private static String follow(Store st, java.util.Map<String, Long> follows, long me, long target, long targetUser, boolean on, long self) {
        if (target == self) throw new Fail(1, "不能关注自己");
        if (!on) follows.remove(me + ">" + target);
        else if (follows.putIfAbsent(me + ">" + target, System.currentTimeMillis()) == null) st.notify(targetUser, me, "follow", target);
        return String.valueOf(on);
    }

    static String sign(long user, long timestamp, String content) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SIGN_KEY, "HmacSHA256"));
        return HexFormat.of().formatHex(mac.doFinal((user + ":" + timestamp + ":" + content).getBytes(StandardCharsets.UTF_8)));
    }

    private static long owner(Store st, JsonObject cm) {
        long id = L(cm, "resourceId");
        return switch ((int) L(cm, "resourceType")) {
            case 1 -> st.works.containsKey(id) ? L(st.works.get(id), "userId") : 0;
            case 7 -> st.folders.containsKey(id) ? L(st.folders.get(id), "userId") : 0;
            default -> 0;
        };
    }

    /** The colour as the user sees it: locked below its level. */
    static JsonObject color(Store st, long id, JsonObject user) {
        for (JsonElement e : st.seed.getAsJsonArray("commentColors")) {
            JsonObject color = e.getAsJsonObject();
            if (id(color) != id) continue;
            JsonObject v = Store.open(color);
            v.addProperty("lock", user == null || Math.max(1, L(user, "_level")) < L(color, "_level"));
            return v;
        }
        return null;
    }

    static JsonObject comment(Store st, JsonObject cm, long me, boolean withReplies) {
        JsonObject v = Store.open(cm);
        JsonObject u = st.users.get(L(cm, "userId"));
        if (u != null) v.add("user", st.userView(u, me, false));
        v.addProperty("canDonate", u != null);
        JsonObject to = st.users.get(L(cm, "replyToUserId"));
        if (to != null) v.add("replyToUser", st.userView(to, me, false));
        v.addProperty("likeNum", st.likeNum(cm, 4));
        v.addProperty("userLike", st.likes.containsKey(me + ":4:" + id(cm)));
        v.addProperty("isAuthor", L(cm, "userId") == owner(st, cm));
        if (cm.has("_colorId")) v.add("commentColor", color(st, L(cm, "_colorId"), u));
        JsonObject emoticon = cm.has("_emoticonId") ? st.emoticons.get(L(cm, "_emoticonId")) : null;
        if (emoticon != null) v.add("customizeEmoticon", Store.open(emoticon));
        if (withReplies && L(cm, "parentCommentId") == 0) {
            List<JsonObject> replies = replies(st, id(cm), me);
            v.addProperty("replyCount", replies.size());
            v.add("subComments", Store.arr(replies.subList(0, Math.min(2, replies.size()))));
        }
        return v;
    }

    private static List<JsonObject> replies(Store st, long parent, long me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cm : st.comments.values()) {
            if (L(cm, "parentCommentId") == parent) out.add(comment(st, cm, me, false));
        }
        return out;
    }

    private static String object(Store st, int type, long id) {
        if (type == 1) st.work(id);
        else if (type == 6) found(st.articles.get(id), "文章");
        else throw new Fail(1, "无效参数: objectType");
        return type + ":" + id;
    }

    static List<JsonObject> mine(Store st, long me) {
        return new ArrayList<>(st.folders.values().stream().filter(f -> L(f, "userId") == me).toList());
    }

    private static JsonObject own(Store st, long folderId, long me) {
        JsonObject f = found(st.folders.get(folderId), "收藏夹");
        if (L(f, "userId") != me) throw new Fail(1, "不是你的收藏夹");
        return f;
    }

    /** Puts the object in the folder; when the folder is full, the limit notice instead. */
    private static JsonObject put(Store st, JsonObject f, String key) {
        LinkedHashMap<String, Long> items = st.folderItems.get(id(f));
        if (items.containsKey(key)) return null;
        if (items.size() >= limit(st)) {
            JsonObject notice = obj("text", "收藏夹「" + S(f, "name") + "」已满（" + limit(st) + "），开通会员可扩容");
            notice.addProperty("link", st.base + "/h5/cplus?fromAction=collectLimit");
            return notice;
        }
        items.put(key, System.currentTimeMillis());
        return null;
    }

    private static String batch(Store st, Call c, List<Long> ids) {
        long me = id(c.need());
        int type = c.num("objectType", 1);
        List<JsonObject> add = new ArrayList<>();
        for (long f : c.longs("addFavoriteIds")) add.add(own(st, f, me));
        for (long f : c.longs("removeFavoriteIds")) {
            JsonObject folder = own(st, f, me);
            for (long id : ids) st.folderItems.get(id(folder)).remove(object(st, type, id));
        }
        for (JsonObject f : add) {
            for (long id : ids) {
                JsonObject full = put(st, f, object(st, type, id));
                if (full != null) throw new Fail(1, S(full, "text"));
            }
        }
        return "ok";
    }

    private static long lastAt(Store st, JsonObject f) {
        return st.folderItems.get(id(f)).values().stream().mapToLong(Long::longValue).max().orElse(0);
    }

    private static boolean hasNew(Store st, JsonObject f, long me) {
        Long read = st.subscriptions.get(me + ">" + id(f));
        return read != null && lastAt(st, f) > read;
    }

    static JsonObject folder(Store st, JsonObject f, long me) {
        JsonObject v = Store.open(f);
        LinkedHashMap<String, Long> items = st.folderItems.get(id(f));
        long subscribers = st.count(st.subscriptions, k -> k.endsWith(">" + id(f)));
        long views = L(f, "viewNum") + st.counters.getOrDefault("7:" + id(f) + ":view", 0);
        long comments = st.commentNum(7, id(f));
        v.addProperty("collectNum", items.size());
        v.addProperty("subscribeNum", subscribers);
        v.addProperty("viewNum", views);
        v.addProperty("commentNum", comments);
        v.addProperty("collectNumStr", String.valueOf(items.size()));
        v.addProperty("subscribeNumStr", String.valueOf(subscribers));
        v.addProperty("viewNumStr", String.valueOf(views));
        v.addProperty("commentNumStr", String.valueOf(comments));
        v.addProperty("userSubscribed", st.subscriptions.containsKey(me + ">" + id(f)));
        v.addProperty("hasNewContent", hasNew(st, f, me));
        if (!items.isEmpty()) v.addProperty("lastCollectAt", Store.time(lastAt(st, f)));
        JsonObject u = st.users.get(L(f, "userId"));
        if (u != null) v.add("user", st.userView(u, me, false));
        JsonArray tags = new JsonArray();
        for (JsonObject tag : st.tags.values()) {
            long n = items.keySet().stream().filter(k -> k.startsWith("1:") && st.works.containsKey(Long.parseLong(k.substring(2)))
                    && st.hasTag(st.works.get(Long.parseLong(k.substring(2))), id(tag))).count();
            if (n > 0 && tags.size() < 3) {
                JsonObject t = Store.open(tag);
                t.addProperty("workCount", n);
                tags.add(t);
            }
        }
        v.add("tags", tags);
        String cover = items.keySet().stream().filter(k -> k.startsWith("1:") && st.works.containsKey(Long.parseLong(k.substring(2))))
                .reduce((a, b) -> b).map(k -> st.workView(st.works.get(Long.parseLong(k.substring(2))), me).get("coverImageUrl").getAsString())
                .orElse(st.file("w3.png"));
        if (S(f, "coverImageUrl").isEmpty()) v.addProperty("coverImageUrl", cover);
        return v;
    }

    private static JsonObject folders(Store st, Call c, List<JsonObject> list) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject f : list) views.add(folder(st, f, c.meId()));
        return page(views, c);
    }
}
