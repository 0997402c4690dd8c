/*
 * Opens a receive-diamond link through DeepLinkRouter from a login screen, then follows the link's
 * dialog to the web page the link names.
 */
package com.pellerex.ai.ui.common.activity;

import static com.pellerex.ai.ui.common.activity.BigImageViewersTest.startNext;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.onScreen;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.tap;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;

import com.pellerex.ai.R;
import com.pellerex.ai.constant.DeepLinkRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The receive-diamond link, through the app's link router: its dialog, whose confirm opens the link's page. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveDiamondLinkTest {

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void theLinkOpensItsDialogAndConfirmOpensItsPage() {
        // This is the page the link carries. Uri.encode keeps its colon and slashes inside the url
        // parameter so the router reads it back whole.
        String page = System.getProperty("pellerex.server") + "/h5/userDiamond";
        Activity from = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertTrue(DeepLinkRouter.openLink(from, "mhuashi6://receiveDiamond?url=" + Uri.encode(page)));
        // onScreen looks through every window tied to the login screen, so the dialog is found
        // even though it sits in its own window.
        waitFor("the dialog", () -> onScreen(from, R.id.btn_confirm) != null);
        tap(onScreen(from, R.id.btn_confirm));
        // The web screen started next must carry the decoded page exactly, under the
        // CommonWebActivity_weburl extra.
        assertEquals(page, startNext(CommonWebActivity.class).getIntent().getStringExtra("CommonWebActivity_weburl"));
        // The confirm must also take the dialog off the screen, not only start the page.
        assertNull("the dialog closes", onScreen(from, R.id.btn_confirm));
    }
}
