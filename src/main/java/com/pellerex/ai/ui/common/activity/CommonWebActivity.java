/*
 * Hosts one H5 page in a BaseWebView. It loads the URL and optional referer from the launch intent
 * and routes the page's title, progress and load callbacks into the title bar, progress bar and
 * overflow menu. Runtime config in Env.configBean decides, per URL path, whether the bar turns
 * black and whether the first close attempt runs the page's rescueSpirit() script instead of
 * closing. Touch-down coordinates and the web view's horizontal clamp flag are recorded here, then
 * read by the long-press popup and by exit(). EventBus delivers login and WeChat auth results that
 * reload the page or request a relation, and onActivityResult hands picked images or files to the
 * presenter or to the web view's chooser callbacks.
 */
package com.pellerex.ai.ui.common.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.pellerex.ai.R;
import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.base.BaseActivity;
import com.pellerex.ai.base.application.BaseWebView;
import com.pellerex.ai.base.application.WebViewHelper;
import com.pellerex.ai.data.event.LoginSuccessEvent;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.databinding.ActivityWebviewBinding;
import com.pellerex.ai.ui.common.present.CommonWebviewPresent;
import com.pellerex.ai.ui.widget.SendClickListener;
import com.pellerex.ai.util.AppHelper;
import com.pellerex.ai.util.ActivityStackManager;
import com.pellerex.ai.util.ContentHeightFixer;
import com.pellerex.ai.util.DensityUtils;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.TrackingClickListener;
import com.lib.picture_selector.basic.PictureSelector;
import com.lib.picture_selector.entity.LocalMedia;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用于跳转h5 传入url
 */
public class CommonWebActivity extends BaseActivity implements BaseWebView.TitleCallback, BaseWebView.WebViewListener, BaseWebView.LoadListener, BaseWebView.CanShareListener {

    /**
     * Intent extra keys shared with callers; loadViewLayout reads only the URL and referer keys.
     */
    public static final String COMMON_WEB_TITLE = "CommonWebActivity_title";
    public static final String COMMON_WEB_URL = "CommonWebActivity_weburl";
    public static final String COMMON_WEB_REFERER = "CommonWebActivity_referer";
    public static final String COMMON_WEB_ISKEYBOARDLISTENER = "CommonWebActivity_isKeyBoardListener";
    /**
     * Platform codes passed to createRelation; receiveWXAuth sends Wechat.
     */
    public static final int Wechat = 10;
    public static final int AliPay = 11;
    private ActivityWebviewBinding binding;
    /**
     * Bound into the layout by loadViewLayout; the menu buttons set it to true or false, and each
     * menu action resets it to false before acting.
     */
    private ObservableBoolean smwObserve = new ObservableBoolean();
    private ContentHeightFixer keyBoardListener;
    private CommonWebviewPresent present;
    private String webUrl = "";
    private String referer = "";
    /**
     * Holds the last horizontal clamp flag the web view reported. It is reset on every touch-down,
     * so exit() only sees a clamp reported during the current gesture.
     */
    private boolean clampedX = false;
    /**
     * Set once by the close button so that repeated taps don't start another stack-unwinding
     * thread.
     */
    private volatile boolean isClose = false;

