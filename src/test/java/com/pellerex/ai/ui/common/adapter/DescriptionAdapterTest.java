/*
 * Builds the description adapter with a real application context, then creates and binds its only
 * row. It checks the row count and the text bound into textView, and checks that emptying the text
 * drops the row count to zero.
 */
package com.pellerex.ai.ui.common.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.R;
import com.pellerex.ai.ui.common.activity.ScreenDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A work's description row: item_description inflated and bound by its adapter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DescriptionAdapterTest {
    @After
    public void noCallLeftInFlight() {
        // Every test class here ends each test on this same ScreenDriver.callsAnswered check.
        ScreenDriver.callsAnswered();
    }

    @Test
    public void bindsTheTextIntoTheRowAndHidesTheRowWithoutText() {
        Application context = RuntimeEnvironment.getApplication();
        DescriptionAdapter adapter = new DescriptionAdapter("一幅夜景", null, context);
        // A bare FrameLayout serves as the parent for inflation, and the view type passed is 0.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(1, adapter.getItemCount());
        assertEquals("一幅夜景", ((TextView) holder.itemView.findViewById(R.id.textView)).getText().toString());

        // An empty string counts as no text, so the item count drops from 1 to 0.
        adapter.setText("");
        assertEquals(0, adapter.getItemCount());
    }
}
