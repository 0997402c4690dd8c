/*
 * Starts the app's entry screens the way the system would, by resolving an intent against the
 * manifest, and checks the consent window, the move to MainActivity and deep-link routing. start
 * turns the resolved class name into a Robolectric activity, and nextStarted polls the
 * application's queue of started intents, taking one per call. Before each test leftover calls are
 * settled and that queue is cleared, so a test sees only the starts it caused; calls are settled
 * again after it. Tests that should skip consent call firstStartDone first.
 */
package com.pellerex.ai.ui.common.activity;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.firstStartDone;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.onScreen;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.tap;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pellerex.ai.R;
import com.pellerex.ai.ad.AppPreferences;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start-up jobs, from the launcher the manifest names, against the stand-in server (the test run
 * starts it and points the app's base-URL setting at it).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the last polled intent; a field so the polling lambda can assign it.
     */
    private Intent started;

    /** Starts the activity the system would start for the intent, as the manifest resolves it. */
    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws Exception {
        // resolveActivity returns null when no manifest entry matches, so an undeclared intent
        // fails here.
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup().get();
    }

    private Activity startFromLauncher() throws Exception {
        // The intent for the package's launcher entry, as a home-screen tap would send.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The next activity the app starts. */
    private Intent nextStarted() {
        // Reset first so a result from an earlier call is never returned.
        started = null;
        // Each poll removes one intent, so successive calls return starts in the order they
        // happened.
        waitFor("an activity to start", () -> (started = shadowOf(app).getNextStartedActivity()) != null);
        return started;
    }

    /** What earlier tests' screens started on their way out, handled in this test's start, is not this test's. */
    @Before
    public void forgetEarlierStarts() {
        ScreenDriver.callsAnswered();
        // Intents started by earlier tests' screens are dropped here.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void firstStartAsksForConsentThenInitialisesAndOpensTheFourTabs() throws Exception {
        Activity launch = startFromLauncher();
        waitFor("the consent window", () -> onScreen(launch, R.id.agree_check_box) != null);
        // title_text is the button that agrees; it only takes effect with the checkbox ticked.
        View agree = onScreen(launch, R.id.title_text);

        tap(agree);
        // Tapping agree with the box unticked stores nothing and leaves the window open.
        assertFalse("agreeing needs the checkbox", (Boolean) SpUtils.get("agreeInfo", false));
        assertNotNull(onScreen(launch, R.id.agree_check_box));

        tap(onScreen(launch, R.id.agree_check_box));
        tap(agree);
        assertTrue((Boolean) SpUtils.get("agreeInfo", false));
        assertNull("the consent window closes", onScreen(launch, R.id.agree_check_box));

        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The first-run initialise call is made only after consent, and its answer sets this flag.
        assertTrue("the first-run initialise call came back", AppPreferences.getInstance().isCommonInitialize());
        assertTrue(launch.isFinishing());
        waitFor("the config", () -> Env.configBean != null);
        // The config's URLs point at the server whose address the test run puts in the
        // pellerex.server property.
        assertTrue(Env.configBean.getUrl().getAiPainting().startsWith(System.getProperty("pellerex.server")));

        Activity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ViewPager pager = mainActivity.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // The pager holds four pages once all are attached, which happens after the adapter count
        // is set.
        waitFor("the four tabs' pages", () -> pager.getChildCount() == 4);
    }

    @Test
    public void decliningTheConsentClosesTheApp() throws Exception {
        Activity launch = startFromLauncher();
        waitFor("the consent window", () -> onScreen(launch, R.id.content_text) != null);

        // content_text is the decline control: the launch screen finishes and agreeInfo stays
        // false.
        tap(onScreen(launch, R.id.content_text));

        assertTrue(launch.isFinishing());
        assertFalse((Boolean) SpUtils.get("agreeInfo", false));
        // Nothing is started after declining.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void secondStartSkipsTheConsent() throws Exception {
        // Consent is recorded beforehand, so the launch goes straight to MainActivity.
        firstStartDone();
        Activity launch = startFromLauncher();

        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNull(onScreen(launch, R.id.agree_check_box));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void aDeepLinkReachesTheScreenTheRouterNames() throws Exception {
        firstStartDone();
        // The target is encoded so its own "?id=2" stays inside the target value instead of
        // becoming a parameter of the outer link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mhuashi6://open?target=" + Uri.encode("mhuashi6://user/page?id=2")))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
        Activity launch = start(link);
        // The browsable link resolves to LaunchActivity, which does the routing.
        assertTrue(launch instanceof LaunchActivity);

        // the routed screen opens over the main screen (the last started comes first)
        Intent routed = nextStarted();
        assertEquals(UserActivity.class.getName(), routed.getComponent().getClassName());
        // The id from the target's query arrives as a long extra, here 2.
        assertEquals(2L, routed.getLongExtra("ID", 0));
        // MainActivity was started before the routed screen, so it comes out second.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
