/*
 * Holds a process-wide emoji cache. load() starts one list request at a time, and the callback
 * parses the JSON into emojiList and starts a Glide bitmap load for each entry. Each finished
 * bitmap goes into a shared map keyed by emoji name. Readers call getEmojiBitmaps(), which starts
 * a load when the map is empty and returns the live map, so the map fills in later and may still
 * be empty when it returns.
 */
package com.pellerex.ai.util

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.pellerex.ai.api.EmojiApi
import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.ui.common.bean.EmojiBean

object EmojiCache {
    private var emojiBitmaps: MutableMap<String, Bitmap> = mutableMapOf()
    var emojiList:MutableList<EmojiBean> = mutableListOf()
    /**
     * Stops load() from starting overlapping requests; it is set before the request and cleared by
     * onMessage or by any finished bitmap.
     */
    private var isLoading = false
    fun load() {
        if (isLoading){
            return
        }
        isLoading = true
        EmojiApi.requestEmojiList(EmojiLoadCallback())
    }
    /**
     * Returns the same mutable map the callbacks write into, not a copy.
     */
    fun getEmojiBitmaps(): MutableMap<String, Bitmap> {
        if (emojiBitmaps.isEmpty()) {
            load()
        }
        return emojiBitmaps
    }

    private class EmojiLoadCallback : ResponseListener<String?> {
        override fun onMessage(message: String?) {
            super.onMessage(message)
            isLoading = false
        }
        override fun onSuccess(data: String?) {
            val emojiMap = getEmojiBitmaps()
            // Both caches are emptied before they are filled again, so a reload drops the old
            // entries until the new bitmaps arrive.
            emojiMap.clear()
            emojiList.clear()
            if (data != null) {
                val list: MutableList<EmojiBean> = JsonUtils.listFromJson(data, EmojiBean::class.java)
                // emojiList is replaced by the parsed list, so callers holding the previous list
                // reference keep the old contents.
                emojiList = list
                for (emojiBean in emojiList) {
                    val emojiBitmapTarget = EmojiBitmapTarget(emojiBean)
                    Glide.with(HstApplication.getAppContext()).asBitmap().load(emojiBean.url)
                        .into(emojiBitmapTarget)
                }
            }
        }

        override fun onError(e: Exception?) {
            super.onError(e)
        }

        private class EmojiBitmapTarget(private val bean: EmojiBean) :
            SimpleTarget<Bitmap?>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap?>?
            ) {
                val emojiMap = getEmojiBitmaps()
                // Entries with the same name overwrite each other; the first bitmap to arrive
                // clears isLoading while the other loads may still be pending.
                emojiMap[bean.name] = resource
                isLoading = false
            }
        }
    }
}
