package com.pellerex.ai.ui.module.mine.ui.activity;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pellerex.ai.R;
import com.pellerex.ai.model.user.UserApi;
import com.pellerex.ai.ui.common.activity.ScreenDriver;
import com.pellerex.ai.ui.common.activity.Shown;
import com.pellerex.ai.ui.common.fragment.ManageWorksFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The likes list shows the works the server says the user likes, with its loading view gone once they arrive. */
@RunWith(RobolectricTestRunner.class)
public class MyLikeActivityTest {
    /**
     * Runs after every test in this class, whatever the test left open.
     */
    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void listsTheLikedWorks() {
        ScreenDriver.logInAsSeedUser();
        // The liked ids come from the same API before the screen is built, so the list is checked
        // against whatever the seed holds; only 103 is pinned.
        List<Long> liked = Shown.pageIds(UserApi.likeWorks);
        assertTrue(liked.contains(103L)); // the seed's 窗台上的猫, liked by 林墨

        ActivityController<MyLikeActivity> screen = Robolectric.buildActivity(MyLikeActivity.class).setup();
        MyLikeActivity activity = screen.get();
        View page = activity.findViewById(R.id.fl_container);
        // The non-empty half is needed because containsAll is true for an empty list, so an empty
        // screen would otherwise pass.
        waitFor("the liked works listed", () -> !Shown.works(page).isEmpty() && liked.containsAll(Shown.works(page)));
        assertEquals(View.GONE, page.findViewById(R.id.exception_view).getVisibility());

        // recreated (as on a rotation), the screen keeps the one list its fragment manager restores
        screen.recreate();
        // Exactly one: a second ManageWorksFragment would mean the recreated screen added a new
        // list on top of the restored one.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ManageWorksFragment).count());
    }
}
