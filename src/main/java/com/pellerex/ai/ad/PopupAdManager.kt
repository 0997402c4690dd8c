/*
 * Decides per banner and position whether to open the ad window, by comparing today's "yyyy-MM-dd"
 * string with the day stored in the matching PopupAdShowBean.
 */
package com.pellerex.ai.ad

import com.pellerex.ai.manage.bean.PopupAdShowBean
import com.pellerex.ai.ui.common.activity.HstAdWindowActivity
import com.pellerex.ai.ui.module.home.bean.BannerBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 弹窗广告：同一位置（type）的同一广告每天最多弹出一次，展示记录存在ObjectBox的PopupAdShowBean里
 */
object PopupAdManager {

    fun showPopupAd(banner: BannerBean, type: String) {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        val database = DatabaseManager.getInstance()
        // without a store (no ObjectBox native library) the frequency can't be kept: show it
        if (database.boxStore != null) {
            // Among the records stored for this type, the one for this ad is matched by its id.
            val shown = database.findPopupAds(type).firstOrNull { it.adId == banner.id }
            if (shown?.showData == today) {
                return
            }
            // An existing record is updated in place, so each type and ad keeps one record. The
            // record is saved before the window opens.
            val record = shown ?: PopupAdShowBean(type, banner.id, today)
            record.showData = today
            database.popupAdBox.put(record)
        }
        HstAdWindowActivity.start(banner)
    }
}
