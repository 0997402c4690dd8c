/*
 * Loads pages of works from a caller-supplied endpoint and files them into groups. Each group is
 * titled by how many days lie between a work's eventAt and the moment this view model was created.
 * loadNextPage guards against overlapping requests with the requesting flag, and applyWorks or
 * onLoadError clears it. Groups already in items absorb matching works in place; only titles not
 * yet present are appended as new DateWorkBean entries. loadSummary separately fills headerText
 * from a tip text request.
 */
package com.pellerex.ai.ui.common.viewmodel

import android.app.Application
import com.pellerex.ai.api.API
import com.pellerex.ai.api.bean.WorksBean
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.ui.common.bean.DateWorkBean
import com.pellerex.ai.ui.common.databinding.FoObservableField
import com.pellerex.ai.util.DateUtils
import com.pellerex.ai.util.JsonUtils
import com.pellerex.ai.util.StringUtils2
import io.reactivex.functions.Consumer
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateWorkViewModel(application: Application) :
    CommonListViewModel<DateWorkBean>(application) {
    val headerText: FoObservableField<String?> = FoObservableField<String?>()
    private var requesting = false
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    private val today: Date
    var apiPath: String = ""

    init {
        // today is fixed once here, so every later page measures day distances from construction
        // time, not from when the page arrives.
        today = Date()
    }

    fun loadSummary() {
        ApiRequest.getInstance()
            .getCommonTipText(2, 0) { this.applyHeader(it) }
    }

    fun applyHeader(data: JSONObject?) {
        // The !! makes a null response throw here instead of clearing the header.
        headerText.set(data!!.optString("text"))
    }

    fun loadNextPage() {
        if (requesting) return
        val path: String? = this.apiPath
        // An unset apiPath, the empty default, turns loading into a no-op, so it must be assigned
        // before loadData.
        if (path == null || path.isEmpty()) return
        if (!hasMore) {
            setRefreshing(false)
            return
        }
        // Only a first-page load without a keyword clears existing groups and posts the reset
        // event; later pages append.
        if (StringUtils2.isEmpty(keyword) && page == 1) {
            items.clear()
            liveEvents.resetEvent.setValue(emptyCode)
        }
        loadingVisible.set(true)
        requesting = true

        val request = API.request(apiPath)
        request.setSuccessCallback(Consumer<JSONObject> { this.applyWorks(it) })
        request.addParam("index", page)
        request.addParam("size", 20)
        request.setErrorCallback(Consumer { this.onLoadError(it) })
        request.execute<JSONObject?>(JSONObject::class.java)
    }

    private fun applyWorks(data: JSONObject) {
        if (data.has("pageCount")) {
            // Compares the server's pageCount with the current page: with pageCount 3, page 2
            // leaves hasMore true and page 3 sets it false. Without the key, hasMore keeps its old
            // value.
            hasMore = data.optInt("pageCount") > page
        }
        val works = JsonUtils.listFromJson<WorksBean?>(
            data.optString("datas"),
            WorksBean::class.java,
        )
        val groups: MutableList<DateWorkBean?> = ArrayList<DateWorkBean?>()
        if (works.size > 0) {
            for (work in works) {
                val daysBetween = DateUtils.getDaysBetween(dateFormat.parse(work!!.eventAt), today)
                // 0 days gives 今天, 1 gives 昨天, 2 through 6 give 本周, and anything else, including 7
                // or a negative count, falls to 更早.
                val title = when {
                    daysBetween == 0 -> "今天"
                    daysBetween == 1 -> "昨天"
                    daysBetween in 2..6 -> "本周"
                    else -> "更早"
                }
                var merged = false
                // A title already present in items is extended in place, so a second page that
                // starts with same-day works adds no duplicate header; groups from this batch are
                // searched only after that.
                for (i in 0..<items.size) {
                    if (items[i]!!.title == title) {
                        items[i]!!.works.add(work)
                        merged = true
                        break
                    }
                }
                if (merged) continue
                for (i in 0..<groups.size) {
                    if (groups[i]!!.title == title) {
                        groups[i]!!.works.add(work)
                        merged = true
                        break
                    }
                }
                if (merged) continue
                val workList = ArrayList<WorksBean>()
                workList.add(work)
                groups.add(DateWorkBean(title, workList))
            }
        }
        appendItems(groups)
        loadingVisible.set(false)
        refreshing.set(hasMore)
        requesting = false
    }

    private fun onLoadError(throwable: Throwable) {
        loadingVisible.set(false)
        requesting = false
        onLoadResult(errorCode)
        // The failed page is asked for again by the next load instead of being skipped.
        if (page > 1) page--
    }

    override fun loadData() {
        this.loadNextPage()
    }
}
