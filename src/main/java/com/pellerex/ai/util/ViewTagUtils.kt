package com.pellerex.ai.util

import android.graphics.Rect
import android.view.View
import com.pellerex.ai.R

object ViewTagUtils {
    // 从当前View向上查重作用域
    fun isEnabledRecursive(view: View): Boolean {
        // Walks up the parents until one carries the is_view_enabled tag or the top View is
        // reached.
        var hasContainerTag: Any? = null
        var hasViewEnable: Any? = null
        if (view.parent != null && view.parent is View) {
            hasContainerTag = (view.parent as View).getTag(R.id.is_view_enabled)
            hasViewEnable = (view.parent as View).getTag(R.id.GDT_TRACE_TAG)
            if (hasContainerTag == null &&
                view.parent.parent != null &&
                view.parent.parent is View
            ) {
                return isEnabledRecursive(view.parent as View)
            }
        }
        // An explicit Boolean tag wins; otherwise the view counts as enabled only when the checked
        // parent has no trace tag.
        return if (hasContainerTag is Boolean) hasContainerTag else hasViewEnable == null
    }

    fun getTagString(view: View): String {
        val hasViewEnable: Any? = view.getTag(R.id.GDT_TRACE_TAG)
        if (hasViewEnable == null &&
            view.parent != null &&
            view.parent is View
        ) {
            // Recurses upward until a view carries the trace tag; a non-String tag or reaching the
            // top gives "".
            return getTagString(view.parent as View)
        }
        return if (hasViewEnable is String) hasViewEnable else ""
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
        // With height 200 the threshold is 150, so the example above just passes.
        return minDistance >= view.height * 0.75
    }

}
