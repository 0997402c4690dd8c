/*
 * Colors a run of text from a TextGradientColorBean, choosing its dark or normal color list by the
 * current dark mode. One color gives a solid color; more give a horizontal linear gradient. The
 * gradient starts at the measured width of textStart and spans the measured width of text. When
 * text is wider than the screen, it starts at 0 and spans the screen width.
 */
package com.pellerex.ai.util.span

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import com.pellerex.ai.ui.common.bean.TextGradientColorBean
import com.pellerex.ai.util.AppUtils

/**
 * 渐变色文字
 */
class GradientTextStyle(val context: Context,private val gradientColorBean: TextGradientColorBean, private val textStart: String, private val text: String) :
    CharacterStyle() {

    override fun updateDrawState(textPaint: TextPaint) {
        var start = textPaint.measureText(textStart)
        var end = textPaint.measureText(text)
        //文字超出屏幕宽度时，渐变范围限制为屏幕宽度
        val screenWidth = AppUtils.getScreenWidth(context).toFloat()
        if (end > screenWidth){
            end = screenWidth
            start = 0F
        }
        gradientColorBean?.let {
            // With a single color the shader is cleared, because a set shader would override the
            // plain color; the first entry of darkColors or colors is used.
            if (gradientColorBean.colors.size == 1) { //无渐变
                textPaint.shader = null
                textPaint.color = Color.parseColor(if (AppUtils.isDarkMode(context)){it.darkColors[0]}else{it.colors[0]})
            } else { //多色水平渐变
                val colorArray= mutableListOf<Int>()
                if (AppUtils.isDarkMode(context)){
                    it.darkColors.forEach { color->
                        colorArray.add(Color.parseColor(color))
                    }
                }else{
                    it.colors.forEach { color->
                        colorArray.add(Color.parseColor(color))
                    }
                }
                // Positions are null, so the colors are spread evenly, and CLAMP repeats the edge
                // colors outside the range. For example, textStart 40 px and text 200 px give a
                // gradient from x 40 to 240.
                textPaint.shader = LinearGradient(
                    start,0F, start+end, 0F,
                    colorArray.toIntArray(), null, Shader.TileMode.CLAMP
                )
            }
        }
    }

}
