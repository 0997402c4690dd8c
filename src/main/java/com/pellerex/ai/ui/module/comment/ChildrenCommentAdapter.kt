/*
 * Renders up to three child replies of one comment, plus a trailing row that opens the full reply
 * list. Each reply row turns the comment HTML into text made of a plain prefix (commenter name,
 * optional badge placeholder, optional reply target) followed by the body. Color, badge, gradient
 * and clickable user spans are then layered onto fixed offsets computed from that prefix. Click
 * listeners are attached once per view holder and read the bound position from the tag that
 * onBindViewItem stores on layoutComment. Reply taps go to the shared CommentAdapter.Listener,
 * while footer and emoji taps start activities directly.
 */
package com.pellerex.ai.ui.module.comment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import androidx.core.content.ContextCompat
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.databinding.ItemDynamicChildrenCommentBinding
import com.pellerex.ai.ui.common.activity.UserActivity
import com.pellerex.ai.ui.common.activity.ViewCustomizeEmojiActivity
import com.pellerex.ai.ui.common.adapter.AbsAdapter
import com.pellerex.ai.ui.common.bean.CommentBean
import com.pellerex.ai.ui.common.bean.TextGradientColorBean
import com.pellerex.ai.ui.widget.BadgeSpan
import com.pellerex.ai.util.ActivityNavigator
import com.pellerex.ai.util.AppHelper
import com.pellerex.ai.util.EventTracker
import com.pellerex.ai.util.StringUtils2
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.span.GradientTextStyle
import com.pellerex.ai.util.setThrottledClickListener
import org.jsoup.Jsoup

