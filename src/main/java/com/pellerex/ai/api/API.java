/*
 * Request collects parameters in insertion order and flattens them into key/value pairs. It builds
 * an OkHttp form POST or GET query and enqueues it on OkGo's client. A cache key made from the
 * method, the URL and the pairs lets SharedPreferences hold raw response bodies for the cache
 * modes. Each result is posted to the main thread: deliver hands on parsed data, and fail reports
 * errors. Both end by hiding the loading dialog and running the finally action. Options and
 * callbacks must be set on the builder before execute.
 */
package com.pellerex.ai.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.util.JsonUtils;
import com.pellerex.ai.util.LoadingDialogManager;
import com.pellerex.ai.util.ToastUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The backend's addresses and the request builder that every API call goes through: it sends the
 * parameters through OkGo's OkHttp client (POST unless told otherwise), unwraps the answer with
 * JsonResponseConverter and calls the success or the error callback on the main thread.
 */
public class API {
    public enum ApiEnv { test, release }

    /**
     * The backend's root address: the system property "pellerex.server", else the stand-in server
     * on this machine.
     */
    public static final String server = System.getProperty("pellerex.server", "http://127.0.0.1:8400");
    /** The ad server's root address: the system property "pellerex.adServer", else the backend's. */
    public static String adBaseUrl = System.getProperty("pellerex.adServer", server);
    public static ApiEnv env = ApiEnv.release;
    /**
     * All four base addresses start out as the same root server. ClipboardWatcher compares copied
     * links with mpBaseUrl.
     */
    public static String baseUrl = server;
    public static String mpBaseUrl = server;
    public static String aiBaseUrl = server;
    public static String apiBaseUrl = server;

    /**
     * OkHttp calls back on its own threads, so dialogs, toasts and all callbacks are posted
     * through this main-looper handler.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * RequestBuilder2 adds nothing to Request. Every option comes from Request.
     */
    public static RequestBuilder2 request(String url) {
        return new RequestBuilder2(url);
    }

    public static class RequestBuilder2 extends Request {
        RequestBuilder2(String url) {
            super(url);
        }
    }

    public static class Request {
        private final String url;
        /**
         * The LinkedHashMap keeps addParam order for the body, the query and the cache key. Adding
         * a key again keeps its first position but takes the last value.
         */
        private final Map<String, Object> params = new LinkedHashMap<>();
        private boolean post = true;
        private boolean showErrorToast = true;
        private CacheMode cacheMode = CacheMode.NO_CACHE;
        private Object tag;
        /**
         * Null means no loading dialog. hideDialog checks it too, so a request without a dialog
         * never closes another request's dialog.
         */
        private Context dialogContext;
        private boolean nonCancelableDialog;
        private Consumer<Object> successCallback;
        private Consumer<Throwable> errorCallback;
        private Action finallyAction;

        Request(String url) {
            this.url = url;
        }

        public Request addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        /** POST is the default; false sends the parameters as a GET query. */
        public Request setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Request setCacheMode(CacheMode cacheMode) {
            this.cacheMode = cacheMode;
            return this;
        }

        /** Whether a failure is shown as a toast (the default) before the error callback runs. */
        public Request setShowErrorToast(boolean showErrorToast) {
            this.showErrorToast = showErrorToast;
            return this;
        }

        /** Tags the call with the screen that made it. */
        public Request withContext(Context context) {
            this.tag = context;
            return this;
        }

        /** Shows the cancelable loading dialog while the request runs. */
        public Request withDialog(Context context, boolean show) {
            // Passing show as false clears the context, so no dialog appears. Whichever of
            // withDialog and withLoading is called last decides.
            this.dialogContext = show ? context : null;
            this.nonCancelableDialog = false;
            return this;
        }

