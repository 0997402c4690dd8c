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
import com.pellerex.ai.stubserver.StubServer.Fail;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in backend's gifts and paid content. Balances start at 0 and nothing here adds to them;
 * gifts and unlocks are paid from the balance, and payments are always refused, so nothing paid is
 * granted unless a test sets a balance on the server itself.
 */
final class PaidRoutes {
    private PaidRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("/app/donate/config", c -> {
            JsonObject to = st.users.get(L(gifted(st, c.num("objectType", 1), c.lng("objectId")), "userId"));
            JsonObject out = obj("goodsList", st.seed.get("goods"));
            out.addProperty("tipText", S(st.seed.getAsJsonObject("config"), "_donateTip").replace("{name}", to == null ? "TA" : S(to, "name")));
            return out;
        });
        s.on("/app/diamond/account", c -> obj("currentCount", L(c.need(), "_diamond")));
        s.on("/app/user/coinAccount", c -> {
            JsonObject me = c.need();
            JsonObject out = obj("currentCoinCount", L(me, "_coin"));
            out.addProperty("userId", id(me));
            out.addProperty("version", L(me, "_coinVersion"));
            out.addProperty("updateAt", Store.now());
            return out;
        });
        s.on("/app/donate/submit", c -> {
            JsonObject me = c.need();
            JsonObject goods = null;
            for (JsonElement g : st.seed.getAsJsonArray("goods")) if (id(g.getAsJsonObject()) == c.lng("goodsId")) goods = g.getAsJsonObject();
            found(goods, "礼物");
            JsonObject w = gifted(st, c.num("objectType", 1), c.lng("objectId"));
            if (L(w, "userId") == id(me)) throw new Fail(1, "不能给自己送礼");
            String balance = goods.get("currencyType").getAsInt() == 3 ? "_coin" : "_diamond";
            long price = goods.get("currencyCountPrice").getAsLong();
            if (L(me, balance) < price) throw new Fail(1, "余额不足");
            me.addProperty(balance, L(me, balance) - price);
            me.addProperty("_coinVersion", L(me, "_coinVersion") + 1);
            JsonObject cm = obj("id", st.newId());
            cm.addProperty("resourceType", w.has("resourceType") ? L(w, "resourceType") : 1);
            cm.addProperty("resourceId", w.has("resourceType") ? L(w, "resourceId") : id(w));
            cm.addProperty("userId", id(me));
            cm.addProperty("content", c.str("donateWords"));
            cm.addProperty("commentAt", Store.now());
            JsonObject record = obj("goods", goods);
            record.addProperty("goodsId", id(goods));
            record.addProperty("donateWords", c.str("donateWords"));
            record.addProperty("userId", id(me));
            record.addProperty("targetUserId", L(w, "userId"));
            record.addProperty("objectType", c.num("objectType", 1));
            record.addProperty("objectId", id(w));
            record.addProperty("currencyType", goods.get("currencyType").getAsInt());
            record.addProperty("createAt", Store.now());
            cm.add("donateRecord", record);
            st.comments.put(id(cm), cm);
            w.addProperty("donateNum", L(w, "donateNum") + 1);
            st.notify(L(w, "userId"), id(me), "donate", id(w));
            return SocialRoutes.comment(st, cm, id(me), true);
        });
        s.on("/app/pay/charge", c -> {
            c.need();
            throw new Fail(1, "支付不可用");
        });

