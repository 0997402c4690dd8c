/*
 * Drives the article detail screen in Robolectric against the test server and checks each action
 * by reading the server back, not by trusting the screen. The test logs in, waits for the article
 * to load, collects and then un-collects it, and expects the server's flag and count to return to
 * where they started. It then opens the share panel, taps one target, and waits for the server's
 * share count to rise by one. detail() reads through the app's own request and bean, while
 * shares() makes a raw HTTP call because that field is read straight from the JSON.
 */
package com.pellerex.ai.ui.common.activity;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.onScreen;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.tap;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonParser;
import com.pellerex.ai.R;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.ui.common.bean.ArticleDetailBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** An article's bottom bar against the stand-in server: collect and un-collect, and a share counted against the article. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {
    /**
     * The same id goes into the intent's "id" extra and into every server read, so the screen and
     * the checks always look at the same article.
     */
    private static final long ARTICLE = 2; // the seed's 怎样给 AI 写提示词

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void collectsThenUncollectsAndCountsAShare() throws Exception {
        ScreenDriver.logInAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("id", ARTICLE);
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        waitFor("the article", () -> activity.getMData() != null);
        // The baseline is read from the server after the first load, so earlier tests' collects do
        // not matter; e.g. 3 before, then 4 after the collect, then 3 again after the un-collect.
        int collects = detail().getCollectNum();
        View collectCount = activity.findViewById(R.id.tv_collect_count);

        tap(activity.findViewById(R.id.iv_collect));
        waitFor("the collect shown", () -> collectCount.getVisibility() == View.VISIBLE);
        assertTrue(detail().getUserCollect());
        assertEquals(collects + 1, detail().getCollectNum());

        Thread.sleep(500); // a second tap comes after the button's half-second throttle
        tap(activity.findViewById(R.id.iv_collect));
        // Waits on the screen's own data flag flipping back, then checks that the server agrees.
        waitFor("the un-collect shown", () -> !activity.getMData().getUserCollect());
        assertFalse(detail().getUserCollect());
        assertEquals(collects, detail().getCollectNum());

        int shares = shares();
        tap(activity.findViewById(R.id.iv_share));
        waitFor("the share panel", () -> onScreen(activity, R.id.btn_share_cancel) != null);
        // Relies on the panel's layout: the cancel button's parent holds the row of targets as its
        // first child. That row fills later, hence the wait for four children.
        ViewGroup targets = (ViewGroup) ((ViewGroup) onScreen(activity, R.id.btn_share_cancel).getParent()).getChildAt(0);
        waitFor("the share targets", () -> targets.getChildCount() == 4);
        tap(targets.getChildAt(2)); // 复制链接
        // Polls the server because the share report goes out in the background; the count was read
        // before the tap, so shares made by earlier runs are excluded.
        waitFor("the share counted against the article", () -> shares() == shares + 1);
    }

    /** What the server's article/detail reports now, read as the screen reads it. */
    private static ArticleDetailBean detail() {
        // Goes through the app's own request and bean, so any mismatch between server field names
        // and the bean shows up here just as it would on the screen.
        return ScreenDriver.server(l -> ApiRequest.getInstance().getArticleDetail(ARTICLE, l));
    }

    /** The article's share count as article/detail reports it (the screen has no use for it). */
    private static int shares() {
        try {
            URI uri = URI.create(System.getProperty("pellerex.server") + "/app/article/detail?id=" + ARTICLE);
            String body = HttpClient.newHttpClient().send(HttpRequest.newBuilder(uri).build(), HttpResponse.BodyHandlers.ofString()).body();
            // Reads data.shareNum from the response envelope; a missing field or a non-JSON body
            // throws here.
            return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("shareNum").getAsInt();
        } catch (Exception e) {
            // Any failure of the read, HTTP or parsing alike, becomes an AssertionError so the
            // test fails instead of erroring.
            throw new AssertionError(e);
        }
    }
}
