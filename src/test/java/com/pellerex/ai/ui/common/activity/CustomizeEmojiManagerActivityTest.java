package com.pellerex.ai.ui.common.activity;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.onScreen;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.tap;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.pellerex.ai.R;
import com.pellerex.ai.ui.common.bean.CustomizeEmojiBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The custom emoji screen against the stand-in server: one added from a picked picture, then removed. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeEmojiManagerActivityTest {
    /** utilcode (ActivityUtils) keeps the first test's application unless pointed at this one, as its provider does at a start. */
    @Before
    public void pointUtilsAtThisApp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }


    /** Opens the screen and waits for the server's list (its title shows the count). */
    private static CustomizeEmojiManagerActivity open() {
        // setup() runs create, start and resume, but the list comes from a server call answered
        // later, so callers wait for it.
        CustomizeEmojiManagerActivity activity = Robolectric.buildActivity(CustomizeEmojiManagerActivity.class).setup().get();
        // The title gains its "(" only when the count is shown, so a bare title means the answer
        // has not arrived yet.
        waitFor("the list", () -> ((TextView) activity.findViewById(R.id.tv_title)).getText().toString().contains("("));
        return activity;
    }

    /**
     * The ids in the screen's own order; the test compares these lists, so order counts as well as
     * content.
     */
    private static List<Long> ids(CustomizeEmojiManagerActivity activity) {
        List<Long> ids = new ArrayList<>();
        for (CustomizeEmojiBean emoji : activity.getData()) ids.add(emoji.getId());
        return ids;
    }

    /** Taps the grid's tile at the adapter position. */
    private static void tapTile(CustomizeEmojiManagerActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.rv_emoji);
        // A holder exists only after a layout pass, and a pending layout request means positions
        // may still move.
        waitFor("the grid laid out", () -> !grid.isLayoutRequested() && grid.findViewHolderForAdapterPosition(position) != null);
        tap(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item));
    }

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void addsOneFromAPickedPictureAndRemovesIt() throws Exception {
        ScreenDriver.logInAsSeedUser();
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CustomizeEmojiManagerActivity manager = open();
        List<Long> before = ids(manager);

        tapTile(manager, 0); // the add tile
        // getNextStartedActivity takes the intent off the queue, so the next call sees what the
        // pick result starts.
        Intent pick = shadowOf(manager).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(manager.getCacheDir(), "smile.png");
        Files.write(picture.toPath(), NewModelTrainingActivityTest.picture(64, Color.ORANGE));
        // Answered as a picker would: a file URI to a real PNG in the cache dir.
        shadowOf(manager).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Intent previewIntent = shadowOf(manager).getNextStartedActivity();
        CustomizeEmojiPreviewActivity preview = Robolectric.buildActivity(CustomizeEmojiPreviewActivity.class, previewIntent).setup().get();
        tap(preview.findViewById(R.id.btn_confirm));
        waitFor("the upload and the add", preview::isFinishing);
        waitFor("the new emoji at the list's head", () -> manager.getData().size() == before.size() + 1);
        List<Long> after = ids(manager);
        // The new emoji goes first and the rest keep their order, e.g. [5, 3] becomes [9, 5, 3].
        assertEquals(before, after.subList(1, after.size()));
        assertEquals(after, ids(open())); // the server lists it

        tap(manager.findViewById(R.id.tv_manager));
        Thread.sleep(500); // a tile takes one tap a half second (its throttle), and this one was the add tile's view
        tapTile(manager, 0); // in the manage mode the tiles are the emoji alone
        tap(manager.findViewById(R.id.tv_delete));
        tap(onScreen(manager, R.id.dialog_confirm));
        waitFor("the list without it", () -> ids(manager).equals(before));
        RecyclerView grid = manager.findViewById(R.id.rv_emoji);
        waitFor("the grid laid out", () -> !grid.isLayoutRequested());
        // Only laid-out children are checked; tiles scrolled off have no view to mark.
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals("no tile stays marked once managing ends", View.GONE, grid.getChildAt(i).findViewById(R.id.view).getVisibility());
        }
        assertEquals(before, ids(open()));
    }
}