        s.on("/app/works/advance/contents", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject item : advance(st, st.work(c.lng("id")))) out.add(content(st, item, c.meId()));
            return out;
        });
        s.on("/app/works/advance/collection", c -> {
            JsonObject w = st.work(c.lng("id"));
            JsonArray contents = new JsonArray();
            double originDiamond = 0, originPrice = 0, totalDiamond = 0, totalPrice = 0;
            int inPackage = 0;
            for (JsonObject item : advance(st, w)) {
                contents.add(content(st, item, c.meId()));
                if (!item.get("canPackage").getAsBoolean()) continue;
                inPackage++;
                originDiamond += item.get("unlockDiamond").getAsDouble();
                originPrice += item.get("unlockPrice").getAsDouble();
                totalDiamond += item.get("packageDiamond").getAsDouble();
                totalPrice += item.get("packagePrice").getAsDouble();
            }
            JsonObject out = obj("contents", contents);
            out.addProperty("originDiamond", (int) originDiamond);
            out.addProperty("originPrice", originPrice);
            out.addProperty("totalDiamond", (int) totalDiamond);
            out.addProperty("totalPrice", totalPrice);
            out.addProperty("packageDiscount", originDiamond == 0 ? 1 : totalDiamond / originDiamond);
            out.addProperty("packageText", inPackage + " 项合集");
            out.addProperty("enablePackage", inPackage >= 2);
            return out;
        });
        // the order pages' unlock: paid from the diamond balance only
        s.on("/h5/order/unlock", c -> {
            JsonObject me = c.need();
            List<JsonObject> items = new ArrayList<>();
            double price = 0;
            if (c.bool("package")) {
                for (JsonObject item : advance(st, st.work(c.lng("id")))) {
                    if (item.get("canPackage").getAsBoolean() && !st.unlocks.containsKey(id(me) + ":" + id(item))) items.add(item);
                }
                for (JsonObject item : items) price += item.get("packageDiamond").getAsDouble();
            } else {
                JsonObject item = found(advanceItem(st, c.lng("id")), "内容");
                if (!st.unlocks.containsKey(id(me) + ":" + id(item))) items.add(item);
                price = items.isEmpty() ? 0 : item.get("unlockDiamond").getAsDouble();
            }
            if (L(me, "_diamond") < price) throw new Fail(1, "花钻不足");
            me.addProperty("_diamond", L(me, "_diamond") - (long) Math.ceil(price));
            for (JsonObject item : items) st.unlocks.put(id(me) + ":" + id(item), System.currentTimeMillis());
            return obj("unlocked", items.size());
        });
        s.on("/app/user/advance/content/list", c -> {
            long me = id(c.need());
            List<JsonObject> mine = new ArrayList<>();
            st.unlocks.forEach((key, at) -> {
                if (!key.startsWith(me + ":")) return;
                JsonObject item = advanceItem(st, Long.parseLong(key.substring(key.indexOf(':') + 1)));
                if (item != null) mine.add(0, content(st, item, me));
            });
            return page(mine, c);
        });
        s.on("/app/user/advance/content/download", c -> {
            long me = id(c.need());
            long id = c.lng("worksAdvanceContentId") > 0 ? c.lng("worksAdvanceContentId") : c.lng("userAdvanceContentId");
            JsonObject item = found(advanceItem(st, id), "内容");
            if (!st.unlocks.containsKey(me + ":" + id)) throw new Fail(1, "未解锁该内容");
            JsonObject out = obj("url", st.file(S(item, "_file")));
            out.addProperty("worksAdvanceContentId", id);
            out.addProperty("userAdvanceContentId", id);
            return out;
        });

        s.on("/app/works/download/check", c -> {
            JsonObject me = c.need();
            JsonObject w = st.work(c.lng("id"));
            image(st, w, c.lng("imageId"));
            JsonObject level = st.level(me);
            JsonObject current = obj("level", level.get("level"));
            current.add("levelName", level.get("levelName"));
            current.add("fullLevelName", level.get("levelName"));
            current.addProperty("downloadTimes", downloads(st, id(me)));
            current.addProperty("totalDownloadTimes", quota(st, me));
            current.addProperty("unlimitedDownload", false);
            JsonObject out = obj("currentLevel", current);
            out.add("downloadOpts", st.seed.get("downloadOpts"));
            out.addProperty("showAdvance", !advance(st, w).isEmpty());
            return out;
        });
        s.on("/app/works/download", c -> {
            JsonObject me = c.need();
            JsonObject w = st.work(c.lng("id"));
            JsonObject image = image(st, w, c.lng("imageId"));
            JsonObject option = null;
            for (JsonElement o : st.seed.getAsJsonArray("downloadOpts")) {
                if (o.getAsJsonObject().get("quality").getAsInt() == c.num("downloadQuality", 0)) option = o.getAsJsonObject();
            }
            found(option, "下载选项");
            if (option.get("consumeDownloadTimes").getAsBoolean()) {
                if (downloads(st, id(me)) >= quota(st, me)) throw new Fail(1, "今日下载次数已用完");
                st.downloads.merge(id(me) + ":" + LocalDate.now(), 1, Integer::sum);
            }
            st.counters.merge("1:" + id(w) + ":download", 1, Integer::sum);
            return obj("url", S(image, "originalPath") + "?quality=" + c.num("downloadQuality", 0));
        });
    }

    /** What a gift goes to: a work (objectType 1) or a comment (4); its author receives it. */
    private static JsonObject gifted(Store st, int objectType, long id) {
        return objectType == 4 ? found(st.comments.get(id), "评论") : st.work(id);
    }

    private static int downloads(Store st, long user) {
        return st.downloads.getOrDefault(user + ":" + LocalDate.now(), 0);
    }

    private static int quota(Store st, JsonObject user) {
        int level = st.level(user).get("level").getAsInt();
        for (JsonElement e : st.seed.getAsJsonArray("levels")) {
            if (e.getAsJsonObject().get("level").getAsInt() == level) return e.getAsJsonObject().get("_downloadTimes").getAsInt();
        }
        return 0;
    }

    private static JsonObject image(Store st, JsonObject w, long imageId) {
        for (JsonElement i : st.workView(w, 0).getAsJsonArray("images")) {
            if (id(i.getAsJsonObject()) == imageId) return i.getAsJsonObject();
        }
        throw new Fail(1, "图片不存在");
    }

    private static List<JsonObject> advance(Store st, JsonObject w) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement items = st.seed.getAsJsonObject("advance").get(String.valueOf(id(w)));
        if (items != null) items.getAsJsonArray().forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static JsonObject advanceItem(Store st, long id) {
        for (var e : st.seed.getAsJsonObject("advance").entrySet()) {
            for (JsonElement item : e.getValue().getAsJsonArray()) if (id(item.getAsJsonObject()) == id) return item.getAsJsonObject();
        }
        return null;
    }

    /** A paid item as the user sees it: the file is only a thumbnail until the user has unlocked it. */
    private static JsonObject content(Store st, JsonObject item, long me) {
        JsonObject v = Store.open(item);
        boolean unlocked = st.unlocks.containsKey(me + ":" + id(item));
        v.addProperty("userUnlocked", unlocked);
        v.addProperty("status", unlocked ? "unlocked" : "locked");
        v.addProperty("worksAdvanceContentId", id(item));
        if (unlocked) v.addProperty("userAdvanceContentId", id(item));
        v.addProperty("unlockCount", st.count(st.unlocks, k -> k.endsWith(":" + id(item))));
        JsonObject file = obj("id", id(item));
        file.addProperty("thumbnailPath", st.file(S(item, "_thumbnail")));
        file.addProperty("smallFilePath", st.file(S(item, "_thumbnail")));
        file.addProperty("format", "image/png");
        file.addProperty("path", st.file(S(item, unlocked ? "_file" : "_thumbnail")));
        v.add("file", file);
        return v;
    }
}
