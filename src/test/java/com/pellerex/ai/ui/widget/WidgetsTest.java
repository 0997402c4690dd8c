/*
 * Exercises three custom views on their own with a plain Application. ExceptionView is switched
 * between its empty and error states. LevelColorTextView is given gradient beans with one colour,
 * with two colours, and null. PhotoView gets a 100 by 50 drawable in a 200 by 200 frame and is
 * checked through its image matrix after fitting, zooming and resetting.
 */
package com.pellerex.ai.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.TextView;

import com.pellerex.ai.ui.common.activity.ScreenDriver;
import com.pellerex.ai.ui.common.bean.TextGradientColorBean;
import com.pellerex.ai.ui.widget.bigimg.PhotoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void exceptionViewShowsEmptyTextOrErrorWithRetry() {
        ExceptionView view = new ExceptionView(RuntimeEnvironment.getApplication());
        // Children are taken by position: index 1 is read as the message and index 2 as the retry
        // control, so the view must keep that child order.
        TextView message = (TextView) view.getChildAt(1);
        View retry = view.getChildAt(2);
        int[] retries = {0};
        view.setRetryClickListener(v -> retries[0]++);

        view.setEmptyTxt("没有找到“猫”相关的作品");
        view.showEmpty();
        assertEquals("没有找到“猫”相关的作品", message.getText().toString());
        // In the empty state the retry control is hidden.
        assertEquals(View.GONE, retry.getVisibility());

        view.showError();
        // The error state shows retry, and one click on it reaches the listener once.
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        assertEquals(1, retries[0]);
    }

    @Test
    public void levelColorTextTakesOneColourOrAGradient() {
        LevelColorTextView view = new LevelColorTextView(RuntimeEnvironment.getApplication());
        view.setText("画师");
        int defaultColor = view.getCurrentTextColor();

        // A single colour becomes the plain text colour with no shader; #FF0000 equals Color.RED.
        view.setGradientColorBean(new TextGradientColorBean(1, Collections.singletonList("#FF0000"), null));
        assertEquals(Color.RED, view.getCurrentTextColor());
        assertNull(view.getPaint().getShader());

        // With two colours the paint gets a LinearGradient shader instead.
        view.setGradientColorBean(new TextGradientColorBean(2, Arrays.asList("#FF0000", "#0000FF"), null));
        assertTrue(view.getPaint().getShader() instanceof LinearGradient);

        // A null bean clears the shader and restores the colour the view had before any bean.
        view.setGradientColorBean(null);
        assertNull(view.getPaint().getShader());
        assertEquals(defaultColor, view.getCurrentTextColor());
    }

    @Test
    public void photoViewFitsZoomsAndResets() {
        PhotoView view = new PhotoView(RuntimeEnvironment.getApplication());
        // init is called by hand on the bare view before the drawable and the layout are set.
        view.init();
        ShapeDrawable image = new ShapeDrawable();
        image.setIntrinsicWidth(100);
        image.setIntrinsicHeight(50);
        view.setImageDrawable(image);
        // Laying out at 200 by 200 fits the 100 by 50 image at a scale of 200 / 100 = 2, giving
        // 200 by 100, centred with a vertical offset of (200 - 100) / 2 = 50.
        view.layout(0, 0, 200, 200);
        float[] values = new float[9];

        view.getImageMatrix().getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 0.001f);
        assertEquals(50f, values[Matrix.MTRANS_Y], 0.001f);

        // setScale(2) multiplies on top of the fit scale, so the matrix scale becomes 2 × 2 = 4.
        view.setScale(2f);
        view.getImageMatrix().getValues(values);
        assertEquals(4f, values[Matrix.MSCALE_X], 0.001f);

        view.setRotation(90);
        // resetImage brings the matrix back to the fit scale of 2 and the view's rotation back to
        // 0.
        view.resetImage();
        view.getImageMatrix().getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 0.001f);
        assertEquals(0f, view.getRotation(), 0);
    }
}
