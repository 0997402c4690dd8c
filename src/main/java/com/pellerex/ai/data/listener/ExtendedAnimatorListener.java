/*
 * Adds nothing to Animator.AnimatorListener, so implementers still provide its callbacks.
 */
package com.pellerex.ai.data.listener;

import android.animation.Animator;

public interface ExtendedAnimatorListener extends Animator.AnimatorListener {
}
