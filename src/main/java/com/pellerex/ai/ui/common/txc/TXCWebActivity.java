/*
 * Shows a WebView that opens the configured TXC address, sending the signed-in user's nickname,
 * avatar and id as a POST form when an account exists, and lets the page upload one image picked
 * on the device. loadViewLayout sets the binding that initView and onDestroy use. For uploads,
 * UploadChromeClient stores the page's callback, asks for storage access where needed and starts a
 * chooser under request code 1; onActivityResult answers that callback with a file URI or null and
 * clears it.
 */
package com.pellerex.ai.ui.common.txc;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.base.BaseActivity;
import com.pellerex.ai.databinding.ActivityTxcWebviewBinding;
import com.pellerex.ai.ui.module.mine.bean.UserBean;
import com.pellerex.ai.util.ActivityStackManager;
import com.pellerex.ai.util.LogUtils;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.TrackingClickListener;
import com.pellerex.ai.util.ImageUtils;
import com.pellerex.ai.util.AppUtils;
import com.pellerex.ai.util.permission.PermissionCallback;
import com.pellerex.ai.util.permission.PermissionManager;

import java.io.File;

public class TXCWebActivity extends BaseActivity {

    /**
     * Set in loadViewLayout; initView configures its c view as the WebView, puts the title text on
     * b and makes a click on a finish the activity.
     */
    private ActivityTxcWebviewBinding binding;

    private String webUrl = "";

    @Override
    public void initView() {
        // Page scripts and their local storage need these two settings before the first load.
        binding.c.getSettings().setJavaScriptEnabled(true);
        binding.c.getSettings().setDomStorageEnabled(true);

        // setMixedContentMode exists from API 21; compatibility mode lets a secure page still load
        // some plain HTTP content such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.c.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (binding != null) {
            binding.b.setText("示例应用");
        }

        // A null account means no signed-in user, so the page is opened with a plain GET and no
        // form.
        UserBean userBean = Env.accountVo;
        if (userBean != null) {
            String avatar = userBean.getLargeFaceUrl();
            if (StringUtils2.isEmpty(avatar)) {
                avatar = "https://res.app.example/static/default_avatar.png";
            }
            // form values are encoded so that a nickname cannot inject further fields
            String postData = "nickname=" + Uri.encode(Env.accountVo.getName()) + "&avatar=" + Uri.encode(avatar) + "&openid=" + Env.accountVo.getId();
            // postUrl sends these bytes as the POST body; for a nickname "A B" the body starts
            // "nickname=A%20B&avatar=".
            binding.c.postUrl(Env.configBean.getUrl().getTxc(), postData.getBytes());

        } else {
            binding.c.loadUrl(Env.configBean.getUrl().getTxc());
        }

