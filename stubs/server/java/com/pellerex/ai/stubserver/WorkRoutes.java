/*
 * Answers the backend's work, painter, section, article and feed calls from the store and seed.
 * List routes hand a filter and a default sort to works, which lets a request's sort override the
 * default, pages the matches and turns each one into a work view for the caller. Opening a work's
 * detail with a caller id above zero moves that work to the end of the caller's footprints. Likes,
 * counters and follows are read from and written to the store's shared maps under string keys.
 */
package com.pellerex.ai.stubserver;

import static com.pellerex.ai.stubserver.AccountRoutes.obj;
import static com.pellerex.ai.stubserver.Store.L;
import static com.pellerex.ai.stubserver.Store.S;
import static com.pellerex.ai.stubserver.Store.arr;
import static com.pellerex.ai.stubserver.Store.id;
import static com.pellerex.ai.stubserver.Store.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellerex.ai.stubserver.StubServer.Call;
import com.pellerex.ai.stubserver.StubServer.Fail;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Predicate;

/** The stand-in backend's works: detail, lists (tag, AI filter, feeds, painters, sections), footprints, likes, counters. */
final class WorkRoutes {
    private WorkRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("/app/works/detail", c -> {
            JsonObject w = st.work(c.lng("id"));
            long me = c.meId();
            if (me > 0) {
                LinkedHashMap<Long, Long> seen = st.footprints.computeIfAbsent(me, k -> new LinkedHashMap<>());
                seen.remove(id(w));
                seen.put(id(w), System.currentTimeMillis());
            }
            return st.workView(w, me);
        });
        s.on("/app/works/relative", c -> {
            JsonObject w = st.work(c.lng("id"));
            List<Long> own = new ArrayList<>();
            w.getAsJsonArray("_tags").forEach(t -> own.add(t.getAsLong()));
            JsonArray items = new JsonArray();
            st.works.values().stream().filter(o -> o != w)
                    .sorted(Comparator.comparingLong((JsonObject o) -> -own.stream().filter(t -> st.hasTag(o, t)).count())
                            .thenComparing(Comparator.comparingLong(Store::upAt).reversed()))
                    .limit(c.num("count", 10)).forEach(o -> {
                        JsonObject v = st.workView(o, c.meId());
                        JsonObject item = obj("resourceId", id(o));
                        item.addProperty("resourceType", 1);
                        item.addProperty("title", S(o, "title"));
                        item.addProperty("imageUrl", S(v, "coverImageUrl"));
                        item.addProperty("linkUrl", st.base + "/h5/worksDetail?id=" + id(o));
                        items.add(item);
                    });
            return obj("items", items);
        });
        s.on("/app/works/load", c -> {
            JsonArray list = new JsonArray();
            for (long id : c.longs("ids")) {
                if (st.works.containsKey(id)) list.add(st.workView(st.works.get(id), c.meId()));
            }
            return obj("worksList", list);
        });
        s.on("/app/tag/detail", c -> {
            JsonObject tag = Store.open(Store.found(st.tags.get(c.lng("id")), "标签"));
            tag.addProperty("workCount", st.worksWhere(w -> st.hasTag(w, c.lng("id")), "").size());
            return tag;
        });
        s.on("/app/works/tag/page", c -> works(st, c, w -> st.hasTag(w, c.lng("tagId")), c.bool("newest") ? "newest" : "hottest"));
        s.on("/app/works/ai_filter", c -> {
            List<Long> filters = c.longs("groupFilters");
            return works(st, c, w -> L(w, "aiPaintingRecordId") > 0 && filters.stream().allMatch(t -> st.hasTag(w, t)), c.str("sort"));
        });
        s.on("/app/works/newest", c -> works(st, c, w -> true, "newest"));
        s.on("/app/works/ai/style/list", c -> obj("styles", st.seed.get("styles")));
        s.on("/app/works/tipText", c -> S(st.seed.getAsJsonObject("config"), "advanceContentTip"));
        s.on("/app/user/watch/share_works", c -> {
            long user = Store.found(st.users.get(c.lng("id")), "用户").get("id").getAsLong();
            return works(st, c, w -> L(w, "shareBy") == user || L(w, "userId") == user, "newest");
        });

