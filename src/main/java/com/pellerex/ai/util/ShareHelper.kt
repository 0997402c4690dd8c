/*
 * Static entry points that hand click binding to the throttled delayClick extension and open the
 * share dialog from the share package with a map of values under integer keys.
 */
package com.pellerex.ai.util

import android.view.View
import com.pellerex.ai.util.share.ShareHelper as ShareDialog

class ShareHelper {

    companion object {

        fun setDelayedClickListener(time: Long, view: View, listener: View.OnClickListener) {
            view.delayClick(time, listener)
        }

        fun setClickListener(view: View, listener: View.OnClickListener) {
            // Uses delayClick's default window of 1 second.
            view.delayClick(listener = listener)
        }

        fun share(title: String, desc: String, mUrl: String, mImgUrl: String) {
            // 0-3：标题、描述、链接、图片链接
            val values = hashMapOf<Int, Any>().apply {
                // Key 5 is set to 1 alongside the four content keys.
                put(5, 1)
                put(0, title)
                put(1, desc)
                put(2, mUrl)
                put(3, mImgUrl)
            }
            ShareDialog(values).showShareDialog()
        }
    }
}
