package com.pellerex.ai.base.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatDelegate;

import com.lzy.okgo.OkGo;
import com.pellerex.ai.ad.DatabaseManager;
import com.pellerex.ai.ui.common.activity.ScreenDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's application starts, on Arm (no ObjectBox store) as on x86. */
@RunWith(RobolectricTestRunner.class)
public class HstApplicationTest {

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void startsAndSetsUpWhatTheScreensUse() {
        // Robolectric creates the manifest's application before the test. The cast fails if the
        // manifest names another class.
        HstApplication app = (HstApplication) RuntimeEnvironment.getApplication();
        // getApp and getAppContext must both return this one instance.
        assertSame(app, HstApplication.getApp());
        assertSame(app, HstApplication.getAppContext());
        // the HTTP client with the cookie store is in place
        assertSame(app, OkGo.getInstance().getContext());
        assertTrue(OkGo.getInstance().getCookieJar() != null);
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        // the store opens where ObjectBox's native library loads (null elsewhere); the database follows it
        assertSame(app.getBoxStore(), DatabaseManager.getInstance().boxStore);
    }
}
