/*
 * Detects the soft keyboard opening and closing by watching the visible height of an activity's
 * window. register attaches a global layout listener to the decor view and stores the callback.
 * Each layout pass compares the new visible height with a saved baseline, and a change of more
 * than 200 px is reported as shown or hidden with the size of the change.
 */
package com.pellerex.ai.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 键盘帮助类
 */

public class SoftKeyboardHelper {

    private View decorView;
    private KeyboardListener listener;
    /**
     * Baseline visible height in pixels. 0 means not yet measured, and the first layout pass only
     * records it.
     */
    int visibleHeight;

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);
        void onKeyboardHidden(int keyboardHeight);
    }

    public SoftKeyboardHelper(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int visibleHeightNew = rect.height();
                        // The first pass stores the height and reports nothing, so a keyboard
                        // already open at that moment is taken as the baseline.
                        if (visibleHeight == 0) {
                            visibleHeight = visibleHeightNew;
                            return;
                        }
                        // Identical heights come from layout passes unrelated to the keyboard and
                        // are ignored.
                        if (visibleHeight == visibleHeightNew) {
                            return;
                        }
                        // Example: from a 2000 px baseline, a drop to 1200 reports shown(800) and
                        // the baseline becomes 1200. A later rise to 2000 reports hidden(800).
                        // Changes of 200 px or less, such as 2000 to 1900, are ignored and the
                        // baseline stays.
                        if (visibleHeight - visibleHeightNew > 200 || visibleHeight == 0) {
                            if (listener != null) {
                                listener.onKeyboardShown(visibleHeight - visibleHeightNew);
                            }
                            visibleHeight = visibleHeightNew;
                        } else if (visibleHeightNew - visibleHeight > 200) {
                            if (listener != null) {
                                listener.onKeyboardHidden(visibleHeightNew - visibleHeight);
                            }
                            visibleHeight = visibleHeightNew;
                        }
                    }
                });
    }

    /**
     * The helper is not returned. It stays alive through the listener registered on the decor
     * view, and the callback set here is in place before any later layout pass calls it.
     */
    public static void register(Activity activity, KeyboardListener listener) {
        SoftKeyboardHelper helper = new SoftKeyboardHelper(activity);
        helper.setListener(listener);
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }
}
