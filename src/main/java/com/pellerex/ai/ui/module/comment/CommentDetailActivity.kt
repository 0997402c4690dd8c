/*
 * Shows one comment with its replies in a panel that slides up over a dimming background, slides
 * down again before the activity closes, and has an input bar for posting replies. initView moves
 * the intent extras into the view model and stacks three vlayout adapters (main comment, title,
 * replies) on one RecyclerView. initData then asks the view model to load the comment, and
 * initEvent redraws the lists when the view model's count event fires. The view model's parentId
 * picks the target of a sent reply. It starts as the main comment id, moves to a tapped comment,
 * and returns to the main id once CommentInputHandler handles the server's answer.
 */
package com.pellerex.ai.ui.module.comment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.vlayout.DelegateAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.pellerex.ai.BR
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.databinding.ActivityDynamicCommentDetailBinding
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.ui.common.bean.CommentBean
import com.pellerex.ai.ui.common.bean.CustomizeEmojiBean
import com.pellerex.ai.ui.common.bean.TextGradientColorBean
import com.pellerex.ai.ui.module.dynamic.adapter.CommentDetailsTitleAdapter
import com.pellerex.ai.ui.widget.emoji.EmojiInputView
import com.pellerex.ai.util.CustomAliLayoutManager
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.RxTimer
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also serves as the Listener of both comment adapters, so additions, deletions and taps inside
 * the lists come back to the overrides below.
 */
class CommentDetailActivity: BasesActivity<ActivityDynamicCommentDetailBinding, CommentDetailViewModel>(), CommentAdapter.Listener {

    /**
     * Uses 24-hour time in the device locale; it stamps replies built locally in addCommentBean.
     */
    private val formatDateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * Lazy, so the adapter takes resourceType when initView first touches it, which is after the
     * intent's value is stored. Touching it earlier would pass the default 80.
     */
    private val commentAdapter by lazy { CommentAdapter(this, viewModel.comments, resourceType, resourceId, this) }
    private val mainCommentAdapter by lazy { CommentAdapter(this, viewModel.replies, resourceType, resourceId, this) }
    private val titleAdapter by lazy { CommentDetailsTitleAdapter(this)}
    /**
     * The comment the user tapped to reply to. When it is null the reply goes to the main comment
     * and addCommentBean sets no replyToUser.
     */
    var commentBean: CommentBean? = null
    val manager = CustomAliLayoutManager(this)
    val delegateAdapter = DelegateAdapter(manager, false)
    /**
     * initView overwrites this with the intent's resourceType extra, which also falls back to 80.
     */
    var resourceType = 80
    /**
     * Id of the comment shown as the main comment, or -1 when the extra is missing. initView
     * copies it into both commentId and parentId.
     */
    private val replierId by lazy { intent.getLongExtra("id", -1) }
    private val resourceId by lazy { intent.getLongExtra("resourceId", -1) }

    /**
     * Slides the panel down by exactly its own height while fading the background out. It does
     * nothing if binding is null.
     */
    private fun finishAnimator() {
        binding?.let {
            val translationAnimator = ObjectAnimator.ofFloat(
                    it.conParent,
                    "translationY",
                    0f,
                    it.conParent.height.toFloat()
            )
            val alphaAnimator = ObjectAnimator.ofFloat(
                    it.viewBg,
                    "alpha",
                    1f,
                    0f
            )
            // Only the slide's end calls close(). Both animations last 300 ms, so the activity
            // goes away just as the panel leaves the screen and the fade finishes.
            translationAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    close()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            translationAnimator.duration = 300
            translationAnimator.start()
            alphaAnimator.duration = 300
            alphaAnimator.start()
        }
    }

