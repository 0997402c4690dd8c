/*
 * Drives two profile edits through the real screens against the test server, then checks each
 * result by asking the server rather than the screen. Each test first logs in a fresh user by
 * phone and taps through the screens, waiting with ScreenDriver.waitFor until the app's calls
 * settle. The name test follows the intent that the account screen starts into the edit screen.
 * The avatar test plays the gallery and crop results back into the settings screen by hand, then
 * polls the server until the new face appears.
 */
package com.pellerex.ai.ui.common.activity;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.tap;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.ui.module.mine.bean.UserBean;
import com.pellerex.ai.util.cropphoto.CropActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The profile settings: a new name from the account screen, and a new avatar from the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    /**
     * Runs after each test so that no answer still in flight reaches the next test's screens.
     */
    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void aNewNameIsSavedAndReportedBack() {
        // This number is used by no other test here, so the server makes a user for this test
        // alone on its first login.
        ScreenDriver.logInAsNewUser("13900001801");
        MineDetailActivity detail = Robolectric.buildActivity(MineDetailActivity.class).setup().get();
        tap(detail.findViewById(R.id.ll_name));
        // The tap idles the main looper, so the edit screen's intent is already recorded, and this
        // line takes it off the queue.
        Intent edit = shadowOf(detail).getNextStartedActivity();

        EditNameActivity activity = Robolectric.buildActivity(EditNameActivity.class, edit).setup().get();
        assertEquals("修改昵称", ((TextView) activity.findViewById(R.id.tv_app_com_title)).getText().toString());
        ((EditText) activity.findViewById(R.id.edit_text)).setText("新名字");
        tap(activity.findViewById(R.id.tv_app_com_right));
        // Waits for the edit screen to finish, then checks the name on the server rather than on
        // any screen.
        waitFor("the save", activity::isFinishing);
        assertEquals("新名字", reported().getName());
    }

    @Test
    public void aNewAvatarIsUploadedAndBecomesTheUsersFace() throws Exception {
        ScreenDriver.logInAsNewUser("13900001802");
        UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        ShadowActivity screen = shadowOf(activity);
        tap(activity.findViewById(R.id.modify_head_iv));
        tap(activity.findViewById(R.id.button_picture));

        // the gallery hands back a picture; the crop screen it then opens crops it
        File picked = new File(activity.getCacheDir(), "picked.png");
        // Files.copy without options fails if the file already exists, and the picture must be on
        // the test classpath.
        try (InputStream in = getClass().getResourceAsStream("/stubserver/files/a2.png")) {
            Files.copy(in, picked.toPath());
        }
        // The request's intent is needed so that receiveResult can pair the picked picture with
        // the request code the screen asked with.
        Intent gallery = screen.getNextStartedActivityForResult().intent;
        screen.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Peeking leaves the crop request queued, so the next line's get returns this same
        // request.
        waitFor("the crop screen", () -> screen.peekNextStartedActivityForResult() != null);
        Intent crop = screen.getNextStartedActivityForResult().intent;
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        // button searches the crop screen's whole view tree depth-first for the first text view
        // that reads exactly this text. The view is clicked directly rather than tapped.
        button(cropper.getWindow().getDecorView(), "确定").performClick();
        // Hands the crop screen's own result code and data back to the settings screen, as the
        // framework would when that screen finishes.
        screen.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        tap(activity.findViewById(R.id.btn_confirm));
        String uploads = System.getProperty("pellerex.server") + "/files/homemade/";
        // Each poll is a full server round trip through reported(), repeated until the face points
        // under the uploads folder.
        waitFor("the new face", () -> reported().getFaceUrl().startsWith(uploads));
        String face = reported().getFaceUrl();
        // uploads already ends in a slash, so a face such as .../homemade//a.png leaves /a.png
        // after the prefix and fails here.
        assertFalse(face, face.substring(uploads.length()).startsWith("/"));
        // Fetches the face itself to prove that the upload stored some bytes.
        try (InputStream in = new URL(face).openStream()) {
            assertTrue("the stand-in's upload serves the picture", in.readAllBytes().length > 0);
        }
    }

    /** What the server's user/watch/info reports now for the logged-in user. */
    private static UserBean reported() {
        // server() fails the test on an error or message answer and waits for a non-null success,
        // so this never returns null.
        return ScreenDriver.server(l -> ApiRequest.getInstance().getUserInfo(Env.accountVo.getId(), l));
    }

    /**
     * Returns the first view, in child order, whose text equals the given text, or null when none
     * does. contentEquals compares styled text by its characters.
     */
    private static View button(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
