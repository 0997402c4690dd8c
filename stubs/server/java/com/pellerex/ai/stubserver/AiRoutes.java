package com.pellerex.ai.stubserver;

import static com.pellerex.ai.stubserver.AccountRoutes.obj;
import static com.pellerex.ai.stubserver.Store.L;
import static com.pellerex.ai.stubserver.Store.S;
import static com.pellerex.ai.stubserver.Store.found;
import static com.pellerex.ai.stubserver.Store.id;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellerex.ai.stubserver.StubServer.Fail;

import java.util.ArrayList;
import java.util.List;

/** The stand-in backend's AI calls (creative info, draw-same, spirit, homemade models and their training) and emoji. */
final class AiRoutes {
    private AiRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        JsonObject modelConfig = st.seed.getAsJsonObject("modelConfig");
        s.on("/app/works/ai/creativeInfo", c -> {
            JsonObject w = st.work(c.lng("id"));
            JsonObject record = found(creative(st, L(w, "aiPaintingRecordId")), "创作信息");
            JsonObject v = Store.open(record);
            JsonObject work = st.workView(w, c.meId());
            v.addProperty("id", L(w, "aiPaintingRecordId"));
            v.addProperty("title", S(w, "title"));
            v.addProperty("description", S(w, "description"));
            v.addProperty("imageUrl", S(work, "coverImageUrl"));
            v.addProperty("userId", L(w, "userId"));
            v.addProperty("createAt", S(w, "upAt"));
            List<String> tags = new ArrayList<>();
            work.getAsJsonArray("tagList").forEach(t -> tags.add(S(t.getAsJsonObject(), "name")));
            v.addProperty("tags", String.join(",", tags));
            JsonObject works = obj("title", S(w, "title"));
            works.add("coverImage", work.get("coverImage"));
            works.add("aiPaintingRecordId", w.get("aiPaintingRecordId"));
            works.addProperty("canDrawSame", w.has("canDrawSame") && w.get("canDrawSame").getAsBoolean());
            v.add("works", works);
            return v;
        });
        s.on("/app/ai/spirit/drawSame/checkCount", c -> {
            JsonObject me = c.need();
            JsonObject record = found(creative(st, c.lng("id")), "创作信息");
            long cost = L(record, "drawSameConsumeCount");
            if (L(me, "_spirit") < cost) throw new Fail(40001, "灵力值不足");
            JsonObject out = obj("spirit", L(me, "_spirit"));
            out.addProperty("consume", cost);
            return out;
        });
        s.on("/app/ai/getUserSpirit", c -> obj("spirit", L(c.need(), "_spirit")));
        s.on("/app/ai/homemadeModel/getConfig", c -> Store.open(modelConfig));
        s.on("/app/ai/homemadeModel/getHomemadeExpendSpirit", c -> obj("expendSpirit", modelConfig.get("_expendSpirit")));
        s.on("/app/ai/homemadeModel/isTraining", c -> {
            long me = id(c.need());
            return obj("isTraining", st.models.values().stream().anyMatch(m -> L(m, "userId") == me && advance(st, m) == 1));
        });
        s.on("/app/ai/homemadeModel/modelList", c -> {
            long me = id(c.need());
            List<JsonObject> datas = new ArrayList<>();
            st.models.values().stream().filter(m -> L(m, "userId") == me).forEach(m -> {
                advance(st, m);
                datas.add(0, Store.open(m));
            });
            return obj("datas", Store.arr(datas));
        });
        s.on("/app/ai/homemadeModel/deleteModel", c -> {
            long me = id(c.need());
            for (long id : c.longs("ids")) {
                JsonObject m = found(st.models.get(id), "模型");
                if (L(m, "userId") != me) throw new Fail(1, "不是你的模型");
                st.models.remove(id);
            }
            return new JsonObject();
        });
        s.on("/app/common/batchImageAuditPass", c -> {
            JsonArray pass = new JsonArray();
            for (String url : c.strs("imageUrls")) {
                // No image is audited. Any http(s) URL passes, except one of this backend's own
                // /files/ URLs that does not exist.
                if (url.matches("https?://.+") && (!url.startsWith(st.base) || Pages.exists(st, url))) pass.add(url);
            }
            return obj("imageUrls", pass);
        });
        s.on("/aiapi/modelTrain/start", c -> {
            JsonObject me = c.need();
            List<JsonElement> details = c.list("details");
            if (c.str("modelName").isBlank() || details.size() < 9) throw new Fail(1, "请填写模型名称并上传至少 9 张图片");
            if (st.models.values().stream().anyMatch(m -> L(m, "userId") == id(me) && advance(st, m) == 1)) throw new Fail(1, "已有模型在训练中");
            long cost = modelConfig.get("_expendSpirit").getAsLong();
            if (L(me, "_spirit") < cost) throw new Fail(1, "灵力值不足");
            me.addProperty("_spirit", L(me, "_spirit") - cost);
            JsonObject m = obj("id", st.newId());
            m.addProperty("userId", id(me));
            m.addProperty("modelName", c.str("modelName"));
            m.addProperty("modelType", c.lng("modelType"));
            m.addProperty("coverImageUrl", c.str("coverImageUrl"));
            m.addProperty("paintingSign", AccountRoutes.token(16));
            m.addProperty("useSpirit", cost);
            m.addProperty("aiTrainingState", 1);
            m.addProperty("createAt", Store.now());
            m.addProperty("_start", System.currentTimeMillis());
            st.models.put(id(m), m);
            return obj("taskId", S(m, "paintingSign"));
        });
        s.on("/aiapi/modelTrain/progress", c -> {
            JsonObject m = found(st.models.values().stream().filter(o -> S(o, "paintingSign").equals(c.str("taskId")))
                    .findFirst().orElse(null), "训练任务");
            advance(st, m);
            JsonObject out = obj("progress", m.get("progress"));
            out.add("seconds", m.get("seconds"));
            return out;
        });

