/*
 * Searches users by keyword, one page at a time, and adds the results to the inherited list.
 * loadData shows the loading state and calls loadUsers. loadUsers sends the stored keyword and the
 * inherited page to searchUser. A successful JSON reply updates pageCount, and its "datas" array
 * is parsed through UserBeanListType into UserBean items that appendItems adds. Set keyword before
 * loading, because the request reads searchKeyword only when it is sent.
 */
package com.pellerex.ai.ui.common.viewmodel

import android.app.Application

import com.pellerex.ai.api.ResponseDispatcher
import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.base.SingleLiveEvent
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.ui.module.mine.bean.UserBean
import com.pellerex.ai.util.JsonUtils

import org.json.JSONException
import org.json.JSONObject

/**
 * View model for the user search list. Holds the search keyword
 * and the loadUsers() network call.
 */
class UserBaseViewModel(application: Application) :
    CommonListViewModel<UserBean>(application) {
    /**
     * Sent unchanged with every search; it starts empty and is changed only through the keyword
     * property.
     */
    private var searchKeyword: String = ""

    private val entityMutableLiveData = SingleLiveEvent<UserBean>()

    /**
     * Each of these three overrides writes straight into the observable field of the same name
     * that CommonListViewModel provides, so bound views update.
     */
    override fun setRefreshing(refreshing: Boolean) {
        this.refreshing.set(refreshing)
    }

    override fun setLoadMoreVisible(loadMoreVisible: Boolean) {
        this.loadMoreVisible.set(loadMoreVisible)
    }

    override fun setEmptyVisible(emptyVisible: Boolean) {
        this.emptyVisible.set(emptyVisible)
    }

    override fun loadData() {
        setLoadingVisible(true)
        loadUsers()
    }

    fun loadUsers() {
        setLoadingVisible(true)
        // page and pageCount belong to the parent list model; this request uses whatever page
        // value is current when it is called.
        ApiRequest.getInstance().searchUser(searchKeyword, page, object :
            ResponseListener<JSONObject> {
            override fun onMessage(message: String) {
                ResponseDispatcher.dispatchMessage(this, message)
                onLoadResult(errorCode)
            }

            override fun onSuccess(data: JSONObject) {
                // A reply without a datas key is ignored: pageCount keeps its old value and
                // nothing is appended.
                if (!data.has("datas")) {
                    return
                }
                // optInt gives 0 when pageCount is missing or not a number.
                pageCount = data.optInt("pageCount")
                try {
                    // datas is taken as a raw JSON string and parsed again with the TypeToken's
                    // generic type, so the result is a typed list whose elements may be null.
                    val userBeanList: List<UserBean?>? = JsonUtils.fromJsonType(
                        data.getString("datas"), UserBeanListType().type
                    )
                    if (userBeanList != null) {
                        appendItems(userBeanList)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onError(e: Exception) {
                ResponseDispatcher.dispatchError(this, e)
            }
        })
    }

    /**
     * Plain pass-through to searchKeyword; the new value takes effect on the next loadUsers call.
     */
    var keyword: String
        get() = searchKeyword
        set(keyword) {
            this.searchKeyword = keyword
        }
}
