/*
 * Checks both full-screen image viewers. The first test sends a draw/view deep link through the
 * app's link router, then starts the activity the app queued and follows the page counter as the
 * pager moves. The second logs in and snapshots the work's like and collect state from the server.
 * It then opens the work's detail page, taps its first image into the works viewer, and taps like
 * and collect. Each server flag must flip and each count move by one in the matching direction.
 * openWork and startNext are package-visible so other tests here can reuse them.
 */
package com.pellerex.ai.ui.common.activity;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.tap;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.constant.DeepLinkRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two big image viewers: BigImageActivity from a draw/view link, and a work's WorkBigImageActivity from its detail page. */
@RunWith(RobolectricTestRunner.class)
public class BigImageViewersTest {
    /**
     * Used for the detail screen's extras and for every server read in the second test.
     */
    private static final long WORK = 104; // the seed's 少女肖像 by 莫言青 (painter 2), three images

    /** Opens a work's detail screen as the work lists do, and waits for its painter to show. */
    static WorkDetailActivity openWork(long work, long painter, String painterName) {
        Bundle bundle = new Bundle();
        bundle.putLong("painterId", painter);
        bundle.putLong("workId", work);
        // The url is left empty and the index fixed at 1; the painter check below is what shows
        // the work's data actually arrived.
        bundle.putString("url", "");
        bundle.putInt("index", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkDetailActivity.class).putExtras(bundle);
        WorkDetailActivity activity = Robolectric.buildActivity(WorkDetailActivity.class, intent).setup().get();
        // The painter's name appears only after the server replies, so matching it proves the
        // detail loaded. The view may not exist yet, hence the null check.
        waitFor("the work's painter", () -> {
            TextView name = activity.findViewById(R.id.tv_name);
            return name != null && painterName.contentEquals(name.getText());
        });
        return activity;
    }

    /** Starts the activity the app asked for last. */
    static <T extends Activity> T startNext(Class<T> type) {
        // A one-element array lets the lambda hand out the intent it found, since a captured local
        // must be effectively final.
        Intent[] next = new Intent[1];
        waitFor("the app to start " + type.getSimpleName(),
                () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void aDrawViewLinkPagesThroughItsImages() {
        String base = System.getProperty("pellerex.server");
        // showIndex 1 is zero-based, so the counter first reads 2/3; setCurrentItem(2) below moves
        // to the third of three images, 3/3.
        String data = "{\"images\":[\"" + base + "/files/w1.png\",\"" + base + "/files/w2.png\",\"" + base + "/files/w3.png\"],\"showIndex\":1}";
        // The router needs an activity to start from; the login screen is simply one that can be
        // built without setup.
        Activity from = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Uri.encode escapes the JSON so its quotes, braces and slashes survive intact as the data
        // query parameter.
        DeepLinkRouter.openLink(from, "mhuashi6://draw/view?data=" + Uri.encode(data));

        BigImageActivity viewer = startNext(BigImageActivity.class);
        TextView counter = viewer.findViewById(R.id.picture_total);
        waitFor("the link's image", () -> "2/3".contentEquals(counter.getText()));
        ((ViewPager) viewer.findViewById(R.id.viewpager)).setCurrentItem(2); // the user swipes on
        waitFor("the next image", () -> "3/3".contentEquals(counter.getText()));
    }

    @Test
    public void aWorksViewerLikesAndCollectsOnTheServer() {
        ScreenDriver.logInAsSeedUser();
        // Taken before the screen opens, so the expected direction of each toggle follows whatever
        // state earlier tests left on the server.
        WorksBean before = work();
        WorkDetailActivity detail = openWork(WORK, 2, "莫言青");
        View image = detail.findViewById(R.id.second_dark_mode_image_view); // the work's first image
        waitFor("the first image", image::isShown);

        tap(image);
        WorkBigImageActivity viewer = startNext(WorkBigImageActivity.class);
        // Each tap is followed by a server poll because the like and collect requests finish
        // asynchronously.
        tap(viewer.findViewById(R.id.progress_view));
        waitFor("the like to reach the server", () -> work().isLike() != before.isLike());
        tap(viewer.findViewById(R.id.loading_view));
        waitFor("the collect to reach the server", () -> work().isCollect() != before.isCollect());
        WorksBean after = work();
        // e.g. a work not yet liked with 5 likes must show 6 after the tap; one already liked with
        // 5 must show 4. The same rule applies to collects on the next line.
        assertEquals(before.getLikeNum() + (before.isLike() ? -1 : 1), after.getLikeNum());
        assertEquals(before.getCollectNum() + (before.isCollect() ? -1 : 1), after.getCollectNum());
    }

    /** What the server's works/detail reports now for the work, read as the detail page reads it. */
    private static WorksBean work() {
        return ScreenDriver.server(l -> ApiRequest.getInstance().getWorkDetail(WORK, l));
    }
}
