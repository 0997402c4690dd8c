/*
 * Starts TestActivity, taps its login view and checks that the started intent targets
 * LoginSelectActivity. That activity is then built from the same intent and must show its login
 * button. ScreenDriver.callsAnswered runs after the test.
 */
package com.pellerex.ai;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pellerex.ai.ui.common.activity.LoginSelectActivity;
import com.pellerex.ai.ui.common.activity.ScreenDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The test screen: its login button opens the login choice. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void loginOpensTheLoginChoice() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

        tap(activity.findViewById(R.id.tv_login));

        // Robolectric records started activities instead of launching them, so the next screen is
        // read from the shadow's queue.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginSelectActivity.class.getName(), next.getComponent().getClassName());
        // The recorded intent is passed on, so the choice screen starts with whatever extras the
        // login tap put in it.
        LoginSelectActivity choice = Robolectric.buildActivity(LoginSelectActivity.class, next).setup().get();
        // isShown also requires every ancestor to be visible, so a hidden container around the
        // button fails the check too.
        assertTrue(choice.findViewById(R.id.btn_login).isShown());
    }
}
