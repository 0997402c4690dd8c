package com.pellerex.ai.base.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import com.pellerex.ai.ad.AppPreferences;
import com.pellerex.ai.ad.DatabaseManager;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.certificates.HttpsCertificatesManage;
import com.pellerex.ai.manage.bean.MyObjectBox;
import com.pellerex.ai.ui.common.bean.ConfigBean;
import com.pellerex.ai.ui.window.GlobalOverlayManager;
import com.pellerex.ai.util.AppHelper;
import com.pellerex.ai.util.EventTracker;
import com.pellerex.ai.util.JsonUtils;
import com.pellerex.ai.util.LogUtils;
import com.pellerex.ai.util.SpUtils;

import org.greenrobot.eventbus.EventBus;

import io.objectbox.BoxStore;

/**
 * The application: it holds the app-wide context and the ObjectBox store, and at start sets up
 * what the screens rely on: the HTTP client, the database, the overlay, the night mode, the config
 * and the account, and the SDKs once the user has agreed to the privacy terms.
 */
public class HstApplication extends Application {
    private static HstApplication app;
    private BoxStore boxStore;
    /**
     * Changed only in lifecycle callbacks, which run on the main thread.
     */
    private int startedActivities;

    public static Context getAppContext() {
        return app;
    }

    public static Context getContext() {
        return app;
    }

    public static HstApplication getApp() {
        return app;
    }

    /** Null where the store couldn't open. */
    public BoxStore getBoxStore() {
        return boxStore;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the static getters work during the setup below.
        app = this;
        try {
            boxStore = MyObjectBox.builder().androidContext(this).build();
            // Runs only once the store has been built; a failed build leaves the manager
            // uninitialized.
            DatabaseManager.getInstance().init(this);
        } catch (LinkageError | RuntimeException e) {
            // ObjectBox's native library is built for x86_64 only: elsewhere the store stays
            // closed and only the jobs that use it fail.
            LogUtils.logWarning("ObjectBox store not opened: " + e);
        }
        GlobalOverlayManager.INSTANCE.install(this);
        AppCompatDelegate.setDefaultNightMode(AppPreferences.getInstance().getDefaultNightMode());
        HttpsCertificatesManage.INSTANCE.init();
        registerActivityLifecycleCallbacks(new ForegroundTracker());
        loadConfig();
        Env.refreshEnv(false);
        // The SDKs start only after the user has agreed. The stored flag is false until then.
        if ((boolean) SpUtils.get("agreeInfo", false)) {
            AppHelper.init();
        }
    }

    /** Fetches the config (the cached one first), keeps it in Env and posts it to subscribers. */
    public static void loadConfig() {
        ApiRequest.getInstance().fetchConfig(new ResponseListener<String>() {
            @Override
            public void onSuccess(String data) {
                ConfigBean config = JsonUtils.fromJson(data, ConfigBean.class);
                // A config that doesn't parse keeps the previous Env.configBean and posts nothing.
                if (config == null) return;
                Env.configBean = config;
                EventBus.getDefault().post(config);
            }
        });
    }

    public static void reloadConfig() {
        loadConfig();
    }

    /** Reports the app's coming to the front and going to the back. */
    private class ForegroundTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            // Post-increment: only the start that takes the count from 0 to 1 reports the app
            // coming to the front.
            if (startedActivities++ == 0) EventTracker.INSTANCE.trackToFrontend();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Moving between activities starts the next one before stopping the last, so the count
            // only returns to 0 when the app leaves the front.
            if (--startedActivities == 0) EventTracker.INSTANCE.trackToBackend();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
