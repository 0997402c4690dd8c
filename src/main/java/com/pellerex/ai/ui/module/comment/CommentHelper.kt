/*
 * Binds comment data onto row views: donate count, custom emoji image, like state and comment
 * body, plus opening a user's page and copying text. bindContent takes one of two paths. A
 * donation record shows its words and a framed donate label. Otherwise the HTML content is
 * rewritten with Jsoup, turned into spans, given clickable link and reply-name spans, and, when
 * the comment has a color, a gradient over the text outside links. ReplyUserSpan opens the
 * replied-to user through openUser.
 */
package com.pellerex.ai.ui.module.comment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.ui.common.activity.UserActivity
import com.pellerex.ai.ui.common.bean.CommentBean
import com.pellerex.ai.ui.common.bean.CustomizeEmojiBean
import com.pellerex.ai.ui.common.bean.TextGradientColorBean
import com.pellerex.ai.ui.module.mine.bean.UserBean
import com.pellerex.ai.ui.widget.DarkModeImageView
import com.pellerex.ai.ui.widget.emoji.EmojiTextView
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.NumberFormatUtils
import com.pellerex.ai.util.StringUtils2
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.span.GradientTextStyle
import org.jsoup.Jsoup

object CommentHelper {
    fun bindDonate(tvCmtDonate: TextView, bean: CommentBean) {
        // Comments that cannot take donations or were deleted by their owner never show the label.
        if (!bean.isCanDonate || bean.isDeleteByOwner) {
            tvCmtDonate.visibility = View.GONE
        } else {
            if (bean.donateNum > 0) {
                tvCmtDonate.visibility = View.VISIBLE
                tvCmtDonate.text = NumberFormatUtils.formatCount(bean.donateNum)
            } else {
                // With no donations yet, the empty label stays visible for anyone except the
                // comment's own author, including when nobody is logged in.
                val accountVo = Env.accountVo
                if (accountVo == null || accountVo.id != bean.userId) {
                    tvCmtDonate.visibility = View.VISIBLE
                    tvCmtDonate.text = ""
                } else {
                    tvCmtDonate.visibility = View.GONE
                }
            }
        }
    }

    fun bindCustomizeEmoji(context: Context, ivCustomizeEmoji: ImageView, bean: CustomizeEmojiBean?) {
        if (bean == null) {
            ivCustomizeEmoji.visibility = View.GONE
        } else {
            ivCustomizeEmoji.visibility = View.VISIBLE
            ImageLoader.getInstance().loadWithPlaceholder(context, ivCustomizeEmoji, bean.url)
        }
    }

    fun bindLike(bean: CommentBean, tvLike: TextView, context: Context) {
        // Counts of zero or below leave the text empty, so only the icon shows.
        tvLike.text = if (bean.likeNum > 0) NumberFormatUtils.formatCount(bean.likeNum.coerceAtLeast(0)) else ""
        val drawable = if (bean.isLike) context.resources.getDrawable(R.mipmap.icon_state_like2) else context.resources.getDrawable(R.mipmap.icon_state_like)
        //获取资源图片
        val size = DensityUtils.dip2px(context, 14f)
        drawable.setBounds(0, 0, size, size)
        tvLike.setCompoundDrawables(drawable, null, null, null)
    }

    fun onUserClick(bean: CommentBean?) {
        bean?.let {
            // Deleted comments and comments without a user do nothing on tap.
            if (it.isDeleteByOwner) return
            it.user?.let { user -> openUser(user) }
        }
    }

    fun openUser(user: UserBean) {
        UserActivity.start(user.id)
    }