        /** Shows the loading dialog that can't be cancelled while the request runs. */
        public Request withLoading(Activity activity, boolean show) {
            this.dialogContext = show ? activity : null;
            this.nonCancelableDialog = true;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> Request setSuccessCallback(Consumer<T> callback) {
            // The callback receives whatever convert returns for the class given to execute. If
            // that doesn't match T, the ClassCastException is thrown inside accept, and deliver
            // catches and prints it.
            this.successCallback = (Consumer<Object>) callback;
            return this;
        }

        public Request setErrorCallback(Consumer<Throwable> callback) {
            this.errorCallback = callback;
            return this;
        }

        /** Runs after the success or the error callback. */
        public Request setFinallyAction(Action action) {
            this.finallyAction = action;
            return this;
        }

        public <T> void execute(Class<T> type) {
            // For example, params {ids: [1, 2], name: "a"} become the pairs ids=1, ids=2, name=a.
            List<String[]> pairs = new ArrayList<>();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                expand(pairs, e.getKey(), e.getValue());
            }
            // The tag is the context from withContext, or null.
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
            StringBuilder key = new StringBuilder(post ? "POST " : "GET ").append(url);
            if (post) {
                FormBody.Builder body = new FormBody.Builder();
                for (String[] p : pairs) body.add(p[0], p[1]);
                builder.url(url).post(body.build());
            } else {
                // HttpUrl.get throws on a malformed URL, and that exception leaves execute before
                // anything is enqueued.
                HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
                for (String[] p : pairs) query.addQueryParameter(p[0], p[1]);
                builder.url(query.build());
            }
            for (String[] p : pairs) key.append('&').append(p[0]).append('=').append(p[1]);
            okhttp3.Request request = builder.build();
            String cacheKey = key.toString();
            // The dialog is posted before the cached answer or the call, so it shows first.
            if (dialogContext != null) mainHandler.post(this::showDialog);
            // The cached body is delivered with last false. The dialog stays open, the finally
            // action waits for the network, and the success callback can run twice.
            if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
                String cached = readCache(cacheKey);
                if (cached != null) {
                    try {
                        Object data = convert(request, cached, type);
                        mainHandler.post(() -> deliver(data, false));
                    } catch (Throwable ignored) {
                        // a cached answer that no longer parses is skipped; the network answers
                    }
                }
            }
            OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    fail(request, cacheKey, type, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // A non-2xx status becomes an IOException, so REQUEST_FAILED_READ_CACHE
                        // can fall back to the cache, just as for a network error.
                        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                        String body = response.body().string();
                        Object data = convert(request, body, type);
                        // A body is cached only after it has converted, and only in a cache mode
                        // other than NO_CACHE.
                        if (cacheMode != CacheMode.NO_CACHE) writeCache(cacheKey, body);
                        mainHandler.post(() -> deliver(data, true));
                    } catch (Throwable t) {
                        fail(request, cacheKey, type, t);
                    } finally {
                        // The response is closed whether conversion succeeded or failed.
                        response.close();
                    }
                }
            });
        }

        private void fail(okhttp3.Request request, String cacheKey, Class<?> type, Throwable t) {
            // Only an IOException falls back to the cache. An error thrown by convert goes
            // straight to the error path. For example, HTTP 500 with a cached body delivers the
            // cached data as the final result.
            if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && t instanceof IOException) {
                String cached = readCache(cacheKey);
                if (cached != null) {
                    try {
                        Object data = convert(request, cached, type);
                        mainHandler.post(() -> deliver(data, true));
                        return;
                    } catch (Throwable ignored) {
                        // falls through to the request's own error
                    }
                }
            }
            // The toast shows only a non-empty message. The error callback and the finally action
            // run even if a callback throws.
            mainHandler.post(() -> {
                hideDialog();
                if (showErrorToast && !TextUtils.isEmpty(t.getMessage())) ToastUtils.showShort(t.getMessage());
                try {
                    if (errorCallback != null) errorCallback.accept(t);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runFinally();
            });
        }

        private void deliver(Object data, boolean last) {
            if (last) hideDialog();
            try {
                // NullObject, the converter's marker for empty data, reaches the callback as null.
                if (successCallback != null) successCallback.accept(data instanceof NullObject ? null : data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The finally action runs once, on the final delivery only.
            if (last) runFinally();
        }

        private void runFinally() {
            try {
                if (finallyAction != null) finallyAction.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void showDialog() {
            if (nonCancelableDialog) LoadingDialogManager.getInstance().showNonCancelableLoadingDialog(dialogContext);
            else LoadingDialogManager.getInstance().showLoadingDialog(dialogContext);
        }

        private void hideDialog() {
            if (dialogContext != null) LoadingDialogManager.getInstance().hideLoadingDialog();
        }

        private static Object convert(okhttp3.Request request, String body, Class<?> type) throws Throwable {
            // Cached text and fresh text are wrapped alike in a 200 response, so
            // JsonResponseConverter parses both the same way.
            Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body(ResponseBody.create(body, null)).build();
            return new JsonResponseConverter<>(type).convertResponse(response);
        }

        private static SharedPreferences cache() {
            Context context = HstApplication.getAppContext();
            // Before the application has been created there is no context, so no cache is read or
            // written.
            return context == null ? null : context.getSharedPreferences("api_cache", Context.MODE_PRIVATE);
        }

        private static String readCache(String key) {
            SharedPreferences cache = cache();
            return cache == null ? null : cache.getString(key, null);
        }

        private static void writeCache(String key, String body) {
            SharedPreferences cache = cache();
            if (cache != null) cache.edit().putString(key, body).apply();
        }

        /** Scalars go as text; each item of an array or a list goes under the same key; other objects as JSON. */
        private static void expand(List<String[]> pairs, String key, Object value) {
            // java.lang.reflect.Array also walks arrays of primitives, such as int[].
            if (value != null && value.getClass().isArray()) {
                for (int i = 0; i < Array.getLength(value); i++) expand(pairs, key, Array.get(value, i));
            } else if (value instanceof Iterable) {
                for (Object item : (Iterable<?>) value) expand(pairs, key, item);
            } else if (value == null || value instanceof CharSequence || value instanceof Number
                    || value instanceof Boolean || value instanceof Character) {
                // A null value is sent as an empty string under its key.
                pairs.add(new String[]{key, value == null ? "" : value.toString()});
            } else {
                // Any other object is sent as its JSON text.
                pairs.add(new String[]{key, JsonUtils.toJson(value)});
            }
        }
    }
}
