/*
 * Shows a list of comments as one section of a vlayout DelegateAdapter. Each row shows a top-level
 * comment and, unless hidden, its replies through a nested ChildrenCommentAdapter. Click listeners
 * are attached once per holder in onCreateViewHolder. Each listener finds its comment through the
 * row position that onBindViewHolder stores as the tag of contentConstraintLayout. The adapter
 * registers itself on the default EventBus when built and unregisters on the activity's
 * ON_DESTROY. A CommentBean posted for the same resourceId and resourceType is then added to or
 * removed from comments, or from a parent's subComments, inside main-thread coroutines on the
 * activity's lifecycleScope. A non-owner delete from the more menu posts the deleted comment back
 * through that same event path.
 */
package com.pellerex.ai.ui.module.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.pellerex.ai.R
import com.pellerex.ai.api.EmojiApi
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.BaseActivity
import com.pellerex.ai.constant.DeepLinkRouter
import com.pellerex.ai.databinding.ItemDynamicCommentBinding
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.ui.common.activity.ViewCustomizeEmojiActivity
import com.pellerex.ai.ui.common.bean.CommentBean
import com.pellerex.ai.ui.module.donate.DonateDialog
import com.pellerex.ai.ui.window.DeleteReportPopup
import com.pellerex.ai.util.ActivityNavigator
import com.pellerex.ai.util.AppHelper
import com.pellerex.ai.util.EventTracker
import com.pellerex.ai.util.StringUtils2
import com.pellerex.ai.util.TimeFormatUtils
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The constructor's comments value seeds the comments property below. resourceId is mutable
 * because updateComment matches incoming events against it and each bind passes it to the child
 * adapters.
 */
