/*
 * Shows emoji keys as images in an editable field. Every text assignment goes through setText,
 * which looks for each key of the EmojiCache bitmap map in the new text and covers each match with
 * an ImageSpan. The bitmaps in those spans are resized by scaleBitmap to follow the current text
 * size, and the spanned copy is then handed to the parent class.
 */
package com.pellerex.ai.ui.widget.emoji

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.widget.TextView
import com.pellerex.ai.ui.widget.LevelColorEditText
import com.pellerex.ai.util.EmojiCache

class EmojiEditText : LevelColorEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Stretches the bitmap to a square with sides of 1.3 × textSize, whatever its aspect ratio.
     * For example, with textSize 40px a 64×32 bitmap gets factors 52/64 and 52/32, giving 52×52.
     */
    fun scaleBitmap(bitmap: Bitmap): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val scaleX = 1.3f * textSize
        val scaleY = 1.3f * textSize
        val matrix = Matrix().apply {
            postScale(scaleX / w, scaleY / h)
        }
        return Bitmap.createBitmap(bitmap,0,0,w,h,matrix,true)
    }


    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // With null text or an empty cache there is nothing to replace, so the text passes through
        // untouched.
        if(text == null || EmojiCache.getEmojiBitmaps().isEmpty()){
            super.setText(text, type)
            return
        }

        val spanStr = SpannableString(text)
        for (emoji in EmojiCache.getEmojiBitmaps()) {
            if (text?.contains(emoji.key) == true) {
                // Splitting on the key gives the text between matches. For "a[x]b[x]" with key
                // "[x]", parts are ["a","b",""], so two spans are set, at offsets 1 and 5.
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
                    // Moves past the matched key and the segment after it to reach the next match,
                    // for example 1 + 3 + 1 = 5.
                    keyStart += (emoji.key.length + parts[index + 1].length)
                }
            }
        }

        super.setText(spanStr, type)
    }

}
