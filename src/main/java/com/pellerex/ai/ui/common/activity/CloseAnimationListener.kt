/*
 * Completes the ad window's close once its exit animation ends: the frame layout is hidden and the
 * activity's close() runs then, not when the animation starts.
 */
package com.pellerex.ai.ui.common.activity

import android.view.View
import android.view.animation.Animation
import com.pellerex.ai.databinding.ActivityHstAdWindowBinding

class CloseAnimationListener(
    private val binding: ActivityHstAdWindowBinding,
    private val activity: HstAdWindowActivity
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        binding.frameLayout.visibility = View.GONE
        activity.close()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
