package com.bigkoo.pickerview.builder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

/**
 * Stand-in for PickerView's shared picker settings (com.bigkoo.pickerview, served by no registry): the texts and
 * colours of the submit and cancel buttons, applied to the dialog that shows the choices.
 */
public class PickerOptions {
    public final Context context;
    String submitText = "";
    String cancelText = "";
    int submitColor = Color.BLACK;
    int cancelColor = Color.BLACK;

    PickerOptions(Context context) {
        this.context = context;
    }

    /** Names and colours the dialog's buttons; an empty text keeps the platform's word. */
    public void styleButtons(AlertDialog dialog) {
        style(dialog.getButton(DialogInterface.BUTTON_POSITIVE), submitText, submitColor);
        style(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), cancelText, cancelColor);
    }

    private static void style(Button button, String text, int color) {
        if (button == null) return;
        if (text != null && !text.isEmpty()) button.setText(text);
        button.setTextColor(color);
    }
}
