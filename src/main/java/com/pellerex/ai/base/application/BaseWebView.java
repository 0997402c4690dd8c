/*
 * Wraps a nested-scroll WebView and an error view in a FrameLayout, configures the WebView, and
 * routes its navigation, file choosing, downloads and touches. Loads go through
 * loadUrlWithReferer, which copies app headers and cookies into the WebView's CookieManager first.
 * shouldOverrideUrlLoading repeats that cookie sync for followed links, and sends app-scheme,
 * login, tab, external-app and new-page links away from the current WebView. The isPageLoading
 * flag is shared by the WebViewClient, the WebChromeClient and the touch listener: it decides
 * whether links stay in place and whether touches are consumed. Call setActivity before the page
 * opens a file chooser, because the system picker is started from that activity.
 */
package com.pellerex.ai.base.application;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.pellerex.ai.R;
import com.pellerex.ai.ad.AppPreferences;
import com.pellerex.ai.api.API;
import com.pellerex.ai.constant.AppConstants;
import com.pellerex.ai.constant.DeepLinkRouter;
import com.pellerex.ai.glide.GlideEngine;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.widget.ExceptionView;
import com.pellerex.ai.ui.widget.NestedScrollWebView;
import com.pellerex.ai.util.ActivityNavigator;
import com.pellerex.ai.util.ActivityStackManager;
import com.pellerex.ai.util.AppUtils;
import com.pellerex.ai.util.DialogUtils;
import com.pellerex.ai.util.LogUtils;
import com.pellerex.ai.util.RxTimer;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.TrackingClickListener;
import com.pellerex.ai.util.permission.PermissionCallback;
import com.pellerex.ai.util.permission.PermissionManager;
import com.lib.picture_selector.config.PictureMimeType;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class BaseWebView extends FrameLayout implements View.OnClickListener{
    /**
     * Assigned in initView only after initWebView has installed the clients; the clients read it
     * later, from their callbacks, for routing and cookie sync.
     */
    private Context context;
    /**
     * Only used to start the system image picker for result; while it is null, neither picker path
     * launches anything.
     */
    private Activity activity;
    /**
     * Single-file callback, only stored and returned through its setter and getter here.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from the page's file input. It is set in onShowFileChooser, and
     * cancelFileChooser answers it with null and then clears it.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Starts true. onPageStarted sets it true; onPageFinished, either onReceivedError and progress
     * 100 set it false. While it is true, links are followed inside this WebView and the touch
     * listener consumes every event.
     */
    private boolean isPageLoading = true;

    /**
     * WebView长按监听
     */
    private RxTimer longPressHelper = new RxTimer();
    /**
     * Fired when a finger stays down 1000 ms without moving more than 10 px along either axis.
     */
    public LongClickListener longClickListener;
    /**
     * 加载完成后的回调
     */
    private LoadListener loadListener;
    /**
     * 为true时拦截所有url跳转
     */
    private boolean isRefresh = false;

    /**
     * Request code for the system GET_CONTENT image chooser; the receiving activity must use it to
     * match the result.
     */
    public final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Request code passed to the picture selector's forResult.
     */
    public static final int SELECT_IMAGES_RESULTCODE = 10001;

    /**
     * May be null; every call on it is guarded.
     */
    private WebViewListener webViewListener = null;

    /**
     * Asks for read permission on the top activity from ActivityStackManager. On denial it first
     * answers the pending page callback with null and then offers the app settings. On grant it
     * launches the same picker as openImageChooser.
     */
    private void requestReadStoragePermission() {
        PermissionManager.getInstance().requestPermissions(ActivityStackManager.getInstance().currentActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onDenied(@NonNull String permission) {
                // Done before the dialog so the page's file input is released whether or not the
                // user goes to settings.
                cancelFileChooser();
                DialogUtils.Companion.showConfirmDialog(getContext(), "温馨提示", "打开相册需要您提供设备读取权限", "立即前往", "取消",
                        () -> AppUtils.openAppSettings(getContext()), null);
            }

            @Override
            public void onGranted() {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                if (activity != null) {
                    activity.startActivityForResult(Intent.createChooser(i, "选择图片"), FILECHOOSER_RESULTCODE);
                }
            }
        });
    }

    /**
     * Reporting null tells the page that no file was chosen. Clearing the field keeps that
     * callback from being answered a second time. uploadMessage is not touched.
     */
    private void cancelFileChooser() {
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    /**
     * 将App的cookie及设备信息同步到webview
     */
    private void syncCookies(String url) {
        // Null or empty URLs leave the cookie store unchanged.
        if (StringUtils2.isEmpty(url)) {
            return;
        }
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
            HttpUrl target = HttpUrl.parse(url);
            String host = target != null ? target.host() : null;
            // Device and channel cookies go only to hosts equal to, or under, the API base host or
            // one of the two fixed domains. For example, host "m.app-host.example" matches
            // ".app-host.example".
            if (hostMatches(host, HttpUrl.get(API.baseUrl).host()) || hostMatches(host, ".app-host.example")
                    || hostMatches(host, ".partner-host.example")) {
                cookieManager.setCookie(url, "X-App-Channel=" + AppUtils.getChannel());
                cookieManager.setCookie(url, "X-OS-Version=" + Build.VERSION.SDK_INT);
                cookieManager.setCookie(url, "X-App-First-Channel=" + AppPreferences.getInstance().getFirstChannel());
                cookieManager.setCookie(url, "X-Download-Channel=" + AppUtils.getDownloadChannel());
                cookieManager.setCookie(url, "X-App-Platform=ANDROID");
                cookieManager.setCookie(url, "X-Device-Name=" + AppUtils.getDeviceName());
                cookieManager.setCookie(url, "X-Device-ID=" + AppUtils.getDeviceId());
                cookieManager.setCookie(url, "User-Agent=" + AppUtils.getUserAgent());
            }
            // The utm cookies are written for every URL, whatever its host, each with an explicit
            // domain and a root path.
            cookieManager.setCookie(url, "utm_source=" + AppPreferences.getInstance().getWebViewUtmSource() + ";domain=.app-host.example;path=/;");
            cookieManager.setCookie(url, "utm_campaign=" + AppPreferences.getInstance().getWebViewUtmCampaign() + ";domain=.app-host.example;path=/;");
            cookieManager.setCookie(url, "utm_medium=" + AppPreferences.getInstance().getWebViewUtmMedium() + ";domain=.app-host.example;path=/;");
            cookieManager.setCookie(url, "utm_term=" + AppPreferences.getInstance().getWebViewUtmTerm() + ";domain=.app-host.example;path=/;");
            cookieManager.setCookie(url, "utm_content=" + AppPreferences.getInstance().getWebViewUtmContent() + ";domain=.app-host.example;path=/;");
            // Cookies are read from the HTTP client's jar for the API base URL, not for the target
            // URL. Each one is copied under its own domain when the target host falls within that
            // domain. It is copied again under the partner domain when the target host is in that
            // domain.
            List<Cookie> cookies = OkGo.getInstance().getCookieJar().loadForRequest(HttpUrl.get(API.baseUrl));
            for (Cookie cookie : cookies) {
                if (hostMatches(host, cookie.domain())) {
                    cookieManager.setCookie(url, cookie.name() + "=" + cookie.value() + ";domain=" + cookie.domain() + ";path=/;");
                }
                if (hostMatches(host, ".partner-host.example")) {
                    cookieManager.setCookie(url, cookie.name() + "=" + cookie.value() + ";domain=.partner-host.example;path=/;");
                }
            }
            // Persists the cookies so the load that follows can send them.
            CookieManager.getInstance().flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips one leading dot from the domain, then matches case-insensitively: either an exact
     * match, or a suffix on a dot boundary. For host "a.b.com", the domain ".b.com" becomes
     * "b.com", and the host ends with ".b.com", so the result is true. Host "xb.com" gives false.
     * A domain of "" or "." also gives false.
     */
    private static boolean hostMatches(String host, String domain) {
        if (host == null || domain == null) {
            return false;
        }
        String d = domain.startsWith(".") ? domain.substring(1) : domain;
        return !d.isEmpty() && (host.equalsIgnoreCase(d) || host.toLowerCase().endsWith("." + d.toLowerCase()));
    }

    /**
     * H5选择照片，打开系统相册
     */
    private void openImageChooser() {
        // From TIRAMISU onward, the check is skipped and reading is treated as granted.
        boolean hasRead = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || PermissionManager.getInstance().hasPermission(getContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
        if (!hasRead) {
            // Shows a rationale first. Confirming runs the permission request; cancelling answers
            // the page callback with null.
            DialogUtils.Companion.showConfirmDialog(getContext(), "温馨提示", "我们需要访问您的相册或者文件用于AI原始图片上传", "开始授权", "取消",
                    this::requestReadStoragePermission, () -> cancelFileChooser());
        } else {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            if (activity != null) {
                activity.startActivityForResult(Intent.createChooser(i, "选择图片"), FILECHOOSER_RESULTCODE);
            }
        }
    }

    /**
     * Returns the "hst" folder under the public Pictures directory, creating it if missing, with a
     * trailing separator. Returns "" when the folder neither exists nor can be created.
     */
    private String getSandboxPath() {
        //获取外部存储目录地址
        String externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/hst/";
        File result = new File(externalDataDir);
        if (result.exists() || result.mkdirs()) {
            return result.getAbsolutePath() + File.separator;
        } else {
            return "";
        }
    }

   /**
    * Edit interceptor for the picture selector. It turns the selected path into a content Uri
    * as-is, or a file Uri otherwise. It then starts the cropper, which writes a PNG named with the
    * current millis into the sandbox folder. It passes the same fragment and request code, so the
    * cropped result returns through the selector.
    */
   private com.lib.picture_selector.interfaces.OnMediaEditInterceptListener pictureResultListener = (fragment, selection, requestCode) -> {
        String inputPath = selection.getAvailablePath();
        com.lib.picture_editor.UCrop.of(PictureMimeType.isContent(inputPath) ? Uri.parse(inputPath) : Uri.fromFile(new File(inputPath)),
                Uri.fromFile(new File(getSandboxPath(), System.currentTimeMillis() + ".png"))).start(getContext(), fragment, requestCode);

    };
    /**
     * 调用相册选择器选择图片
     */
    private void openPictureSelector(int maxSelectNum) {
        // Opens the selector's image gallery. It has camera, gif, webp and preview enabled, and
        // routes edits through pictureResultListener. The result comes back under
        // SELECT_IMAGES_RESULTCODE.
        com.lib.picture_selector.basic.PictureSelectionModel selector = com.lib.picture_selector.basic.PictureSelector.create(getContext())
                .openGallery(com.lib.picture_selector.config.SelectMimeType.ofImage());
        // A count of 1 takes the setSelectionMode(1) branch. Any other count sets that value as
        // the maximum and 1 as the minimum.
        if (maxSelectNum == 1) {
            selector.setSelectionMode(1);
        } else {
            selector.setMaxSelectNum(maxSelectNum);
            selector.setMinSelectNum(1);
        }
        selector.isDisplayCamera(true);
        selector.isPreviewZoomEffect(true);
        selector.isGif(true);
        selector.isWebp(true);
        selector.setImageEngine(GlideEngine.INSTANCE);
        selector.isPreviewImage(true);
        selector.setEditMediaInterceptListener(pictureResultListener);
        selector.forResult(SELECT_IMAGES_RESULTCODE);
    }

    /**
     * WebView设置
     */
    private WebSettings settings;
    private NestedScrollWebView webView;
    /**
     * 页面报错时显示的布局
     */
    private ExceptionView exceptionView;

    /**
     * 配置缓存模式，不使用缓存
     */
    private void configureCacheMode() {
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * All three constructors end in initView, so the views and clients exist once construction
     * returns.
     */
    public BaseWebView(Context context) {
        super(context);
        initView(context);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    /**
     * 设置webView支持的浏览器特性
     *
     * @param webView 是webView
     */
    static void setupWebSetting(WebView webView) {
        WebSettings webSettings = webView.getSettings();

        try {
            allowMixedContent(webSettings);
        } catch (Exception e) {
            // 如果Android版本太低也没关系
        }

        //仅测试环境开启web调试
        if (API.env == API.ApiEnv.test) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        //启用DOM存储
        webView.getSettings().setDomStorageEnabled(true);
        //AppCache设置
        String appCacheDir = HstApplication.getApp().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCacheDir);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);

        webSettings.setUserAgentString(AppUtils.buildUserAgent(webSettings.getUserAgentString()));
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBlockNetworkImage(false);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void allowMixedContent(WebSettings settings) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 加载一个网页
     */
    public void loadUrl(String loadUrl) {
        showContent(true);
        if (StringUtils2.isNotEmpty(loadUrl)) {
            loadUrlWithReferer(loadUrl, null);
        }
    }

    /**
     * The headers map goes only with this request. Referer is added only when non-empty. Cookies
     * are synced before loading, so this first request already carries them.
     */
    public void loadUrlWithReferer(String loadUrl, String referer) {
        Map<String, String> map = new HashMap<>();
        map.put("X-App-Platform", "ANDROID");
        map.put("X-App-Channel", AppUtils.getChannel());
        map.put("X-App-First-Channel", AppPreferences.getInstance().getFirstChannel());
        map.put("X-Download-Channel", AppUtils.getDownloadChannel());
        map.put("X-Device-Name", AppUtils.getDeviceName());
        map.put("X-Device-ID", "");
        map.put("X-OS-Version", String.valueOf(Build.VERSION.SDK_INT));
        if (!StringUtils2.isEmpty(referer)) {
            map.put("Referer", referer);
        }
        syncCookies(loadUrl);
        webView.loadUrl(loadUrl, map);
    }

    /**
     * 用外部浏览器打开链接（用于h5下载）
     */
    public void openInExternalBrowser(String url) {
        Intent openBrowser = new Intent(Intent.ACTION_VIEW);
        openBrowser.addCategory(Intent.CATEGORY_BROWSABLE);
        openBrowser.setData(Uri.parse(url));
        if (openBrowser.resolveActivity(context.getPackageManager()) != null) {
            ComponentName cn = openBrowser.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(openBrowser, "请选择浏览器"));
        } else {
            ToastUtils.showShort("链接错误或无浏览器");
        }
    }

    /**
     * H5内置图库选择，目前支持选择单/多张图片+编辑
     */
    public void chooseImages(final int maxSelectNum) {
        boolean hasRead = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || PermissionManager.getInstance().hasPermission(getContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
        if (!hasRead) {
            PermissionManager.getInstance().requestPermissions(ActivityStackManager.getInstance().currentActivity(), new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                @Override
                public void onDenied(@NonNull String permission) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("温馨提示");
                    builder.setMessage("打开相册需要您提供设备读取权限");
                    builder.setPositiveButton("立即前往", (dialogInterface, i) -> AppUtils.openAppSettings(getContext()));
                    builder.setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss());
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    //更改按钮文字颜色
                    Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    positiveButton.setTextColor(ContextCompat.getColor(context, R.color.main_hst_color));
                    negativeButton.setTextColor(ContextCompat.getColor(context, R.color.color_8C8C8C));
                }

                @Override
                public void onGranted() {
                    openPictureSelector(maxSelectNum);
                }
            });
        } else {
            openPictureSelector(maxSelectNum);
        }
    }

    /**
     * 刷新
     */
    public void reload() {
        syncCookies(webView.getUrl());
        showContent(true);
        webView.reload();
    }

    /**
     * 显示网页或错误页
     */
    public void showContent(boolean isNormal) {
        if (isNormal) {
            webView.setVisibility(VISIBLE);
            exceptionView.setVisibility(GONE);
        } else {
            webView.setVisibility(GONE);
            exceptionView.setVisibility(VISIBLE);
        }
    }

    /**
     * 获取网页点击的结果
     *
     * @return 返回结果
     */
    public WebView.HitTestResult getHitTestResult() {
        return webView.getHitTestResult();
    }

    /**
     * 获取title监听
     *
     * @return 返回监听
     */
    public TitleCallback getTitleCallBack() {
        return titleCallBack;
    }

    /**
     * 获取多文件选择回调
     *
     * @return 返回回调
     */
    public ValueCallback<Uri[]> getFilePathCallback() {
        return uploadMessageAboveL;
    }

    /**
     * 获取单文件上传回调
     *
     * @return 返回回调
     */
    public ValueCallback<Uri> getUploadMessage() {
        return uploadMessage;
    }

    /**
     * 获取WebView
     *
     * @return 返回WebView
     */
    public NestedScrollWebView getWebView() {
        return webView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.exception) {
            showContent(true);
            if (webViewListener != null) {
                webViewListener.onRefreshFinishListener();
            }
            webView.reload();
        }
    }

    /**
     * 返回键优先回退网页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * Inflates the layout into this view, finds both children and routes error-view clicks through
     * TrackingClickListener to onClick before configuring the WebView. In dark mode the white
     * background is made fully transparent.
     */
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_base_webview, this);
        webView = findViewById(R.id.web_view);
        exceptionView = findViewById(R.id.exception);
        exceptionView.setOnClickListener(new TrackingClickListener(this));
        initWebView();
        this.context = context;
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        if (AppUtils.isDarkMode(context)) {
            webView.getBackground().setAlpha(0);
        } else {
            webView.getBackground().setAlpha(255);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Told, for each link that reaches the routing step in shouldOverrideUrlLoading, whether
     * DeepLinkRouter.isWorkLink accepts it.
     */
    private CanShareListener canShareListener;

    public interface CanShareListener {
        void canShare(boolean b);
    }

    public void setCanShareListener(CanShareListener canShareListener) {
        this.canShareListener = canShareListener;
    }

    /**
     * 标题回调
     */
    private TitleCallback titleCallBack;

    public void setMyOnLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setOnLoadFinishListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * 是否在新页面打开链接
     */
    private boolean shouldOpenInNewActivity = true;

    public void setShouldOpenInNewActivity(boolean shouldOpenInNewActivity) {
        this.shouldOpenInNewActivity = shouldOpenInNewActivity;
    }

    public void setTitleCallBack(TitleCallback titleCallBack) {
        this.titleCallBack = titleCallBack;
    }

    public void setWebViewListener(WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    public void setFilePathCallback(ValueCallback<Uri[]> mFilePathCallback) {
        this.uploadMessageAboveL = mFilePathCallback;
    }

    /**
     * While true, shouldOverrideUrlLoading returns true for every URL, so no link navigates.
     */
    public void setRefresh(boolean mIsRefresh) {
        this.isRefresh = mIsRefresh;
    }

    public void setUploadMessage(ValueCallback<Uri> mUploadMessage) {
        this.uploadMessage = mUploadMessage;
    }

    /**
     * 初始化webView
     */
    public void initWebView() {
        // The settings field has to be assigned before configureCacheMode, which writes to it.
        settings = webView.getSettings();
        setupWebSetting(webView);
        configureCacheMode();
        webView.setWebViewClient(new WebViewClient() {//在原来的WebView内打开页面（不添加的话会调用系统的浏览器）

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.logVerbose("webView onPageFinished");
                // Notifies the listener of false here, then raises the minimum height to the
                // reported content height before telling loadListener.
                isPageLoading = false;
                if (webViewListener != null) {
                    webViewListener.onIsPageLoadingListener(isPageLoading);
                }
                view.setMinimumHeight(view.getContentHeight());
                String t2 = "web重置内容高:" + view.getContentHeight() + "---实际高:" + view.getHeight() + "---url:" + url;
                if (loadListener != null) {
                    loadListener.loadFinish();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap facIcon) {
                LogUtils.logVerbose("webView onPageStarted");
                super.onPageStarted(view, url, facIcon);

                isPageLoading = true;
                if (webViewListener != null) {
                    webViewListener.onIsPageLoadingListener(isPageLoading);
                    webViewListener.onPageLoadStart();
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From M onward, this overload leaves the view unchanged and the request-based
                // overload handles errors. Below M, any error shows the error view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                } else {
                    showContent(false);
                    isPageLoading = false;
                }
            }

            /**
             * 拦截url请求，isRefresh为true时全部拦截
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isRefresh) {
                    return true;
                }
                // Navigating to the URL already shown stays in this WebView.
                if (Objects.equals(view.getUrl(), url)) {//url相同不处理
                    return false;
                }

                if (StringUtils.isEmpty(url)) {
                    return false;
                }

                // App-scheme links go to the router. A closeCurrent=true query then finishes the
                // hosting CommonWebActivity; a parse failure is ignored.
                if (!StringUtils2.isEmpty(url) && DeepLinkRouter.isAppScheme(url)) {
                    DeepLinkRouter.openLink(context, url);
                    try {
                        boolean close = Uri.parse(url).getBooleanQueryParameter("closeCurrent", false);
                        if (close && context instanceof CommonWebActivity) {
                            ((CommonWebActivity) context).finish();
                        }
                    } catch (Exception ignored) {
                    }
                    return true;
                }

                // Cookies are synced before any route is taken, so a new activity or an in-place
                // load both see them.
                syncCookies(url);

                // URLs containing this marker are handed to the AppUtils helper and not loaded.
                if (url.contains("mqqopensdkapi")) {//如果需要打开QQ
                    AppUtils.openQQ(url);
                    return true;
                } else {
                    //新活动页，登录页、主页路由
                    if (DeepLinkRouter.openLoginPage(url, context)) {
                        return true;
                    }
                    if (DeepLinkRouter.openMainTab(url, context)) {
                        return true;
                    }
                    if (DeepLinkRouter.openExternalApp(context, url)) {
                        return true;
                    }
                    //判断是否需要分享
                    if (canShareListener != null) {
                        canShareListener.canShare(DeepLinkRouter.isWorkLink(url));
                    }
                    // During a load, redirects and script navigations are followed in place
                    // instead of opening a new page.
                    if (isPageLoading) {
                        return false;
                    }
                    //协议页面不另开页面
                    if (Objects.equals(AppConstants.aiLicenseUrl, url) || Objects.equals(AppConstants.privacyPolicyUrl, url)) {
                        return false;
                    }
                    if (shouldOpenInNewActivity) {
                        Bundle bundle = new Bundle();
                        bundle.putString("CommonWebActivity_weburl", url);
                        bundle.putString("CommonWebActivity_referer", view.getUrl());
                        ActivityNavigator.startActivityWithExtras(context, CommonWebActivity.class, false, bundle);
                        return true;
                    }
                    return false;
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    showContent(false);
                }
                isPageLoading = false;
            }

        });
        // Every download is handed to an external browser.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> openInExternalBrowser(url));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (loadListener != null) {
                    loadListener.loadProgress(newProgress);
                }
                if (newProgress == 100) {
                    isPageLoading = false;
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title containing "404" is treated as a failed page and shows the error view.
                if (!StringUtils.isEmpty(title) && title.contains("404")) {
                    showContent(false);
                }
                if (!TextUtils.isEmpty(title) && titleCallBack != null) {
                    titleCallBack.showTitle(title);
                }
            }

            //h5选择文件时打开相册
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true means the app takes over the callback, which is answered by the
                // picker result or by cancelFileChooser.
                uploadMessageAboveL = filePathCallback;
                openImageChooser();
                return true;
            }
        });

        // Detects long presses with a timer and lets the page ignore touches while it is loading.
        webView.setOnTouchListener(new OnTouchListener() {
            float downX = 0.0f;
            float downY = 0.0f;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getX();
                float y = event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A new timer starts only when none is pending, and it records the down
                        // point used for the move check.
                        if (longPressHelper.isCancelled()) {
                            downX = x;
                            downY = y;
                            longPressHelper.startTimer(1000, num -> {
                                if (longClickListener != null) {
                                    longClickListener.onLongClick(v);
                                }
                            });
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Lifting or cancelling the touch before 1000 ms stops the long press.
                        if (!longPressHelper.isCancelled()) {
                            longPressHelper.cancel();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!longPressHelper.isCancelled()) {
                            // Moving more than 10 px along either axis cancels it. For example,
                            // down at (100, 200) and move to (105, 212) gives dy = 12, which
                            // cancels.
                            if ((Math.abs(downX - event.getX()) > 10.0f) || (Math.abs(downY - event.getY()) > 10.0f)) {
                                longPressHelper.cancel();
                            }
                        }
                        float deltaY = y - this.downY;
                        LogUtils.logVerbose("deltaX=" + (x - downX));
                        break;
                }
                // Returning true while the page loads consumes the event, so the WebView neither
                // scrolls nor clicks; the long-press timer still runs.
                return isPageLoading;
            }
        });
    }

    /**
     * 判断页面是否加载错误
     */
    public boolean isErrorShowing() {
        // True exactly when showContent(false) was the last visibility change.
        return exceptionView.getVisibility() == VISIBLE;
    }

    /**
     * title回调
     */
    public interface TitleCallback {
        /**
         * 填title
         */
        void showTitle(String title);
    }

    /**
     * 加载进度
     */
    public interface LoadListener {

        /**
         * 进度
         *
         * @param progress 是进度
         */
        void loadProgress(int progress);

        /**
         * 网页已经加载完成
         */
        void loadFinish();
    }

    /**
     * onIsPageLoadingListener is called only from onPageStarted (true) and onPageFinished (false),
     * not on errors or progress 100.
     */
    public interface WebViewListener {

        /**
         * 网页是否正在加载
         */
        void onIsPageLoadingListener(boolean isPageLoading);

        /**
         * 页面开始加载,初始化加载会走这里
         */
        void onPageLoadStart();

        /**
         * 页面加载失败后，点击刷新
         */
        void onRefreshFinishListener();
    }

    /**
     * long click
     */
    public interface LongClickListener {


        /**
         * Receives the WebView the touch listener is attached to.
         */
        void onLongClick(View v);
    }
}
