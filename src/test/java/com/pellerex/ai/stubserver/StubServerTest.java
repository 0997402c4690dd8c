package com.pellerex.ai.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

/** The stand-in backend's rules, through HTTP on loopback as the app sends its calls (form posts, session cookie). */
public class StubServerTest {
    private StubServer server;
    private HttpClient client;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The envelope of a POST with the form pairs (key, value, key, value...). */
    private JsonObject call(String path, Object... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(body.length() == 0 ? "" : "&").append(form[i]).append('=')
                    .append(URLEncoder.encode(String.valueOf(form[i + 1]), StandardCharsets.UTF_8));
        }
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.baseUrl + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build();
        return JsonParser.parseString(client.send(request, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    private JsonElement data(String path, Object... form) throws Exception {
        JsonObject env = call(path, form);
        assertTrue(env.toString(), env.get("success").getAsBoolean());
        return env.get("data");
    }

    private void logIn(String phone) throws Exception {
        String code = data("/app/common/verify", "mobileNo", phone, "voice", false, "captchaVerifyParam", "").getAsString();
        data("/app/user/login", "mobileNo", phone, "verify", code);
    }

    @Test
    public void logInByCodeGivesTheSessionThatCurrentUserReads() throws Exception {
        assertFalse(call("/app/user/currentUser").has("data"));
        assertEquals(4, call("/app/user/countInfo").get("code").getAsInt());
        data("/app/common/verify", "mobileNo", "13900000009", "voice", false);
        assertEquals(1, call("/app/user/login", "mobileNo", "13900000009", "verify", "000000x").get("code").getAsInt());

        logIn("13900000009");
        JsonObject me = data("/app/user/currentUser").getAsJsonObject();
        assertEquals("13900000009", me.get("mobileNo").getAsString());
        assertEquals(1, me.getAsJsonObject("userLevel").get("level").getAsInt());
        assertFalse(me.has("_pwd") || me.has("cplus"));
        JsonObject folders = data("/app/collect/v2/favorite_oneself_list", "index", 1).getAsJsonObject();
        assertTrue(folders.getAsJsonArray("datas").get(0).getAsJsonObject().get("def").getAsBoolean());
        assertEquals(0, data("/app/user/countInfo").getAsJsonObject().get("diamondNum").getAsInt());

        data("/app/user/logout");
        assertFalse(call("/app/user/currentUser").has("data"));
        assertEquals(1, call("/app/user/login_by_pwd", "mobileNo", "13800000001", "pwd", "wrong").get("code").getAsInt());
        data("/app/user/login_by_pwd", "mobileNo", "13800000001", "pwd", "lin-pass-1");
        assertEquals(1, data("/app/user/currentUser").getAsJsonObject().get("id").getAsLong());
    }

    @Test
    public void likeTogglesTheCountThatDetailReturnsAndListsPage() throws Exception {
        logIn("13900000001");
        int before = data("/app/works/detail", "id", 102).getAsJsonObject().get("likeNum").getAsInt();
        assertTrue(data("/app/like/like", "objectId", 102, "objectType", 1, "like", true).getAsBoolean());
        assertFalse(data("/app/like/like", "objectId", 102, "objectType", 1, "like", true).getAsBoolean());
        data("/app/counter/record", "rids", 102, "rids", 103, "type", 1, "field", "view");
        JsonObject work = data("/app/works/detail", "id", 102).getAsJsonObject();
        assertEquals(611, work.get("viewNum").getAsInt());
        assertEquals(before + 1, work.get("likeNum").getAsInt());
        assertTrue(work.get("userLike").getAsBoolean());
        assertTrue(work.getAsJsonObject("coverImage").get("path").getAsString().startsWith(server.baseUrl + "/files/"));
        JsonObject liked = data("/app/user/likeWorkPage", "index", 1, "fromValue", "").getAsJsonObject();
        assertEquals(102, liked.getAsJsonArray("datas").get(0).getAsJsonObject().get("id").getAsLong());
        JsonObject seen = data("/app/user/footprint/works_list", "index", 1, "size", 20).getAsJsonObject();
        assertTrue(seen.getAsJsonArray("datas").get(0).getAsJsonObject().has("eventAt"));

        JsonObject page1 = data("/app/works/tag/page", "index", 1, "size", 2, "tagId", 1, "newest", true).getAsJsonObject();
        assertEquals(3, page1.get("pageCount").getAsInt());
        assertEquals(108, page1.getAsJsonArray("datas").get(0).getAsJsonObject().get("id").getAsLong());
        JsonObject next = data("/app/works/tag/page", "cursor", page1.get("nextCursor").getAsString(), "size", 2, "tagId", 1, "newest", true).getAsJsonObject();
        assertEquals(101, next.getAsJsonArray("datas").get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals(1, call("/app/like/like", "objectId", 999, "objectType", 1, "like", true).get("code").getAsInt());
    }

    @Test
    public void commentAddedThroughTheSignedCheckIsListedAndOnlyItsWriterDeletesIt() throws Exception {
        logIn("13900000002");
        JsonObject check = data("/app/comment/security_check", "content", "画得真好").getAsJsonObject();
        assertEquals(1, call("/app/comment/security_add", "sign", check.get("sign").getAsString(), "resourceId", 110, "resourceType", 1,
                "timestamp", check.get("timestamp").getAsLong(), "content", "改过的内容").get("code").getAsInt());
        long id = data("/app/comment/security_add", "sign", check.get("sign").getAsString(), "resourceId", 110, "resourceType", 1,
                "timestamp", check.get("timestamp").getAsLong(), "content", "画得真好").getAsLong();
        JsonObject page = data("/app/comment/page", "index", 1, "resourceId", 110, "resourceType", 1, "size", 20).getAsJsonObject();
        assertEquals(id, page.getAsJsonArray("datas").get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals(1, data("/app/works/detail", "id", 110).getAsJsonObject().get("commentNum").getAsInt());
        check = data("/app/comment/security_check", "content", "locked").getAsJsonObject();
        assertEquals("该评论颜色未解锁", call("/app/comment/security_add", "sign", check.get("sign").getAsString(), "resourceId", 110,
                "resourceType", 1, "timestamp", check.get("timestamp").getAsLong(), "content", "locked", "colorId", 3).get("msg").getAsString());

        data("/app/user/logout");
        logIn("13900000003");
        assertEquals(1, call("/app/comment/delete", "id", id).get("code").getAsInt());
    }

    @Test
    public void folderCreatedIsListedAndCollectsUpToItsLimit() throws Exception {
        logIn("13900000004");
        long folder = data("/app/collect/create_update_favorite", "name", "风景收藏").getAsJsonObject().get("id").getAsLong();
        data("/app/collect/v2/batch_collect", "objectId", 101, "objectType", 1, "addFavoriteIds", folder);
        data("/app/collect/v2/collect", "objectId", 102, "objectType", 1, "collect", true);
        JsonObject favorites = data("/app/collect/v2/object_collect_favorites", "objectId", 101, "objectType", 1, "sortType", 0).getAsJsonObject();
        assertEquals(2, favorites.getAsJsonArray("favorites").size());
        assertEquals(folder, favorites.getAsJsonArray("hasCollectFavorites").get(0).getAsLong());
        assertEquals(1, data("/app/collect/v2/favorite_detail", "id", folder).getAsJsonObject().get("collectNum").getAsInt());
        assertTrue(data("/app/works/detail", "id", 102).getAsJsonObject().get("userCollect").getAsBoolean());

        data("/app/collect/v2/mv_favorite_collect", "objectIds", 101, "objectType", 1, "favoriteId", folder,
                "toFavoriteId", favorites.getAsJsonArray("favorites").get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals(0, data("/app/collect/v2/favorite_detail", "id", folder).getAsJsonObject().get("collectNum").getAsInt());
        server.store.seed.getAsJsonObject("config").addProperty("_folderLimit", 2);
        assertTrue(data("/app/collect/v2/collect", "objectId", 103, "objectType", 1, "collect", true).getAsJsonObject().has("limitData"));
        assertEquals(1, call("/app/collect/v2/favorite_detail", "id", 203).get("code").getAsInt());
    }

    @Test
    public void followShowsInFansCountsAndTheFollowFeed() throws Exception {
        logIn("13900000005");
        assertEquals("1", data("/app/index/follow/type").getAsString());
        data("/app/social/painter/follow", "id", 3, "follow", true, "objectType", 1);
        data("/app/social/user/follow", "id", 2, "follow", true);
        assertEquals("2", data("/app/index/follow/type").getAsString());
        JsonObject feed = data("/app/index/follow/followed/works_page", "index", 1).getAsJsonObject();
        assertEquals(108, feed.getAsJsonArray("datas").get(0).getAsJsonObject().get("id").getAsLong());
        JsonObject counts = data("/app/user/countInfo").getAsJsonObject();
        assertEquals(1, counts.get("followNum").getAsInt());
        assertEquals(1, counts.get("followPainterNum").getAsInt());
        assertEquals(2, data("/app/follow/follower/list", "index", 1, "size", 20).getAsJsonObject().getAsJsonArray("datas").size());
        assertTrue(data("/app/painter/intro", "id", 3).getAsJsonObject().get("follow").getAsBoolean());

        data("/app/user/logout");
        logIn("13800000004");
        assertEquals(1, data("/app/follow/fans/list", "index", 1, "size", 20).getAsJsonObject().getAsJsonArray("datas").size());
    }

    @Test
    public void paidThingsAreRefusedWithoutBalanceAndDownloadsCountAgainstTheQuota() throws Exception {
        logIn("13900000006");
        assertEquals("余额不足", call("/app/donate/submit", "objectId", 101, "objectType", 1, "goodsId", 1, "donateWords", "加油").get("msg").getAsString());
        assertEquals("支付不可用", call("/app/pay/charge", "orderId", 1, "channel", "alipay_app").get("msg").getAsString());
        assertFalse(data("/app/works/advance/contents", "id", 101).getAsJsonArray().get(0).getAsJsonObject().get("userUnlocked").getAsBoolean());
        assertEquals(1, call("/app/user/advance/content/download", "worksAdvanceContentId", 301).get("code").getAsInt());
        assertEquals("花钻不足", call("/h5/order/unlock", "id", 101, "package", true).get("msg").getAsString());
        JsonObject me = server.store.users.values().stream().filter(u -> u.get("mobileNo").getAsString().equals("13900000006")).findFirst().get();
        me.addProperty("_coin", 1);
        me.addProperty("_diamond", 15);
        assertEquals(2, data("/h5/order/unlock", "id", 101, "package", true).getAsJsonObject().get("unlocked").getAsInt());
        assertTrue(data("/app/user/advance/content/download", "worksAdvanceContentId", 301).getAsJsonObject().has("url"));
        assertEquals(0, data("/app/diamond/account").getAsJsonObject().get("currentCount").getAsInt());
        assertEquals("加油", data("/app/donate/submit", "objectId", 101, "objectType", 1, "goodsId", 1, "donateWords", "加油")
                .getAsJsonObject().getAsJsonObject("donateRecord").get("donateWords").getAsString());
        assertEquals(0, data("/app/user/coinAccount").getAsJsonObject().get("currentCoinCount").getAsInt());

        JsonObject check = data("/app/works/download/check", "id", 102, "imageId", 10200).getAsJsonObject().getAsJsonObject("currentLevel");
        assertEquals(0, check.get("downloadTimes").getAsInt());
        for (int i = 0; i < check.get("totalDownloadTimes").getAsInt(); i++) data("/app/works/download", "id", 102, "imageId", 10200, "downloadQuality", 2);
        assertEquals("今日下载次数已用完", call("/app/works/download", "id", 102, "imageId", 10200, "downloadQuality", 2).get("msg").getAsString());
        assertTrue(data("/app/works/download", "id", 102, "imageId", 10200, "downloadQuality", 1).getAsJsonObject().has("url"));
        check = data("/app/works/download/check", "id", 102, "imageId", 10200).getAsJsonObject().getAsJsonObject("currentLevel");
        assertEquals(check.get("totalDownloadTimes").getAsInt(), check.get("downloadTimes").getAsInt());
    }

    @Test
    public void uploadedAvatarIsServedAtTheUrlTheUpdateStored() throws Exception {
        logIn("13900000007");
        JsonObject token = data("/app/common/imageToken").getAsJsonObject();
        byte[] png = getBytes("/files/w5.png");
        assertEquals(401, upload("bad:token:x", png).statusCode());
        HttpResponse<String> up = upload(token.get("token").getAsString(), png);
        String url = token.get("domain").getAsString() + JsonParser.parseString(up.body()).getAsJsonObject().get("key").getAsString();
        data("/app/user/update", "faceUrl", url);
        String face = data("/app/user/currentUser").getAsJsonObject().get("faceUrl").getAsString();
        assertEquals(url, face);
        assertTrue(java.util.Arrays.equals(png, getBytes(face.substring(server.baseUrl.length()))));

        // search by picture: refused without quota, then the work of the same colour comes first
        assertEquals("搜图次数不足", call("/app/cplus/searchImage", "url", face).get("msg").getAsString());
        server.store.users.values().stream().filter(u -> u.get("mobileNo").getAsString().equals("13900000007")).findFirst().get().addProperty("_imgSearch", 1);
        JsonObject first = data("/app/cplus/searchImage", "url", face).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(105, first.get("id").getAsLong());
        assertEquals(0, data("/app/cplus/searchImage/info").getAsJsonObject().get("imgSearchCount").getAsInt());
        assertEquals(1, data("/app/cplus/searchImageHistories", "index", 1, "size", 20).getAsJsonObject().getAsJsonArray("datas").size());
    }

    private byte[] getBytes(String path) throws Exception {
        return client.send(HttpRequest.newBuilder(URI.create(server.baseUrl + path)).build(), HttpResponse.BodyHandlers.ofByteArray()).body();
    }

    private HttpResponse<String> upload(String token, byte[] file) throws Exception {
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        body.write(("--b0\r\nContent-Disposition: form-data; name=\"token\"\r\n\r\n" + token + "\r\n--b0\r\n"
                + "Content-Disposition: form-data; name=\"file\"; filename=\"a.png\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(file);
        body.write("\r\n--b0--\r\n".getBytes(StandardCharsets.UTF_8));
        return client.send(HttpRequest.newBuilder(URI.create(server.baseUrl + "/")).header("Content-Type", "multipart/form-data; boundary=b0")
                .POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())).build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    public void spiritGatesDrawSameAndModelTraining() throws Exception {
        logIn("13900000008");
        assertEquals(40001, call("/app/ai/spirit/drawSame/checkCount", "id", 9001).get("code").getAsInt());
        Object[] start = {"modelName", "我的猫", "modelType", 1, "coverImageUrl", server.baseUrl + "/files/w4.png",
                "details", "{\"imageUrl\":\"" + server.baseUrl + "/files/w4.png\"}"};
        for (int i = 0; i < 8; i++) start = java.util.stream.Stream.concat(java.util.Arrays.stream(start),
                java.util.stream.Stream.of("details", "{\"imageUrl\":\"" + server.baseUrl + "/files/w4.png\"}")).toArray();
        assertEquals("灵力值不足", call("/aiapi/modelTrain/start", start).get("msg").getAsString());
        server.store.users.values().stream().filter(u -> u.get("mobileNo").getAsString().equals("13900000008")).findFirst().get().addProperty("_spirit", 100);
        String task = data("/aiapi/modelTrain/start", start).getAsJsonObject().get("taskId").getAsString();
        assertTrue(data("/app/ai/homemadeModel/isTraining").getAsJsonObject().get("isTraining").getAsBoolean());
        assertEquals(0, data("/app/ai/getUserSpirit").getAsJsonObject().get("spirit").getAsInt());
        assertTrue(data("/aiapi/modelTrain/progress", "taskId", task).getAsJsonObject().get("seconds").getAsLong() > 0);
        JsonObject model = data("/app/ai/homemadeModel/modelList").getAsJsonObject().getAsJsonArray("datas").get(0).getAsJsonObject();
        data("/app/ai/homemadeModel/deleteModel", "ids", model.get("id").getAsLong());
        assertEquals(0, data("/app/ai/homemadeModel/modelList").getAsJsonObject().getAsJsonArray("datas").size());
    }

    @Test
    public void emojiSetsMessagesAndTheAdServerKeepTheirState() throws Exception {
        logIn("13900000010");
        long id = Long.parseLong(data("/app/customizeEmoticon/add", "id", 801).getAsString());
        assertEquals(1, call("/app/customizeEmoticon/add", "id", 801).get("code").getAsInt());
        assertTrue(data("/app/customizeEmoticon/detail", "id", id).getAsJsonObject().get("own").getAsBoolean());
        data("/app/customizeEmoticon/remove", "ids", id);
        assertEquals(0, data("/app/customizeEmoticon/list").getAsJsonArray().size());

        data("/app/like/like", "objectId", 104, "objectType", 1, "like", true);
        data("/app/user/logout");
        logIn("13800000002");
        assertEquals(1, data("/app/chat/pm/unread").getAsJsonObject().get("count").getAsInt());

        HttpResponse<String> ads = client.send(HttpRequest.newBuilder(URI.create(server.baseUrl + "/ads"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"tag\":\"t1\",\"app\":{\"slotid\":\"s\"}}")).build(), HttpResponse.BodyHandlers.ofString());
        JsonObject ad = JsonParser.parseString(ads.body()).getAsJsonObject().getAsJsonArray("ads").get(0).getAsJsonObject();
        String impression = ad.getAsJsonArray("monitors").get(0).getAsJsonObject().getAsJsonArray("urls").get(0).getAsString();
        client.send(HttpRequest.newBuilder(URI.create(impression)).build(), HttpResponse.BodyHandlers.discarding());
        assertEquals(1, (int) server.store.counters.get("ad:1:0"));
    }
}
