/*
 * Darkens its image with a translucent black filter while the configuration is in night mode and
 * clears the filter otherwise. The check runs at construction and again on each configuration
 * change the view receives.
 */
package com.pellerex.ai.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 深色模式下压暗显示的图片，避免亮图在深色界面上刺眼
 */
public class DarkModeImageView extends AppCompatImageView {

    public DarkModeImageView(Context context) {
        this(context, null);
    }

    public DarkModeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DarkModeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDarkMode();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyDarkMode();
    }

    private void applyDarkMode() {
        // Only the night bits of uiMode are compared, so the other bits, such as the device type,
        // do not affect the result.
        boolean dark = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        if (dark) {
            // SRC_ATOP lays the quarter-alpha black only over the image's opaque pixels, leaving
            // transparent areas clear.
            setColorFilter(Color.argb(0x40, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