    private fun startAnimator() {
        binding.let {
            ScreenUtils.getScreenHeight()
            DensityUtils.dpToPx(this, 45F)
            // The slide starts one full screen height below the resting spot, so the panel enters
            // from off screen whatever its own height.
            it.conParent.postDelayed({
                val translationAnimator = ObjectAnimator.ofFloat(
                        it.conParent,
                        "translationY",
                        ScreenUtils.getScreenHeight().toFloat(),
                        0f
                )
                translationAnimator.duration = 300
                val alphaAnimator = ObjectAnimator.ofFloat(
                        it.viewBg,
                        "alpha",
                        0f,
                        1f
                )
                alphaAnimator.duration = 300
                alphaAnimator.start()
                // Made visible in the same step that starts the slide from the off-screen offset,
                // so it is never drawn in its final place first.
                it.conParent.visibility = View.VISIBLE
                translationAnimator.start()
            }, 10)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewComment(cmt: CommentBean?) {
    }

    override fun initData() {
        super.initData()
        viewModel?.loadComment()
    }

    /**
     * Builds the locally shown reply after the server accepts it. The !! throws if commentId or
     * newComment is not loaded yet.
     */
    fun addCommentBean(
        content: String,
        commentId: Long,
        colorBean: TextGradientColorBean?,
        customizeEmojiBean: CustomizeEmojiBean?
    ): CommentBean {
        val bean = CommentBean()
        bean.id = commentId
        bean.parentCommentId = viewModel?.commentId!!
        bean.resourceId = viewModel?.newComment?.resourceId!!
        bean.resourceType = viewModel?.newComment?.resourceType!!
        bean.userId = Env.accountVo.id
        bean.user = Env.accountVo
        bean.content = content
        // Builds a new colour bean from the account's name colour, so the local reply shows the
        // same gradient name.
        Env.accountVo.nameColor?.let {
            bean.user.nameColor = TextGradientColorBean(it.id, it.colors, it.darkColors)
        }
        commentBean?.let {
            // A reply-to user is added only when the tapped comment has no user or belongs to
            // someone else. Replying to one's own comment leaves it null.
            if (it.user == null || it.user.id != bean.user.id) {
                bean.replyToUser = commentBean?.user
            }
        }
        // The time is taken from the local clock, not from the server.
        bean.commentAt = formatDateTime.format(Date())
        bean.commentColor = colorBean
        bean.customizeEmoticon = customizeEmojiBean
        //新评论
        EventBus.getDefault().post(bean)
        return bean
    }

    override fun initEvent() {
        super.initEvent()
        // A null or non-zero index redraws a single row counted back from the end of comments.
        // Zero redraws everything.
        viewModel?.countHolder?.event?.observe(this, Observer { index ->
            if (index == null || index != 0) {
                //局部刷新
                val i = viewModel?.comments?.size!! - (index ?: 0)
                // With 10 comments and index 3, row 7 is redrawn, and the list size goes along as
                // the change payload.
                commentAdapter.notifyItemChanged(i, viewModel?.comments?.size)
            } else {
                //刷新所有
                viewModel.newComment?.user?.name?.let {
                    binding.emojiInputView.setReplierName(it)
                }
                commentAdapter.notifyDataSetChanged()
            }
        })

        binding?.apply {
            ivClose.setThrottledClickListener {
                finishAnimator()
            }
            viewBg.setThrottledClickListener {
                finishAnimator()
            }
            // Registering a listener makes the panel clickable, so taps inside it are consumed
            // instead of falling through to views behind it.
            conParent.setThrottledClickListener {

            }

            // Dismissing clears the tapped target and restores the hint, but parentId keeps the
            // tapped comment's id until a send completes.
            emojiInputView.sendClickListener = object : EmojiInputView.SendClickListener {
                override fun onDismiss() {
                    commentBean = null
                    this@apply.viewModel?.let {
                        it.newComment?.user?.name?.let {name->
                            binding.emojiInputView.setReplierName(name)
                        }
                    }
                }

                override fun onSend(
                    content: String,
                    colorBean: TextGradientColorBean?,
                    customizeEmojiBean: CustomizeEmojiBean?
                ) {
                    // Nothing is sent until the main comment has loaded. The server returns the
                    // new id as a string, which is passed to CommentInputHandler.
                    this@apply.viewModel?.let {
                        it.newComment?.let { mainComment ->
                            ApiRequest.getInstance().submitComment(
                                content,
                                mainComment.resourceId,
                                resourceType,
                                this@apply.viewModel?.parentId!!,
                                colorBean?.id ?:0,
                                customizeEmojiBean?.id ?: 0
                            ) { commentId -> CommentInputHandler.forwardCommentSent(mainComment, this@CommentDetailActivity, content, colorBean, customizeEmojiBean, this@apply, commentId) }
                        }
                    }
                    // Runs right after the request is issued, so the hint is reset whatever the
                    // request's outcome.
                    this@apply.viewModel?.let {
                        it.newComment?.user?.name?.let {name->
                            binding.emojiInputView.setReplierName(name)
                        }
                    }
                }
            }

            // Refresh is disabled in initView, so paging is the only pull action. page is advanced
            // before loadReplies reads it.
            refreshLayout.setOnLoadMoreListener {
                this@apply.viewModel?.let { model ->
                    model.page = model.page + 1
                    model.loadReplies()
                }
            }


        }
    }

    override fun initView() {
        super.initView()
        EventBus.getDefault().register(this)
        // commentId must be set first, because the next line copies it with !!.
        viewModel?.commentId = replierId
        viewModel?.parentId = viewModel?.commentId!!
        resourceType = intent.getIntExtra("resourceType", 80)
        // The authorId extra, or -1 if missing, goes only to the replies adapter.
        commentAdapter.setCurrentUserIdValue(intent.getLongExtra("authorId", -1))
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .keyboardEnable(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init()
        binding.refreshLayout.setEnableRefresh(false)

        // The adapter order fixes the screen order: main comment, then title, then replies.
        val adapters = ArrayList<DelegateAdapter.Adapter<*>>()
        mainCommentAdapter.hideChildren = true
        commentAdapter.setWorksMode(true)
        adapters.add(mainCommentAdapter)
        adapters.add(titleAdapter)
        adapters.add(commentAdapter)
        delegateAdapter.setAdapters(adapters)
        binding.let {
            it.recyclerView.setLayoutManager(manager)
            it.recyclerView.setAdapter(delegateAdapter)
        }

        startAnimator()
    }

    override fun initViewModel(): CommentDetailViewModel {
        return ViewModelProviders.of(this).get(CommentDetailViewModel::class.java)
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onAddCommentListener(cmt: CommentBean) {
        // Ignores top-level comments, replies to other comments, and ids already in comments, so a
        // duplicate event does not count twice.
        if (cmt.parentCommentId <=0 || cmt.parentCommentId != viewModel.commentId) return
        for (item in viewModel.comments) {
            if (item.id == cmt.id) return
        }
        cmt.let {
            // A reply that carries a donateRecord adds one to the main comment's donation count.
            if (it.donateRecord != null) {
                //打赏数量增加
                viewModel.newComment?.let { main -> main.donateNum += 1 }
            }
        }
        // Redraws the main comment, whose counters may have changed.
        mainCommentAdapter.notifyDataSetChanged()
    }

    override fun onDeleteCommentListener(commentBean: CommentBean) {
        // Only deleting the main comment closes the screen; deleting a reply is ignored here.
        if (commentBean.id != viewModel.commentId) return
        close()
    }

    override fun onCommentItemClickListener(parent: CommentBean?, comments: List<CommentBean>?, isReport: Boolean) {
        // A null parent clears the reply target and changes nothing else.
        commentBean = parent
        parent?.let {
            it.user?.name?.let { name -> binding.emojiInputView.setReplierName(name) }
            viewModel?.parentId = it.id

            // Focuses the input after 200 ms, once the hint and parentId are already set.
            RxTimer().startTimer(200) {
                binding?.emojiInputView?.onInputFocused()
            }
        }
    }

    override fun loadViewLayout(savedInstanceState: Bundle?): Int {
        return R.layout.activity_dynamic_comment_detail
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs inside the activity through run, so addCommentBean and commentBean refer to that
     * activity.
     */
    object CommentInputHandler {
        @JvmStatic
        fun forwardCommentSent(mainComment: CommentBean, activity: CommentDetailActivity, content: String, colorBean: TextGradientColorBean?, customizeEmojiBean: CustomizeEmojiBean?, binding: ActivityDynamicCommentDetailBinding, commentId: String): Unit = activity.run {
            //本地添加评论
            if (Env.accountVo != null) {
                // replyCount grows and the local reply is built only when an account exists.
                // commentId.toLong() throws if the server id is not numeric.
                mainComment.replyCount += 1
                addCommentBean(content, commentId.toLong(), colorBean, customizeEmojiBean)
            }
            // Sets the target back to the main comment and clears the tapped comment, so the next
            // send replies to the main comment and has no replyToUser.
            binding.viewModel?.let { viewModel ->
                viewModel.parentId = viewModel.commentId
            }
            commentBean = null
            ToastUtils.showShortCenter("评论成功")
        }
    }
}
