package com.pellerex.ai.ui.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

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
 * 账号与设置：昵称、简介、作品布局方式、所有文件访问权限、检查更新、清除缓存、退出登录和注销账号
 */
public class MineDetailActivity extends BasesActivity<ActivityMineDetailBinding, BaseViewModel> {

    @Override
    protected int loadViewLayout(Bundle savedInstanceState) {
        return R.layout.activity_mine_detail;
    }

    @Override
    public void initView() {
        super.initView();
        binding.llName.setOnClickListener(v -> editProfile(80));
        binding.rlBio.setOnClickListener(v -> editProfile(81));
        binding.tvApprove.setOnClickListener(v -> startActivity(new Intent(this, SettingLayoutWorksActivity.class)));
        binding.switchUser.setOnClickListener(v -> {
            binding.switchUser.setChecked(hasAllFilesAccess());
            if (!hasAllFilesAccess()) {
                showNormalDialog(new CommonDialog.DialogBuilder(this).setMessage("允许访问所有文件后，下载的文件可保存到任意目录")
                        .setConfirmText("去设置").setCancelText("取消").showNegative(), new MineDetailAvatarClickListener(this));
            }
        });
        binding.switchUpdate.setOnClickListener(v -> {
            binding.switchUpdate.setChecked(false);
            ApiRequest.getInstance().checkUpgrade(new MineDetailUpgradeCallback(this));
        });
        binding.tvEduName.setOnClickListener(v -> showNormalDialog(new CommonDialog.DialogBuilder(this)
                .setMessage("确定清除图片缓存吗？").setConfirmText("清除").setCancelText("取消").showNegative(),
                new MineDetailGoClickListener(this)));
        binding.viewBottom.setOnClickListener(v -> UserApi.getInstance().logout(new MineDetailNameCallback(this)));
        binding.tvDel.setOnClickListener(v -> showNormalDialog(new CommonDialog.DialogBuilder(this)
                .setMessage("注销后账号的全部数据将无法恢复，确定继续吗？").setConfirmText("继续").setCancelText("取消").showNegative(),
                new MineDetailClickListener(this)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Env.noLogin()) {
            finish();
            return;
        }
        binding.tvName.setText(Env.accountVo.getName());
        binding.tvBio.setText(Env.accountVo.getRemark());
        binding.switchUser.setChecked(hasAllFilesAccess());
        binding.tvEduName.setText(FileSizeUtils.formatFileSize(sizeOf(Glide.getPhotoCacheDir(this))));
        ApiRequest.getInstance().getWorksLayout(new MineDetailInfoCallback(this));
    }

    private void editProfile(int editType) {
        Intent intent = new Intent(this, EditNameActivity.class);
        intent.putExtra("editType", editType);
        startActivity(intent);
    }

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
        if (Env.configBean == null) {
            ToastUtils.showShort("配置错误,请重试");
            return;
        }
        CommonWebActivity.goWeb(Env.configBean.getUrl().getLogoffPage());
    }

    public void restartApp(View view) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Clears Glide's disk cache off the main thread, then offers a restart so no screen shows
     * images that are gone.
     */
    public void clearDiskCache(View view) {
        new Thread(() -> {
            Glide.get(getApplicationContext()).clearDiskCache();
            runOnUiThread(() -> {
                if (isFinishing()) {
                    return;
                }
                binding.tvEduName.setText(FileSizeUtils.formatFileSize(sizeOf(Glide.getPhotoCacheDir(this))));
                showNormalDialog(new CommonDialog.DialogBuilder(this).setMessage("缓存已清除，重启应用后生效")
                        .setConfirmText("立即重启").setCancelText("稍后").showNegative(), new MineDetailFollowClickListener(this));
            });
        }).start();
    }

    /**
     * worksLayoutType 1 is one work a row, any other value two.
     */
    public void showWorksLayoutType(JSONObject result) {
        binding.tvApprove.setText(result.optInt("worksLayoutType") == 1 ? "单列" : "双列");
    }

    public void onLogoutSuccess(String result) {
        Env.refreshEnv(false);
        EventBus.getDefault().post(new LogoutSuccessEvent());
        ToastUtils.showShort("已退出登录");
        finish();
    }

    public void showUpgradeDialog(UpgradeBean upgrade) {
        if (upgrade == null || !upgrade.getHasUpdate()) {
            ToastUtils.showShort("已是最新版本");
            return;
        }
        showNormalDialog(new CommonDialog.DialogBuilder(this).setTitle("发现新版本 " + upgrade.getAppVersion())
                .setMessage(upgrade.getUpgradeContent()).setConfirmText("更新").setCancelText("以后再说").showNegative(),
                view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(upgrade.getFileUrl()))));
    }
}