        WebViewClient webViewClient = new WebViewClient() {
            // Returning true after loading the URL into the same view keeps every link inside this
            // WebView; these follow-up loads are plain GETs, so only the first page receives the
            // form.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                view.loadUrl(url);
                return true;
            }
        };

        binding.c.setWebChromeClient(new UploadChromeClient());
        binding.c.setWebViewClient(webViewClient);
        binding.a.setOnClickListener(new TrackingClickListener(v -> {
            finish();
        }));
    }

    @Override
    protected void loadViewLayout() {
        View view = getLayoutInflater().inflate(R.layout.activity_txc_webview, null);
        binding = DataBindingUtil.bind(view);
        setContentView(view);
    }

    @Override
    public void initEvent() {
    }

    /**
     * mUploadMessages holds the page's pending chooser callback until a result or onRationale
     * answers it; null handed to either callback tells the page the pick was cancelled.
     */
    ValueCallback<Uri> mUploadMessage;
    ValueCallback<Uri[]> mUploadMessages;

    public class UploadChromeClient extends WebChromeClient {

        /**
         * onShowFileChooser and FileChooserParams exist only from API 21, hence the NewApi
         * suppression.
         */
        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
            }

            // A new request replaces the stored callback, and returning true below tells the
            // WebView this activity will answer it.
            mUploadMessages = filePathCallback;
            // From Android M up to Android 12, reading external storage is a runtime permission,
            // so the chooser opens only after it is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                    && !PermissionManager.getInstance().hasPermission(TXCWebActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // The request goes through the activity ActivityStackManager reports as current,
                // while the dialog and the chooser use this activity.
                PermissionManager.getInstance().requestPermissions(
                        ActivityStackManager.getInstance().currentActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        new PermissionCallback() {
                            @Override
                            public void onRationale(String permission) {
                                // Without the permission no file is picked, so the upload is
                                // answered with null.
                                if (mUploadMessages == filePathCallback) {
                                    // Answered only while the stored callback is still this
                                    // request's own, so a newer pending request is not cancelled
                                    // by it.
                                    filePathCallback.onReceiveValue(null);
                                    mUploadMessages = null;
                                }
                                // The dialog only offers to open the app's settings; it does not
                                // request the permission again.
                                AlertDialog.Builder builder = new AlertDialog.Builder(TXCWebActivity.this);
                                builder.setTitle("温馨提示");
                                builder.setMessage("打开相册需要您提供设备读取权限");
                                builder.setPositiveButton("立即前往", (dialog, which) -> {
                                    AppUtils.openAppSettings(TXCWebActivity.this);
                                });
                                builder.setNegativeButton("取消", (dialog, which) -> {
                                    dialog.dismiss();
                                });
                                final AlertDialog dialog = builder.create();
                                dialog.show();
                                // The buttons exist only after show(), so their colours are set
                                // after it.
                                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                                positiveButton.setTextColor(ContextCompat.getColor(TXCWebActivity.this, R.color.light_blue));
                                negativeButton.setTextColor(ContextCompat.getColor(TXCWebActivity.this, R.color.black));
                            }

                            @Override
                            public void onGranted() {
                                // GET_CONTENT with the openable category limits the choice to
                                // image content that can be opened as a stream; request code 1 is
                                // what onActivityResult matches.
                                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                                i.addCategory(Intent.CATEGORY_OPENABLE);
                                i.setType("image/*");
                                startActivityForResult(
                                        Intent.createChooser(i, "选择图片"),
                                        1);
                            }
                        });
            } else {
                // Reached before API 23, from API 33 on, or when the permission is already held.
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(i, "选择图片"),
                        1);
            }

            return true;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            // No stored callback, for example after onRationale answered it, means there is
            // nothing to answer, so the result is dropped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mUploadMessages == null)
                    return;
            } else {
                if (mUploadMessage == null)
                    return;
            }

            // A cancelled pick or an empty intent yields null, which cancels the upload on the
            // page.
            Uri uri = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            if (uri == null) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                if (mUploadMessages != null) {
                    mUploadMessages.onReceiveValue(null);
                    mUploadMessages = null;
                }
                return;
            }
            LogUtils.logWarning("onActivityResult" + uri.toString());
            // The content URI is turned into a file path; when that fails the page gets null
            // rather than an unusable URI.
            String path = ImageUtils.INSTANCE.getRealPath(this, uri);
            if (TextUtils.isEmpty(path)) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                if (mUploadMessages != null) {
                    mUploadMessages.onReceiveValue(null);
                    mUploadMessages = null;
                }
                return;
            }

            File file = new File(path);
            // The page receives a file URI built from that path, not the content URI the chooser
            // returned.
            uri = Uri.fromFile(file);

            LogUtils.logWarning("onActivityResult after parser uri:" + uri.toString());
            // mUploadMessages is non-null here because the early return above checked it on this
            // API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mUploadMessages.onReceiveValue(new Uri[]{uri});
            } else {
                mUploadMessage.onReceiveValue(uri);
            }

            // Clearing both means a later result under request code 1 finds no callback and
            // returns early.
            mUploadMessage = null;
            mUploadMessages = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.unbind();
    }
}
