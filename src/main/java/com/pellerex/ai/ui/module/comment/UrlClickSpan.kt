/*
 * A clickable span that wraps a URLSpan and draws its range in blue #2d87e2 without underline,
 * like ChildrenCommentAdapter's user-name spans.
 */
package com.pellerex.ai.ui.module.comment

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

class UrlClickSpan(private val span: URLSpan) : ClickableSpan() {
    override fun onClick(widget: View) {
        span.url
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.parseColor("#2d87e2")
        ds.isUnderlineText = false
    }
}
