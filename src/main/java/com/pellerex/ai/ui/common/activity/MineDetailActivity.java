/*
 * Builds the account and settings screen. The profile rows open EditNameActivity; the update,
 * storage, cache, restart and deletion rows either call an API or open a confirmation dialog. Each
 * onResume leaves the screen if the user is logged out, and otherwise refreshes the profile from
 * Env.accountVo and requests the works layout. The public methods that take a View or a result
 * carry out the actions and show the answers.
 */
package com.pellerex.ai.ui.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pellerex.ai.R;
import com.pellerex.ai.ad.PermissionHelper;
import com.pellerex.ai.api.UserApi;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.base.BaseViewModel;
import com.pellerex.ai.base.BasesActivity;
import com.pellerex.ai.data.event.LogoutSuccessEvent;
import com.pellerex.ai.databinding.ActivityMineDetailBinding;
import com.pellerex.ai.ui.common.bean.UpgradeBean;
import com.pellerex.ai.ui.widget.CommonDialog;
import com.pellerex.ai.util.FileSizeUtils;
import com.pellerex.ai.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;

/**
 * 账号与设置：昵称、简介、认证状态、作品布局方式、检查更新、所有文件访问权限、清除缓存、重启应用、退出登录和注销账号。
 * 清除缓存、重启和注销先经确认弹窗（MineDetail*ClickListener）再执行
 */
public class MineDetailActivity extends BasesActivity<ActivityMineDetailBinding, BaseViewModel> {

    @Override
    protected int loadViewLayout(Bundle savedInstanceState) {
        return R.layout.activity_mine_detail;
    }

    @Override
    public void initView() {
        super.initView();
        binding.llName.setOnClickListener(v -> editProfile(UserSettingActivity.EDIT_NAME));
        binding.rlBio.setOnClickListener(v -> editProfile(UserSettingActivity.EDIT_DESC));
        // The check runs only when the tap turns the switch on. showUpgradeDialog turns it back
        // off when nothing newer exists, and it stays on while an update is offered.
        binding.switchUpdate.setOnClickListener(v -> {
            if (binding.switchUpdate.isChecked()) {
                ApiRequest.getInstance().checkUpgrade(new MineDetailUpgradeCallback(this));
            }
        });
        binding.tvDel.setOnClickListener(v -> showNormalDialog(new CommonDialog.DialogBuilder(this)
                .setMessage("注销后账号的全部数据将无法恢复，确定继续吗？").setConfirmText("继续").setCancelText("取消").showNegative(),
                new MineDetailClickListener(this)));
        // When access is already granted, or below Android 11 where the check always passes, only
        // a toast is shown.
        onClick(R.id.all_files_access, v -> {
            if (!hasAllFilesAccess()) {
                showNormalDialog(new CommonDialog.DialogBuilder(this).setMessage("允许访问所有文件后，下载的文件可保存到任意目录")
                        .setConfirmText("去设置").setCancelText("取消").showNegative(), new MineDetailAvatarClickListener(this));
            } else {
                ToastUtils.showShort("已允许访问所有文件");
            }
        });
        // The message shows the current size of Glide's photo cache directory, which sizeOf
        // measures at the moment the row is tapped.
        onClick(R.id.clear_cache, v -> showNormalDialog(new CommonDialog.DialogBuilder(this)
                .setMessage("确定清除图片缓存（" + FileSizeUtils.formatFileSize(sizeOf(Glide.getPhotoCacheDir(this))) + "）吗？")
                .setConfirmText("清除").setCancelText("取消").showNegative(), new MineDetailGoClickListener(this)));
        onClick(R.id.restart_app, v -> showNormalDialog(new CommonDialog.DialogBuilder(this).setMessage("确定重启应用吗？")
                .setConfirmText("重启").setCancelText("取消").showNegative(), new MineDetailFollowClickListener(this)));
        // Logout goes straight to the API, without a confirmation dialog.
        onClick(R.id.logout, v -> UserApi.getInstance().logout(new MineDetailNameCallback(this)));
    }

