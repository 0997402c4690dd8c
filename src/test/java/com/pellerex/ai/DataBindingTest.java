/*
 * Inflates the edit-name layout through DataBindingUtil and checks that the generated
 * implementation class comes back. It then sets the etStr variable and checks that the value lands
 * in the edit text. ScreenDriver.callsAnswered runs after each test, even one that failed.
 */
package com.pellerex.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.databinding.ActivityEditNameBinding;
import com.pellerex.ai.databinding.ActivityEditNameBindingImpl;
import com.pellerex.ai.ui.common.activity.ScreenDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DataBindingUtil finds a layout's binding through androidx's mapper and the app's, and the binding shows its variable. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void aLayoutInflatesToItsBindingAndShowsTheBoundValue() {
        // A null parent with attachToRoot false gives a binding whose root view stands alone.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.activity_edit_name, null, false);
        assertTrue(binding instanceof ActivityEditNameBindingImpl);

        // setVariable returns true only when the layout declares a variable with that BR id, so a
        // renamed variable fails here.
        assertTrue(binding.setVariable(BR.etStr, "墨"));
        // Bindings normally apply on the next frame, and forcing them now lets the assertion read
        // the text at once.
        binding.executePendingBindings();
        assertEquals("墨", ((ActivityEditNameBinding) binding).editText.getText().toString());
    }
}
