/*
 * Receives the reply to AdBannerManager's banner request. It clears the requesting flag, appends
 * any returned ads to the manager's shared list and posts AdLoadedEvent on EventBus.
 */
package com.pellerex.ai.ad

import com.pellerex.ai.data.common.event.AdLoadedEvent
import com.pellerex.ai.manage.bean.ADDataBean
import com.pellerex.ai.util.JsonUtils
import com.pellerex.ai.util.LogUtils
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

class AdBannerCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        AdBannerManager.setRequesting(false)
    }

    override fun onResponse(call: Call, response: Response) {
        // The flag is cleared before parsing so that the follow-up loadAd below is not blocked by
        // it.
        AdBannerManager.setRequesting(false)

        try {
            val string = response.body?.string()
            LogUtils.logTagged(AdBannerManager.TAG, "请求成功======${string}")
            val beans = JsonUtils.fromJson(string, ADDataBean::class.java)
            if (!beans.ads.isEmpty()) {
                AdBannerManager.getAds().addAll(beans.ads)
                // For example, one ad returned into an empty list leaves size 1, so a second
                // request is sent. The event is still posted now for that first ad.
                if (AdBannerManager.getAds().size < 2) {
                    AdBannerManager.loadAd()
                }
                EventBus.getDefault().post(AdLoadedEvent())

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
