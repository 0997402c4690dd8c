/*
 * View model tied to one screen. BasesActivity adds it as a lifecycle observer and passes itself
 * in as the lifecycle provider. Requests to navigate go out as maps on the SingleLiveEvents in
 * UIChangeLiveData, keyed by EventKeys, and the screen observes them and acts. M only names the
 * repository type; no field holds one.
 */
package com.pellerex.ai.base;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the screens' view models. It follows its screen's lifecycle and asks the screen, through
 * one-off events, to open another screen, finish or go back.
 */
public class BaseViewModel<M extends BaseRepository> extends AndroidViewModel implements DefaultLifecycleObserver {
    /**
     * It starts false; layouts can bind to it to show loading.
     */
    public final ObservableBoolean loadingVisible = new ObservableBoolean(false);
    /**
     * One holder per view model, so the screen subscribes to the same events after a configuration
     * change.
     */
    private final UIChangeLiveData events = new UIChangeLiveData();
    private LifecycleProvider lifecycleProvider;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void injectLifecycleProvider(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    public UIChangeLiveData getEvents() {
        return events;
    }

    /** Asks the screen to open the activity class with the arguments (may be null). */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Map<String, Object> params = new HashMap<>();
        params.put(EventKeys.CLASS, cls);
        if (bundle != null) params.put(EventKeys.BUNDLE, bundle);
        // SingleLiveEvent.setValue is @MainThread, so this must be called on the main thread. The
        // observing screen receives each request once.
        events.startActivityEvent.setValue(params);
    }

    /**
     * Keys of the event maps. BUNDLE is put only when arguments exist, so a missing key means
     * none.
     */
    public static final class EventKeys {
        public static final String CLASS = "CLASS";
        public static final String NAME = "NAME";
        public static final String BUNDLE = "BUNDLE";
    }

    public static final class UIChangeLiveData {
        /**
         * Each event type has its own SingleLiveEvent, so a pending start isn't consumed by a
         * finish or back observer.
         */
        private final SingleLiveEvent<Map<String, Object>> startActivityEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Map<String, Object>> startByNameEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Map<String, Object>> finishEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Map<String, Object>> onBackPressedEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Map<String, Object>> getStartActivityEvent() {
            return startActivityEvent;
        }

        public SingleLiveEvent<Map<String, Object>> getStartByNameEvent() {
            return startByNameEvent;
        }

        public SingleLiveEvent<Map<String, Object>> getFinishEvent() {
            return finishEvent;
        }

        public SingleLiveEvent<Map<String, Object>> getOnBackPressedEvent() {
            return onBackPressedEvent;
        }
    }
}
