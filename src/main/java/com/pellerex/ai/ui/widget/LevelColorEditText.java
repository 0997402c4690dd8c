/*
 * An edit text whose text colour comes from a level colour setting through
 * LevelColorTextView.applyLevelColor, with the colours it was constructed with passed along on
 * every call. The setting is applied when set and again after each text change while it is not
 * null.
 */
package com.pellerex.ai.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.pellerex.ai.ui.common.bean.TextGradientColorBean;

/**
 * 输入框版的LevelColorTextView：输入的文字使用所选的等级颜色
 */
public class LevelColorEditText extends AppCompatEditText {

    private TextGradientColorBean gradientColorBean;
    /**
     * Captured once, right after the super constructor, and passed to every applyLevelColor call.
     */
    private final ColorStateList defaultColors;

    public LevelColorEditText(Context context) {
        this(context, null);
    }

    public LevelColorEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public LevelColorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultColors = getTextColors();
    }

    public void setGradientColorBean(@Nullable TextGradientColorBean gradientColorBean) {
        this.gradientColorBean = gradientColorBean;
        // Called even when the bean is null, unlike in onTextChanged, so clearing the setting
        // still reaches applyLevelColor.
        LevelColorTextView.applyLevelColor(this, gradientColorBean, defaultColors);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // the gradient follows the typed text's width; defaultColors is not set yet during super()
        if (gradientColorBean != null) {
            LevelColorTextView.applyLevelColor(this, gradientColorBean, defaultColors);
        }
    }
}
