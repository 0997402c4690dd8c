/*
 * Holds endpoint URLs, each built by appending a path to API.baseUrl when the object is first
 * accessed, and turns callbacks into ResponseListener calls. Liking a dynamic is handed to
 * ApiRequest. The emoji list is fetched as a raw String through API.request. Its success and error
 * callbacks are routed through two private helpers, so the listener gets either the body or only
 * the error message.
 */
package com.pellerex.ai.api

import com.pellerex.ai.api.request.ApiRequest

object EmojiApi {
    private var emojiListUrl = API.baseUrl + "/app/index/emojiList"
    private val getRecommendDynamicListUrl = API.baseUrl + "/app/dynamic/recommend/list"
    private val getFollowDynamicListUrl = API.baseUrl + "/app/dynamic/follower/list"
    private val getNewestDynamicListUrl = API.baseUrl + "/app/dynamic/newest/list"
    private val getSearchByTagUrl = API.baseUrl + "/app/dynamic/key/list"
    private val getSearchByUserUrl = API.baseUrl + "/app/dynamic/user/list"
    private val getDynamicDetailUrl = API.baseUrl + "/app/dynamic/detail"
    private val deleteDynamicUrl = API.baseUrl + "/app/dynamic/delete"
    private val getFollowUnreadUrl = API.baseUrl + "/app/dynamic/follower/unread"
    private val getDynamicTabs = API.baseUrl + "/app/dynamic/tabs"

    //动态点赞
    fun requestStatusUpdate(id: Long, status: Boolean, listener: ResponseListener<Boolean>) {
        // The fixed 4 is passed straight through as the object type argument of likeObject.
        ApiRequest.getInstance().likeObject(id, 4, status, listener)
    }

    fun requestEmojiList(listener: ResponseListener<String?>) {
        val requestObject = API.request(emojiListUrl)
        requestObject.setSuccessCallback { s: String -> deliverSuccess(listener, s) }
        requestObject.setErrorCallback { e -> deliverError(listener, e) }
        // Requesting String::class.java makes the success callback receive the unparsed response
        // body.
        requestObject.execute(String::class.java)
    }

    private fun deliverSuccess(listener: ResponseListener<String?>, s: String) {
        listener.onSuccess(s)
    }

    private fun deliverError(listener: ResponseListener<String?>, e: Throwable) {
        // Only the message reaches the listener, and it may be null if the Throwable was created
        // without one.
        listener.onMessage(e.message)
    }
}
