/*
 * Sends a comment typed into CollectActivity's input view for the shown folder. When the request
 * succeeds, it raises the folder's comment count, builds a local CommentBean from the text, emoji,
 * colors and current account, and opens the comment list with that comment. It reads and writes
 * the activity's view model and myComment directly.
 */
package com.pellerex.ai.ui.common.activity

import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.ui.common.bean.CommentBean
import com.pellerex.ai.ui.common.bean.CustomizeEmojiBean
import com.pellerex.ai.ui.common.bean.TextGradientColorBean
import com.pellerex.ai.ui.widget.emoji.EmojiInputView
import com.pellerex.ai.util.ToastUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class CommentSender(private val activity: CollectActivity) :
    EmojiInputView.SendClickListener {
    override fun onSend(
        text: String,
        gradientColorBean: TextGradientColorBean?,
        customizeEmojiBean: CustomizeEmojiBean?
    ) {
        // A missing color or emoji is sent as id 0.
        val gradientTextId = gradientColorBean?.getId() ?: 0L
        val customizeEmoticonId = customizeEmojiBean?.id ?: 0L
        ApiRequest.getInstance().submitComment(
            text,
            activity.viewModel.folderId,
            7,
            -1,
            gradientTextId,
            customizeEmoticonId
        ) { data ->
            submitComment(activity, text, customizeEmojiBean, gradientColorBean, data)
        }
    }

    override fun onDismiss() {
    }

    companion object {
        /**
         * Runs only when the server confirms; commentId is the new comment's id as a string and is
         * parsed to a Long.
         */
        @JvmStatic
        fun submitComment(
            activity: CollectActivity,
            text: String,
            customizeEmojiBean: CustomizeEmojiBean?,
            gradientColorBean: TextGradientColorBean?,
            commentId: String
        ) {
            ToastUtils.showShortCenter("评论成功")
            // Adds one to the folder's comment count and calls notifyChange, since the folder
            // object is changed in place and set() would not notify.
            activity.viewModel.folder.get()!!
                .setCommentNum(activity.viewModel.folder.get()!!.commentNum + 1)
            activity.viewModel.folder.notifyChange()
            activity.myComment = CommentBean()
            activity.myComment!!.id = commentId.toLong()
            activity.myComment?.user = Env.accountVo
            activity.myComment!!.resourceType = 7
            activity.myComment!!.resourceId = activity.viewModel.folderId
            activity.myComment!!.setResourceType(7)
            activity.myComment!!.content = text
            activity.myComment?.customizeEmoticon = customizeEmojiBean
            // The comment author's name color is set to a new TextGradientColorBean built from the
            // account's id and colors; this happens only when the account has a name color.
            if (Env.accountVo.nameColor != null) {
                val hstTextGradientColorBean: TextGradientColorBean = Env.accountVo.nameColor
                activity.myComment!!.user
                    .nameColor = TextGradientColorBean(
                    hstTextGradientColorBean.getId(),
                    hstTextGradientColorBean.getColors(),
                    hstTextGradientColorBean.getDarkColors()
                )
            }
            // The comment time is the device's current local time in yyyy-MM-dd HH:mm:ss form.
            val sdf =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            activity.myComment!!.commentAt = sdf.format(Date())
            activity.myComment!!.commentColor = gradientColorBean
            // goCommentActivity passes myComment to the comment list and then clears it.
            activity.goCommentActivity()
        }
    }
}
