/*
 * Binds LaunchActivity's nine launch-screen views by looking each one up in the source view and
 * casting it to its expected type, then clears them on unbind. No click listeners are set here, so
 * unbinding only nulls the activity's fields. A second unbind throws, because the first one drops
 * the target reference.
 */
package com.pellerex.ai.ui.common.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellerex.ai.R;

public class LaunchActivity_ViewBinding implements Unbinder {
    private LaunchActivity target;

    @UiThread
    public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, so a layout mismatch fails at bind time and not on first use.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.flLog = Utils.findRequiredViewAsType(source, R.id.fl_log, "field 'flLog'", FrameLayout.class);
        target.clHstAd = Utils.findRequiredViewAsType(source, R.id.cl_hst_ad, "field 'clHstAd'", ConstraintLayout.class);
        target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        target.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", TextView.class);
        target.ivHstAd = Utils.findRequiredViewAsType(source, R.id.iv_hst_ad, "field 'ivHstAd'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.clTip = Utils.findRequiredViewAsType(source, R.id.cl_tip, "field 'clTip'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LaunchActivity target = this.target;
        // The null target marks a binding already cleared; this check keeps a second unbind from
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.container = null;
        target.flLog = null;
        target.clHstAd = null;
        target.tvSkip = null;
        target.tvLook = null;
        target.ivHstAd = null;
        target.tvDesc = null;
        target.clTip = null;
    }
}
