/*
 * Follows a seed user through the API and confirms that the server lists them. It then opens the
 * follows screen, taps that row's title view, confirms the dialog, and waits until the server's
 * follower list no longer holds the user.
 */
package com.pellerex.ai.ui.module.mine.ui.activity;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.onScreen;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.tap;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.pellerex.ai.R;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.model.user.UserApi;
import com.pellerex.ai.ui.common.activity.ScreenDriver;
import com.pellerex.ai.ui.common.activity.Shown;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The follows list: unfollowing a user there, after its confirmation, and the server's follows then. */
@RunWith(RobolectricTestRunner.class)
public class FansAndFollowActivityTest {
    /**
     * Id of the seed user that the test follows and then unfollows.
     */
    private static final long FOLLOWED = 3; // 七七 in the seed

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void unfollowsAfterConfirming() {
        ScreenDriver.logInAsSeedUser();
        boolean[] followed = {false};
        // The follow is made through the API rather than the screen, so the list holds the user
        // when it opens; the callback sets the flag that waitFor polls.
        ApiRequest.getInstance().followUser(FOLLOWED, true, result -> followed[0] = true);
        waitFor("the follow", () -> followed[0]);
        assertTrue(Shown.pageIds(UserApi.follower).contains(FOLLOWED));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansAndFollowActivity.class)
                .putExtra(FansAndFollowActivity.IS_FANS, false);
        FansAndFollowActivity activity = Robolectric.buildActivity(FansAndFollowActivity.class, intent).setup().get();
        View list = activity.getWindow().getDecorView();
        View[] row = new View[1];
        // Finds the view showing the user's name. The loop after it climbs through parents until
        // it reaches the row holding a title_view, which is what the tap hits.
        waitFor("七七 in my follows", () -> (row[0] = Shown.text(list, "七七")) != null);
        while (row[0].findViewById(R.id.title_view) == null) row[0] = (View) row[0].getParent();
        tap(row[0].findViewById(R.id.title_view));
        // Unfollowing goes through a confirmation dialog, found on screen by its confirm button
        // id.
        tap(onScreen(activity, R.id.dialog_confirm));
        // The result is checked at the server, not in the shown list.
        waitFor("the unfollow at the server", () -> !Shown.pageIds(UserApi.follower).contains(FOLLOWED));
    }
}
