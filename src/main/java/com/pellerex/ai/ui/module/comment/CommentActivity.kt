/*
 * Shows a paged list of comments for one resource and lets the user post a comment or a reply to
 * one. Paging state lives in index: initData and refresh load page 1, load more asks for the next
 * page, and onCommentsLoaded appends each page's rows to data, the list the adapter was built
 * with. Clicking a comment stores it as the reply target in commentBean, commentList,
 * isChildrenComment and replierId. Sending calls submitComment, and onCheckCommentResult then
 * builds the new comment locally, posts it on EventBus and clears the reply target. The EventBus
 * registration made in initEvent is released in onDestroy.
 */
package com.pellerex.ai.ui.module.comment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.databinding.ActivityCommentBinding
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.ui.common.bean.CommentBean
import com.pellerex.ai.ui.common.bean.CustomizeEmojiBean
import com.pellerex.ai.ui.common.bean.TextGradientColorBean
import com.pellerex.ai.ui.widget.emoji.EmojiInputView
import com.pellerex.ai.util.AppHelper
import com.pellerex.ai.util.JsonUtils
import com.pellerex.ai.util.RxTimer
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class CommentActivity : BasesActivity<ActivityCommentBinding, BaseViewModel<*>>(),CommentAdapter.Listener {

    var commentBean: CommentBean? = null     //回复评论

    var commentList: List<CommentBean>? = null  //回复评论

    var isChildrenComment: Boolean = false

    var data = mutableListOf<CommentBean>()

    /**
     * Built on first use with the same data list that onCommentsLoaded fills, the intent's
     * resource values, and this activity as its listener for clicks.
     */
    val adapter: CommentAdapter by lazy {
        CommentAdapter(
            this,
            data,
            resourceType,
            resourceId,
            this
        )
    }

    /**
     * Stays -1 until a comment is clicked, and goes back to -1 after a send. It is sent as the
     * parent id and copied into parentCommentId of the locally built comment.
     */
    var replierId:Long = -1 //回复作品/评论/创作文章评论id
    private val formatDateTime: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault())   //获取评论时间

    /**
     * Optional comment passed in by the caller. onCommentsLoaded pins it at row 0 and drops its
     * duplicate from the loaded page.
     */
    private val myComment : CommentBean?  by lazy { if (intent.hasExtra("comment")) intent.getSerializableExtra("comment") as CommentBean else null }

    val authorId: Long by lazy { intent.getLongExtra("authorId",0) }

    val resourceId: Long by lazy { intent.getLongExtra("resourceId", 0) }

    val resourceType: Int by lazy { intent.getIntExtra("resourceType", 0) }

    val isPrivacy : Boolean by lazy { intent.getBooleanExtra("isPrivacy",false) }

    /**
     * Page number for getWorkComments. It starts at 1, is raised by load more and is reset to 1 by
     * refresh.
     */
    var index = 1

    override fun loadViewLayout(bundle: Bundle?): Int {
        return R.layout.activity_comment
    }

    override fun initData() {
        binding.refreshLayout.setEnableLoadMore(true) //默认开启上拉加载
        loadComments()
        // For a private resource the input, send button and emoji toggle are disabled and a
        // different hint is shown.
        if (isPrivacy) {
            binding.emojiInput.edtInput?.isEnabled = false
            binding.emojiInput.tvSend?.isEnabled = false
            binding.emojiInput.cbEmoji?.isEnabled = false
            binding.emojiInput.setInputHint(getString(R.string.comment_hint2))
        } else {
            binding.emojiInput.setInputHint(getString(R.string.comment_hint))
        }
    }

    fun loadComments() {
        // Without a resource id from the intent, nothing is requested and the list stays empty.
        if (resourceId == 0L){
            return
        }
        // Requests page index with 20 rows per page. The result comes back through the static
        // onCommentsLoaded with this activity passed in.
        ApiRequest.getInstance().getWorkComments(index, resourceId, resourceType, 20) { response -> onCommentsLoaded(this, response) }
    }

    override fun initView() {
        binding?.let {
            AppHelper.disableItemAnimations(it.recyclerView)
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = adapter
            findViewById<TextView>(R.id.tv_comment_title)?.setText("全部评论")
            findViewById<View>(R.id.iv_app_com_back)?.setThrottledClickListener(onClick = { finish() })

        }
        adapter.setCurrentUserIdValue(authorId)
    }

    override fun initEvent() {
        // The check keeps a second initEvent call from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)   //EventBus
        binding?.let {
            binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    index++
                    loadComments()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    index = 1
                    loadComments()
                }
            })

            binding.emojiInput.sendClickListener = object : EmojiInputView.SendClickListener {
                override fun onSend(content: String, colorBean: TextGradientColorBean?, emojiBean: CustomizeEmojiBean?) {
                    checkComment(content, colorBean, emojiBean)
                }

                override fun onDismiss() {
                }
            }
        }
    }

    /**
     * 评论回调
     */
    override fun onCommentItemClickListener(
        commentBean: CommentBean?,
        comments: List<CommentBean>?,
        isChildrenComment: Boolean
    ) {
        /**
         * 回复评论
         * 参数1：commentBean  点击回复并回复
         * 参数2：comments   回复的list
         */
        if (commentBean == null) {
            // With no comment given, the input is only focused. The reply fields keep whatever the
            // last clicked comment set.
            binding?.emojiInput?.onInputFocused() ?: return
            return
        }
        this.commentList = comments
        this.commentBean = commentBean
        this.isChildrenComment = isChildrenComment
        commentBean.user?.name?.let { binding.emojiInput.setReplierName(it) }
        // The clicked comment's id becomes the parent id for the next send.
        replierId = commentBean.id

        //指定延时执行
        RxTimer().startTimer(300) {
            binding?.emojiInput?.onInputFocused() ?: return@startTimer
            binding?.emojiInput?.onInputFocused()
        }
    }

    override fun onAddCommentListener(commentBean: CommentBean) {

    }

    override fun onDeleteCommentListener(commentBean: CommentBean) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateComment(event: CommentBean) {

    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this))  //解绑EventBus
            EventBus.getDefault().unregister(this)
    }

    fun emptyState() {

    }

    private fun addCommentBean(
        content: String,
        it: Long,
        colorBean: TextGradientColorBean?,
        emojiBean: CustomizeEmojiBean?
    ): CommentBean {
        val commentBean = CommentBean()
        commentBean.id = it
        // This is -1 when the user is not replying to a comment.
        commentBean.parentCommentId = replierId  //被回复的id
        commentBean.resourceId = resourceId
        commentBean.resourceType = resourceType
        commentBean.userId = Env.accountVo.id  //我的id
        commentBean.user = Env.accountVo
        Env.accountVo.nameColor?.let {color ->
            commentBean.user.nameColor = TextGradientColorBean(color.id, color.colors, color.darkColors)
        }
        commentBean.content = content
        // replyToUser is set only when replying to another user's comment. Replying to your own
        // comment leaves it unset.
        if (this.commentBean != null && this.commentBean?.user?.id != commentBean.user.id) {  //如果回复的当前评论,并且回复的用户不是自己
            commentBean.replyToUser = this.commentBean?.user
        }
        commentBean.commentAt = formatDateTime.format(Date())
        commentBean.commentColor = colorBean
        commentBean.customizeEmoticon = emojiBean
        // This activity is itself registered, so its updateComment subscriber also receives this
        // event on the main thread.
        EventBus.getDefault().post(commentBean)   //EventBus

        return commentBean
    }

    fun checkComment(content: String, colorBean: TextGradientColorBean?, emojiBean: CustomizeEmojiBean?) {
        // A missing colour or emoji is sent as id 0. The result string is handed to
        // onCheckCommentResult together with the typed content.
        ApiRequest.getInstance().submitComment(content, resourceId, resourceType, replierId, colorBean?.id ?: 0L, emojiBean?.id ?: 0L) { onCheckCommentResult(this, content, colorBean, emojiBean, it) }
    }

    companion object {
        @JvmStatic
        fun onCommentsLoaded(activity: CommentActivity, response: JSONObject?): Unit = activity.run {
            if (response == null) {
                return@run
            }
            // A missing or empty datas field ends the call with the list unchanged.
            val datas = response.optString("datas")
            if (datas.isNullOrEmpty()) {
                return@run
            }
            val mList: ArrayList<CommentBean> = JsonUtils.fromJsonType(datas, object : TypeToken<ArrayList<CommentBean>>() {}.type)
            // Passes whether more pages remain. For example, pageCount 3 and index 1 give true,
            // while pageCount 3 and index 3 give false.
            AppHelper.finishLoading(binding.refreshLayout,response.optInt("pageCount") > response.optInt("index"))
            // On page 1 the adapter's rows are cleared, and if the server reports a single page,
            // load more is turned off.
            if (index == 1) {
                if (response.optInt("pageCount") == response.optInt("index")) {
                    binding.refreshLayout.setNoMoreData(true)  //禁止加载更多
                }
                if (adapter.itemCount > 0) {
                    adapter.comments.clear()
                    adapter.notifyDataSetChanged()
                }
            }
            // The pinned comment is added only while data is empty, so it shows once at the top.
            myComment?.let {
                if (data.size == 0) {  //如果已经初始化过就不执行此操作
                    data.add(it)
                    adapter.notifyItemInserted(0)
                }
                // Only the first page row with the same id is removed, so the pinned comment does
                // not show twice.
                for (i in mList.indices) {
                    if (mList[i].id == it.id){
                        mList.remove(mList[i])
                        break
                    }
                }
            }
            // New rows are appended after the existing ones, and only that range is notified as
            // inserted. For example, with 21 rows and a page of 20, positions 21 to 40 are notified.
            val startPosition = data.size
            data.addAll(mList)
            adapter.notifyItemRangeInserted(startPosition, data.size - startPosition)
        }

        @JvmStatic
        fun onCheckCommentResult(activity: CommentActivity, content: String, colorBean: TextGradientColorBean?, emojiBean: CustomizeEmojiBean?, response: String): Unit = activity.run {
            if (Env.accountVo != null) {
                // The response string is parsed as a Long and becomes the id of the locally built
                // comment.
                addCommentBean(content, response.toLong(), colorBean, emojiBean)
            }

            if (viewModel != null) {
                replierId = -1
            }
            // The reply target is cleared, so the next send is a top-level comment unless another
            // comment is clicked.
            commentBean = null
            commentList = null
            isChildrenComment = false
            ToastUtils.showShortCenter("评论成功")
        }
    }
}
