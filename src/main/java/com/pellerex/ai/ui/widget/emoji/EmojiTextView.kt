/*
 * Renders emoji keys as images, and when donateRecord is set it also turns a "{goodsIcon}" token
 * into a remotely loaded goods icon. setText builds a SpannableStringBuilder with emoji spans and
 * records it in pendingText. With a donate record, it quotes and colors the token, covers it with
 * a gray placeholder image, and starts a Glide bitmap load, so the text first appears with the
 * placeholder. When the icon arrives, the callback swaps it in only if pendingText still holds
 * that same builder. It then redisplays through setSpannedText, which skips this processing.
 */
package com.pellerex.ai.ui.widget.emoji

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.pellerex.ai.R
import com.pellerex.ai.ui.common.bean.CommentBean
import com.pellerex.ai.ui.widget.LevelColorTextView
import com.pellerex.ai.util.EmojiCache

class EmojiTextView : LevelColorTextView {


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var donateRecord: CommentBean.DonateRecordBean? = null

    private var pendingText: SpannableStringBuilder? = null

    fun scaleBitmap(bitmap: Bitmap): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val scaleX = 1.3f * textSize
        val scaleY = 1.3f * textSize
        val matrix = Matrix().apply {
            postScale(scaleX / w, scaleY / h)
        }
        // A recycled bitmap can no longer be drawn from, so a transparent 20×20 blank is scaled to
        // the same target size instead.
        return if (bitmap.isRecycled) {
            var blank = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
            // The crop covers the whole 20×20 blank and scales it to the same square.
            Bitmap.createBitmap(blank, 0,0,20,20,Matrix().apply { postScale(scaleX / 20, scaleY / 20) },true)
        } else {
            Bitmap.createBitmap(bitmap,0,0,w,h,matrix,true)
        }
    }

    /**
     * Calls the parent setText directly, so the emoji scan and quote insertion in the override
     * don't run again on text that was already processed.
     */
    fun setSpannedText(text: SpannableStringBuilder, type: TextView.BufferType?) {
        super.setText(text, type)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        val spanStr = SpannableStringBuilder(text ?: "")
        // Identifies the latest call, so a late icon load for older text can tell it is stale.
        pendingText = spanStr
        for (emoji in EmojiCache.getEmojiBitmaps()) {
            if (text?.contains(emoji.key) == true) {
                val parts = (text ?: "").split(emoji.key)
                var keyStart = parts[0].length
                repeat(parts.size - 1) { index ->
                    spanStr.setSpan(
                        ImageSpan(context,
                            scaleBitmap(emoji.value)
                        ),
                        keyStart,
                        keyStart + emoji.key.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    keyStart += (emoji.key.length + parts[index + 1].length)
                }
            }
        }

        donateRecord?.let {
            val tokenIndex = spanStr.indexOf("{goodsIcon}")
            // Since let is inline, this return leaves setText itself, after showing the text
            // without a donate icon.
            if(tokenIndex < 0){
                setSpannedText(spanStr, type)
                return
            }

            // Quote the token; the trailing quote goes in first so the leading index stays valid
            spanStr.insert(tokenIndex+11,"'").insert(tokenIndex,"'")

            // Searched again because the leading quote shifted the token. A token at 5 becomes
            // 6..17, with quotes at 5 and 17.
            var tokenStart = spanStr.indexOf("{goodsIcon}")

            // 11 is the length of "{goodsIcon}".
            var tokenEnd = tokenStart + 11

            // Colors the leading quote.
            spanStr.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color333333)),
                tokenStart - 1,
                tokenStart,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Colors the trailing quote.
            spanStr.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color333333)),
                tokenEnd,
                tokenEnd + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // Holds the token's place until the icon arrives.
            val placeholderImageSpan = ImageSpan(this@EmojiTextView.context, scaleBitmap(grayPlaceholder))
            spanStr.setSpan(placeholderImageSpan, tokenStart, tokenEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val simpleTarget: SimpleTarget<Bitmap> = object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // A newer setText replaced pendingText, so this result belongs to text no
                    // longer shown.
                    if (pendingText !== spanStr) return
                    val imageSpan = ImageSpan(this@EmojiTextView.context,scaleBitmap(resource))
                    spanStr.removeSpan(placeholderImageSpan)
                    spanStr.setSpan(imageSpan, tokenStart, tokenEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpannedText(spanStr,type)
                }
            }


            // The load is asynchronous. Meanwhile the placeholder version is shown by the call
            // below.
            Glide.with(context)
                .asBitmap()
                .load(it.goods.smallIconUrl)
                .into(simpleTarget)

        }
        // Shows the text at once: emoji spans, plus the placeholder when a donate token was found.
        setSpannedText(spanStr,type)
    }

    /**
     * One shared light-gray 20×20 bitmap used by every instance.
     */
    companion object PlaceholderBitmap {
        private val grayPlaceholder = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply {
            Canvas(this).drawColor(Color.parseColor("#EEEEEE"))
        }
    }
}
