package com.pellerex.ai.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 底部弹出窗口的进出动画：从底部滑入、向底部滑出
 */
public class AnimationHelper {

    private static final long DURATION = 300;

    public static Animation createShowAnimation() {
        // Y moves from one full own height below (1) to the resting place (0), so the view rises
        // into place; X stays put.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(DURATION);
        return animation;
    }

    public static Animation createHideAnimation() {
        // The reverse slide, ending one own height below the resting place.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(DURATION);
        return animation;
    }
}
