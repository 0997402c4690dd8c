/*
 * Receives the reply to AdManager's ad request. It clears the requesting flag, appends returned
 * ads to the manager's list, asks for more while fewer than two are held, and posts AdLoadedEvent.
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

class AdCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        AdManager.setRequesting(false)
    }

    override fun onResponse(call: Call, response: Response) {
        AdManager.setRequesting(false)

        try {
            val string = response.body?.string()
            LogUtils.logTagged(AdManager.TAG, "请求成功======${string}")
            val beans = JsonUtils.fromJson(string, ADDataBean::class.java)
            if (!beans.ads.isEmpty()) {
                AdManager.getAds().addAll(beans.ads)
                if (AdManager.getAds().size < 2) {
                    AdManager.loadAd()
                }
                EventBus.getDefault().post(AdLoadedEvent())

            }
        } catch (e: Exception) {
            // Read or parse failures land here: nothing is appended and no event is posted.
            e.printStackTrace()
        }
    }
}
