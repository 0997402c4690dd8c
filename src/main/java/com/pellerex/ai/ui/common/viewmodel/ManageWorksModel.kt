/*
 * Loads a works list page by page from apiPath, optionally narrowed by favoriteId, and groups
 * works into DateWorkBean entries by day distance from construction time. Paging follows a cursor:
 * each response's nextCursor is stored in keyword and sent back as fromValue on the next request,
 * while hasNext and pageCount decide when to stop. loadData resets state only for a fresh first
 * page. loadNextPage sends the request under the requesting guard, and parseWorks or onLoadError
 * releases it.
 */
package com.pellerex.ai.ui.common.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import com.google.gson.reflect.TypeToken
import com.pellerex.ai.api.API
import com.pellerex.ai.api.bean.WorksBean
import com.pellerex.ai.ui.common.bean.DateWorkBean
import com.pellerex.ai.util.DateUtils
import com.pellerex.ai.util.JsonUtils
import com.pellerex.ai.util.LogUtils
import com.pellerex.ai.util.StringUtils2
import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ManageWorksModel(application: Application) :
    CommonListViewModel<DateWorkBean>(application) {
    private var requesting = false
    var allSelected: ObservableBoolean = ObservableBoolean()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    private val today: Date
    var favoriteId: Long = 0
    var apiPath: String = ""


    init {
        today = Date()
    }

    /**
     * Lets callers check whether a page request is still pending before triggering another load.
     */
    fun isRequesting(): Boolean {
        return requesting
    }

    private fun loadNextPage() {
        if (requesting) return
        // A pageCount of -1 means no count has arrived yet, so only hasMore applies; once it is
        // known, say pageCount 3, a page of 4 stops loading.
        if (!hasMore || pageCount != -1 && page > (pageCount)) {
            setRefreshing(false)
            return
        }
        loadingVisible.set(true)
        requesting = true

        val request = API.request(apiPath)
        // keyword carries the cursor from the previous response and is empty on a fresh first
        // page.
        request.addParam("fromValue", keyword)
        request.addParam("index", page)
        request.setSuccessCallback(Consumer<JSONObject?> { this.onPageLoaded(it) })
        request.setErrorCallback(Consumer { this.onLoadError(it) })
        // favoriteId is sent only when positive, so the default 0 loads without that filter.
        if (favoriteId > 0) {
            request.addParam("favoriteId", favoriteId)
        }
        request.execute<JSONObject?>(JSONObject::class.java)
    }

    private fun onPageLoaded(data: JSONObject?) {
        parseWorks(data!!)
    }

    private fun onLoadError(throwable: Throwable?) {
        loadingVisible.set(false)
        requesting = false
        // The failed page is asked for again by the next load instead of being skipped.
        if (page > 1) page--
    }

    private fun parseWorks(response: JSONObject) {
        var groups: MutableList<DateWorkBean?>
        try {
            // Cleared before any parsing, so even a response without datas or a JSON failure lets
            // the next load proceed.
            requesting = false
            // A response without datas returns before refreshing is set and leaves loadingVisible
            // unchanged.
            if (!response.has("datas")) return
            if (response.has("hasNext")) {
                hasMore = response.optBoolean("hasNext")
            }
            if (response.has("pageCount")) {
                pageCount = response.optInt("pageCount")
            }
            // The TypeToken subclass supplies the full generic list type, which a plain class
            // literal cannot carry through type erasure.
            val works = JsonUtils.fromJsonType<MutableList<WorksBean?>?>(
                response.getString("datas"),
                WorksListTypeToken().getType(),
            ) as MutableList<WorksBean?>

            groups = ArrayList<DateWorkBean?>()
            if (!works.isEmpty()) {
                for (work in works) {
                    val daysBetween = DateUtils.getDaysBetween(
                        dateFormat.parse(work!!.eventAt), today,
                    )
                    val title = when {
                        daysBetween == 0 -> "今天"
                        daysBetween == 1 -> "昨天"
                        daysBetween in 2..6 -> "本周"
                        else -> "更早"
                    }
                    var merged = false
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
            if (response.has("nextCursor")) {
                keyword = response.optString("nextCursor")
            }
            LogUtils.logVerbose("nextCursor=" + keyword)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        loadingVisible.set(false)
        refreshing.set(hasMore)
    }

    override fun setRefreshing(visible: Boolean) {
        refreshing.set(visible)
    }

    override fun setLoadMoreVisible(visible: Boolean) {
        loadMoreVisible.set(visible)
    }

    override fun setEmptyVisible(visible: Boolean) {
        emptyVisible.set(visible)
    }

    override fun loadData() {
        if (StringUtils2.isEmpty(keyword) && page == 1) {
            items.clear()
            // Setting pageCount back to -1 marks the page count as unknown, so the bound check in
            // loadNextPage is off until a response supplies a new one.
            pageCount = -1
            liveEvents.resetEvent.setValue(emptyCode)
        }
        this.loadNextPage()
    }

    class WorksListTypeToken : TypeToken<ArrayList<WorksBean>?>()
}
