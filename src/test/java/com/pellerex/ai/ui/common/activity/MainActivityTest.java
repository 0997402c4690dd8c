/*
 * Starts the main screen twice to check the once-a-day upgrade check. The first start must
 * download the offered package, whose bytes must match the served resource, and must record
 * today's date. The second start on the same day must download nothing. Downloads are counted from
 * Robolectric's log for the "DownloadManager" tag, which keeps entries across both starts.
 */
package com.pellerex.ai.ui.common.activity;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pellerex.ai.R;
import com.pellerex.ai.ad.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The main screen's daily upgrade check against the stand-in server, which offers an update. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Counts log entries that begin with "downloaded"; they accumulate over the whole test, so the
     * final check still expects a total of 1.
     */
    private static long downloads() {
        return ShadowLog.getLogsForTag("DownloadManager").stream().filter(log -> log.msg.startsWith("downloaded")).count();
    }

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void asksOnceADayAndDownloadsTheOfferedUpdate() throws Exception {
        ScreenDriver.firstStartDone();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The package is looked for in the external cache dir, or in the internal cache when there
        // is no external one.
        File dir = main.getExternalCacheDir() != null ? main.getExternalCacheDir() : main.getCacheDir();
        File apk = new File(dir, main.getString(R.string.apk_name));

        // the download logs once the package's MD5 matched the one the server offered
        waitFor("the update downloaded and checked", () -> downloads() == 1);
        try (InputStream served = getClass().getResourceAsStream("/stubserver/files/update.apk")) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
        // The stored date must be today's in yyyy-MM-dd form; that value is what makes the second
        // start skip the check.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), AppPreferences.getInstance().getUpgradeCheckDate());

        // a second start on the same day asks no more
        apk.delete();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Nothing signals that a check was skipped, so the test waits 1.5 seconds, then checks
        // that no download was logged and the deleted file was not written again.
        long until = System.currentTimeMillis() + 1500;
        waitFor("a while", () -> System.currentTimeMillis() > until);
        assertEquals(1, downloads());
        assertFalse(apk.exists());
    }
}
