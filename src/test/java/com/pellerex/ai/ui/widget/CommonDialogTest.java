/*
 * Builds CommonDialog three ways on a bare Activity: with a message, confirm text and a listener;
 * with only a listener; and with the negative button hidden. Clicks are fired straight on the
 * buttons, and a shared list records which listener method each click reached.
 */
package com.pellerex.ai.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.pellerex.ai.R;
import com.pellerex.ai.ui.common.activity.ScreenDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** CommonDialog fills its layout and each button closes it and reaches its listener method. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void buttonsCloseTheDialogAndReachTheirListenerMethods() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        ViewClickListener listener = new ViewClickListener() {
            @Override
            public void onPositiveClick(View view) {
                heard.add("confirm");
            }

            @Override
            public void onNegativeClick(View view) {
                heard.add("cancel");
            }
        };
        // Once shown, the message and confirm text set on the builder appear in dialog_message and
        // dialog_confirm.
        CommonDialog dialog = new CommonDialog.DialogBuilder(activity).setMessage("delete?").setConfirmText("yes")
                .setClickListener(listener).build();
        dialog.show();
        assertEquals("delete?", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        assertEquals("yes", ((TextView) dialog.findViewById(R.id.dialog_confirm)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm).performClick();
        // A confirm click both dismisses the dialog and calls onPositiveClick.
        assertFalse(dialog.isShowing());

        // A second dialog is built because the first is already dismissed; its cancel button must
        // reach onNegativeClick.
        CommonDialog second = new CommonDialog.DialogBuilder(activity).setClickListener(listener).build();
        second.show();
        second.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(second.isShowing());
        // The list order shows that confirm was heard before cancel, with one call each.
        assertEquals(List.of("confirm", "cancel"), heard);

        CommonDialog single = new CommonDialog.DialogBuilder(activity).hideNegative().build();
        // hideNegative takes effect at build time, so the cancel button is GONE without the dialog
        // being shown.
        assertEquals(View.GONE, single.findViewById(R.id.dialog_cancel).getVisibility());
    }
}
