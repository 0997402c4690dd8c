package com.pellerex.ai.ui.widget;

import android.view.View;

/**
 * The bodies of ViewClickListener's default methods. The dialog has already closed itself when a
 * listener hears of a click, so by default the cancel click and the other views' clicks need
 * nothing more.
 */
public final class DialogUtils {
    /**
     * The private constructor means the class only holds static methods and is never instantiated.
     */
    private DialogUtils() {
    }

    public static void dispatchCancel(ViewClickListener listener, View view) {
    }

    public static void dispatchClick(ViewClickListener listener, View view) {
    }
}
