/*
 * Walks up the view hierarchy reading the tags stored under R.id.is_view_enabled and
 * R.id.GDT_TRACE_TAG, so a tag set on a container applies to its descendants. The last helper
 * measures how much of a view shows vertically inside its parent.
 */
package com.pellerex.ai.util

import android.graphics.Rect
import android.view.View
import com.pellerex.ai.R

object ViewTagUtils {
    // 从当前View向上查重作用域
    fun isEnabledRecursive(view: View): Boolean {
        var enabledTag: Any? = null
        var traceTag: Any? = null
        if (view.parent != null && view.parent is View) {
            enabledTag = (view.parent as View).getTag(R.id.is_view_enabled)
            traceTag = (view.parent as View).getTag(R.id.GDT_TRACE_TAG)
            if (enabledTag == null &&
                view.parent.parent != null &&
                view.parent.parent is View
            ) {
                return isEnabledRecursive(view.parent as View)
            }
        }
        return if (enabledTag is Boolean) enabledTag else traceTag == null
    }

    fun getTagString(view: View): String {
        // Starts at the view itself, and the nearest trace tag on the way up wins. A non-String
        // tag, or no tag anywhere, gives an empty string.
        val traceTag: Any? = view.getTag(R.id.GDT_TRACE_TAG)
        if (traceTag == null &&
            view.parent != null &&
            view.parent is View
        ) {
            return getTagString(view.parent as View)
        }
        return if (traceTag is String) traceTag else ""
    }

    /**
     * 判断View是否在其父容器内可见大于一定比例
     * @param view  需要判断的View
     * @param parent View的直接父容器
     **/
    fun isMostlyVisible(view: View?, parent: View): Boolean? {
        if (view == null) {
            return false
        }
        val viewRect = Rect()
        val parentRect = Rect()
        view.getGlobalVisibleRect(viewRect)
        parent.getGlobalVisibleRect(parentRect)
        //只有View的高度判断，没有计算宽度
        val minDistance =
            Math.min(viewRect.bottom, parentRect.bottom) - Math.max(viewRect.top, parentRect.top)
        return minDistance >= view.height * 0.75
    }

}
