package com.pellerex.ai.ui.common.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.lzy.okgo.OkGo;
import com.pellerex.ai.ad.AppPreferences;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.UserApi;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.util.ActivityStackManager;
import com.pellerex.ai.util.LoadingDialogManager;
import com.pellerex.ai.util.SpUtils;

import okhttp3.Dispatcher;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Drives the screens as a user does: taps, and time passing while the stand-in server answers. */
public final class ScreenDriver {
    private ScreenDriver() {
    }

    /** What a finished first start leaves behind: consent given, first-run initialise done. */
    public static void firstStartDone() {
        // The same two values LaunchActivityTest checks after consent.
        SpUtils.put("agreeInfo", true);
        AppPreferences.getInstance().setCommonInitialize(true);
    }

    /**
     * Lets the app's calls in flight be answered and handed on. The account refresh each test's application starts
     * with, sent before a login, would otherwise undo the login's own if it were answered after it. The screen tests
     * call it after each test: an answer still on its way when a test ends is dropped with the main looper's queue
     * (the app's state that waits for it, such as the text colours a login asks for, then stays in flight for the
     * tests after it), or reaches the screens it left, in the next test's start. The loading dialog the app keeps
     * for the screens it opened goes with them: shown again in a later test, it would be added to the window manager
     * of the test it was made in, which still holds it.
     */
    public static void callsAnswered() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Both are needed: a call can be done on the network side while its answer still waits on
        // the main looper.
        waitFor("the app's calls in flight", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        List<Activity> screens = ActivityStackManager.getInstance().getStack();
        // The stack may be null before any screen opened, and is treated as empty.
        for (Activity screen : screens == null ? List.<Activity>of() : screens) {
            LoadingDialogManager.getInstance().dismissDialogFor(screen);
        }
    }

    /** Logs in as the seed's user 1 by password, then refreshes the account as LoginActivity does, and waits for it. */
    public static void logInAsSeedUser() {
        callsAnswered();
        Env.accountVo = null; // a login of an earlier test is no sign that this one is done
        // The refresh runs on the result, as LoginActivity does.
        UserApi.getInstance().loginByPassword("13800000001", "lin-pass-1", result -> Env.refreshEnv(false));
        // Id 1 tells the seed user apart from an earlier test's user.
        waitFor("the login", () -> Env.accountVo != null && Env.accountVo.getId() == 1);
    }

    /** Logs in by phone and code, as a seed user or as one of the calling test's own (the server makes it on its first login). */
    public static void logInAsNewUser(String phone) {
        callsAnswered();
        String[] code = new String[1];
        // The code comes back in the callback, so no log needs reading.
        UserApi.getInstance().getVerifyCode(phone, false, "", sent -> code[0] = sent);
        waitFor("the code", () -> code[0] != null);
        UserApi.getInstance().loginByPhone(phone, code[0], result -> Env.refreshEnv(false));
        waitFor("the login", () -> Env.accountVo != null && phone.equals(Env.accountVo.getMobileNo()));
    }

    /** Logs out on the server, then refreshes the account as the settings' logout does, and waits for it. */
    public static void logOut() {
        UserApi.getInstance().logout(result -> Env.refreshEnv(false));
        waitFor("the logout", Env::noLogin);
        // The logout's own refresh must be answered before the next test starts.
        callsAnswered();
    }

    /** What the server answers now to one of the app's calls, as the app reads it. */
    public static <T> T server(Consumer<ResponseListener<T>> call) {
        // Null means no answer yet, so a call that succeeds with null data waits the full 20 s and
        // fails.
        Object[] got = new Object[1];
        call.accept(new ResponseListener<T>() {
            @Override
            public void onSuccess(T data) {
                got[0] = data;
            }

            @Override
            public void onMessage(String message) {
                // A message or an error fails the test at once, from the main looper's run inside
                // waitFor.
                throw new AssertionError(message);
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });
        waitFor("the server's answer", () -> got[0] != null);
        @SuppressWarnings("unchecked") T data = (T) got[0];
        return data;
    }

    /** Lets the main thread run, 10 ms of its clock at a time, until done holds (at most 20 s). */
    public static void waitFor(String what, BooleanSupplier done) {
        // 20 s of wall-clock time; each step runs 10 ms of the main looper's clock, then sleeps 5
        // ms so the HTTP threads can move.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A finger's tap: down and up on the view, delivered as the framework delivers touches. */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events share one down time, so they form one gesture. (1, 1) sits inside a view at
        // least 2 px on each side, and the up 50 ms later is well short of a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0));
        // A View posts its click on ACTION_UP, so the looper must run for the handler to fire.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view with the id in a window of the context's screen (its activity, and the popups and dialogs shown on it),
     * or null. Screens an earlier test opened stay alive, and may show windows of their own.
     */
    public static View onScreen(Context context, int id) {
        LoadingDialogManager screens = LoadingDialogManager.getInstance(); // its getActivity unwraps a context to its activity
        Activity screen = screens.getActivity(context);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The shadow lists every view added to this window manager, dialogs and popups included.
        ShadowWindowManagerImpl windows = Shadow.extract(windowManager);
        for (View root : windows.getViews()) {
            View view = root.findViewById(id);
            // isShown leaves out hidden windows, and the activity check leaves out windows of
            // screens an earlier test opened.
            if (view != null && view.isShown() && screens.getActivity(view.getContext()) == screen) return view;
        }
        return null;
    }
}
