/*
 * Opens user pages while logged in as seed user 1 and checks them against the server. The first
 * test reads another user's fan count from the server, taps follow, and waits for the button's
 * text to change. It then expects the server's count to be one higher. The second test opens the
 * logged-in user's own page and checks which buttons it shows.
 */
package com.pellerex.ai.ui.common.activity;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.tap;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pellerex.ai.R;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.ui.module.mine.bean.UserBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A user's page: name and counts from user/watch/info, a logged-in user's follow counted by the server, and one's own page's buttons. */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
    private static final long SHOWN = 4; // 燕归 in the seed

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void showsTheUserAndCountsAFollow() {
        ScreenDriver.logInAsSeedUser();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserActivity.class)
                .putExtra(UserActivity.ID, SHOWN);
        UserActivity activity = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.nameText);
        waitFor("the name", () -> "燕归".contentEquals(name.getText()));
        assertEquals("CID：4", ((TextView) activity.findViewById(R.id.cidText)).getText().toString());
        // Taken from the server before the tap, so the assertion below checks the server's count
        // rather than the page's.
        int fans = watchInfo().getFansNum();
        TextView followText = activity.findViewById(R.id.followText);
        String before = followText.getText().toString();

        tap(activity.findViewById(R.id.followButton));
        // Any change of the label counts as the follow being shown, and the count itself is then
        // asked of the server.
        waitFor("the follow shown", () -> !before.contentEquals(followText.getText()));
        UserBean after = watchInfo();
        // For example, 3 fans before the tap must read 4 after it, with the follow flag now true.
        assertEquals(fans + 1, after.getFansNum());
        assertEquals(true, after.getFollow());
    }

    @Test
    public void showsOnesOwnButtonsOnOnesOwnPage() {
        ScreenDriver.logInAsSeedUser(); // 林墨, at a level with a homepage

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra(UserActivity.ID, 1L);
        UserActivity activity = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.nameText);
        waitFor("the name", () -> "林墨".contentEquals(name.getText()));
        // Id 1 is the logged-in user, so the page must show its owner's setting, edit and
        // background buttons.
        for (int own : new int[]{R.id.settingButton, R.id.editButton, R.id.setBgButton}) {
            assertEquals(View.VISIBLE, activity.findViewById(own).getVisibility());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.followButton).getVisibility());
        // The private message entry is found by its label, and its parent is the view expected to
        // be hidden.
        assertEquals(View.GONE, ((View) Shown.text(activity.findViewById(R.id.container), "私信").getParent()).getVisibility());
    }

    /** What the server's user/watch/info reports now for the shown user, read as the page reads it. */
    private static UserBean watchInfo() {
        // server() waits for the answer and fails the test on an error or message answer.
        return ScreenDriver.server(l -> ApiRequest.getInstance().getUserInfo(SHOWN, l));
    }
}
