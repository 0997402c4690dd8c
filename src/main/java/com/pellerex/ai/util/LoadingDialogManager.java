/*
 * Shows and hides one shared loading dialog. It is tied to the activity that created it and shown
 * only while that activity's class is the one at the top of ActivityStackManager.
 * showLoadingDialog builds a cancelable dialog and ignores calls less than 1 s apart.
 * showNonCancelableLoadingDialog builds one that outside taps cannot dismiss. Both reuse the
 * dialog while it matches their type and the screen on top, and otherwise rebuild it.
 * hideLoadingDialog and dismissDialogFor clear the loading flag and may drop the dialog so the
 * next show creates a fresh one.
 */
package com.pellerex.ai.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Window;
import android.view.WindowManager;

import com.pellerex.ai.R;

/**
 * description: 请求网络时加载loading的弹框单例管理器
 */
public class LoadingDialogManager {

    protected Dialog dialog;
    /**
     * Set when a show call gets past its guards and cleared by the hide paths. While it is true,
     * both show methods return at once.
     */
    private volatile boolean isLoading;
    /**
     * Time of the last accepted show. showLoadingDialog ignores calls within 1000 ms of it.
     */
    private volatile long lastShowTime;
    /**
     * 1001 marks a dialog built by showLoadingDialog and 1002 one built by
     * showNonCancelableLoadingDialog. A show call whose type differs from the stored dialog's
     * builds a new dialog.
     */
    private int dialogType = 1001;

    /**
     * The holder class is initialized on first access, which gives a lazily created single
     * instance without explicit locking.
     */
    public static final LoadingDialogManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final LoadingDialogManager instance = new LoadingDialogManager();
    }

    private LoadingDialogManager() {
    }

    /**
     * Unwraps ContextWrapper layers recursively until it reaches an Activity. A themed wrapper
     * around an Activity returns that Activity, while an Application context unwraps to a
     * non-Activity base and gives null.
     */
    public Activity getActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            Context baseContext = contextWrapper.getBaseContext();
            return getActivity(baseContext);
        }
        return null;
    }

    public void hideLoadingDialog() {
        LogUtils.logVerbose("hideLoadingDialog");
        // With no dialog, the loading flag is left as it is. With a dialog but no owner, the flag
        // is cleared and nothing is dismissed.
        if (dialog != null) {
            Activity ownerActivity = dialog.getOwnerActivity();
            isLoading = false;
            if (ownerActivity != null) {
                try {
                    if (dialog.isShowing()) {
                        // The dismiss is posted to the owner's UI thread, so this method may be
                        // called from a background thread such as a network callback.
                        ownerActivity.runOnUiThread(dialog::dismiss);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Activity currentActivity = ActivityStackManager.getInstance().currentActivity();
                //请求结束时，loading界面的activity类型与正在显示的activity类型不一致，释放loading界面
                if (currentActivity != null && ownerActivity.getClass() != currentActivity.getClass()) {
                    dialog = null;
                }
            }
        }
    }

    public void dismissDialogFor(Activity activity) {
        if (dialog == null) {
            return;
        }
        // Only acts when the dialog was created for an activity of the same class as the one
        // passed in. Dialogs belonging to other screens are left alone.
        Activity ownerActivity = dialog.getOwnerActivity();
        if (ownerActivity == null || ownerActivity.getClass() != activity.getClass()) {
            return;
        }
        isLoading = false;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The reference is always dropped here, so the next show call builds a new dialog.
        dialog = null;
    }

    public void showLoadingDialog(Context context) {
        Activity activity = getActivity(context);

        // Example: a show at t=0 is accepted, and another at t=800 ms is ignored even if hide ran
        // in between. A call at t=1000 ms or later is accepted.
        if (isLoading || activity == null || (System.currentTimeMillis() - lastShowTime) < 1000) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        isLoading = true;
        Activity currentActivity = ActivityStackManager.getInstance().currentActivity();
        // The dialog is rebuilt when there is none or when the last one came from the
        // non-cancelable method.
        if (dialog == null || dialogType != 1001) {
            dialogType = 1001;
            dialog = new Dialog(context, R.style.lodingDialogTheme);
            dialog.setContentView(R.layout.include_comm_loading_video_detail);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.loading_anim_style);
                WindowManager.LayoutParams wl = window.getAttributes();
                final int height = AppUtils.getScreenHeight(context);
                // Raises the dialog from the centre: for a screen 2000 px high, wl.y = 1000 - 260
                // = 740.
                wl.y = (int) (height / 2 - height * 0.13);
                window.setAttributes(wl);
            }
            dialog.setCanceledOnTouchOutside(true);
            // The owner is the unwrapped Activity, and the class checks in this class compare it
            // with the top of the activity stack.
            dialog.setOwnerActivity(activity);
        } else {
            Activity ownerActivity = dialog.getOwnerActivity();
            //loading界面的activity类型与正在显示的activity类型不一致，重新创建后显示
            if (ownerActivity != null && currentActivity != null && ownerActivity.getClass() != currentActivity.getClass()) {
                // hideLoadingDialog clears isLoading and, since the classes differ, drops the
                // dialog. Resetting lastShowTime lets the recursive call pass the 1 s throttle, so
                // it builds a new dialog for the current screen.
                hideLoadingDialog();
                lastShowTime = 0;
                showLoadingDialog(context);
                return;
            }
        }
        if (dialog != null) {
            Activity ownerActivity = dialog.getOwnerActivity();
            // show only runs when the calling activity is not finishing, the owner is not
            // destroyed, the dialog is not already visible, and the owner's class is the one on
            // top. In the other cases isLoading stays true.
            if (!activity.isFinishing() && currentActivity != null &&
                    ownerActivity != null && !ownerActivity.isDestroyed() && !dialog.isShowing()) {
                if (ownerActivity.getClass() == currentActivity.getClass()) {
                    dialog.show();
                }
            }
        }
    }

    /**
     * 显示一个不可取消的弹框
     *
     * @param context
     */
    public void showNonCancelableLoadingDialog(Context context) {
        LogUtils.logVerbose("showLoadingDialog2");
        Activity activity = getActivity(context);

        // Unlike the cancelable variant, there is no 1 s throttle here. lastShowTime is still
        // recorded, so a showLoadingDialog call within the next second is ignored.
        if (isLoading || activity == null) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        isLoading = true;
        Activity currentActivity = ActivityStackManager.getInstance().currentActivity();
        if (dialog == null || dialogType != 1002) {
            dialogType = 1002;
            dialog = new Dialog(context, R.style.lodingDialogTheme);
            dialog.setContentView(R.layout.include_comm_loading_video_detail_2);
            // No window position is set, and touches outside do not cancel this dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOwnerActivity(activity);
        } else {
            Activity ownerActivity = dialog.getOwnerActivity();
            //loading界面的activity类型与正在显示的activity类型不一致，重新创建后显示
            if (ownerActivity != null && currentActivity != null && ownerActivity.getClass() != currentActivity.getClass()) {
                hideLoadingDialog();
                lastShowTime = 0;
                showNonCancelableLoadingDialog(context);
                return;
            }
        }
        if (dialog != null) {
            Activity ownerActivity = dialog.getOwnerActivity();
            if (!activity.isFinishing() && currentActivity != null &&
                    ownerActivity != null && !ownerActivity.isDestroyed() && !dialog.isShowing()) {
                if (ownerActivity.getClass() == currentActivity.getClass()) {
                    // Unlike showLoadingDialog, failures from show are caught and printed here.
                    try {
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