    fun bindContent(bean: CommentBean, tvContent: EmojiTextView, tvDonate: EmojiTextView, ivCplus: DarkModeImageView, context: Context) {
        val donateRecord = bean.donateRecord
        if (donateRecord == null) {
            tvContent.visibility = View.VISIBLE
            tvDonate.visibility = View.GONE
            // An empty comment that is not a reply hides the content view entirely; a reply still
            // shows its prefix.
            if (StringUtils2.isEmpty(bean.content) && bean.replyToUser == null) {
                tvContent.visibility = View.GONE
                return
            }

            // The reply prefix is two characters, then the escaped name, then a full-width colon;
            // escaping keeps a name from being read as markup. Newlines become <br/> because HTML
            // parsing would otherwise collapse them.
            val htmlContent = if (bean.replyToUser == null) bean.content.replace("\n", "<br/>") else "回复${Html.escapeHtml(bean.replyToUser.name)}：${bean.content.replace("\n", "<br/>")}"
            val doc = Jsoup.parse(htmlContent)
            //查询所有a标签
            val aElements = doc.select("a[href]")
            //把a标签的href替换成app-link属性的值
            for (element in aElements) {
                // An anchor's app-link value, when non-empty, replaces its href, so the link span
                // built below carries that target.
                val href = element.attr("app-link")
                if (href != null && !StringUtils2.isEmpty(href)) {
                    element.attr("href", "$href")
                }
            }

            // Web URL auto-linking is turned on only when the content already had anchors with an
            // href.
            if (aElements.size == 0) {
                tvContent.autoLinkMask = 0
            } else {
                tvContent.autoLinkMask = Linkify.WEB_URLS
            }
            val spanned = Html.fromHtml(doc.html())

            var spannableStringBuilder = wrapLinks(spanned, context)
            if (bean.replyToUser != null) {
                // Offsets follow the prefix: for the name "Ann", 0..2 is gray, 2..5 is the
                // clickable name, 5..6 is the gray colon, and any gradient starts at 6.
                spannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_9b9b9b)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.setSpan(createReplySpan(bean), 2, 2 + bean.replyToUser.name.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                spannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_9b9b9b)), 2 + bean.replyToUser.name.length, 3 + bean.replyToUser.name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val commentColor = bean.commentColor
            if (commentColor != null) {
                val start = if (bean.replyToUser != null) 3 + bean.replyToUser.name.length else 0
                applyGradient(commentColor, spannableStringBuilder, context, start)
            }
            tvContent.text = spannableStringBuilder
            // LinkMovementMethod is what delivers taps to the clickable spans set above.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
        } else {
            tvDonate.visibility = View.VISIBLE
            tvDonate.donateRecord = bean.donateRecord
            // Currency type 3 gets the diamond frame; any other value gets the plain coin frame.
            if (bean.donateRecord.currencyType == 3) {
                tvDonate.background = context.getDrawable(R.drawable.shape_coin_diamond_frame)
            } else {
                tvDonate.background = context.getDrawable(R.drawable.shape_coin_frame)
            }
            // Link handling is cleared here because a view bound earlier by the other branch may
            // still have it set.
            tvContent.autoLinkMask = 0
            tvContent.movementMethod = null
            if (!StringUtils2.isEmpty(bean.donateRecord.donateWords)) {
                tvContent.setText(bean.donateRecord.donateWords)
                tvContent.visibility = View.VISIBLE
            } else {
                tvContent.visibility = View.GONE
            }
            tvDonate.text = bean.donateRecord.donateText
        }
    }

    private fun createReplySpan(bean: CommentBean): ReplyUserSpan {
        return ReplyUserSpan(bean)
    }

    /**
     * Colors every stretch between link spans with the gradient, leaving the links in their own
     * color. Each GradientTextStyle gets the text before its stretch and the stretch itself. With
     * start 0, length 20 and one link at 5..10, the ranges 0..5 and 10..20 get gradients.
     */
    private fun applyGradient(bean: TextGradientColorBean, builder: SpannableStringBuilder, context: Context, start: Int) {
        var gapStart = start
        // Spans are read from a copy, so the gradient spans added to builder during the loop are
        // not picked up.
        val copy = SpannableStringBuilder(builder)
        val spans = copy.getSpans(0, builder.length, URLSpan::class.java)
        for (span in spans) {
            val spanStart = copy.getSpanStart(span)
            val spanEnd = copy.getSpanEnd(span)
            // A link that begins right where the last gap ended leaves no gap, so nothing is
            // colored before it.
            if (gapStart == spanStart) {
                gapStart = spanEnd
                continue
            } else {
                val gradientSpan = GradientTextStyle(context, bean, builder.toString().subSequence(0, gapStart) as String, builder.toString().subSequence(gapStart, spanStart) as String)
                builder.setSpan(gradientSpan, gapStart, spanStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            gapStart = spanEnd
        }
        // Any text after the last link still gets a gradient; nothing is added when a link ends
        // the text.
        if (gapStart != builder.length) {
            builder.setSpan(GradientTextStyle(context, bean, builder.toString().subSequence(0, gapStart) as String, builder.toString().subSequence(gapStart, builder.length) as String), gapStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Lays a UrlClickSpan over each URLSpan with the same range and flags. The URLSpan itself
     * stays, and applyGradient relies on it to find the links.
     */
    private fun wrapLinks(spanned: Spanned, context: Context): SpannableStringBuilder {
        val builder = SpannableStringBuilder(spanned)
        val urlSpans = builder.getSpans(0, spanned.length, URLSpan::class.java)
        for (urlSpan in urlSpans) {
            wrapLink(builder, urlSpan, context)
        }
        return builder
    }

    private fun wrapLink(builder: SpannableStringBuilder, span: URLSpan, context: Context) {
        val start = builder.getSpanStart(span)
        val end = builder.getSpanEnd(span)
        val flags = builder.getSpanFlags(span)
        builder.setSpan(UrlClickSpan(span), start, end, flags)
    }


    fun copyComment(context: Context, comment: CommentBean) {
        // Deleted comments are not copied.
        if (comment.isDeleteByOwner) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val content = comment.content
        // Parsing as HTML and taking the body text drops the tags, so the clipboard gets plain
        // text.
        val doc = Jsoup.parse(content.replace("\n", "<br/>"))
        val text = doc.body().text()
        val clip = ClipData.newPlainText("comment", text)
        clipboard.setPrimaryClip(clip)
        ToastUtils.showShort("评论已复制")
    }

    private class UrlClickSpan(private val span: URLSpan) : ClickableSpan() {

        override fun onClick(widget: View) {
            span.url
        }

        /**
         * Link text takes the fixed color and drops the underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#2d87e2") //设置文字颜色
            ds.isUnderlineText = false
        }
    }

    private class ReplyUserSpan(private val bean: CommentBean) : ClickableSpan() {
        /**
         * Kept per span, so the one-second guard applies to each reply name separately.
         */
        private var lastClickTime: Long = 0
        override fun onClick(widget: View) {
            // Taps within 1000 ms of the last accepted one are ignored.
            if (System.currentTimeMillis() - lastClickTime < 1000) return
            lastClickTime = System.currentTimeMillis()
            openUser(bean.replyToUser)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#2d87e2") //设置文字颜色
            ds.isUnderlineText = false
        }
    }
}