    /**
     * A row whose id is not in the layout is skipped silently.
     */
    private void onClick(int id, View.OnClickListener listener) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is checked on every resume, so the screen closes once the user has logged out and
        // Env.accountVo is never read.
        if (Env.noLogin()) {
            finish();
            return;
        }
        binding.tvName.setText(Env.accountVo.getName());
        binding.tvBio.setText(Env.accountVo.getRemark());
        // A missing painter record counts as not verified.
        boolean verified = Env.accountVo.getPainter() != null && Env.accountVo.getPainter().isVerified();
        binding.tvApprove.setText(verified ? "已认证" : "未认证");
        ApiRequest.getInstance().getWorksLayout(new MineDetailInfoCallback(this));
    }

    private void editProfile(int editType) {
        Intent intent = new Intent(this, EditNameActivity.class);
        intent.putExtra("editType", editType);
        // The second extra is the title for EditNameActivity, chosen by the edit type.
        intent.putExtra("name", editType == UserSettingActivity.EDIT_NAME ? "修改昵称" : "修改简介");
        startActivity(intent);
    }

    /**
     * Adds up sizes recursively. A null or missing file counts as 0, a non-directory (listFiles
     * returns null) counts its own length, and a directory counts the total of its children. A
     * folder that holds files of 3 and 5 bytes and an empty subfolder gives 3 + 5 + 0 = 8.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private boolean hasAllFilesAccess() {
        // The short-circuit keeps isExternalStorageManager, which only exists from Android 11,
        // from being called on older versions, where the answer is always true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager();
    }

    /**
     * The system's all-files access page; BaseActivity reports the result to PermissionHelper.
     */
    public void openAllFilesAccessSettings(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, PermissionHelper.REQUEST_ALL_FILES_ACCESS);
        }
    }

    /**
     * Account deletion is the configured web page.
     */
    public void requestAccountLogoff(View view) {
        // Without the loaded config there is no logoff page address, so the user is asked to try
        // again.
        if (Env.configBean == null) {
            ToastUtils.showShort("配置错误,请重试");
            return;
        }
        CommonWebActivity.goWeb(Env.configBean.getUrl().getLogoffPage());
    }

    public void restartApp(View view) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            // NEW_TASK together with CLEAR_TASK replaces the current task with a fresh launch.
            // This activity finishes even when the package has no launch intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Clears Glide's disk cache off the main thread.
     */
    public void clearDiskCache(View view) {
        new Thread(() -> {
            Glide.get(getApplicationContext()).clearDiskCache();
            // The toast is posted back to the UI thread because the clear runs on the worker
            // thread.
            runOnUiThread(() -> ToastUtils.showShort("缓存已清除"));
        }).start();
    }

    /**
     * worksLayoutType 1 is one work a row, any other value two; a tap changes it.
     */
    public void showWorksLayoutType(JSONObject result) {
        TextView layoutType = findViewById(R.id.works_layout);
        if (layoutType != null) {
            // A missing worksLayoutType reads as 0, so it shows two columns.
            layoutType.setText(result.optInt("worksLayoutType") == 1 ? "作品布局：单列" : "作品布局：双列");
            layoutType.setOnClickListener(v -> startActivity(new Intent(this, SettingLayoutWorksActivity.class)));
        }
    }

    public void onLogoutSuccess(String result) {
        // Env is reset before the event is posted, so subscribers already see the logged-out
        // state.
        Env.refreshEnv(false);
        EventBus.getDefault().post(new LogoutSuccessEvent());
        ToastUtils.showShort("已退出登录");
        finish();
    }

    public void showUpgradeDialog(UpgradeBean upgrade) {
        // A null answer is treated the same as no update.
        if (upgrade == null || !upgrade.getHasUpdate()) {
            binding.switchUpdate.setChecked(false);
            ToastUtils.showShort("已是最新版本");
            return;
        }
        showNormalDialog(new CommonDialog.DialogBuilder(this).setTitle("发现新版本 " + upgrade.getAppVersion())
                .setMessage(upgrade.getUpgradeContent()).setConfirmText("更新").setCancelText("以后再说").showNegative(),
                view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(upgrade.getFileUrl()))));
    }
}
