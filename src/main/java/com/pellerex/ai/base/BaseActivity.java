/*
 * Serves as the common base for the app's activities: onCreate styles the status bar, registers
 * the activity on a shared stack, and runs the subclass hooks loadViewLayout, initView, initEvent
 * and initData in that order. The lifecycle callbacks feed page tracking and analytics only when
 * the stored consent flag is set, and they close any normal dialog and loading dialog on pause,
 * stop and destroy. It also provides dialog helpers, a delayed skeleton overlay on the content
 * view, a quick right-swipe back gesture, forwarding of activity and permission results to
 * fragments and managers, and a shared holder for Rx disposables.
 */
package com.pellerex.ai.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.pellerex.ai.R;
import com.pellerex.ai.ad.AppPreferences;
import com.pellerex.ai.ad.PermissionHelper;
import com.pellerex.ai.aspectj.PageTracer;
import com.pellerex.ai.ui.common.activity.BigImageActivity;
import com.pellerex.ai.ui.common.activity.LabelActivity;
import com.pellerex.ai.ui.common.activity.MainActivity;
import com.pellerex.ai.ui.common.activity.SearchActivity;
import com.pellerex.ai.ui.common.activity.VideoPlayActivity;
import com.pellerex.ai.ui.common.activity.WorkBigImageActivity;
import com.pellerex.ai.ui.common.activity.WorkDetailActivity;
import com.pellerex.ai.ui.module.mine.ui.activity.MyCollectFolderActivity;
import com.pellerex.ai.ui.widget.CommonDialog;
import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;
import com.pellerex.ai.util.ActivityStackManager;
import com.pellerex.ai.util.AppUtils;
import com.pellerex.ai.util.LoadingDialogManager;
import com.pellerex.ai.util.LogUtils;
import com.pellerex.ai.util.RxTimer;
import com.pellerex.ai.util.SpUtils;
import com.pellerex.ai.util.TrackingClickListener;
import com.pellerex.ai.util.permission.PermissionManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * Copied from the stored "agreeInfo" preference in onCreate; while it is false, onResume and
     * onPause skip both page tracing and the analytics calls.
     */
    boolean agreeInfo;
    /**
     * Read once in onCreate; page tracing also needs this flag, while the analytics calls only
     * need agreeInfo.
     */
    private boolean isCommonInitialize;

    /**
     * Dialog last built by showNormalDialog; clearNormalDialog sets it to null, so callers must
     * check for null.
     */
    public CommonDialog mDialog;
    /**
     * Set in bindView to the android.R.id.content container, which hosts the skeleton overlay; it
     * is still null while loadViewLayout runs.
     */
    public ViewGroup rootView;
    private CommonDialog.DialogBuilder mDialogBuilder;

    /**
     * Created lazily by addDisposable and disposed only by an explicit dispose call.
     */
    private CompositeDisposable compositeDisposable;
    
    private View shimmerLayout;
    public final String FRAGMENTS_TAG = "FRAGMENTS_TAG";

    private String adPosId = "";

    private boolean isOnPause = false;

    /**
     * Delays adding the skeleton overlay; hideSkeleton cancels it so that a pending add does not
     * run after the hide.
     */
    private RxTimer skeletonRxTimer = new RxTimer();
    /**
     * Set by the first showSkeleton call and not cleared anywhere in this class, so each later
     * call returns at once, even after hideSkeleton.
     */
    private boolean isShowedSkeleton = false;

    private boolean isStopDispatchKeyEvent = false;

    /**
     * 加载视图布局
     */
    protected abstract void loadViewLayout();

    /**
     * 初始化界面
     */
    public void initView() {

    }

    /**
     * 初始化控件事件
     */
    public void initEvent() {
    }

    /**
     * 初始化数据
     */
    public void initData() {

    }

    private void bindView() {
        // The status bar uses the background colour, with dark icons only when the app is not in
        // dark mode.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.background_color)
                .statusBarDarkFont(!AppUtils.isDarkMode(this))
                .init();

        loadViewLayout();

        // Looked up before the init hooks run, so initView, initEvent and initData can already use
        // rootView.
        rootView = this.findViewById(android.R.id.content);

        initView();
        initEvent();
        initData();


    }

    /**
     * Uses reflection on the private mActivityInfo field to set the orientation to unspecified.
     * onCreate calls it before super.onCreate on API 26 for translucent or floating windows, where
     * the platform rejects a fixed orientation. Any reflection failure is ignored, and the
     * orientation stays as declared.
     */
    private static void fixOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(activity);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {
        }
    }

    /**
     * Reads the view's hidden listener info through reflection and wraps its click listener in a
     * TrackingClickListener. A null listener, or one that is already wrapped, is left alone, so
     * repeated calls never wrap twice.
     */
    private void hook(View view) throws IllegalAccessException, InvocationTargetException {

        try {
            Method getListenerInfo = null;
            getListenerInfo = View.class.getDeclaredMethod("getListenerInfo");
            getListenerInfo.setAccessible(true);
            Object listenerInfo = getListenerInfo.invoke(view);


            Class<?> listenerInfoClz = null;
            try {
                listenerInfoClz = Class.forName("android.view.View$ListenerInfo");

                Field mOnClickListener = null;
                try {
                    mOnClickListener = listenerInfoClz.getDeclaredField("mOnClickListener");
                    mOnClickListener.setAccessible(true);

                    View.OnClickListener mOnClickListenerObj = (View.OnClickListener) mOnClickListener.get(listenerInfo);
                    if (mOnClickListenerObj != null && !(mOnClickListenerObj instanceof TrackingClickListener)) {

                        mOnClickListener.set(listenerInfo, new TrackingClickListener(mOnClickListenerObj));
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }


            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }


        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }


    }


    /**
     * Reads the internal Window styleable array and passes the theme's attributes to the hidden
     * static ActivityInfo.isTranslucentOrFloating. Any reflection failure yields false, which
     * makes onCreate skip the orientation change.
     */
    private boolean isTranslucentOrFloating() {
        boolean result = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Collects disposables for a later dispose call; once dispose has run, RxJava's
     * CompositeDisposable disposes each newly added item at once.
     */
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * Releases the builder and dismisses the dialog if it is showing. A second call finds both
     * fields null and does nothing, which lets onPause, onStop and onDestroy each call it.
     */
    public void clearNormalDialog() {
        if (mDialogBuilder != null) {
            mDialogBuilder.release();
            mDialogBuilder = null;
        }
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }

    /**
     * 关闭
     */
    public void close() {
        finish();
    }

    float downX = 0;
    float downY = 0;

    private float distanceX = 0;
    private float distanceY = 0;
    private long downTime = 0;
    private long exitTime = 0;

    /**
     * Detects a quick rightward swipe. Example: down at x=100, move events up to x=350 with a y
     * drift of 40, and lift 300 ms after the press give distanceX 250 > 200, |distanceY| < 150 and
     * a time under 500 ms, so exit() runs. Every event is still passed to super, so the gesture
     * never consumes touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                // 当手指按下的时候
                downX = ev.getX();
                downY = ev.getY();
                // Each touch-down position is also handed to the page tracer.
                PageTracer.INSTANCE.setTouchX(ev.getX());
                PageTracer.INSTANCE.setTouchY(ev.getY());

                // Reset on each press. The distances change only on move events, so a tap with no
                // moves can never trigger the swipe exit.
                distanceX = 0;
                distanceY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                distanceX = ev.getX() - downX;
                distanceY = ev.getY() - downY;
                break;
            case MotionEvent.ACTION_UP:
                // 快速右滑时退出当前页面
                if (downTime > 0 && (System.currentTimeMillis() - downTime) < 500 && (distanceX > 200) && distanceY < 150 && distanceY > -150) {
                    String s = "触摸距离X:" + distanceX + "触摸距离Y:" + distanceY + "触摸间隔:" + (System.currentTimeMillis() - downTime);
                    exit();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void stopDispatchKeyEvent(boolean isStopDispatch) {
        isStopDispatchKeyEvent = isStopDispatch;
    }

    /**
     * Disposes every disposable added so far; no lifecycle method in this class calls it.
     */
    public void dispose() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * 退出
     */
    public void exit() {
        // The listed screens ignore the swipe gesture; for every other activity it acts as a back
        // press.
        if (this instanceof MainActivity) {
            return;
        }
        if (this instanceof WorkDetailActivity) {
            return;
        }
        if (this instanceof LabelActivity) {
            return;
        }
        if (this instanceof VideoPlayActivity) {
            return;
        }
        if (this instanceof WorkBigImageActivity) {
            return;
        }
        if (this instanceof BigImageActivity) {
            return;
        }
        if (this instanceof MyCollectFolderActivity) {
            return;
        }

        if (this instanceof SearchActivity) {
            return;
        }
        onBackPressed();
    }

    /**
     * 显示加载默认样式dialog
     */
    public void showDialog() {
        // The loading dialog is shared through LoadingDialogManager and cannot be cancelled by the
        // user; hideDialog, onPause, onStop or onDestroy hides it.
        LoadingDialogManager.getInstance().showNonCancelableLoadingDialog(this);
    }

    /**
     * 通用原始dialog
     */
    public void showNormalDialog(CommonDialog.DialogBuilder builder,
                                 final ViewClickListener listener) {
        // Stored even when null, and a null builder shows nothing. Each button callback runs the
        // caller's listener first and then clears the dialog, so listener must not be null.
        mDialogBuilder = builder;
        if (mDialogBuilder != null) {
            mDialogBuilder.setClickListener(new ViewClickListener() {
                @Override
                public void onNegativeClick(View view) {
                    listener.onNegativeClick(view);
                    clearNormalDialog();
                }

                @Override
                public void onPositiveClick(View view) {
                    listener.onPositiveClick(view);
                    clearNormalDialog();
                }

                @Override
                public void onViewClick(View view) {
                    // Other view clicks are routed through DialogUtils, with this wrapper as the
                    // listener.
                    DialogUtils.dispatchClick(this, view);
                }
            });
            // The built dialog is kept in mDialog so that isDialogShowing and clearNormalDialog
            // can reach it.
            mDialog = mDialogBuilder.build();
            mDialog.show();
        }
    }

    /**
     * dialog是否显示
     */
    public boolean isDialogShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * 隐藏加载默认样式dialog
     */
    public void hideDialog() {
        LoadingDialogManager.getInstance().hideLoadingDialog();
    }

    public void showSkeleton(){
        if (isShowedSkeleton){
            return;
        }

        isShowedSkeleton = true;
        // The overlay is added only when the timer, started with 100, fires; a hideSkeleton call
        // before then cancels it, and nothing appears.
        skeletonRxTimer.startTimer(100,(num)->{

            if (shimmerLayout == null) {
                // Inflated once, with rootView as the parent for layout params but not attached;
                // later adds reuse the same view.
                shimmerLayout = LayoutInflater.from(this).inflate(R.layout.lift_skeleton2, rootView, false);
            }
            // The index check keeps the overlay from being added twice.
            if (rootView.indexOfChild(shimmerLayout) == -1) {
                rootView.addView(shimmerLayout);
            }
        });


    }

    /**
     * Also called from onDestroy. If the overlay was never inflated, indexOfChild with null
     * returns -1 and nothing is removed.
     */
    public void hideSkeleton() {
        skeletonRxTimer.cancel();
        if (rootView.indexOfChild(shimmerLayout) != -1) {
            rootView.removeView(shimmerLayout);
        }
    }


    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to every fragment in the support manager, whether or not that
        // fragment started the request; BaseFragment passes it on to its own children.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        PermissionHelper permissionHelper = PermissionHelper.INSTANCE;
        // 在 Android 11 及以上版本，处理"所有文件访问"权限的设置结果
        if (requestCode == PermissionHelper.REQUEST_ALL_FILES_ACCESS &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 检查是否获得 MANAGE_EXTERNAL_STORAGE 权限
            if (Environment.isExternalStorageManager()) {
                // 授权成功，通知回调
                PermissionHelper.INSTANCE.notifyPermissionCallbacks(true);
            } else {
                // 授权失败，通知回调
                PermissionHelper.INSTANCE.notifyPermissionCallbacks(false);
            }
        }

    }

    /**
     * Sets the target class and the extras explicitly; the result comes back through
     * onActivityResult with requestCode.
     */
    public void startActivityForResult(Class des, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, des);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run before super.onCreate so that the framework sees the cleared orientation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        // The consent and initialization flags are read only here, so a later change does not
        // affect this activity's tracking until the activity is created again.
        agreeInfo = (boolean) SpUtils.get("agreeInfo", false);
        isCommonInitialize = AppPreferences.getInstance().isCommonInitialize();
        // Pushed here and removed in onDestroy, which lets finishAll in the permission dialog
        // reach this activity.
        ActivityStackManager.getInstance().push(this);
        if (agreeInfo && isCommonInitialize) {
            PageTracer.INSTANCE.setLastActivity(this);
        }
        // Runs last, so the activity is already on the stack and the flags are read when the
        // subclass init hooks run.
        bindView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnPause = false;
        if (agreeInfo) {
            if (isCommonInitialize) {
                PageTracer.INSTANCE.onActivityEnter(this);
            }
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnPause = true;
        if (agreeInfo) {
            if (isCommonInitialize) {
                PageTracer.INSTANCE.onActivityExit(this);
            }
            MobclickAgent.onPause(this);
        }
        // Dialogs are closed on pause as well as on stop and destroy; once cleared, the repeated
        // calls do nothing.
        clearNormalDialog();
        LoadingDialogManager.getInstance().hideLoadingDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        clearNormalDialog();
        LoadingDialogManager.getInstance().hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending skeleton add so the timer callback does not touch the view after
        // destruction.
        hideSkeleton();
        clearNormalDialog();
        LoadingDialogManager.getInstance().hideLoadingDialog();
        ActivityStackManager.getInstance().remove(this);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    /**
     * 跳转activity
     */
    public void startActivity(Class des, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, des);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 跳转activity
     */
    public void startActivity(Class des) {
        Intent intent = new Intent();
        intent.setClass(this, des);
        startActivity(intent);
    }

    /**
     * Walks the view tree depth-first and hands each view that is not a group to hook; the group
     * views themselves are not hooked.
     */
    private void setViewProxy(ViewGroup viewGroup) throws IllegalAccessException, InvocationTargetException {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                setViewProxy((ViewGroup) child);
            } else {
                hook(child);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For this request code a single denial is enough: the explanation dialog is shown once
        // and the loop stops at the first denied result. The results go to PermissionManager
        // whatever the request code.
        if (requestCode == PermissionManager.REQUEST_CODE) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    notPermissionsWindow();
                    LogUtils.logVerbose("getLocalClassName="+getLocalClassName());
                    break;
                }
            }
        }
        PermissionManager.getInstance().handleResult(permissions,grantResults);
    }


    /**
     * 显示未授权情况下的弹出框,告知用户窗口用处
     */
    public void notPermissionsWindow() {

        // The positive button opens the app settings and then finishes every activity on the
        // stack. The negative button does nothing itself, and the wrapper in showNormalDialog then
        // clears the dialog.
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
        builder.setMessage("应用需要读写存储权限，请打开所需要的权限。");
        builder.setIcon(R.color.color_6233f2);
        builder.setCancelText("取消");
        builder.setConfirmText("前往授权");
        builder.setCancelable(true);
        showNormalDialog(builder, new ViewClickListener() {
            @Override
            public void onPositiveClick(View view) {
                AppUtils.openAppSettings(BaseActivity.this);
                ActivityStackManager.getInstance().finishAll();
            }

            @Override
            public void onViewClick(View view) {
                DialogUtils.dispatchClick(this, view);
            }

            @Override
            public void onNegativeClick(View view) {

            }
        });
    }
}
