/*
 * Drives the Mine tab of MainActivity in two states. Logged out, each entry in NEED_LOGIN is
 * tapped and must start LoginActivity. Logged in as the seed user, each entry is tapped in turn
 * and must start its own screen with the expected extras. mineTab builds the main screen, switches
 * to the tab and clears the started-activity queue. opened polls that queue, so each assertion
 * sees the intent started by the tap just before it.
 */
package com.pellerex.ai.ui.module.mine.ui.fragment;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.tap;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.ui.common.activity.AlgorithmNoticeActivity;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.common.activity.LoginActivity;
import com.pellerex.ai.ui.common.activity.MainActivity;
import com.pellerex.ai.ui.common.activity.MineDetailActivity;
import com.pellerex.ai.ui.common.activity.ScreenDriver;
import com.pellerex.ai.ui.common.activity.UserActivity;
import com.pellerex.ai.ui.module.mine.ui.activity.FansAndFollowActivity;
import com.pellerex.ai.ui.module.mine.ui.activity.MyLikeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Mine tab's entries: each asks a logged-out user to log in, and opens its screen for a logged-in one. */
@RunWith(RobolectricTestRunner.class)
public class NewMineFragmentTest {
    /**
     * Entries that need a logged-in user; the logged-out test taps all six.
     */
    private static final int[] NEED_LOGIN = {R.id.avatar_view, R.id.ai_spirit_layout, R.id.works_layout,
            R.id.follow_layout, R.id.fans_layout, R.id.like_layout};
    /**
     * Started activities are read from the application's queue, so an intent started by any screen
     * lands there.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void loggedOutEachEntryOpensTheLogin() {
        ScreenDriver.firstStartDone();
        // The first start is marked done, then the session is dropped, so the tab opens logged
        // out.
        ScreenDriver.logOut();
        View mine = mineTab();
        for (int id : NEED_LOGIN) {
            tap(mine.findViewById(id));
            // The entry's resource name is the assertion message, so a failure names the entry
            // that did not open the login screen.
            assertEquals(app.getResources().getResourceEntryName(id), LoginActivity.class.getName(), opened().getComponent().getClassName());
        }
    }

    @Test
    public void loggedInEachEntryOpensItsScreen() {
        ScreenDriver.firstStartDone();
        ScreenDriver.logInAsSeedUser();
        // The web entries' expected URLs are read from Env.configBean, so the test waits until
        // that config is loaded.
        waitFor("the config", () -> Env.configBean != null);
        View mine = mineTab();

        tap(mine.findViewById(R.id.avatar_view));
        Intent own = opened();
        assertEquals(UserActivity.class.getName(), own.getComponent().getClassName());
        // The seed user's own id, 1, must arrive under ID at the user screen.
        assertEquals(1L, own.getLongExtra("ID", 0));
        tap(mine.findViewById(R.id.ai_spirit_layout));
        // For this web entry only the URL extra is compared, against the loaded config.
        assertEquals(Env.configBean.getUrl().getAiSpirit(), opened().getStringExtra("CommonWebActivity_weburl"));
        tap(mine.findViewById(R.id.works_layout));
        Intent works = opened();
        assertEquals(CommonWebActivity.class.getName(), works.getComponent().getClassName());
        assertEquals(Env.configBean.getUrl().getWorksManage(), works.getStringExtra("CommonWebActivity_weburl"));
        tap(mine.findViewById(R.id.follow_layout));
        // The default of true makes a missing isFans extra fail, so false must really be passed.
        assertEquals(false, opened().getBooleanExtra("isFans", true));
        tap(mine.findViewById(R.id.fans_layout));
        Intent fans = opened();
        assertEquals(FansAndFollowActivity.class.getName(), fans.getComponent().getClassName());
        // Here the default is false, so a missing extra cannot pass as true.
        assertEquals(true, fans.getBooleanExtra("isFans", false));
        tap(mine.findViewById(R.id.like_layout));
        assertEquals(MyLikeActivity.class.getName(), opened().getComponent().getClassName());
        tap(mine.findViewById(R.id.mine_detail_layout));
        assertEquals(MineDetailActivity.class.getName(), opened().getComponent().getClassName());
        tap(mine.findViewById(R.id.mine_setting_layout));
        assertEquals(AlgorithmNoticeActivity.class.getName(), opened().getComponent().getClassName());
    }

    /** The main screen switched to its Mine tab, and that tab's view. */
    private View mineTab() {
        // the entries start screens through the utility library, which its provider points at each new app
        Utils.init(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // lnThree is the bottom tab that brings up the Mine page.
        tap(main.binding.lnThree);
        Fragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof NewMineFragment) mine = f;
        // Any activity started during the main screen's setup is discarded, so opened() returns
        // only what the next tap starts.
        shadowOf(app).clearNextStartedActivities();
        return mine.getView();
    }

    private Intent opened() {
        Intent[] started = new Intent[1];
        // Polls the application's queue until an intent appears; the one-element array carries it
        // out of the lambda.
        waitFor("a screen to open", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }
}
