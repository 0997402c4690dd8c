/*
 * Shows a full-window comment dialog built around an EmojiInputView and hands the typed text back
 * through OnSendListener, together with the reply index. onCreate registers the dialog for
 * activity lifecycle callbacks so that pausing the host activity dismisses it. onViewCreated binds
 * the views and wires up the input view. dismiss undoes the registration, cancels the timer,
 * unbinds the views and drops the activity before closing.
 */
package com.pellerex.ai.ui.window;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pellerex.ai.R;
import com.pellerex.ai.ui.common.bean.CustomizeEmojiBean;
import com.pellerex.ai.ui.common.bean.TextGradientColorBean;
import com.pellerex.ai.ui.widget.emoji.EmojiInputView;
import com.pellerex.ai.util.AppUtils;
import com.pellerex.ai.util.RxTimer;

import java.util.List;

/**
 * 评论弹窗
 */
public class CommentWindow extends DialogFragment implements Application.ActivityLifecycleCallbacks {

    @BindView(R.id.inputView)
    EmojiInputView inputView;
    /**
     * Passed back unchanged in onSend so that the caller knows which comment is being answered.
     */
    private int replyIndex;
    Unbinder unbinder;
    private Activity activity;

    /**
     * Decides what the timer callback does: true unchecks the emoji toggle, and false calls
     * onInputFocused on the input view.
     */
    private boolean keyboardShown;

    private OnSendListener sendListener;
    /**
     * 回复的人名
     */
    private String replierName;
    /**
     * Started in setupInputView and cancelled in dismiss.
     */
    private RxTimer timer = new RxTimer();

    /**
     * The activity is used to inflate the layout, to resolve the background colour and to match
     * lifecycle events. dismiss clears it.
     */
    public CommentWindow(Activity activity, int replyIndex, String replierName, boolean keyboardShown, OnSendListener sendListener) {
        this.activity = activity;
        this.replyIndex = replyIndex;
        this.replierName = replierName;
        this.keyboardShown = keyboardShown;
        this.sendListener = sendListener;
    }

    private void setupInputView() {
        inputView.setFragmentManager(getChildFragmentManager());
        // Releasing a touch on the input view's parent layout hides the keyboard and closes the
        // dialog. Returning true consumes every event, so nothing underneath reacts to it.
        inputView.getParentLayout().setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                AppUtils.hideKeyboard(activity, inputView.getEdtInput());
                dismiss();
            }
            return true;
        });
        inputView.setWork(true);
        inputView.setReplierName(replierName);
        inputView.setSendClickListener(new EmojiInputView.SendClickListener() {
            @Override
            public void onSend(@NonNull String content, TextGradientColorBean textGradientColor, CustomizeEmojiBean customizeEmoji) {
                // Forwards the content, colour and emoji together with replyIndex, then closes the
                // dialog.
                sendListener.onSend(content, replyIndex, textGradientColor, customizeEmoji);
                dismiss();
            }

            @Override
            public void onDismiss() {

            }
        });
        // Runs through the timer with 200 instead of inline, and keyboardShown picks between
        // unchecking the emoji box and focusing the input.
        timer.startTimer(200, tick -> {
            if (keyboardShown) {
                inputView.uncheckCbEmoji();
            } else {
                inputView.onInputFocused();
            }
        });
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the window goes so that it does not stay open over the
        // activity.
        inputView.hideKeyboard();
        if (this.activity != null) {
            // From Android 10 an Activity accepts lifecycle callbacks directly. Earlier versions
            // register them on the Application, which reports every activity. Unregistering must
            // take the same branch that onCreate used for registering.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.activity.unregisterActivityLifecycleCallbacks(this);
            } else {
                this.activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }
        timer.cancel();
        unbinder.unbind();
        unbinder = null;
        // With activity cleared, a later onActivityPaused no longer matches any activity.
        activity = null;
        super.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 分发ActivityResult给子fragment
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a normal dialog style using a light Holo theme that has no action bar.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
        // 注册activity生命周期回调,用于在Activity暂停时关闭弹窗
        if (this.activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.activity.registerActivityLifecycleCallbacks(this);
            } else {
                this.activity.getApplication().registerActivityLifecycleCallbacks(this);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the activity's context and no parent, ignoring the supplied inflater and
        // container.
        return View.inflate(activity, R.layout.window_comment, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background means only the layout's own drawing is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
        //软键盘弹出时调整窗口大小
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Binding has to happen before setupInputView, which uses inputView.
        unbinder = ButterKnife.bind(this, view);
        setupInputView();
    }

    public interface OnSendListener {
        void onSend(String newText, int replyIndex, TextGradientColorBean textGradientColor, CustomizeEmojiBean customizeEmoji);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Before Android 10 every activity reports here through the Application, so only a pause
        // of the host activity closes the dialog.
        if (activity == this.activity) {
            dismiss();
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
