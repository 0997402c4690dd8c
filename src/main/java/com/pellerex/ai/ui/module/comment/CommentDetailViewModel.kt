/*
 * Loads one comment by id, then its replies, keeping the results in this view model's lists for
 * the screen to read. loadComment needs commentId set first. Its callback hands the parsed comment
 * to applyLoadedData, which stores it, adds it to replies and only then calls loadReplies. Each
 * reply page is appended to comments, after which countHolder fires with the index where the new
 * items begin.
 */
package com.pellerex.ai.ui.module.comment

import android.app.Application
import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.base.BaseRepository
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.SingleLiveEvent
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.ui.common.bean.CommentBean
import com.pellerex.ai.ui.common.databinding.FoObservableBoolean
import com.pellerex.ai.util.JsonUtils
import org.json.JSONObject

class CommentDetailViewModel(application: Application) :
        BaseViewModel<BaseRepository>(application) {

    var newComment: CommentBean? = null
        private set
    var commentId: Long = -1

    var page: Int = 1

    var parentId: Long = -1

    val comments = mutableListOf<CommentBean>()
    val replies = mutableListOf<CommentBean>()

    val countHolder = CommentDetailEvents()

    val hasMore = FoObservableBoolean()

    fun loadReplies() {
        ApiRequest.getInstance().getCommentReplies(commentId, page, object : ResponseListener<JSONObject> {
            override fun onSuccess(data: JSONObject) {
                // More pages remain while pageCount exceeds index: 3 > 1 gives true, 3 > 3 gives
                // false. Missing keys read as 0 and give false.
                hasMore.set((data.optInt("pageCount")) > data.optInt("index"))
                val replies = JsonUtils.fromJsonType(data.optString("datas"), CommentListTypeToken().type) as ArrayList<CommentBean>
                comments.addAll(replies)
                // Emits the position of the first new item: 5 already held plus 10 fetched gives
                // size 15 and emits 5.
                countHolder.event.value = comments.size - replies.size
            }

            override fun onMessage(msg: String) {
                hasMore.set(false)
            }
        })
    }

    fun loadComment() {
        // -1 is the unset default, so nothing is requested until a real id is assigned.
        if (commentId < 0) return
        ApiRequest.getInstance().getCommentDetail(commentId) { data -> applyLoadedData(this, data) }
    }

    companion object {
        @JvmStatic
        fun applyLoadedData(viewModel: CommentDetailViewModel, data: JSONObject) {
            val bean = JsonUtils.fromJson(data.toString(), CommentBean::class.java)
            viewModel.newComment = bean
            if (bean != null) {
                viewModel.replies.add(bean)
                viewModel.loadReplies()
            }
        }
    }

    class CommentDetailEvents {
        val event = SingleLiveEvent<Int>()
    }
}
