/*
 * Runs a text search on SearchActivity against the test server and checks both outcomes on one
 * screen: first a word with matches, then one without. Each search is started as the keyboard's
 * search key starts it. Results are read from the list's item ids rather than from their text.
 */
package com.pellerex.ai.ui.common.activity;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** Text search against the stand-in server: a word finds the seed works whose title or tags hold it. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Sets the text and fires the search action on the input as the keyboard would. Nothing waits
     * here, so callers must wait for the outcome themselves.
     */
    private static void typeAndSearch(SearchActivity activity, String word) {
        EditText input = activity.findViewById(R.id.search_input);
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void aWordShowsTheWorksThatHoldItAndAWordMatchingNothingShowsTheEmptyState() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // "水彩" is the title of work 109 and a tag of works 101 and 109
        typeAndSearch(activity, "水彩");
        // The list may not exist until the search answers, so it is polled for by id before being
        // held.
        waitFor("the works page", () -> activity.findViewById(R.id.shimmer_recycler_view) != null);
        RecyclerView list = activity.findViewById(R.id.shimmer_recycler_view);
        View empty = activity.findViewById(R.id.exception_view);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_pager).getVisibility());
        // Exactly two items must appear, one for each matching work. A RecyclerView's child count
        // is the items laid out, not the adapter's count.
        waitFor("the found works", () -> list.getChildCount() == 2);
        Set<Long> shown = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // Relies on the adapter reporting each work's id as its item id.
            shown.add(list.getChildItemId(item));
            assertTrue(((TextView) item.findViewById(R.id.subtitle_text)).getText().toString().matches("\\d+"));
        }
        // A set is used, so the order in which the server lists the works does not matter.
        assertEquals(Set.of(101L, 109L), shown);
        assertEquals(View.GONE, empty.getVisibility());

        typeAndSearch(activity, "没有这个词");
        // The second search reuses the same list and empty view, so only the empty view's change
        // of visibility shows that the answer arrived.
        waitFor("the empty state", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("没有找到“没有这个词”相关的作品", ((TextView) ((ViewGroup) empty).getChildAt(1)).getText().toString());
    }
}