        s.on("/app/index/recommend/ids", c -> {
            List<JsonObject> hot = st.worksWhere(w -> true, "hottest");
            JsonArray items = new JsonArray();
            JsonArray preLoads = new JsonArray();
            int preLoad = c.num("preLoadCount", 0);
            for (JsonObject w : hot) {
                JsonObject item = obj("id", id(w));
                item.addProperty("type", 1);
                items.add(item);
                if (preLoads.size() < preLoad) preLoads.add(st.workView(w, c.meId()));
            }
            JsonObject out = obj("items", items);
            out.add("preLoads", preLoads);
            out.addProperty("preLoadCount", preLoads.size());
            out.addProperty("localLoadThreshold", 5);
            out.addProperty("supportLocalLoad", false);
            return out;
        });
        s.on("/app/index/follow/type", c -> followsAny(st, c.meId()) ? "2" : "1");
        s.on("/app/index/follow/followed/works_page", c -> works(st, c, w -> followed(st, c.meId(), w), "newest"));
        s.on("/app/index/follow/followed/has_new", c -> st.works.values().stream()
                .anyMatch(w -> followed(st, c.meId(), w) && S(w, "upAt").compareTo(c.str("lastAt")) > 0));
        s.on("/app/index/follow/all_random/list", c -> {
            List<JsonObject> others = new ArrayList<>(observers(st, c.meId(), p -> !st.painterFollows.containsKey(c.meId() + ">" + id(p))));
            java.util.Collections.shuffle(others);
            c.params.addProperty("size", 10);
            return page(others, c).get("datas");
        });
        s.on("/app/index/follow/recommend_painters", c -> {
            List<JsonObject> others = new ArrayList<>(observers(st, c.meId(), p -> !st.painterFollows.containsKey(c.meId() + ">" + id(p))));
            others.sort(Comparator.comparingInt((JsonObject o) -> o.get("fansNum").getAsInt()).reversed());
            return arr(others.subList(0, Math.min(6, others.size())));
        });
        s.on("/app/painter/entry/works_page", c -> {
            String word = c.str("word");
            return page(observers(st, c.meId(), p -> word.isEmpty() || S(p, "name").contains(word)
                    || st.works.values().stream().anyMatch(w -> L(w, "painterId") == id(p) && tagNamed(st, w, word))), c);
        });
        s.on("/app/painter/intro", c -> st.painterView(Store.found(st.painters.get(c.lng("id")), "画师"), c.meId()));
        s.on("/app/painter/home/tabs", c -> {
            long painter = id(Store.found(st.painters.get(c.lng("id")), "画师"));
            JsonArray tabs = new JsonArray();
            JsonObject all = obj("key", "all");
            all.addProperty("name", "全部");
            tabs.add(all);
            for (JsonObject tag : st.tags.values()) {
                if (st.works.values().stream().anyMatch(w -> L(w, "painterId") == painter && st.hasTag(w, id(tag)))) {
                    JsonObject tab = obj("key", String.valueOf(id(tag)));
                    tab.addProperty("name", S(tag, "name"));
                    tab.addProperty("id", id(tag));
                    tabs.add(tab);
                }
            }
            return tabs;
        });
        s.on("/app/painter/home/works", c -> works(st, c, w -> L(w, "painterId") == c.lng("painterId")
                && ("all".equals(c.str("tabKey")) || c.str("tabKey").isEmpty() || st.hasTag(w, c.lng("tabKey"))), c.str("sort")));
        s.on("/app/works/advance/painterWorks/list", c -> works(st, c, w -> L(w, "painterId") == c.lng("painterId")
                && st.seed.getAsJsonObject("advance").has(String.valueOf(id(w))), "newest"));
        s.on("/app/showcase/list4painter", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("showcases")) {
                if (L(e.getAsJsonObject(), "painterId") == c.lng("painterId")) out.add(e);
            }
            return out;
        });
        s.on("/app/section/detail", c -> {
            JsonObject section = section(st, c.lng("id"));
            JsonObject out = Store.open(section);
            JsonArray children = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("sections")) {
                if (L(e.getAsJsonObject(), "parentId") == id(section)) children.add(Store.open(e.getAsJsonObject()));
            }
            out.add("children", children);
            return out;
        });
        s.on("/app/section/works", c -> {
            List<Long> sectionTags = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("sections")) {
                JsonObject sec = e.getAsJsonObject();
                if (id(sec) == c.lng("id") || L(sec, "parentId") == c.lng("id")) sec.getAsJsonArray("_tags").forEach(t -> sectionTags.add(t.getAsLong()));
            }
            section(st, c.lng("id"));
            JsonObject p = works(st, c, w -> sectionTags.stream().anyMatch(t -> st.hasTag(w, t)), "newest");
            p.addProperty("fillCount", 0);
            return p;
        });
        s.on("/app/article/detail", c -> {
            JsonObject a = Store.found(st.articles.get(c.lng("id")), "文章");
            JsonObject v = Store.open(a);
            v.addProperty("userCollect", st.collected(c.meId(), "6:" + id(a)));
            v.addProperty("collectNum", L(a, "collectNum") + st.folderItems.values().stream().filter(m -> m.containsKey("6:" + id(a))).count());
            v.addProperty("commentNum", st.commentNum(6, id(a)));
            v.addProperty("clickNum", L(a, "clickNum") + st.counters.getOrDefault("6:" + id(a) + ":view", 0));
            v.addProperty("shareNum", st.counters.getOrDefault("6:" + id(a) + ":share", 0));
            List<JsonObject> all = new ArrayList<>(st.articles.values());
            int at = all.indexOf(a);
            v.add("previous", at > 0 ? brief(all.get(at - 1)) : new JsonObject());
            v.add("next", at + 1 < all.size() ? brief(all.get(at + 1)) : new JsonObject());
            JsonArray more = new JsonArray();
            all.stream().filter(o -> o != a).forEach(o -> more.add(Store.open(o)));
            v.add("recommendArticles", more);
            return v;
        });

        s.on("/app/user/footprint/works_list", c -> page(st.dated(st.footprints.getOrDefault(c.meId(), new LinkedHashMap<>()), c.meId()), c));
        s.on("/app/user/footprint/clear", c -> {
            st.footprints.remove(id(c.need()));
            return new JsonObject();
        });
        s.on("/app/user/likeWorkPage", c -> {
            long me = id(c.need());
            LinkedHashMap<Long, Long> liked = new LinkedHashMap<>();
            st.likes.forEach((k, at) -> {
                if (k.startsWith(me + ":1:")) liked.put(Long.parseLong(k.substring(k.lastIndexOf(':') + 1)), at);
            });
            return page(st.dated(liked, me), c);
        });
        s.on("/app/counter/record", c -> {
            List<Long> ids = c.longs("rids");
            if (c.params.has("rid")) ids.add(c.lng("rid"));
            for (long id : ids) st.counters.merge(c.num("type", 0) + ":" + id + ":" + c.str("field"), 1, Integer::sum);
            return String.valueOf(ids.size());
        });
        s.on("/app/growthTask/share", c -> {
            st.counters.merge("user:" + c.meId() + ":share", 1, Integer::sum);
            return "ok";
        });
    }

    static JsonObject works(Store st, Call c, Predicate<JsonObject> which, String sort) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject w : st.worksWhere(which, c.str("sort").isEmpty() ? sort : c.str("sort"))) views.add(w);
        JsonObject p = page(views, c);
        JsonArray shown = new JsonArray();
        p.getAsJsonArray("datas").forEach(w -> shown.add(st.workView(w.getAsJsonObject(), c.meId())));
        p.add("datas", shown);
        return p;
    }

    private static boolean followsAny(Store st, long me) {
        return st.count(st.painterFollows, k -> k.startsWith(me + ">")) + st.count(st.userFollows, k -> k.startsWith(me + ">")) > 0;
    }

    private static boolean followed(Store st, long me, JsonObject w) {
        return st.painterFollows.containsKey(me + ">" + L(w, "painterId")) || st.userFollows.containsKey(me + ">" + L(w, "userId"));
    }

    private static boolean tagNamed(Store st, JsonObject w, String word) {
        for (JsonElement t : w.getAsJsonArray("_tags")) {
            JsonObject tag = st.tags.get(t.getAsLong());
            if (tag != null && S(tag, "name").contains(word)) return true;
        }
        return false;
    }

    /** Painters as the follow tab shows them: with their three newest works. */
    private static List<JsonObject> observers(Store st, long me, Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.painters.values()) {
            if (!which.test(p)) continue;
            JsonObject v = st.painterView(p, me);
            List<JsonObject> newest = st.worksWhere(w -> L(w, "painterId") == id(p), "newest");
            JsonArray list = new JsonArray();
            newest.stream().limit(3).forEach(w -> list.add(st.workView(w, me)));
            v.add("worksList", list);
            out.add(v);
        }
        return out;
    }

    private static JsonObject section(Store st, long id) {
        for (JsonElement e : st.seed.getAsJsonArray("sections")) {
            if (id(e.getAsJsonObject()) == id) return e.getAsJsonObject();
        }
        throw new Fail(1, "分区不存在");
    }

    private static JsonObject brief(JsonObject article) {
        JsonObject b = obj("id", id(article));
        b.addProperty("title", S(article, "title"));
        return b;
    }
}
