package com.pellerex.ai.ui.common.activity;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.onScreen;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.tap;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.Utils;
import com.pellerex.ai.R;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.ui.module.mine.ui.activity.MyCollectFolderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** My folders, and a folder's page: a work moved to another folder and a work removed, as the server then reports. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {
    private static final long CATS = 202, DEFAULT = 201; // 林墨's folders 猫猫 and 默认收藏夹 in the seed

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void movesAndRemovesWorksOfMyFolder() {
        ScreenDriver.logInAsSeedUser();
        // the tiles open a folder through blankj's ActivityUtils, which keeps the first test's app unless told of this one,
        // as the library's own provider (absent from this hand-written manifest) would at the app's start
        Utils.init(RuntimeEnvironment.getApplication());
        // Only the decor view is kept, since the folder tiles are searched in it.
        View folders = Robolectric.buildActivity(MyCollectFolderActivity.class).setup().get().getWindow().getDecorView();
        View[] row = new View[1];
        waitFor("the folder 猫猫 in my folders", () -> (row[0] = folderRow(folders)) != null);
        tap(row[0]);
        // The tile starts the folder's page at once, so the recorded intent is read with no wait.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class, opened).setup().get();
        View page = activity.getManageWorksFragment().requireView();
        // the folder's works as the server holds them now (an earlier test may have collected one into it today: the page
        // then shows that one under 今天, and the others below the fold)
        List<Long> held = Shown.pageIds(ApiRequest.collectWork, "favoriteId", CATS);
        // At least two works are needed: one to move and one to remove.
        assertTrue(held.toString(), held.size() > 1);
        // The check uses containsAll, not equals, because the page may show only part of what the
        // server holds.
        waitFor("the folder's works", () -> !Shown.works(page).isEmpty() && held.containsAll(Shown.works(page)));
        assertEquals(View.GONE, page.findViewById(R.id.exception_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_edit).getVisibility());
        long moved = Shown.works(page).get(0);

        // Manage mode is entered once, here. The removal below taps its work with no second tap on
        // tv_manage.
        tap(activity.findViewById(R.id.tv_manage));
        tap(Shown.work(page, moved));
        tap(activity.findViewById(R.id.tv_move));
        View[] target = new View[1];
        waitFor("the folders to move to", () -> onScreen(activity, R.id.confirm_button) != null
                && (target[0] = Shown.text(onScreen(activity, R.id.confirm_button).getRootView(), "默认收藏夹")) != null);
        while (target[0].getId() != R.id.container) target[0] = (View) target[0].getParent();
        tap(target[0]);
        tap(onScreen(activity, R.id.confirm_button));
        // The page must still hold a work, since the removal picks the first one shown.
        waitFor("the moved work to leave the page", () -> Shown.work(page, moved) == null && !Shown.works(page).isEmpty());
        assertFalse(Shown.pageIds(ApiRequest.collectWork, "favoriteId", CATS).contains(moved));
        assertTrue(Shown.pageIds(ApiRequest.collectWork, "favoriteId", DEFAULT).contains(moved));

        long removed = Shown.works(page).get(0);
        tap(Shown.work(page, removed));
        tap(activity.findViewById(R.id.tv_cancel_collect));
        tap(onScreen(activity, R.id.dialog_confirm));
        waitFor("the removed work to leave the page", () -> Shown.work(page, removed) == null);
        assertFalse(Shown.pageIds(ApiRequest.collectWork, "favoriteId", CATS).contains(removed));
    }

    /** The tile of the folder 猫猫 in a list of folders (each tile tagged with its folder's id), or null. */
    private static View folderRow(View root) {
        // The search is depth-first and the first match wins. A view that is not a ViewGroup ends
        // its branch.
        if (root.getId() == R.id.a && Long.valueOf(CATS).equals(root.getTag(R.id.tag_report_id))) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = folderRow(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
