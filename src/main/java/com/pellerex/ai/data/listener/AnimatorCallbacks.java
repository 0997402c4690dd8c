/*
 * Static helpers taking an ExtendedAnimatorListener and an Animator for start, end, cancel and
 * repeat; every body is empty, so each call returns without notifying the listener.
 */
package com.pellerex.ai.data.listener;

import android.animation.Animator;

public final class AnimatorCallbacks {

    public static void dispatchStart(ExtendedAnimatorListener listener, Animator animation) {
    }

    public static void dispatchEnd(ExtendedAnimatorListener listener, Animator animation) {
    }

    public static void dispatchCancel(ExtendedAnimatorListener listener, Animator animation) {
    }

    public static void dispatchRepeat(ExtendedAnimatorListener listener, Animator animation) {
    }

}
