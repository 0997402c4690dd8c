/*
 * Dialog click listener bound to one LoginActivity. A positive click calls the activity's
 * onVoiceCodeClick with the clicked view. Negative and plain view clicks fall back to
 * ViewClickListener's defaults.
 */
package com.pellerex.ai.ui.common.activity;

import android.view.View;

import com.pellerex.ai.ui.widget.ViewClickListener;

public final class LoginClickListener implements ViewClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegativeClick(View v) {
        ViewClickListener.super.onNegativeClick(v);
    }

    @Override
    public void onViewClick(View v) {
        ViewClickListener.super.onViewClick(v);
    }

    @Override
    public final void onPositiveClick(View v) {
        activity.onVoiceCodeClick(v);
    }
}
