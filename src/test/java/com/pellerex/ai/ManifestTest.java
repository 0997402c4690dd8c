/*
 * Checks the manifest as Robolectric's PackageManager sees it. Both the launcher intent and a
 * browsable link in the app's custom scheme must resolve to LaunchActivity. A content provider
 * must also be registered for the authority com.pellerex.ai.provider. ScreenDriver.callsAnswered
 * runs after each test, even one that failed.
 */
package com.pellerex.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.pellerex.ai.ui.common.activity.ScreenDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest joins the program: launcher, deep links and the file provider. */
@RunWith(RobolectricTestRunner.class)
public class ManifestTest {
    private static final String LAUNCH = "com.pellerex.ai.ui.common.activity.LaunchActivity";

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void launcherAndDeepLinksOpenLaunchActivity() {
        PackageManager pm = context.getPackageManager();
        Intent launcher = pm.getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launcher);
        assertEquals(LAUNCH, launcher.getComponent().getClassName());

        // The target parameter is itself a percent-encoded link. setPackage limits resolution to
        // this app, so another app's handler can't satisfy the check.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mhuashi6://open?target=mhuashi6%3A%2F%2Fsearch%3Fword%3Dcat"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(context.getPackageName());
        ResolveInfo resolved = pm.resolveActivity(link, 0);
        assertNotNull(resolved);
        assertEquals(LAUNCH, resolved.activityInfo.name);
    }

    @Test
    public void fileProviderServesTheAuthorityTheCodeNames() {
        // resolveContentProvider gives null when no provider declares this authority.
        assertNotNull(context.getPackageManager().resolveContentProvider("com.pellerex.ai.provider", 0));
    }
}
