package com.pellerex.ai.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pellerex.ai.ui.common.bean.TextGradientColorBean;

import java.util.List;

/**
 * 等级名字颜色：按TextGradientColorBean给文字上单色或横向渐变色（深色模式用darkColors），为null时恢复原色
 */
public class LevelColorTextView extends AppCompatTextView {

    private TextGradientColorBean gradientColorBean;
    private final ColorStateList defaultColors;

    public LevelColorTextView(Context context) {
        this(context, null);
    }

    public LevelColorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LevelColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultColors = getTextColors();
    }

    public void setGradientColorBean(@Nullable TextGradientColorBean gradientColorBean) {
        this.gradientColorBean = gradientColorBean;
        applyLevelColor(this, gradientColorBean, defaultColors);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // the gradient spans the text width, known only after layout
        if (changed) {
            applyLevelColor(this, gradientColorBean, defaultColors);
        }
    }

    /**
     * One colour sets the text colour; two or more give a left-to-right gradient over the text,
     * at most the view's width. Without colours the default colours come back.
     */
    static void applyLevelColor(TextView view, @Nullable TextGradientColorBean bean, ColorStateList defaultColors) {
        boolean dark = (view.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        List<String> colors = bean == null ? null
                : (dark && bean.getDarkColors() != null && !bean.getDarkColors().isEmpty() ? bean.getDarkColors() : bean.getColors());
        view.getPaint().setShader(null);
        if (colors == null || colors.isEmpty()) {
            view.setTextColor(defaultColors);
        } else if (colors.size() == 1) {
            view.setTextColor(Color.parseColor(colors.get(0)));
        } else {
            int[] values = new int[colors.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = Color.parseColor(colors.get(i));
            }
            view.setTextColor(values[0]);
            float textWidth = view.getPaint().measureText(view.getText().toString());
            float width = view.getWidth() > 0 ? Math.min(textWidth, view.getWidth()) : textWidth;
            float start = view.getCompoundPaddingLeft();
            view.getPaint().setShader(new LinearGradient(start, 0, start + Math.max(width, 1), 0,
                    values, null, Shader.TileMode.CLAMP));
        }
        view.invalidate();
    }
}