class CommentAdapter(
    val activity: BaseActivity,
    comments: MutableList<CommentBean>,
    val resourceType: Int,
    var resourceId: Long,
    val listener: Listener
) : DelegateAdapter.Adapter<CommentAdapter.Holder>() {

    /**
     * Stays -1 until setCurrentUserIdValue is called. Incoming comments whose userId equals it are
     * flagged isAuthor, and showMoreMenu compares it with the logged-in account to decide delete
     * rights.
     */
    var currentUserId: Long = -1
        private set

    /**
     * When greater than zero it caps getItemCount. For example, a limit of 3 shows 3 rows out of
     * 10 comments and 2 rows out of 2. Zero or a negative value shows every comment.
     */
    var displayLimit: Int = -1

    /**
     * When true, processWorksComment puts every incoming non-deleted comment at the head of
     * comments, replies included, instead of routing replies to their parent.
     */
    private var worksMode: Boolean = false

    /**
     * Hides the nested reply list during binding. Replies that arrive through events then only
     * raise the parent's counts and are not added to subComments.
     */
    var hideChildren: Boolean = false

    /**
     * Assigning a new list refreshes every row, so rows from the old list are not left behind.
     */
    var comments: MutableList<CommentBean> = comments
        set(value) {
            field = value
            // The whole list is rebound, whatever the old and new sizes are.
            notifyDataSetChanged()
        }

    /**
     * Registration is checked first because EventBus throws when the same subscriber registers
     * twice. Unregistering on ON_DESTROY stops events from reaching this adapter after the
     * activity is gone.
     */
    init {
        if (activity is BaseActivity) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event === Lifecycle.Event.ON_DESTROY) {
                    if (EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this)
                    }
                }
            })
        }
    }


    /**
     * binding is null when the inflated view carries no data binding, and both binding and
     * listener setup then return early.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemDynamicCommentBinding? = DataBindingUtil.bind(itemView)

    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val binding = holder.binding
        binding ?: return
        // The tag is set before the empty check, so even the placeholder row has a non-null tag
        // that its tvNotData listener can test.
        binding.contentConstraintLayout.tag = position

        // An empty list still yields one row from getItemCount, and that row shows only the
        // no-data view.
        if (comments.isEmpty()) {
            binding.tvNotData.visibility = View.VISIBLE
            binding.parentConstraintLayout.visibility = View.GONE
            return
        }

        if (comments.size - 1 == position) {
            binding.dividerView.visibility = View.GONE
        } else {
            binding.dividerView.visibility = View.VISIBLE
        }

        val bean = comments[position]
        binding.tvNotData.visibility = View.GONE
        binding.parentConstraintLayout.visibility = View.VISIBLE

        val subComments: List<CommentBean> = bean.subComments
        // The nested list appears only when replies exist and hideChildren is false. A fresh
        // layout manager and ChildrenCommentAdapter are created on every bind, receiving the
        // parent's replyCount and id.
        if (subComments == null || subComments.isEmpty() || hideChildren) {
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.recyclerView.layoutManager = LinearLayoutManager(activity)
            val commentChildRecyclerAdapter = ChildrenCommentAdapter(
                activity,
                resourceType,
                resourceId,
                bean.subComments,
                bean.replyCount,
                currentUserId,
                comments[position].id,
                listener
            )
            binding.recyclerView.adapter = commentChildRecyclerAdapter
        }

        // Rows turned into owner-deleted placeholders by applyDeleteResult lose the more, like and
        // reply actions.
        if (bean.isDeleteByOwner) {
            binding.ivMore.visibility = View.GONE
            binding.tvLike.visibility = View.GONE
            binding.ivComment.visibility = View.GONE
        } else {
            binding.ivMore.visibility = View.VISIBLE
            binding.tvLike.visibility = View.VISIBLE
            binding.ivComment.visibility = View.VISIBLE
        }
        CommentHelper.bindDonate(binding.tvCmtDonate, bean)
        binding.tvName.text = bean.user.name
        // The author tag takes priority. The mine tag appears only when a user is logged in and
        // the account id equals the comment user's id.
        if (bean.isAuthor) {
            binding.tvMine.visibility = View.GONE
            binding.tvAuthor.visibility = View.VISIBLE
        } else {
            val noLogin = Env.noLogin()
            if (!noLogin && Env.accountVo.id == bean.user.id) {
                binding.tvMine.visibility = View.VISIBLE
                binding.tvAuthor.visibility = View.GONE
            } else {
                binding.tvMine.visibility = View.GONE
                binding.tvAuthor.visibility = View.GONE
            }
        }
        CommentHelper.bindContent(
            bean,
            binding.tvContent,
            binding.tvDonate,
            binding.ivCplus,
            activity
        )

        CommentHelper.bindLike(bean, binding.tvLike, activity)
        binding.tvName.setGradientColorBean(bean.user.nameColor)
        binding.tvTime.text = TimeFormatUtils.formatRelativeTime(bean.commentAt)
        // The avatar is set only when user is non-null, and the level icon is always hidden here.
        bean.user?.run {
            binding.ivHead.setHeadAndPendant(this)
            binding.ivLevelIcon.visibility = View.GONE
        }
        CommentHelper.bindCustomizeEmoji(
            activity,
            binding.ivCustomizeEmoji,
            bean.customizeEmoticon
        )
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val viewHolder =
            Holder(LayoutInflater.from(activity).inflate(R.layout.item_dynamic_comment, parent, false))
        // Listeners are wired once per holder, not per bind, so every handler reads the current
        // position from the tag.
        bindClickListeners(viewHolder.binding)
        return viewHolder
    }

    fun bindClickListeners(binding: ItemDynamicCommentBinding?) {
        binding ?: return
        // The request sends the opposite of the current like state. Its callback hands the comment
        // to onLikeResult, which updates the local state and rebinds the like view.
        binding.tvLike.setThrottledClickListener(0L) {
            val comment = comments[binding.contentConstraintLayout.tag as Int]
            EmojiApi.requestStatusUpdate(comment.id, !comment.isLike) { result ->
                onLikeResult(comment, binding, this@CommentAdapter, result)
            }
        }
    //评论图标
        binding.ivComment.setThrottledClickListener {
            // The reply icon, the content text and tvDonate all go through onCommentItemClick,
            // which ignores an empty list and owner-deleted comments.
            val position = binding.contentConstraintLayout.tag as Int
            onCommentItemClick(position)
        }
    //评论内容
        binding.tvContent.setThrottledClickListener {
            val position = binding.contentConstraintLayout.tag as Int
            onCommentItemClick(position)
        }

        // Returning true consumes the long press even when nothing is copied, so Android does not
        // also fire the click handler.
        binding.tvContent.setOnLongClickListener {
            val tag = binding.contentConstraintLayout.tag
            if (tag == null || comments.isEmpty()) {
                return@setOnLongClickListener true
            }
            val comment = comments[tag as Int]
            CommentHelper.copyComment(activity, comment)
            true
        }

        binding.tvDonate.setThrottledClickListener {
            val position = binding.contentConstraintLayout.tag as Int
            onCommentItemClick(position)
        }

        // On the placeholder row the listener receives a null comment and a null list.
        binding.tvNotData.setThrottledClickListener {
            if (binding.contentConstraintLayout.tag == null) {
                return@setThrottledClickListener
            }
            listener.onCommentItemClickListener(null, null, false)
        }

        binding.ivMore.setThrottledClickListener {
            val position = binding.contentConstraintLayout.tag
            if (position == null) {
                return@setThrottledClickListener
            }
            showMoreMenu(position as Int, binding.ivMore)
        }

        binding.ivHead.setThrottledClickListener {
            val position = binding.contentConstraintLayout.tag
            if (position == null) {
                return@setThrottledClickListener
            }
            CommentHelper.onUserClick(comments[position as Int])
        }

        binding.tvName.setThrottledClickListener {
            val position = binding.contentConstraintLayout.tag
            if (position == null) {
                return@setThrottledClickListener
            }
            CommentHelper.onUserClick(comments[position as Int])
        }

        binding.ivLevelIcon.setThrottledClickListener {
            val position = binding.contentConstraintLayout.tag
            if (position == null) {
                return@setThrottledClickListener
            }
            val userLevel = comments[position as Int].user.userLevel
            val link = userLevel?.link
            if (StringUtils2.isEmpty(link)) {
                return@setThrottledClickListener
            }
            DeepLinkRouter.openLink(activity, link)
        }

        // A user cannot open the donate dialog on their own comment. Otherwise the dialog gets the
        // comment id and the value 4.
        binding.tvCmtDonate.setThrottledClickListener {
            val commentBean = comments[binding.contentConstraintLayout.tag as Int]
            val accountVo = Env.accountVo
            if (accountVo != null && accountVo.id == commentBean.userId) {
                return@setThrottledClickListener
            }
            DonateDialog(activity, commentBean.id, 4).show()
        }

        binding.ivCustomizeEmoji.setThrottledClickListener {
            val position = binding.contentConstraintLayout.tag
            if (position == null) {
                return@setThrottledClickListener
            }
            val bundle = Bundle()
            // The viewer activity receives the emoji bean in the bundle under the key
            // customizeEmojiBean.
            bundle.putSerializable("customizeEmojiBean", comments[position as Int].customizeEmoticon)
            ActivityNavigator.startActivityWithExtras(
                activity,
                ViewCustomizeEmojiActivity::class.java,
                false,
                bundle
            )
        }

        binding.ivCustomizeEmoji.setOnLongClickListener {
            val position = binding.contentConstraintLayout.tag
            if (position == null) {
                return@setOnLongClickListener true
            }
            // The pop menu has a single entry. Choosing it tracks an event, then sends the emoji
            // id with an empty first argument, and the callback always shows the same toast
            // whatever the result is.
            AppHelper.showPopMenu(
                it,
                { itemView, pos ->
                    EventTracker.trackEvent(activity, "plus", "comment-addcemoji")
                    ApiRequest.getInstance()
                        .addCustomizeEmoticon(
                            "",
                            comments[position as Int].customizeEmoticon.id
                        ) { result -> showEmojiAddedToast(result) }
                }, "添加为表情"
            )
            true
        }
    }

    fun setCurrentUserIdValue(currentUserId: Long) {
        this.currentUserId = currentUserId
    }

    /**
     * Shared by the content, reply-icon and donate-text clicks, so all three open the same comment
     * with isReport false.
     */
    private fun onCommentItemClick(position: Int) {
        if (comments.isEmpty()) {
            return
        }
        val comment = comments[position]
        if (comment.isDeleteByOwner) {
            return
        }
        listener.onCommentItemClickListener(comment, comments, false)
    }

    private fun showMoreMenu(position: Int, root: View) {
        val comment = comments[position]
        if (comment.isDeleteByOwner) {
            return
        }

        val accountVo = Env.accountVo
        val currentUserIdValue: Long? = accountVo?.id
        // Suppose the account is 7 and currentUserId is 7. For a comment by user 9 this gives
        // deleteByOwner true and canDelete true, and for a comment by user 7 it gives false and
        // true. With no account, both are false because null never equals a Long id.
        val deleteByOwner = (currentUserIdValue != comment.userId) && (currentUserIdValue == currentUserId)
        val canDelete = (currentUserIdValue == comment.userId) ||
            (currentUserIdValue != null && currentUserIdValue == currentUserId)

        val popup = DeleteReportPopup(
            activity,
            comment.id,
            canDelete,
            true,
            4,
            true,
            object : DeleteReportPopup.ReportActionListener {
                override fun onDelete() {
                    // The delete result goes to MoreMenuListener, which either turns the row into
                    // a placeholder or posts the comment for removal.
                    ApiRequest.getInstance()
                        .deleteComment(comment.id) { MoreMenuListener.applyDeleteResult(deleteByOwner, comment, this@CommentAdapter, it) }
                }

                // The popup's confirm action opens the comment like a normal click, with isReport
                // false.
                override fun onConfirm() {
                    if (comments.isEmpty()) {
                        return
                    }
                    listener.onCommentItemClickListener(comment, comments, false)
                }
            }
        )
        popup.showAtBottom(root)
    }

    /**
     * onCommentItemClickListener gets nulls from the empty placeholder row. The delete and add
     * callbacks run on the main thread after the event handlers change the list.
     */
    interface Listener {
        fun onCommentItemClickListener(
            bean: CommentBean?,
            comments: List<@JvmSuppressWildcards CommentBean>?,
            isReport: Boolean
        )

        fun onDeleteCommentListener(bean: CommentBean)

        fun onAddCommentListener(bean: CommentBean)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // LinearLayoutHelper stacks this section's rows in a single column.
        return LinearLayoutHelper()
    }

    override fun getItemCount(): Int {
        if (comments.isEmpty()) {
            // This single row is the no-data placeholder drawn by onBindViewHolder.
            return 1
        }
        if (displayLimit > 0) {
            return minOf(displayLimit, comments.size)
        }
        return comments.size
    }

    fun setWorksMode(worksMode: Boolean) {
        this.worksMode = worksMode
    }

    /**
     * In BACKGROUND mode this runs off the main thread, which is why processWorksComment defers
     * list changes and notifications to main-thread coroutines. Events for other resources are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun updateComment(model: CommentBean) {
        if (resourceId == model.resourceId && model.resourceType == resourceType) {
            processWorksComment(model)
        }
    }

    /**
     * Deleted comments are removed. Replies, meaning a parentCommentId above zero, go to their
     * parent's subComments. Top-level comments go to the head of comments. Duplicates are detected
     * with contains, which relies on CommentBean's equals.
     */
    private fun processWorksComment(commentBean: CommentBean) {
        if (commentBean.isDelete) {
            handleCommentDelete(commentBean)
            return
        }
        // The author flag is set before insertion so the new row shows the author tag on its first
        // bind.
        if (currentUserId == commentBean.userId) {
            commentBean.isAuthor = true
        }
        val parentCommentId = commentBean.parentCommentId
        if (parentCommentId > 0L || worksMode) {
            if (worksMode) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    comments.add(0, commentBean)
                    notifyDataSetChanged()
                }
            } else {
                // If no loaded comment has the parent's id, the reply is dropped and no callback
                // fires.
                for (i in comments.indices) {
                    val comment = comments[i]
                    if (comment.id == parentCommentId) {
                        val subComments: MutableList<CommentBean> = comment.subComments
                        // A duplicate reply only triggers a refresh, and the counts stay
                        // unchanged.
                        if (subComments.contains(commentBean)) {
                            activity.lifecycleScope.launch(Dispatchers.Main) {
                                notifyDataSetChanged()
                            }
                            return
                        }
                        // replyCount rises even when hideChildren keeps the reply out of
                        // subComments. donateNum rises only when the reply carries a donateRecord.
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            comment.replyCount = comment.replyCount + 1
                            if (commentBean.donateRecord != null) {
                                comment.donateNum = comment.donateNum + 1
                            }
                            if (!hideChildren) {
                                subComments.add(0, commentBean)
                            }
                            notifyDataSetChanged()
                            listener.onAddCommentListener(commentBean)
                        }
                        return
                    }
                }
            }
        } else {
            // A repeated top-level comment only triggers a refresh, so the same event arriving
            // twice does not insert twice.
            if (comments.contains(commentBean)) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    notifyDataSetChanged()
                }
                return
            }
            // Top-level comments are inserted on the main thread, as in the works-mode branch.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                comments.add(0, commentBean)
                notifyDataSetChanged()
                listener.onAddCommentListener(commentBean)
            }
        }
    }

    /**
     * Only the first match is handled. A top-level match is removed from comments. A reply found
     * under its parent is removed from subComments, and the parent's replyCount drops by one.
     */
    private fun handleCommentDelete(commentBean: CommentBean) {
        for (i in comments.indices) {
            val bean = comments[i]
            if (bean.id == commentBean.id) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    // The comment is looked up again by id here, since the list may have shifted
                    // before the coroutine runs.
                    val index = comments.indexOfFirst { it.id == commentBean.id }
                    if (index < 0) {
                        return@launch
                    }
                    comments.removeAt(index)
                    notifyDataSetChanged()
                    listener.onDeleteCommentListener(commentBean)
                }
                return
            }
            if (bean.id == commentBean.parentCommentId) {
                val subComments = bean.subComments
                // The reply is removed by object reference inside the coroutine, so shifting
                // indices before it runs do not matter.
                for (i1 in subComments.indices.reversed()) {
                    val comment = subComments[i1]
                    if (comment.id == commentBean.id) {
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            bean.replyCount = bean.replyCount - 1
                            subComments.remove(comment)
                            // Only the parent row is rebound, using the index i captured during
                            // the scan.
                            notifyItemChanged(i)
                            listener.onDeleteCommentListener(commentBean)
                        }
                        return
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun onLikeResult(
            comment: CommentBean,
            binding: ItemDynamicCommentBinding,
            adapter: CommentAdapter,
            result: Boolean?
        ) {
            // The local state flips whatever the result is. For example, likeNum 5 with isLike
            // false becomes isLike true and likeNum 6.
            comment.isLike = !comment.isLike
            comment.likeNum = if (comment.isLike) {
                comment.likeNum + 1
            } else {
                comment.likeNum - 1
            }
            CommentHelper.bindLike(comment, binding.tvLike, adapter.activity)
        }

        @JvmStatic
        fun showEmojiAddedToast(result: String?) {
            ToastUtils.showShortCenter("表情已添加")
        }
    }

    /**
     * With deleteByOwner, the comment stays as a placeholder: its content is replaced, its replies
     * are cleared and its counts are zeroed. Otherwise it is marked isDelete and posted, so any
     * registered subscriber for the resource, this adapter included, removes it through
     * updateComment and handleCommentDelete.
     */
    object MoreMenuListener {
        @JvmStatic
        fun applyDeleteResult(deleteByOwner: Boolean, comment: CommentBean, adapter: CommentAdapter, response: JSONObject?) {
            ToastUtils.showShortCenter("删除成功")
            if (deleteByOwner) {
                comment.isDeleteByOwner = true
                comment.likeNum = 0
                comment.content = "评论已被作者删除"
                comment.subComments = ArrayList()
                comment.replyCount = 0
            } else {
                comment.isDelete = true
                EventBus.getDefault().post(comment)
            }
            // This immediate refresh shows the placeholder. In the posted case, the removal itself
            // happens later through the event.
            adapter.notifyDataSetChanged()
        }
    }
}
