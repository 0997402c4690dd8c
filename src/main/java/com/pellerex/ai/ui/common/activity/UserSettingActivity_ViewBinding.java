/*
 * Connects each clickable view on the user-setting screen to UserSettingActivity.onClick. The
 * constructor looks up nine views by id in the bound root, keeps a reference to each, and gives
 * each one a debouncing listener that forwards the tapped view. unbind() undoes this by clearing
 * the target and every listener, and it throws if it is called a second time. Every id listed must
 * exist in the layout, since findRequiredView fails when a view is missing.
 */
package com.pellerex.ai.ui.common.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellerex.ai.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); the null check there is what detects a second unbind.
     */
    private UserSettingActivity target;

    /**
     * Each view field keeps its bound view so that unbind() can detach that view's listener later.
     */
    private View closeBtnView;

    private View modifyHeadIvView;

    private View sexLayoutView;

    private View birthTvView;

    private View hideToolLayoutView;
    private View buttonPictureView;
    private View buttonCameraView;
    private View btnConfirmView;
    private View modifyTvView;

    @UiThread
    public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.close_btn, "method 'onClick'");
        closeBtnView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on a button
        // runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine listeners call the same target.onClick, which branches on the view id.
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.modify_head_iv, "method 'onClick'");
        modifyHeadIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sex_layout, "method 'onClick'");
        sexLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.birth_tv, "method 'onClick'");
        birthTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hide_tool_layout, "method 'onClick'");
        hideToolLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_picture, "method 'onClick'");
        buttonPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_camera, "method 'onClick'");
        buttonCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.modify_tv, "method 'onClick'");
        modifyTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call fails at once instead of touching view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each anonymous listener holds the target, so clearing the listeners removes the views'
        // reference to the activity.
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
        modifyHeadIvView.setOnClickListener(null);
        modifyHeadIvView = null;
        sexLayoutView.setOnClickListener(null);
        sexLayoutView = null;
        birthTvView.setOnClickListener(null);
        birthTvView = null;
        hideToolLayoutView.setOnClickListener(null);
        hideToolLayoutView = null;
        buttonPictureView.setOnClickListener(null);
        buttonPictureView = null;
        buttonCameraView.setOnClickListener(null);
        buttonCameraView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        modifyTvView.setOnClickListener(null);
        modifyTvView = null;
    }
}
