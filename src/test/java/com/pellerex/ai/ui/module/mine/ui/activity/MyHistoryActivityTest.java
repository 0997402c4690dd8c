/*
 * Opens the work detail screen for two seed works, and after each waits until the server's
 * footprint list holds it. It then opens the history screen and waits for both works to be listed.
 * Tapping the title bar's right text and confirming the dialog must then empty both the shown list
 * and the server's history.
 */
package com.pellerex.ai.ui.module.mine.ui.activity;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.onScreen;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.tap;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.pellerex.ai.R;
import com.pellerex.ai.model.user.UserApi;
import com.pellerex.ai.ui.common.activity.ScreenDriver;
import com.pellerex.ai.ui.common.activity.Shown;
import com.pellerex.ai.ui.common.activity.WorkDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The history: two works' detail pages viewed are listed, and clearing it empties the server's history. */
@RunWith(RobolectricTestRunner.class)
public class MyHistoryActivityTest {
    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void listsViewedWorksAndClears() {
        ScreenDriver.logInAsSeedUser();
        for (long work : new long[]{104, 107}) { // 少女肖像 and 樱花动漫少年 in the seed
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkDetailActivity.class)
                    .putExtra("workId", work).putExtra("painterId", 0L).putExtra("url", "").putExtra("index", 1);
            Robolectric.buildActivity(WorkDetailActivity.class, intent).setup();
            // Waiting after each work makes sure both visits reached the server before the history
            // screen loads.
            waitFor("work " + work + " in the server's history", () -> Shown.pageIds(UserApi.userFootPrint).contains(work));
        }

        MyHistoryActivity activity = Robolectric.buildActivity(MyHistoryActivity.class).setup().get();
        View page = activity.findViewById(R.id.fl_container);
        // containsAll allows other works in the history besides these two.
        waitFor("the viewed works listed", () -> Shown.works(page).containsAll(List.of(104L, 107L)));

        // The right-hand text of the title bar starts the clearing; nothing is cleared until the
        // dialog is confirmed.
        tap(activity.findViewById(R.id.right_tv));
        tap(onScreen(activity, R.id.dialog_confirm));
        waitFor("the list emptied", () -> Shown.works(page).isEmpty());
        // Once the list is empty, the server's footprint page must be an empty list too.
        assertEquals(List.of(), Shown.pageIds(UserApi.userFootPrint));
    }
}
