/*
 * Lets the signed-in user edit their profile (nickname, remark, sex, birth date and avatar),
 * starting from the cached account in Env.accountVo and saving it through UserApi. initView fills
 * the views and builds a date picker and an options picker, and both pickers write their choice
 * straight into the text views. onClick, wired up by the generated view binding, routes taps to
 * the pickers, the camera, the gallery or the save action. An avatar goes from the camera (request
 * 100) or the gallery (request 200) into CropActivity (request 2), and the cropped Uri is kept in
 * the uri field. On save, updateInfo reads the text views back; when uri is set it compresses and
 * uploads the image and sends the profile only from the upload's onSuccess, otherwise it sends the
 * profile directly, and the reply callback copies the sent values into Env.accountVo.
 */
package com.pellerex.ai.ui.common.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.pellerex.ai.R;
import com.pellerex.ai.ad.PermissionHelper;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.base.BaseActivity;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.constant.AppConstants;
import com.pellerex.ai.databinding.ActivityUserSettingBinding;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.ui.common.bean.ConfigBean;
import com.pellerex.ai.ui.module.mine.bean.UserBean;
import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;
import com.pellerex.ai.util.AppUtils;
import com.pellerex.ai.util.FileUtils;
import com.pellerex.ai.util.FileNameResolver;
import com.pellerex.ai.util.ImageUtils;
import com.pellerex.ai.util.ImageChooser;
import com.pellerex.ai.util.BitmapUtils;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.UploadCallbackNotifier;
import com.pellerex.ai.util.QiniuUploader;
import com.pellerex.ai.util.cropphoto.CropActivity;
import com.pellerex.ai.util.cropphoto.CropPhotoUtils;
import com.pellerex.ai.util.permission.PermissionCallback;
import com.pellerex.ai.util.permission.PermissionManager;
import com.pellerex.ai.api.UserApi;
import com.pellerex.ai.ui.widget.CommonDialog;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UserSettingActivity extends BaseActivity implements OnOptionsSelectListener {

    public static final int EDIT_NAME = 80;
    public static final int EDIT_DESC = 81;

    ActivityUserSettingBinding binding;

    private TimePickerView pvBirth;
    private OptionsPickerView pvSex;
    /**
     * Sex code (1, 2 or 3) derived in updateInfo() from the displayed label and read again by
     * saveUserInfo and saveInfo when the server reply arrives, so it must be set before the
     * request is sent.
     */
    private int type;
    /**
     * Labels shown by the sex picker; onOptionsSelect indexes this array with the selected row, so
     * its length bounds the valid row numbers.
     */
    private String[] types = {"", "", ""};
    /**
     * Formats a picked birth date as year-month-day; updateInfo() sends the birth text view's
     * content as it stands, so this pattern is the format the server receives for a newly picked
     * date.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Cropped avatar Uri set by readCropImage; while it is non-null the next save uploads an image
     * first, and saveInfo resets it to null after the upload and profile request both succeed.
     */
    private Uri uri = null;

    @Override
    protected void loadViewLayout() {
        // The data-binding call sets the content view, and ButterKnife.bind must come after it so
        // the generated binding can find the clickable views by id in that content.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_setting);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        ((TextView) binding.getRoot()
                .findViewById(R.id.tv_title_text)).setText("个人资料设置");
        // Fills the form from the cached account; with no account the fields keep their layout
        // defaults.
        updateInfo(Env.accountVo);
        // 生日
        Calendar startDate = Calendar.getInstance();
        // The birth picker runs from fifty years before today up to today, so a future birth date
        // cannot be picked.
        startDate.add(Calendar.YEAR, -50);
        // The chosen date only changes the text view; nothing is sent until the confirm button
        // runs updateInfo().
        TimePickerBuilder birthTime = new TimePickerBuilder(this, ((date, v) -> {
            String birth = sdf.format(date);
            binding.birthTv.setText(birth);
        }));
        birthTime.setSubmitText("");
        birthTime.setSubmitColor(getResources().getColor(R.color.tab_color));
        birthTime.setCancelText("");
        birthTime.setCancelColor(getResources().getColor(R.color.app_text_color));
        birthTime.setRangDate(startDate, Calendar.getInstance());
        pvBirth = birthTime.build();
        // 性别
        OptionsPickerBuilder pickerSex = new OptionsPickerBuilder(this, this);
        pickerSex.setSubmitText("");
        pickerSex.setSubmitColor(getResources().getColor(R.color.tab_color));
        pickerSex.setCancelText("");
        pickerSex.setCancelColor(getResources().getColor(R.color.app_text_color));
        pickerSex.setLineSpacingMultiplier(2.5f);
        pvSex = pickerSex.build();
        // Rows come from types in order, so row i maps back to types[i] in onOptionsSelect.
        pvSex.setPicker(Arrays.asList(types));
    }

    /**
     * 更新界面
     */
    private void updateInfo(UserBean userBean) {
        if (userBean == null) {
            return;
        }
        binding.descriptionEt.setText(userBean.getRemark());
        binding.nickNameTv.setText(StringUtils2.isBlank(userBean.getName()) ? "" : userBean.getName());
        ImageLoader.getInstance().loadCircle(this, binding.headIv, userBean.getFaceUrl());
        // Codes 1 and 2 each select their own label and every other value falls to the last
        // branch; updateInfo() later turns the displayed label back into a code.
        int sex = userBean.getSex();
        String s = "";
        if (sex == 1) {
            s = "";
        } else if (sex == 2) {
            s = "";
        } else {
            s = "";
        }
        binding.sexTv.setText(s);
        // With no stored birth date a placeholder phrase fills the field, and updateInfo()
        // compares against the same phrase so the placeholder is never sent as a date.
        binding.birthTv.setText(StringUtils2.isBlank(userBean.getBirthDate()) ? "生日还是个谜~" : userBean.getBirthDate());
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.close_btn, R.id.modify_head_iv, R.id.sex_layout, R.id.birth_tv, R.id.hide_tool_layout, R.id.button_picture, R.id.button_camera, R.id.btn_confirm, R.id.modify_tv})
    public void onClick(View view) {
        new Bundle();
        switch (view.getId()) {
            case R.id.modify_tv://更改手机号
                // Without the remote config there is no phone-change page address, so loading is
                // started and the tap ends here; the user must tap again once Env.configBean is
                // set.
                if (Env.configBean == null) {
                    HstApplication.loadConfig();
                    com.blankj.utilcode.util.ToastUtils.showShort("");
                    return;
                }
                Bundle bundle = new Bundle();
                // CommonWebActivity reads the page address from this key.
                bundle.putString("CommonWebActivity_weburl", Env.configBean.getUrl().getPhoneChange());
                startActivity(CommonWebActivity.class, bundle);
                break;
            case R.id.close_btn:
                finish();
                break;
            case R.id.sex_layout:// 选择性别
                pvSex.show();
                break;
            case R.id.birth_tv:// 选择生日
                pvBirth.show();
                break;
            case R.id.btn_confirm:// 保存用户信息
                updateInfo();
                break;
            case R.id.modify_head_iv:// 更改头像
                // Shows the layer holding the gallery and camera buttons; tapping the layer itself
                // hides it again.
                binding.hideToolLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.button_picture:
                // The gallery opens only after storage permission is granted, and its result comes
                // back in onActivityResult under request code 200; on refusal the chooser layer
                // stays visible.
                PermissionHelper.INSTANCE.requestStoragePermissionDefault(this, isGranted -> {
                    if(isGranted){
                        ImageChooser.openGallery(UserSettingActivity.this, 200);
                        binding.hideToolLayout.setVisibility(View.GONE);
                    }
                    return null;
                });
                break;
            case R.id.button_camera:
                // The layer is hidden at once, even while camara() may still be showing its
                // permission dialog.
                camara();
                binding.hideToolLayout.setVisibility(View.GONE);
                break;
            case R.id.hide_tool_layout:// 取消选择图片
                binding.hideToolLayout.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // options1 is the picked row; a blank label leaves the current sex text unchanged.
        String tx = types[options1];
        if (!StringUtils2.isBlank(tx)) {
            binding.sexTv.setText(tx);
        }
    }

    /**
     * 头像设置页跳转
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void goToAvatar() {
        // Without a signed-in account the login screen opens; without config a reload starts and
        // the method returns; otherwise the avatar page opens in CommonWebActivity, with an empty
        // address when the config has no URL block.
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }

        if (Env.configBean == null) {
            HstApplication.loadConfig();
            ToastUtils.showShort("");
            return;
        }
        Bundle bundle = new Bundle();
        ConfigBean.UrlBean urlBean = Env.configBean.getUrl();
        bundle.putString("CommonWebActivity_weburl", urlBean == null ? "" : urlBean.getUserAvatar());
        ActivityUtils.startActivity(bundle, CommonWebActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Camera result: the photo is read from the file named by CropPhotoUtils.getTempDir()
            // and getTempFileName(), not from data.
            case 100:
                File file = CropPhotoUtils.getTempDir();
                if (file == null)
                    return;
                File image = new File(file.getPath() + File.separator + CropPhotoUtils.getTempFileName());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String authority = HstApplication.getApp().getApplicationInfo().packageName + ".provider";
                    Uri contentUri = FileProvider.getUriForFile(HstApplication.getApp().getApplicationContext(), authority, image);
                    // Both branches go into CropActivity with request code 2, whose result reaches
                    // readCropImage.
                    startPhotoCrop(contentUri, image.getAbsolutePath(), 2);
                } else {
                    startPhotoCrop(Uri.fromFile(image), image.getAbsolutePath(), 2);
                }
                break;
            // Gallery result: the picked Uri goes to cropping with no file path.
            case 200:
                if (data != null) {
                    readLocalImage(data);
                }
                break;
            case 2:
                if (data != null) {
                    readCropImage(data);
                } else {
                    ToastUtils.showShort("");
                }
                break;
        }
    }

    /**
     * 拍照
     */
    @SuppressLint({"InlinedApi"})
    public void camara() {
        // If either the camera or the storage permission is missing, a non-cancellable dialog
        // explains why first, and only its positive button starts the system request; with both
        // granted the camera opens directly.
        if (!PermissionManager.getInstance().hasPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this)
                    .setTitle("")
                    .setCancelable(false)
                    .setMessage("该功能需要相机权限和存储权限，请在稍后的权限请求中允许");
            builder.setClickListener(new ViewClickListener() {
                @Override
                public void onPositiveClick(View view) {
                    PermissionManager.getInstance().requestPermissions(UserSettingActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                        @Override
                        public void onDenied(String permission) {
                            // A storage denial puts that permission's name into the follow-up
                            // dialog; any other denied permission passes a different label.
                            String type = permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) ? "本地文件读写" : "";
                            powerWindow(type);
                        }

                        @Override
                        public void onGranted() {
                            // The capture target is created just before the camera starts under
                            // request code 100.
                            Uri uri = CropPhotoUtils.createOriginalUri("original_avatar");
                            ImageChooser.takePhoto(UserSettingActivity.this, 100, uri);
                        }
                    });
                }

                @Override
                public void onNegativeClick(View view) {
                    DialogUtils.dispatchCancel(this, view);
                }

                @Override
                public void onViewClick(View view) {
                }
            }).setConfirmText("").setCancelText("").showNegative();
            builder.build().show();
        } else {
            Uri uri = CropPhotoUtils.createOriginalUri("original_avatar");
            ImageChooser.takePhoto(UserSettingActivity.this, 100, uri);
        }
    }

    /**
     * Reply handler for a save with no new avatar: copies the submitted values and the sex code
     * held in type into the cached account, leaving the face URL as it was.
     */
    public void saveUserInfo(String birthday, String name, String desc, String result) {
        Env.accountVo.setBirthDate(birthday);
        Env.accountVo.setSex(type);
        Env.accountVo.setName(name);
        Env.accountVo.setRemark(desc);
        ToastUtils.showShortCenter("");
    }

    /**
     * Confirm action of the permission-denied dialog: opens this app's system settings page, where
     * the permission can be granted by hand.
     */
    public void onInfoClick(View view) {
        AppUtils.openAppSettings(this);
    }


    /**
     * title names the refused permission inside the dialog heading; confirming runs onInfoClick.
     */
    public void powerWindow(String title) {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this)
                .setTitle("更换头像操作需要获得您的手机" + title + "");
        builder.setTextColor(R.color.tab_color);
        builder.setCancelText("");
        builder.setConfirmText("");
        builder.showNegative();
        showNormalDialog(builder, this::onInfoClick);//提示框的接口
    }

    private void updateInfo() {
        // The displayed sex label is compared with fixed labels to derive code 1 or 2, with 3 for
        // anything that matches neither.
        String sex = binding.sexTv.getText().toString();
        if ("".equals(sex)) {
            type = 1;
        } else if ("".equals(sex)) {
            type = 2;
        } else {
            type = 3;
        }
        String birthday = binding.birthTv.getText().toString();
        String name = binding.nickNameTv.getText().toString();
        String remark = binding.descriptionEt.getText().toString();
        // An empty nickname stops the save before any upload or request.
        if (StringUtils2.isEmpty(name)) {
            ToastUtils.showShort("昵称不能为空！");
            return;
        }
        UserBean userBean = new UserBean();
        // The placeholder phrase means no date was picked, so the birth date stays unset on the
        // bean.
        if (!"生日还是个谜~".equals(birthday))
            userBean.setBirthDate(birthday);
        userBean.setSex(type);
        userBean.setName(name);
        userBean.setRemark(remark);
        // A pending cropped avatar is uploaded first, and the profile request is sent only from
        // onSuccess so that the bean can carry the uploaded key.
        if (uri != null) {
            String filePath = ImageUtils.INSTANCE.getRealPath(this, uri);
            byte[] bytes = BitmapUtils.compressImageFile(filePath, 500f, 500f, 2048);
            String fileName = FileNameResolver.getFileName(this, uri);
            QiniuUploader.getInstance().uploadFaceImage(bytes, fileName, AppConstants.homemadeKey, true, new QiniuUploader.UploadCallback() {

                @Override
                public void onErrorCode(int code) {
                    // The local file behind the cropped image is deleted both here and in
                    // onSuccess.
                    FileUtils.deleteFile(filePath);
                    ToastUtils.showShort("头像上传失败，重新尝试");
                }

                @Override
                public void onSuccess(String key, ResponseInfo info, JSONObject response) {
                    FileUtils.deleteFile(filePath);
                    // If the session ended during the upload, the screen closes and the login page
                    // opens instead of saving.
                    if (Env.noLogin()) {
                        UserSettingActivity.this.finish();
                        ToastUtils.showShort("");
                        UserSettingActivity.this.startActivity(LoginActivity.class);
                        return;
                    }
                    // The upload key becomes the face URL sent with the profile, and saveInfo
                    // later copies it into Env.accountVo.
                    userBean.setFaceUrl(key);
                    UserApi.getInstance().updateUserProfile(userBean, result -> saveInfo(birthday, name, remark, result));
                }

                @Override
                public void onError(String message) {
                    // Failures that come as a message are reported through UploadCallbackNotifier.
                    UploadCallbackNotifier.notifyError(this, message);
                }

                // Like saveUserInfo, but it also stores the new face key and clears uri, so a
                // later save with no new image skips the upload.
                public void saveInfo(String birthday, String name, String desc, String result) {
                    Env.accountVo.setFaceUrl(userBean.getFaceUrl());
                    Env.accountVo.setBirthDate(birthday);
                    Env.accountVo.setSex(UserSettingActivity.this.type);
                    Env.accountVo.setName(name);
                    Env.accountVo.setRemark(desc);
                    UserSettingActivity.this.uri = null;
                    ToastUtils.showShortCenter("");
                }

            });

        } else {
            UserApi.getInstance().updateUserProfile(userBean, result -> saveUserInfo(birthday, name, remark, result));
        }
    }

    private void readCropImage(Intent data) {

        try {
            // CropActivity returns the cropped image under this extra; the Uri is held until the
            // next save uploads it.
            uri = data.getParcelableExtra("crop_image_uri");
            if (uri != null) {
                // The preview shows the cropped image at once, although nothing is uploaded until
                // the user saves.
                runOnUiThread(() -> ImageLoader.getInstance().loadCircle(this, binding.headIv, uri.toString()));
            } else {
                ToastUtils.showShort("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void readLocalImage(Intent data) {
        if (data == null) {
            ToastUtils.showShort("");
            return;
        }
        // This local variable hides the uri field; the field is set only once cropping returns.
        Uri uri = data.getData();
        if (uri != null) {
            startPhotoCrop(uri, null, 2);
        }
    }

    /**
     * Posts to the UI thread, converts the source with CropPhotoUtils.getCropUri (path is null for
     * gallery picks) and opens CropActivity with the caller's request code, so the result comes
     * back through onActivityResult.
     */
    private void startPhotoCrop(final Uri uri, final String path, final int requestCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Uri newUri = CropPhotoUtils.getCropUri(UserSettingActivity.this, uri, path);
                Intent intent = new Intent(UserSettingActivity.this, CropActivity.class);
                intent.putExtra("image_uri", newUri);
                intent.putExtra("name", "crop_avatar");
                UserSettingActivity.this.startActivityForResult(intent, requestCode);
            }
        });
    }

}