        // ---- emoji
        s.on("/app/index/emojiList", c -> st.seed.get("emoji"));
        s.on("/app/customizeEmoticon/list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (long id : st.myEmoticons(id(c.need()))) out.add(0, emoticon(st, id, c.meId()));
            return Store.arr(out);
        });
        s.on("/app/customizeEmoticon/add", c -> {
            long me = id(c.need());
            List<Long> mine = st.myEmoticons(me);
            long id = c.lng("id");
            if (id > 0) {
                found(st.emoticons.get(id), "表情");
                if (mine.contains(id)) throw new Fail(1, "已添加过该表情");
            } else {
                if (!c.str("url").matches("https?://.+")) throw new Fail(1, "无效参数: url");
                JsonObject e = obj("id", st.newId());
                e.addProperty("url", c.str("url"));
                e.addProperty("visible", true);
                e.addProperty("_userId", me);
                st.emoticons.put(id(e), e);
                id = id(e);
            }
            if (mine.size() >= st.seed.getAsJsonObject("config").get("_emoticonLimit").getAsInt()) throw new Fail(1, "表情已达上限");
            mine.add(id);
            return String.valueOf(id);
        });
        s.on("/app/customizeEmoticon/remove", c -> {
            st.myEmoticons(id(c.need())).removeAll(c.longs("ids"));
            return "ok";
        });
        s.on("/app/customizeEmoticon/detail", c -> emoticon(st, id(found(st.emoticons.get(c.lng("id")), "表情")), c.meId()));
    }

    private static JsonObject creative(Store st, long recordId) {
        JsonElement e = st.seed.getAsJsonObject("creatives").get(String.valueOf(recordId));
        return e == null ? null : e.getAsJsonObject();
    }

    /** Brings the model's training up to now: progress runs over the configured time, then the model is ready (state 2). */
    private static int advance(Store st, JsonObject m) {
        // No model is trained; only the elapsed time counts. For example, with _trainSeconds 60
        // and 15 s since _start, progress is 0.25 and seconds is 45.
        long total = st.seed.getAsJsonObject("modelConfig").get("_trainSeconds").getAsLong() * 1000;
        long done = System.currentTimeMillis() - L(m, "_start");
        if (L(m, "aiTrainingState") == 1 && done >= total) m.addProperty("aiTrainingState", 2);
        boolean training = L(m, "aiTrainingState") == 1;
        m.addProperty("progress", training ? (float) done / total : 1f);
        m.addProperty("seconds", training ? (total - done) / 1000 : 0);
        return (int) L(m, "aiTrainingState");
    }

    private static JsonObject emoticon(Store st, long id, long me) {
        JsonObject v = Store.open(st.emoticons.get(id));
        v.addProperty("own", st.myEmoticons(me).contains(id));
        return v;
    }
}
