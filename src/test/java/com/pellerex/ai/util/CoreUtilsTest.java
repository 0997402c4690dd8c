/*
 * Checks small helpers: SpUtils' typed reads and writes, RxTimer's cancelled state around a single
 * shot, the click throttling extensions, and PermissionManager's handling of a camera permission
 * that is refused and then granted. Each test drives its helper directly and checks the values or
 * callbacks it gives back.
 */
package com.pellerex.ai.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.pellerex.ai.ui.common.activity.ScreenDriver;
import com.pellerex.ai.util.permission.PermissionCallback;
import com.pellerex.ai.util.permission.PermissionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The small rules that screens rest on: typed settings, timers, throttled clicks and permission answers. */
@RunWith(RobolectricTestRunner.class)
public class CoreUtilsTest {

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void settingsComeBackWithTheDefaultsType() {
        // Unset keys return the default, and the default's type picks the read: an int -1 gives
        // back -1, and a long -2L gives back -2L.
        assertEquals(-1, SpUtils.get("DEFAULT_NIGHT_MODE", -1));
        assertEquals(-2L, SpUtils.get("SELECT_TEXT_COLOR_ID", -2L));
        SpUtils.put("agreeInfo", true);
        SpUtils.put("count", 3);
        SpUtils.put("id", 5L);
        SpUtils.put("name", "x");
        // Each value comes back with the type it was stored with, as long as the default passed
        // has that type.
        assertEquals(true, SpUtils.get("agreeInfo", Boolean.FALSE));
        assertEquals(3, SpUtils.get("count", 0));
        assertEquals(5L, SpUtils.get("id", 0L));
        assertEquals("x", SpUtils.get("name", ""));
    }

    @Test
    public void aTimerCountsAsCancelledUntilStartedAndAfterItsShot() throws Exception {
        RxTimer timer = new RxTimer();
        // A fresh timer counts as cancelled before any start.
        assertTrue(timer.isCancelled());
        List<Long> ticks = new ArrayList<>();
        // After a 10 ms start the timer counts as active until its single shot and completion
        // arrive.
        timer.startTimer(10, ticks::add);
        assertFalse(timer.isCancelled());
        // The 20 second deadline stops the loop if the shot never comes.
        long end = System.currentTimeMillis() + 20_000;
        // the shot and the timer's completion reach the main thread one after the other
        while ((ticks.isEmpty() || !timer.isCancelled()) && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            // Main-looper work runs only when idled here, so the loop sleeps and idles in turn.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one tick arrives, and afterwards the timer counts as cancelled again.
        assertEquals(1, ticks.size());
        assertTrue(timer.isCancelled());
        timer.startTimer(60_000, ticks::add);
        // Cancelling before the 60 second shot also leaves the timer cancelled.
        timer.cancel();
        assertTrue(timer.isCancelled());
    }

    @Test
    public void throttledClicksDropRepeatsUnlessTheIntervalIsZero() {
        View view = new View(RuntimeEnvironment.getApplication());
        int[] clicks = new int[1];
        ClickExtensionsKt.setThrottledClickListener(view, 500L, v -> { clicks[0]++; return Unit.INSTANCE; });
        view.performClick();
        view.performClick();
        // With a 500 ms interval the second click, made at once, is dropped, so one click is
        // counted.
        assertEquals(1, clicks[0]);
        // The new listener replaces the throttled one; with an interval of 0 both clicks pass,
        // taking the count from 1 to 3.
        ClickExtensionsKt.setClickListenerWithInterval(view, 0L, v -> { clicks[0]++; return Unit.INSTANCE; });
        view.performClick();
        view.performClick();
        assertEquals(3, clicks[0]);
    }

    @Test
    public void aRefusedPermissionReachesTheCallbacksRationale() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] permissions = {Manifest.permission.CAMERA};
        List<String> heard = new ArrayList<>();
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onGranted() {
                heard.add("granted");
            }

            @Override
            public void onRationale(String permission) {
                heard.add("rationale " + permission);
            }
        };
        PermissionManager.getInstance().requestPermissions(activity, permissions, callback);
        // The denied result is passed in directly, and the callback hears a rationale naming the
        // permission.
        PermissionManager.getInstance().handleResult(permissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Once the application holds the permission, the second request reaches onGranted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionManager.getInstance().requestPermissions(activity, permissions, callback);
        // The order shows that the rationale came from the first request and the grant from the
        // second.
        assertEquals(List.of("rationale android.permission.CAMERA", "granted"), heard);
    }
}
