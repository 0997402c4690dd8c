/*
 * Makes an image view that follows the finger inside its parent, treats a touch without movement
 * as a click, and on release animates to the nearer side edge. ACTION_DOWN records the start point
 * and the parent size that the move and snap steps rely on. isDragging gathers over the moves of
 * one gesture and decides at ACTION_UP whether performClick runs. The snap target is stored as
 * JSON through SpUtils under one fixed key.
 */
package com.pellerex.ai.ui.module.donate

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.JsonUtils
import com.pellerex.ai.util.SpUtils
import java.util.HashMap
import kotlin.math.abs

class DonateFloatImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    /**
     * Raw screen coordinates of the last applied move; each move shifts the view by the delta from
     * these.
     */
    private var lastTouchX = 0
    private var lastTouchY = 0
    /**
     * Captured on ACTION_DOWN; while either size is 0, moves are ignored.
     */
    private var parentHeight = 0
    private var parentWidth = 0
    private var isDragging: Boolean = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val rawX = event.rawX.toInt()
        val rawY = event.rawY.toInt()
        // ACTION_MASK strips the pointer index bits so that multi-touch actions still match.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                setPressed(true)
                isDragging = false
                lastTouchX = rawX
                lastTouchY = rawY
                if (parent != null) {
                    val group = parent as ViewGroup
                    parentHeight = group.height
                    parentWidth = group.width
                }

            }

            MotionEvent.ACTION_MOVE -> {
                val dx = rawX - lastTouchX
                val dy = rawY - lastTouchY
                // A move counts only once the parent size is known and the pointer has moved, e.g.
                // dx=3, dy=-2 shifts the view by (3, -2).
                val dragging = (parentHeight > 0) && (parentWidth > 0)
                            && ((abs(dx) + abs(dy)) > 0)
                // Stays true until the next ACTION_DOWN, so one movement anywhere in the gesture
                // suppresses the click.
                this.isDragging = this.isDragging || dragging
                if (dragging) {
                    x = getX() + dx
                    y = getY() + dy
                    lastTouchX = rawX
                    lastTouchY = rawY
                }
            }

            MotionEvent.ACTION_UP -> {
                setPressed(false)
                if (!isDragging) {
                    performClick()
                }
                // The snap runs after a click as well as after a drag.
                snapToEdge(rawX, rawY)
            }
        }
        return true
    }

    private fun snapToEdge(rawX: Int, rawY: Int) {
        val targetX: Float
        // The side is chosen by which half of the parent the finger is released over. Example:
        // parentWidth 1080, width 150, 8dp = 24px gives 1080 - 150 - 24 = 906.
        if (rawX >= parentWidth / 2) {
            targetX = (parentWidth - getWidth() - AppUtils.dpToPx(context, 8f)).toFloat()
        } else {
            targetX = AppUtils.dpToPx(context, 8f).toFloat()
        }
        // Adds any movement since the last applied move to the current y.
        var targetY = rawY - lastTouchY + this.getY()
        val minY = AppUtils.dpToPx(context, 40f).toFloat()
        // Clamps y to at least 40dp from the top and at most 80dp above the bottom edge minus the
        // view height. The maximum is applied last, so it wins when the parent is too short for
        // both.
        targetY = if (targetY < minY) minY else targetY
        val maxY = (parentHeight - getHeight()).toFloat() - AppUtils.dpToPx(context, 80f)
        targetY = if (targetY > maxY) maxY else targetY

        animate()
            .setInterpolator(DecelerateInterpolator())
            .setDuration(500L)
            .x(targetX)
            .y(targetY)
            .start()
        // Stores the animation target rather than the view's current position, which is still
        // mid-animation.
        val map: MutableMap<String, Float> = HashMap()
        map.put("x", targetX)
        map.put("y", targetY)
        SpUtils.put(KEY_LAST_POSITION, JsonUtils.toJson(map))
    }

    companion object {
        private const val KEY_LAST_POSITION = "donate_float_last_pos"
    }
}
