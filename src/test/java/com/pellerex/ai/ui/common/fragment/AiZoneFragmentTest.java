/*
 * Drives MainActivity end to end against the seed data. The test first reads seed.json itself to
 * derive the expected style tabs and the AI work count. It then opens the main screen, taps the AI
 * bottom tab and finds the AiZoneFragment among the fragments. waitFor polls until the
 * asynchronous answers fill the tab strip and the work grid, which are then compared with the
 * seed. Last, the test watches the started activities for the ad window carrying the seed's first
 * AI section popup.
 */
package com.pellerex.ai.ui.common.fragment;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.tap;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellerex.ai.R;
import com.pellerex.ai.ui.common.activity.HstAdWindowActivity;
import com.pellerex.ai.ui.common.activity.MainActivity;
import com.pellerex.ai.ui.common.activity.ScreenDriver;
import com.pellerex.ai.ui.common.adapter.WorkAdapter;
import com.pellerex.ai.ui.module.home.bean.BannerBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/** MainActivity's AI zone tab against the stand-in server: its styles as tabs, the first style's works in the grid, its popup. */
@RunWith(RobolectricTestRunner.class)
public class AiZoneFragmentTest {

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void theAiTabShowsTheServersStylesAndTheFirstStylesWorks() throws Exception {
        ScreenDriver.firstStartDone();
        JsonObject seed;
        // The path is relative to the working directory the tests run in.
        try (FileReader reader = new FileReader("stubs/server/data/stubserver/seed.json")) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        List<String> expectedTabs = new ArrayList<>();
        // The catch-all tab always comes first, ahead of the seed's styles in seed order; for
        // example, two styles in the seed give three expected tabs.
        expectedTabs.add("全部");
        for (JsonElement style : seed.getAsJsonArray("styles")) {
            expectedTabs.add(style.getAsJsonObject().get("categoryName").getAsString());
        }
        // the first style ("全部", every style) filters nothing: the grid holds every AI work
        int aiWorks = 0;
        for (JsonElement work : seed.getAsJsonArray("works")) {
            // Only works that carry an aiPaintingRecordId count; if the seed has five works and
            // three have that key, the grid must hold three.
            if (work.getAsJsonObject().has("aiPaintingRecordId")) aiWorks++;
        }
        final int expectedWorks = aiWorks;

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The pages arrive after setup, so the test waits for all four before tapping a bottom
        // tab.
        waitFor("the four tabs' pages", () -> pager.getChildCount() == 4);
        tap(main.findViewById(R.id.ll_tabs)); // the bottom tab named "AI专区"
        assertEquals(MainActivity.AI, pager.getCurrentItem());

        View zone = null;
        // The fragment is found by type; if several matched, the last one's view would be used.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AiZoneFragment) zone = fragment.getView();
        }
        TabLayout tabs = zone.findViewById(R.id.tab_layout);
        // The wait needs the exact count, so a style missing from the answer, or an extra one,
        // keeps this wait from ever being met.
        waitFor("the styles", () -> tabs.getTabCount() == expectedTabs.size());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab uses a custom view, so its name is read from that view's tab_name TextView.
            shown.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_name)).getText().toString());
        }
        assertEquals(expectedTabs, shown);
        assertEquals(0, tabs.getSelectedTabPosition());

        ViewGroup works = zone.findViewById(R.id.frame_container);
        // The grid is looked up again on each poll, because the container's content may arrive
        // after the styles. The wait holds only once the grid has a WorkAdapter and at least one
        // laid-out child.
        waitFor("the first style's works", () -> {
            RecyclerView grid = works.findViewById(R.id.shimmer_recycler_view);
            return grid != null && grid.getAdapter() instanceof WorkAdapter && grid.getChildCount() > 0;
        });
        RecyclerView grid = works.findViewById(R.id.shimmer_recycler_view);
        // The adapter's item count is compared rather than the child count, since a RecyclerView
        // lays out only the rows that fit.
        assertEquals(expectedWorks, grid.getAdapter().getItemCount());

        // the server's AI zone popup shows in the ad window
        Intent[] popup = new Intent[1];
        // Each poll takes the next started activity off the queue and skips any others. It keeps
        // the first one aimed at the ad window; the one-element array carries it out of the
        // lambda.
        waitFor("the AI zone's popup", () -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && HstAdWindowActivity.class.getName().equals(next.getComponent().getClassName())) popup[0] = next;
            return popup[0] != null;
        });
        // The popup's AD_DATA extra must carry the id of the first entry in the seed's
        // AI_SECTION_POPUP layout.
        assertEquals(seed.getAsJsonObject("layouts").getAsJsonArray("AI_SECTION_POPUP").get(0).getAsJsonObject().get("id").getAsLong(),
                ((BannerBean) popup[0].getSerializableExtra("AD_DATA")).getId());
        // Building the ad window from the captured intent checks that it starts and shows its
        // image view.
        assertTrue(Robolectric.buildActivity(HstAdWindowActivity.class, popup[0]).setup().get().findViewById(R.id.iv_ad).isShown());
    }
}
