/*
 * Checks MainActivity's app centre tab against the seed data. It derives the first app centre
 * group, its items and the banner count from seed.json, switches to the tab, then waits for the
 * fragment's list to hold a banner row and a group row. It compares the banner pager's page count,
 * the group's title and each item's name with the seed. Last, it taps the first item and expects a
 * CommonWebActivity whose URL is the item's skipUrl with the base placeholder filled in.
 */
package com.pellerex.ai.ui.common.fragment;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.tap;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellerex.ai.R;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.common.activity.MainActivity;
import com.pellerex.ai.ui.common.activity.ScreenDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;

/** MainActivity's app centre tab against the stand-in server: its banner, its group, an item's page. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationCentreFragmentTest {

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void theAppCentreShowsTheServersBannerAndGroupAndAnItemOpensItsPage() throws Exception {
        ScreenDriver.firstStartDone();
        JsonObject seed;
        try (FileReader reader = new FileReader("stubs/server/data/stubserver/seed.json")) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // The server address comes from a system property set for the run; it replaces the ${base}
        // placeholder in the seed's URLs.
        String server = System.getProperty("pellerex.server");
        // Only the first group of the seed's appCentre array is checked.
        JsonObject group = seed.getAsJsonArray("appCentre").get(0).getAsJsonObject();
        JsonArray items = group.getAsJsonArray("centerConfigDtos");
        int banners = seed.getAsJsonObject("layouts").getAsJsonArray("AI_APP_CENTER_TOP_BANNER").size();

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        waitFor("the four tabs' pages", () -> pager.getChildCount() == 4);
        tap(main.findViewById(R.id.ll_tab_app)); // the bottom tab named "应用中心"
        assertEquals(MainActivity.MODEL, pager.getCurrentItem());

        View centre = null;
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ApplicationCentreFragment) centre = fragment.getView();
        }
        // The outer list must hold exactly two rows, the banner row first and the group row
        // second. The wait also needs the banner visible and the inner grid to have laid out one
        // child per seed item.
        RecyclerView rows = centre.findViewById(R.id.recycler_view);
        // the banner row is there, hidden, until the banners' own answer comes
        waitFor("the banner and the group", () -> rows.getChildCount() == 2 && rows.getChildAt(0).findViewById(R.id.banner_view) != null
                && rows.getChildAt(0).findViewById(R.id.banner_view).isShown()
                && rows.getChildAt(1).findViewById(R.id.recycler_view) != null
                && ((RecyclerView) rows.getChildAt(1).findViewById(R.id.recycler_view)).getChildCount() == items.size());

        View banner = rows.getChildAt(0).findViewById(R.id.banner_view);
        // The banner view's first child is read as a ViewPager, and its adapter's page count must
        // equal the number of seed banners.
        assertEquals(banners, ((ViewPager) ((ViewGroup) banner).getChildAt(0)).getAdapter().getCount());

        View row = rows.getChildAt(1);
        assertEquals(group.get("categoryName").getAsString(), ((TextView) row.findViewById(R.id.title_text)).getText().toString());
        RecyclerView grid = row.findViewById(R.id.recycler_view);
        // Items are compared by position, so the grid must show them in seed order, with every one
        // laid out for getChildAt to reach it.
        for (int i = 0; i < items.size(); i++) {
            assertEquals(items.get(i).getAsJsonObject().get("name").getAsString(),
                    ((TextView) grid.getChildAt(i).findViewById(R.id.title_text)).getText().toString());
        }

        tap(grid.getChildAt(0).findViewById(R.id.parent));
        Intent opened;
        // Started activities are taken off the queue until one targets CommonWebActivity, and any
        // started before it are skipped. This loop does not poll, so the web page must already be
        // queued when the tap returns.
        do {
            opened = shadowOf(main).getNextStartedActivity();
        } while (!CommonWebActivity.class.getName().equals(opened.getComponent().getClassName()));
        // The expected URL is the seed's skipUrl with ${base} replaced, so ${base}/x becomes the
        // server address followed by /x.
        assertEquals(items.get(0).getAsJsonObject().get("skipUrl").getAsString().replace("${base}", server),
                opened.getStringExtra("CommonWebActivity_weburl"));
    }
}
