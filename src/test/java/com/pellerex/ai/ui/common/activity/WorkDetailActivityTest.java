package com.pellerex.ai.ui.common.activity;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.tap;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The work detail screen, opened as the work lists open it, and its like button, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WorkDetailActivityTest {
    private static final long WORK = 101; // the seed's 雨后山谷 by 林墨, two images

    /** Opens the detail screen with the extras WorkFragment's list passes, and waits for the work to show. */
    private static WorkDetailActivity open() {
        Bundle bundle = new Bundle();
        bundle.putLong("painterId", 1);
        bundle.putLong("workId", WORK);
        bundle.putString("url", "");
        bundle.putInt("index", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkDetailActivity.class).putExtras(bundle);
        WorkDetailActivity activity = Robolectric.buildActivity(WorkDetailActivity.class, intent).setup().get();
        waitFor("the work's painter", () -> "林墨".equals(text(activity, R.id.tv_name)));
        // the work's two images head the page's list; its title and counts follow them below
        ViewGroup list = activity.findViewById(R.id.refresh_layout).findViewById(R.id.recycler_view);
        assertEquals(2, count(list, R.id.first_dark_mode_image_view));
        waitFor("the work's title", () -> {
            if ("雨后山谷".equals(text(activity, R.id.tv_title))) return true;
            list.scrollBy(0, 100); // the user scrolls down to it
            return false;
        });
        return activity;
    }

    private static int count(View view, int id) {
        int n = view.getId() == id ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += count(((ViewGroup) view).getChildAt(i), id);
        }
        return n;
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static int likes(Activity activity) {
        String shown = text(activity, R.id.tv_like_num);
        return Integer.parseInt(shown.substring(0, shown.indexOf(' ')));
    }

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void showsTheWorkAndLikesIt() {
        ScreenDriver.logInAsSeedUser();

        WorkDetailActivity activity = open();
        int before = likes(activity);

        tap(activity.findViewById(R.id.like_anim_view));
        waitFor("the like to show", () -> likes(activity) == before + 1);

        // the server reports the new count to a newly opened detail screen
        assertEquals(before + 1, likes(open()));
    }

    @Test
    public void aRecommendedWorkTheServerNoLongerHasIsDroppedFromThePages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkDetailActivity.class)
                .putExtra("ids", new ArrayList<>(List.of(999L, WORK))) // no work 999 in the seed
                .putExtra("recommendPosition", 0);
        WorkDetailActivity activity = Robolectric.buildActivity(WorkDetailActivity.class, intent).setup().get();
        RecyclerView pages = activity.findViewById(R.id.recycler_view);

        waitFor("the work's painter", () -> "林墨".equals(text(activity, R.id.tv_name)));
        assertEquals(1, pages.getAdapter().getItemCount());
        activity.finish();
    }
}