    private String getUrlPath() {
        String path = "";
        try {
            path = Uri.parse(webUrl).getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 进H5页面
     *
     * @param webUrl 网页链接
     */
    public static void goWeb(String webUrl) {
        // The URL doubles as the title extra.
        Bundle bundle = new Bundle();
        bundle.putString(COMMON_WEB_URL, webUrl);
        bundle.putString(COMMON_WEB_TITLE, webUrl);
        ActivityUtils.startActivity(bundle, CommonWebActivity.class);
    }

    /**
     * Last touch-down position in view pixels, used to place the link-copy popup on long press.
     */
    int downX;
    int downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN records the point and clears clampedX, marking the start of a new
        // gesture; every event is still passed on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getX();
            downY = (int) ev.getY();
            clampedX = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void loadViewLayout() {
        webUrl = getIntent().getStringExtra(COMMON_WEB_URL);
        referer = getIntent().getStringExtra(COMMON_WEB_REFERER);
        // The view is inflated without a parent and then bound; binding is null-checked afterwards
        // because bind may not return one.
        View contentView = getLayoutInflater().inflate(R.layout.activity_webview, null);
        binding = DataBindingUtil.bind(contentView);
        if (null != binding) {
            binding.setSmwObserve(smwObserve);
        }
        setContentView(contentView);
    }

    @Override
    public void initView() {
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (null != binding) {
            binding.titleText.setText("云图AI");
        }
        // The presenter takes the binding, so it must be created after loadViewLayout has bound
        // the view.
        present = new CommonWebviewPresent(binding, this);
        keyBoardListener = ContentHeightFixer.assistActivity(this);
        keyBoardListener.attachToActivity();
        // Copies each scroll callback's horizontal clamp flag into the field for exit() to check.
        binding.webView.getWebView().setScrollChangedListener((l, t, clampedX, clampedY) -> this.clampedX = clampedX);

        // When the current URL path equals one of the configured paths, the status bar and title
        // bar turn black with white text and a white back icon. The first match ends the loop.
        if (Env.configBean != null && Env.configBean.getAiNavColorPath() != null) {
            for (String path : Env.configBean.getAiNavColorPath()) {
                if (Objects.equals(getUrlPath(), path)) {
                    ImmersionBar.with(this).statusBarColor(R.color.black)
                            .statusBarDarkFont(false)
                            .fitsSystemWindows(true)
                            .init();
                    binding.backButton.setImageResource(R.mipmap.left_back_w);
                    binding.closeButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                    binding.titleText.setTextColor(ContextCompat.getColor(this, R.color.white));

                    binding.titleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                    break;
                }
            }
        }
    }

    @Override
    public void initEvent() {
        if (null != binding) {
            // Back walks the web view's history first and finishes the activity only when there is
            // nothing to go back to.
            binding.backButton.setOnClickListener(new TrackingClickListener(v -> {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    finish();
                }
            }));
            // Close first gives the retention popup its one chance; if the popup ran, the page
            // stays open.
            binding.closeButton.setOnClickListener(new TrackingClickListener(v -> {
                if (showRetentionPopup()) {
                    return;
                }
                if (isClose) {
                    return;
                }
                isClose = true;
                // 关闭栈顶连续的网页页面
                new Thread(() -> {
                    Stack<Activity> act = ActivityStackManager.getInstance().getStack();
                    while (act.size() != 0) {
                        if (!(act.lastElement() instanceof CommonWebActivity)) {
                            return;
                        }
                        Activity activity = act.pop();
                        activity.finish();
                    }
                }).start();
            }));
        }

        if (null != binding) {
            binding.webView.setCanShareListener(this);
            binding.webView.setTitleCallBack(this);
            binding.webView.setOnLoadFinishListener(this);
            binding.webView.setWebViewListener(this);
            binding.webView.setActivity(this);
            // Loading starts only after every listener and the activity have been attached to the
            // web view.
            binding.webView.loadUrlWithReferer(webUrl, referer);

            binding.menuShowButton.setOnClickListener(new TrackingClickListener(v -> smwObserve.set(true)));
            binding.menuHideButton.setOnClickListener(new TrackingClickListener(v -> smwObserve.set(false)));
            binding.copyLinkButton.setOnClickListener(new TrackingClickListener(v -> {
                smwObserve.set(false);
                AppHelper.copyToClipboard(CommonWebActivity.this, binding.webView.getWebView().getUrl());
            }));
            binding.refreshButton.setOnClickListener(new TrackingClickListener(v -> {
                smwObserve.set(false);
                binding.webView.reload();
            }));
            binding.openBrowserButton.setOnClickListener(new TrackingClickListener(v -> {
                smwObserve.set(false);
                binding.webView.openInExternalBrowser(binding.webView.getWebView().getUrl());
            }));
            // On long press, image hits offer a single save item and link-only anchors open a copy
            // popup; other hit types do nothing.
            binding.webView.setMyOnLongClickListener(v -> {
                WebView.HitTestResult result = binding.webView.getHitTestResult();
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    new AlertDialog.Builder(this).setItems(new String[]{"保存图片"}, (dialog, which) -> {
                        String imgUrl = result.getExtra();
                        if (which == 0) {
                            // Saving runs off the main thread; imgUrl is the image source that
                            // HitTestResult.getExtra reports for image hits.
                            new Thread(() -> present.saveImage(imgUrl)).start();
                        }
                    }).show();
                } else if (result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                    // The popup is placed at the last touch-down point, raised by 150dp. For
                    // example, a press at y=900 on a 3x-density screen places it at y=450.
                    AppHelper.showPopMenuAt(binding.webView, false, downX, downY - DensityUtils.dp2px(this, 150.0F), new CopyLinkClickListener(this, result), "复制");
                }
            });

            // Sent text goes to the presenter; cancel needs no action.
            binding.inputView.setSendClickListener(new SendClickListener() {
                @Override
                public void onSend(@NonNull String commentTxt) {
                    present.sendInputContent(commentTxt);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    @Override
    public void loadProgress(int progress) {
        if (null != binding) {
            // Below 100 the loading view and progress bar are shown and the menu button is hidden;
            // at 100 this reverses. The bar's value is updated on every call.
            if (progress < 100) {
                binding.menuShowButton.setVisibility(View.GONE);
                binding.loadingView.setVisibility(View.VISIBLE);
                if (binding.progressBar.getVisibility() != View.VISIBLE) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
            } else {
                binding.menuShowButton.setVisibility(View.VISIBLE);
                binding.loadingView.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
            }
            binding.progressBar.setProgress(progress);
        }
    }

    @Override
    public void canShare(boolean shareable) {
    }

    @Override
    public void loadFinish() {
    }

    @Override
    public void onPageLoadStart() {
        // Each new page load hides the presenter's input view; the null check covers a load
        // callback that arrives before initView creates the presenter.
        if (null != present) {
            present.hideInput();
        }
    }

    @Override
    public void showTitle(String title) {
        // Strips a trailing "_云图" or "-云图", which is three characters, so "作品_云图" becomes "作品". An
        // empty title leaves the current text unchanged.
        if (!StringUtils2.isEmpty(title)) {
            if (title.endsWith("_云图") || title.endsWith("-云图")) {
                title = title.substring(0, title.length() - 3);
            }
            if (null != binding) {
                binding.titleText.setText(title);
            }
        }
    }

    @Override
    public void onIsPageLoadingListener(boolean isPageLoading) {
        // Page-loading state and refresh completion are forwarded to WebViewHelper together with
        // this activity.
        WebViewHelper.applySettings(this, isPageLoading);
    }

    @Override
    public void onRefreshFinishListener() {
        WebViewHelper.clearHistory(this);
    }

    /**
     * 重新刷新页面
     */
    public void reload() {
        if (null != binding) {
            binding.webView.reload();
        }
    }

    /**
     * 登录成功后刷新页面
     */
    @Subscribe
    public void loginSuccess(LoginSuccessEvent o) {
        // Every registered instance receives the login event, so each open web page reloads.
        reload();
    }

    @Override
    public void exit() {
        // super.exit() runs only when three conditions hold: the URL is neither the configured
        // painter-setting nor the user-member URL, it doesn't contain "/user/member/level", and
        // the web view reported a horizontal clamp during the current gesture. With no config
        // loaded, only the last two checks apply.
        if ((Env.configBean == null || (!webUrl.equals(Env.configBean.getUrl().getPainterSetting()) && !webUrl.equals(Env.configBean.getUrl().getUserMember()))) && !webUrl.contains("/user/member/level")) {
            if (clampedX) {
                super.exit();
            }
        }
    }

    /**
     * One-shot flag: showRetentionPopup clears it on its first call, whether or not a popup ran.
     */
    boolean firstFinish = true;

    @Override
    public void finish() {
        // The first finish on a configured path runs the page's retention script instead of
        // closing; every later call finishes normally.
        if (!showRetentionPopup()) {
            super.finish();
        }
    }

    /**
     * Returns true only on the first call, and only when the URL path matches a configured
     * stay-popup path. The script is posted to the UI thread because the close button's unwinding
     * thread also calls finish. Exceptions, such as a null path list, are caught and count as no
     * popup.
     */
    private boolean showRetentionPopup() {
        if (!firstFinish) {
            return false;
        }
        firstFinish = false;
        try {
            if (Env.configBean != null) {
                for (String path : Env.configBean.getStayPopupPath()) {
                    if (Objects.equals(getUrlPath(), path)) {
                        runOnUiThread(() -> binding.webView.loadUrl("javascript:rescueSpirit()"));
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 关系绑定
     */
    public void createRelation(int platform, String code) {
        // The current time is sent along with the platform and auth codes. Success hides the
        // dialog and reloads the page; errors go to ResponseDispatcher.
        ApiRequest.getInstance().createRelationByCode(platform, code, System.currentTimeMillis(), new ResponseListener<String>() {
            @Override
            public void onMessage(String response) {
                hideDialog();
            }

            @Override
            public void onSuccess(String response) {
                hideDialog();
                reload();
            }

            @Override
            public void onError(Exception exp) {
                ResponseDispatcher.dispatchError(this, exp);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWXAuth(SendAuth.Resp resp) {
        // Only the activity on top of the stack acts, so when several web pages are open a single
        // auth result creates a single relation.
        if (this != ActivityStackManager.getInstance().currentActivity()) {
            return;
        }
        // Cancelled or failed authorisations are ignored.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            createRelation(Wechat, resp.code);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BaseWebView.SELECT_IMAGES_RESULTCODE && resultCode == RESULT_OK) {
            List<LocalMedia> resultList = PictureSelector.obtainSelectorList(data);
            List<Uri> result = new ArrayList<>();
            for (int i = 0; i < resultList.size(); i++) {
                LocalMedia media = resultList.get(i);
                if (!StringUtils.isEmpty(media.getAvailablePath())) {
                    String path = media.getAvailablePath();
                    if (path.startsWith("content://")) {
                        File file = UriUtils.uri2File(Uri.parse(path));
                        if (file != null) {
                            path = file.getPath();
                        }
                    }
                    result.add(Uri.fromFile(new File(path)));
                }
            }
            present.uploadSelectedImages(result);
        } else if (requestCode == BaseWebView.FILECHOOSER_RESULTCODE) {
            Uri result = null;
            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            }
            if (null != binding) {
                ValueCallback<Uri[]> mFilePathCallback = binding.webView.getFilePathCallback();
                ValueCallback<Uri> mUploadMessage = binding.webView.getUploadMessage();
                if (result == null) {
                    if (null != mFilePathCallback) {
                        mFilePathCallback.onReceiveValue(null);
                    } else if (null != mUploadMessage) {
                        mUploadMessage.onReceiveValue(null);
                    }
                    return;
                }
                String picturePath = "";
                File file = UriUtils.uri2File(result);
                if (file != null) {
                    picturePath = file.getPath();
                }

                Uri[] results = null;
                if (!StringUtils.isEmpty(picturePath)) {
                    results = new Uri[]{Uri.fromFile(new File(picturePath))};
                }

                if (results != null) {
                    if (null != mFilePathCallback) {
                        mFilePathCallback.onReceiveValue(results);
                    } else if (null != mUploadMessage) {
                        mUploadMessage.onReceiveValue(results[0]);
                    }
                } else if (null != mFilePathCallback) {
                    mFilePathCallback.onReceiveValue(null);
                } else if (null != mUploadMessage) {
                    mUploadMessage.onReceiveValue(null);
                }

                // Both callbacks are cleared after delivery so that a later result doesn't reach a
                // callback that has already been answered.
                binding.webView.setFilePathCallback(null);
                binding.webView.setUploadMessage(null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before unbinding, and the keyboard helper attached in initView
        // is released last.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        binding.webView.getWebView().destroy();
        binding.unbind();
        keyBoardListener.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the page while its URL contains one of these substrings finishes it, so coming
        // back from the other app lands on the previous screen.
        if (!StringUtils.isEmpty(webUrl) && (webUrl.contains("alipay") || webUrl.contains("wx.tenpay") || webUrl.contains("wpa.qq.com/msgrd"))) {
            finish();
        }
    }

}
