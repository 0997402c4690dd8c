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
        JsonObject work = data("/app/works/detail", "id", 102).getAsJsonObject();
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
}
