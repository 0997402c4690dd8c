/*
 * Exercises the model training screen end to end. It waits for the cost to show, opens the
 * tutorial, and checks that the server itself returns an HTML page for it. Pictures are then
 * supplied through a faked system picker. With eight, the start is refused by a count toast. A
 * ninth brings the list to nine, each with a URL under the server's /files/. A second start is
 * refused by a toast because the seed user lacks the required balance. picture() builds real PNG
 * bytes with java.awt and is reused by other tests in this package.
 */
package com.pellerex.ai.ui.common.activity;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.tap;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.pellerex.ai.R;
import com.pellerex.ai.ui.common.bean.NewModelTrainingBean;
import com.pellerex.ai.ui.common.window.CommonWebWindow;
import com.pellerex.ai.util.AppHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

/** Model training (mhuashi6://ai/modelTraining) against the stand-in server: its tutorial, picked pictures, the start. */
@RunWith(RobolectricTestRunner.class)
public class NewModelTrainingActivityTest {

    /** A PNG of one colour, side by side pixels. */
    static byte[] picture(int side, Color colour) throws IOException {
        // TYPE_INT_RGB has no alpha channel, so every pixel takes the colour's opaque RGB value.
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < side; x++) for (int y = 0; y < side; y++) image.setRGB(x, y, colour.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Taps the upload button and answers the system picker with that many 512 x 512 pictures, as content URIs. */
    private static void pick(NewModelTrainingActivity activity, int count, int from) throws IOException {
        tap(activity.findViewById(R.id.tv_upload));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        ClipData picked = null;
        for (int i = from; i < from + count; i++) {
            // The authority is only a key for Robolectric's resolver shadow; each index gives its
            // own URI, e.g. from 8 with count 1 gives only 8.png.
            Uri uri = Uri.parse("content://com.pellerex.ai.test.pictures/" + i + ".png");
            // The red channel i*20 makes each picture's bytes differ. Index 12 gives 240, but 13
            // gives 260, which is over 255, so Color would throw.
            byte[] png = picture(512, new Color(i * 20, 100, 200));
            // The supplier builds a fresh stream on each call, so the app can open the same URI
            // more than once.
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
            // The first URI creates the ClipData and later ones are added as items; a count of 0
            // would deliver a null clip.
            if (picked == null) picked = ClipData.newRawUri("", uri);
            else picked.addItem(new ClipData.Item(uri));
        }
        Intent result = new Intent();
        result.setClipData(picked);
        // The shadow delivers the result to the activity for the picker's request, as if the user
        // had chosen these files.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
    }

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void picturesUploadAndPassTheAuditAndTheStartStopsAtTheSpiritGate() throws Exception {
        ScreenDriver.firstStartDone();
        AppHelper.init(); // as the app's start does once consent was given (toasts among it)
        ScreenDriver.logInAsSeedUser();
        NewModelTrainingActivity activity = Robolectric.buildActivity(NewModelTrainingActivity.class).setup().get();
        TextView start = activity.findViewById(R.id.tv_start_training);
        // The start button's text gains this word only once the server's cost reply has filled it
        // in.
        waitFor("the training's cost", () -> start.getText().toString().contains("灵力值"));

        // the tutorial is the server's page, opened in the web window
        waitFor("the tutorial link", () -> activity.findViewById(R.id.tv_use_instructions).isShown());
        tap(activity.findViewById(R.id.tv_use_instructions));
        // The tap only queues the start, so the test builds the window from that intent itself to
        // see which URL it loads.
        Intent window = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebWindow.class.getName(), window.getComponent().getClassName());
        WebView web = Robolectric.buildActivity(CommonWebWindow.class, window).setup().get().findViewById(R.id.web_view);
        String tutorial = shadowOf(web).getLastLoadedUrl();
        assertTrue(tutorial, tutorial.startsWith(System.getProperty("pellerex.server")));
        // Fetches the URL directly to prove the server answers 200 with HTML, not merely that the
        // app built a URL on the server's base.
        HttpURLConnection page = (HttpURLConnection) new URL(tutorial).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));

        ((EditText) activity.findViewById(R.id.et_name)).setText("我的猫");
        pick(activity, 8, 0);
        // Upload and audit finish asynchronously; an adapter count of 8 means all eight came back
        // accepted.
        waitFor("eight audited pictures", () -> activity.getAdapter().getItemCount() == 8);
        tap(start);
        // Read without waiting, so the refusal toast must be shown synchronously by the click
        // handler.
        assertEquals("尺寸符合的图片不可低于9张", ShadowToast.getTextOfLatestToast());

        pick(activity, 1, 8);
        waitFor("the ninth picture", () -> activity.getAdapter().getItemCount() == 9);
        for (NewModelTrainingBean uploaded : activity.getAdapter().getItems()) {
            assertTrue(uploaded.getUrl().startsWith(System.getProperty("pellerex.server") + "/files/"));
        }
        Thread.sleep(500); // the start button takes one tap in half a second
        tap(start);
        // the seed user has no spirit: nothing is started and the screen stays
        assertEquals("灵力值不足，无法训练模型", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