class ChildrenCommentAdapter(
    val hostContext: Context,
    var resourceType: Int,
    var resourceId: Long,
    var comments: MutableList<CommentBean>,
    var replyCount: Int,
    val authorId: Long,
    val commentId: Long,
    private val listener: CommentAdapter.Listener
) : AbsAdapter<ItemDynamicChildrenCommentBinding?>(
    hostContext
) {
    /**
     * Shared by every user-name span this adapter creates, so a name tap on any row within 1000 ms
     * of the previous one is ignored.
     */
    private var lastClickTime: Long = 0
    /**
     * Reply rows are capped at three, plus one footer row, and an empty list shows no rows at all:
     * 5 replies give 4 rows, and 2 replies give 3.
     */
    override fun getItemCount(): Int {
        return if (comments.size > 0) kotlin.math.min(
            comments.size,
            3
        ) + 1 else 0
    }

    override fun getLayoutId(): Int {
        return R.layout.item_dynamic_children_comment
    }

    override fun onBindViewItem(
        binding: ItemDynamicChildrenCommentBinding?, position: Int
    ) {
        binding?.let {
            // Read back by the listeners from onViewHolderCreated, which are attached once per
            // holder and so cannot capture the position.
            it.layoutComment.tag = position
            // The last row is always the footer, and its count comes from replyCount rather than
            // from comments.size.
            if (position == itemCount - 1) {
                it.tvContent.text = "查看全部" + replyCount + "条回复>"
                it.tvContent.movementMethod = null // 取消点击事件

                it.tvContent.setTextColor(ContextCompat.getColor(hostContext, R.color.primary_text))
                it.ivCustomizeEmoji.visibility = View.GONE
            } else {
                val bean = comments[position]

                val content = bean.content
                // Newlines become <br/> so that they survive HTML parsing and Html.fromHtml.
                val doc = Jsoup.parse(content.replace("\n", "<br/>"))
                val links = doc.select("a[href]")
                for (link in links) {
                    // An anchor that carries an app-link attribute gets that value as its href, so
                    // the later URLSpan holds the in-app target; anchors without one keep their
                    // href.
                    val appLink = link.attr("app-link")
                    if (appLink == null || StringUtils2.isEmpty(
                            appLink
                        )
                    ) {
                        continue
                    }
                    link.attr("href", appLink.toString())
                }
                // Web-address auto-linking is enabled only when the content already contains
                // anchors.
                if (links.size == 0) {
                    it.tvContent.autoLinkMask = 0
                } else {
                    it.tvContent.autoLinkMask = Linkify.WEB_URLS
                }

                val html = doc.html()
                // Two tab characters reserve room for a badge after the name, both for the author
                // and for the signed-in user's own replies; other users get no placeholder.
                val mark = if (bean.isAuthor) {
                    "\t\t"
                } else {
                    if (Env.noLogin() || Env.accountVo.id != bean.user.id) "" else "\t\t"
                }
                var name = bean.user.name + "\t" + mark

                val replyToUser = bean.replyToUser
                if (replyToUser != null) {
                    name += "回复\t" + replyToUser.name + "\t"
                }

                // The prefix is HTML-escaped so that names show literally. The offsets below rely
                // on it keeping its length: for name Ann with no mark and no reply, the prefix is
                // Ann plus a tab, the text continues with a colon and a tab, and the body starts
                // at 6 (name.length + 2).
                val addText = "${TextUtils.htmlEncode(name)}:\t$html"

                val span = Html.fromHtml(addText)
                // Each URLSpan gets a UrlClickSpan over the same range, so link drawing and taps
                // also go through that class.
                val text = replaceUrlSpans(span)

                text.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            hostContext, R.color.primary_text
                        )
                    ), 0, bean.user.name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                var badgeSpan: BadgeSpan? = null
                if (bean.isAuthor) {
                    badgeSpan =
                        BadgeSpan(hostContext, R.mipmap.icon_author)
                    // The badge covers the first placeholder tab, which is the character right
                    // after the tab that follows the name.
                    text.setSpan(
                        badgeSpan, bean.user.name.length + 1, bean.user.name.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else if (!Env.noLogin() && Env.accountVo.id == bean.user.id) {
                    badgeSpan =
                        BadgeSpan(hostContext, R.mipmap.icon_self)
                    text.setSpan(
                        badgeSpan, bean.user.name.length + 1, bean.user.name.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Everything from the end of the commenter's name through the colon-tab separator
                // takes the secondary color, including the placeholder and the reply part; in the
                // Ann example that is 3 to 6.
                text.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            hostContext, R.color.secondary_text
                        )
                    ), bean.user.name.length, name.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // 添加评论渐变颜色
                val commentColor = bean.commentColor
                commentColor?.apply {
                    applyCommentColor(
                        this,
                        text,
                        hostContext,
                        name.length + 2
                    )
                }


                var userSpan: ClickableSpan? = null
                if (replyToUser != null) {
                    // 被回复者名字位于 名字 + \t + 标记 + "回复\t" 之后
                    val startIndex = bean.user.name.length + mark.length + 4
                    // For commenter Ann with no mark, 3 + 0 + 4 = 7, which is the first letter of
                    // the target's name.
                    userSpan = createUserSpan(
                        replyToUser.id,
                        replyToUser.painterId
                    )
                    text.setSpan(
                        userSpan, startIndex, startIndex + replyToUser.name.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }

                // The commenter's own name becomes clickable over 0 to user.name.length, with the
                // same blue style and throttle.
                userSpan =
                    createUserSpan(bean.user.id, bean.user.painterId)
                text.setSpan(
                    userSpan, 0, bean.user.name.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                it.tvContent.text = text
                // Without this movement method, the ClickableSpans above would not receive taps.
                it.tvContent.movementMethod = LinkMovementMethod.getInstance()

                it.ivCustomizeEmoji.visibility = View.VISIBLE
                CommentHelper.bindCustomizeEmoji(
                    hostContext, it.ivCustomizeEmoji, bean.customizeEmoticon
                )
            }
        }
    }

    override fun onViewHolderCreated(binding: ItemDynamicChildrenCommentBinding?) {
        if (binding == null) return

        // The position comes from the tag at tap time, and an unset tag makes the tap a no-op.
        binding.tvContent.setThrottledClickListener(onClick = {
            val position = binding.layoutComment.tag ?: return@setThrottledClickListener

            if (position as Int == itemCount - 1) {
                // 查看全部
                val bundle = Bundle()
                bundle.putLong("id", commentId)
                bundle.putLong("resourceId", resourceId)
                bundle.putLong("authorId", authorId)
                bundle.putInt("resourceType", resourceType)
                ActivityNavigator.startActivityWithExtras(
                    hostContext, CommentDetailActivity::class.java, false, bundle
                )
            } else {
                // Replies marked isDeleteByOwner ignore taps; all others go to the listener
                // together with the whole list.
                if (comments[position].isDeleteByOwner) return@setThrottledClickListener

                listener.onCommentItemClickListener(
                    comments[position], comments, true
                )
            }
        })

        binding.ivCustomizeEmoji.setThrottledClickListener(onClick = {
            val position = binding.layoutComment.tag ?: return@setThrottledClickListener

            val bundle = Bundle().apply {
                putSerializable("customizeEmojiBean", comments[position as Int].customizeEmoticon)
            }
            ActivityNavigator.startActivityWithExtras(hostContext, ViewCustomizeEmojiActivity::class.java, false, bundle)
        })

        binding.ivCustomizeEmoji.setOnLongClickListener {
            val position = binding.layoutComment.tag
            if (position != null) {
                // The long press is consumed whether or not a menu appears. Choosing the item adds
                // this reply's emoticon by id with an empty first argument and shows a toast from
                // the request's callback.
                AppHelper.showPopMenu(it, { _, checkId ->
                    EventTracker.trackEvent(
                        hostContext, "plus", "comment-addcemoji"
                    )
                    val id = comments[position as Int].customizeEmoticon.id

                    ApiRequest.getInstance().addCustomizeEmoticon("", id) {
                        ToastUtils.showShortCenter("表情已添加")
                    }
                }, "添加为表情")
            }
            true
        }
    }

    private fun applyCommentColor(
        color: TextGradientColorBean,
        spanStr: SpannableStringBuilder,
        context: Context,
        startText: Int
    ) {
        var startText = startText
        // The copy is used only to look up URLSpan positions while gradient spans are added to
        // spanStr.
        val temp = SpannableStringBuilder(spanStr)

        // 链接部分不设置渐变
        temp.getSpans(0, spanStr.length, URLSpan::class.java).forEach {
            val start = temp.getSpanStart(it)
            val end = temp.getSpanEnd(it)

            // A link that starts exactly at the current position produces no empty gradient span.
            if (startText != start) {
                spanStr.setSpan(
                    GradientTextStyle(
                        context,
                        color,
                        spanStr.toString().subSequence(0, startText) as String,
                        spanStr.toString().subSequence(startText, start) as String,
                    ),
                    startText,
                    start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            startText = end


        }

        // Covers the text after the last link, or the whole body when there are no links.
        if (startText != spanStr.length) {
            spanStr.setSpan(
                GradientTextStyle(
                    context,
                    color,
                    spanStr.toString().subSequence(0, startText) as String,
                    spanStr.toString().subSequence(startText, spanStr.length) as String,
                ),
                startText,
                spanStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }


    /**
     * The original URLSpans stay attached, and a wrapper is added on top with the same range and
     * flags.
     */
    private fun replaceUrlSpans(spanned: Spanned): SpannableStringBuilder {
        val builder = SpannableStringBuilder(spanned)
        for (span in builder.getSpans(
            0, spanned.length, URLSpan::class.java
        )) {
            wrapUrlSpan(builder, span)
        }
        return builder
    }

    private fun wrapUrlSpan(builder: SpannableStringBuilder, span: URLSpan) {
        val spanStart = builder.getSpanStart(span)
        val spanEnd = builder.getSpanEnd(span)
        val spanFlags = builder.getSpanFlags(span)
        builder.setSpan(UrlClickSpan(span), spanStart, spanEnd, spanFlags)
    }

    /**
     * Draws the name in #2d87e2 without underline and opens UserActivity for userId, subject to
     * the lastClickTime throttle.
     */
    private fun createUserSpan(userId: Long, painterId: Long): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return
                }
                lastClickTime = System.currentTimeMillis()
                UserActivity.start(userId)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#2d87e2")
                ds.isUnderlineText = false
            }
        }
    }
}
