/*
 * Full-screen consent popup that cannot be closed by touching outside it or by pressing back. Its
 * agreement text carries two clickable spans that open CommonWebActivity with a license URL or a
 * privacy URL. The agree control stays dimmed and unclickable until the checkbox is checked.
 * Agreeing stores agreeInfo as true, notifies the AgreeClickListener and dismisses, while the
 * other control dismisses and calls ActivityStackManager.finishAll.
 */
package com.pellerex.ai.ui.window;

import com.pellerex.ai.R;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.pellerex.ai.constant.AppConstants;
import com.pellerex.ai.databinding.WindowUseInfoBinding;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.util.ActivityNavigator;
import com.pellerex.ai.util.ActivityStackManager;
import com.pellerex.ai.util.CheckedChangeWrapper;
import com.pellerex.ai.util.SpUtils;
import com.pellerex.ai.util.TrackingClickListener;

public class UseInfoWindow extends PopupWindow {
    private WindowUseInfoBinding binding;
    private AgreeClickListener listener;

    public UseInfoWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.window_use_info, null);
        binding = DataBindingUtil.bind(view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        // 设置PopupWindow背景色
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context,R.color.c_3400221e)));
        // With clipping off, the popup may extend past the screen edges.
        setClippingEnabled(false);
        setFocusable(false);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Returning true for the back key consumes it, so back never closes the popup; other keys
        // pass on.
        view.setOnKeyListener((v, keyCode, event) -> {
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        ClickableSpan licenseSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                String url = AppConstants.aiLicenseUrl;
                Bundle mBundle = new Bundle();
                // The URL goes under the extra key CommonWebActivity_weburl; the privacy span uses
                // the same key.
                mBundle.putString("CommonWebActivity_weburl", url);
                ActivityNavigator.startActivityWithExtras(context, CommonWebActivity.class, false, mBundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn in the link color without an underline; the privacy span
                // styles itself the same way.
                ds.setColor(ContextCompat.getColor(context,R.color.color_3539CA));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                String url = AppConstants.privacyPolicyUrl;
                Bundle mBundle = new Bundle();
                mBundle.putString("CommonWebActivity_weburl", url);
                ActivityNavigator.startActivityWithExtras(context, CommonWebActivity.class, false, mBundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context,R.color.color_3539CA));
                ds.setUnderlineText(false);
            }
        };
        spannableStringBuilder.append("感谢您使用示例AI!\n" +"当你开始使用本软件时，我们可能会对您的部分个人信息进行收集、使用、共享和保护。为了让您更好地了解我们对您的信息的使用和保护。\n" +"示例AI上所有作品均来自第三方用户分享，我们将会在对用户上传的内容进行审核后再进行公开展示，可能会存在让部分用户感到不适的内容。如果你发现示例AI网站上存在违法及其他不合适内容，请发邮件至mail@app.example进行反馈（请附上截图），我们将在24小时内进行删除。\n" + "点击同意，即表示你已经阅读并同意《示例AI最终用户许可协议》 《示例AI用户隐私协议》。");
        // The spans use fixed character offsets into the appended text, 227 to 241 and 241 to 254,
        // so any edit to the text before or inside those ranges moves the links onto other
        // characters.
        spannableStringBuilder.setSpan(licenseSpan, 227, 241, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(privacySpan, 241, 254, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.actionText.setText(spannableStringBuilder);
        // Without LinkMovementMethod, the ClickableSpans receive no taps.
        binding.actionText.setMovementMethod(LinkMovementMethod.getInstance());
        // titleText acts as the agree control: checking the box enables it at full opacity, and
        // unchecking disables it at half opacity.
        binding.agreeCheckBox.setOnCheckedChangeListener(new CheckedChangeWrapper((compoundButton, checked) -> {
            binding.titleText.setClickable(checked);
            binding.titleText.setAlpha(checked ? 1.0f : 0.5f);
        }));
        binding.titleText.setOnClickListener(new TrackingClickListener(tracedView -> {
            // The consent flag is written before the listener runs, so the listener can already
            // read it as true.
            SpUtils.put("agreeInfo", true);
            if (listener != null){
                listener.onAgreeClickListener();
            }
            dismiss();
        }));
        binding.contentText.setOnClickListener(new TrackingClickListener(tracedView -> {
            dismiss();
            ActivityStackManager.getInstance().finishAll();
        }));
        // This state is applied after the click listeners because setOnClickListener makes a view
        // clickable; without it, the agree control would start out clickable even while the box is
        // unchecked.
        boolean checked = binding.agreeCheckBox.isChecked();
        binding.titleText.setClickable(checked);
        binding.titleText.setAlpha(checked ? 1.0f : 0.5f);
    }

    public void setAgreeClickListener(AgreeClickListener listener){
        this.listener = listener;
    }

    public interface AgreeClickListener{
        void onAgreeClickListener();
    }

}
