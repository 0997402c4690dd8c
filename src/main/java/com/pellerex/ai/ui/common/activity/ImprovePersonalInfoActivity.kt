/*
 * Collects a new user's avatar, nickname and sex, then saves them to the profile. Tapping the
 * avatar checks storage permission and opens the image picker (request 200). The picked image goes
 * to CropActivity (request 2), and the cropped uri is shown and sets paletteAvatar.tag to true.
 * The confirm button is enabled only when an avatar (or a denied permission), a sex and a nickname
 * are all present. Pressing it disables the button and calls updateInfo, which either uploads the
 * avatar through QiniuUploader with AvatarUploadListener or goes straight to upInfo. The failure
 * paths in updateInfo and upInfo turn the button back on.
 */
package com.pellerex.ai.ui.common.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import com.pellerex.ai.R
import com.pellerex.ai.api.ResponseDispatcher
import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.api.UserApi
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.constant.AppConstants
import com.pellerex.ai.data.source.event.PersonalInfoClosedEvent
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.databinding.ActivityImprovePersonalInfoBinding
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.ui.module.mine.bean.UserBean
import com.pellerex.ai.ui.widget.CommonDialog
import com.pellerex.ai.util.ActivityStackManager
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.BitmapUtils
import com.pellerex.ai.util.FileNameResolver
import com.pellerex.ai.util.ImageUtils
import com.pellerex.ai.util.ImageChooser
import com.pellerex.ai.util.QiniuUploader
import com.pellerex.ai.util.RadioGroupCheckWrapper
import com.pellerex.ai.util.StringUtils2
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.cropphoto.CropActivity
import com.pellerex.ai.util.cropphoto.CropPhotoUtils
import com.pellerex.ai.util.permission.PermissionCallback
import com.pellerex.ai.util.permission.PermissionManager
import com.pellerex.ai.util.setThrottledClickListener
import org.greenrobot.eventbus.EventBus

class ImprovePersonalInfoActivity :
    BasesActivity<ActivityImprovePersonalInfoBinding, BaseViewModel<*>?>() {
    /**
     * Holds the cropped image uri. Non-null means an avatar was chosen; it is cleared after a
     * successful save.
     */
    private var uri: Uri? = null
    /**
     * Stays -1 until a sex is picked, then becomes 1 for rb_boy or 2 for rb_girl.
     * setBtnConfirmState treats -1 as unset.
     */
    private var sexType: Int = -1
    /**
     * Holds the uploaded avatar url, set by AvatarUploadListener. It is reset to empty whenever a
     * new image is cropped.
     */
    var faceUrl: String = ""
    override fun loadViewLayout(bundle: Bundle?): Int {
        return R.layout.activity_improve_personal_info
    }
    
    /**
     * Set when storage permission is denied, so the form can then be submitted without an avatar.
     */
    private var isDeniedPermission = false

    override fun initEvent() {
        super.initEvent();
        binding?.apply {
            ivAvatar.setThrottledClickListener {
                photo()
            }
            // Re-evaluates the confirm button after every nickname edit.
            etNickName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    setBtnConfirmState()
                }
            })
            // Shows the check mark for the chosen sex and records it. Any other id leaves sexType
            // unchanged.
            rgSex.setOnCheckedChangeListener(RadioGroupCheckWrapper { _, checkedId ->
                when (checkedId) {
                    R.id.rb_boy -> {
                        selBoy.visibility = View.VISIBLE
                        selGirl.visibility = View.INVISIBLE
                        sexType = 1
                    }

                    R.id.rb_girl -> {
                        selBoy.visibility = View.INVISIBLE
                        selGirl.visibility = View.VISIBLE
                        sexType = 2
                    }
                }
                setBtnConfirmState()
            })
            btnConfirm.setThrottledClickListener {
                // Disabled before the save starts, so repeated taps cannot start a second save
                // while one is running.
                btnConfirm.isEnabled = false
                updateInfo()
            }

        }
    }

    /**
     * Explains why the permission is needed. Its confirm action opens the app settings page
     * through openPermissionSettings.
     */
    fun powerWindow(powerName: String) {

        val dialogBuilder = CommonDialog.DialogBuilder(this).apply {
            setMessage("更换头像操作需要获得您的手机${powerName}权限")
            setTextColor(R.color.theme_red_normal)
            setCancelText("取消")
            this.setConfirmText("前往授权")
            showNegative()
        }
        showNormalDialog(dialogBuilder) { openPermissionSettings(this, it) }
    }

    /**
     * Only write permission is checked. When it is missing, read and write are requested together:
     * granting opens the picker, and denial shows the settings dialog.
     */
    fun photo() {
        //读取本地文件
        if (!PermissionManager.getInstance().hasPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            PermissionManager.getInstance().requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                object : PermissionCallback {
                    override fun onDenied(permission: String) {
                        isDeniedPermission = true
                        powerWindow("本地文件读写")
                        setBtnConfirmState()
                    }

                    override fun onGranted() {
                        isDeniedPermission = false
                        // Request code 200 routes the picked image to readLocalImage in
                        // onActivityResult.
                        ImageChooser.pickImage(this@ImprovePersonalInfoActivity, 200)
                        setBtnConfirmState()
                    }
                })

        } else {
            //选择图片
            ImageChooser.pickImage(this, 200)
        }
    }

    /**
     * A null or false tag counts as having no avatar. For example, a cropped avatar with sex 2 and
     * nickname "a" enables the button, while an empty nickname keeps it disabled whatever the
     * other two are.
     */
    fun setBtnConfirmState() {
        binding?.apply {
            btnConfirm.isEnabled =
                (paletteAvatar.tag == true || isDeniedPermission) &&
                        sexType != -1 && !StringUtils2.isEmpty(etNickName.text.toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled picks or crops are ignored, leaving the current avatar and button state as
        // they were.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            // Code 2 is the crop result from startPhotoCrop, and 200 is the picker result from
            // photo().
            2 -> if (intent != null) {
                readCropImage(intent)
            } else {
                ToastUtils.showShort("裁剪失败")
            }

            200 -> if (intent != null) {
                readLocalImage(intent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, including after a successful save, so subscribers learn this
        // screen is gone.
        EventBus.getDefault().post(PersonalInfoClosedEvent());
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed: it opens the home launcher instead of finishing this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
            return true
        }

        return super.onKeyDown(keyCode, event)
    }


    /***********************************图片处理 **********************************/
    //图片裁剪
    private fun readCropImage(intent: Intent) {
        try {
            // Reads the uri that CropActivity returns under crop_image_uri.
            uri = intent.getParcelableExtra("crop_image_uri")
            if (uri != null) {
                runOnUiThread {
                    // Clearing faceUrl makes updateInfo upload this new image rather than reuse an
                    // earlier uploaded url.
                    faceUrl = ""
                    ImageLoader.getInstance().loadCircle(
                        this, binding.ivAvatar,
                        uri.toString()
                    )
                    // A tag of true is what setBtnConfirmState reads as having an avatar.
                    binding.paletteAvatar.tag = true
                    setBtnConfirmState()
                }
            } else {
                binding.paletteAvatar.tag = false
                ToastUtils.showShort("图片获取失败")
            }
        } catch (e: Exception) {
            // Any failure while reading the crop result counts as having no avatar.
            binding.paletteAvatar.tag = false
            e.printStackTrace()
        }
    }

    //读取本地图片
    private fun readLocalImage(intent: Intent?) {
        if (intent == null) {
            ToastUtils.showShort("读取失败")
            return
        }
        val data = intent.data
        //==图片开始剪裁==
        if (data != null) {
            // Sends the picked image to cropping; the cropped result comes back under request code
            // 2.
            startPhotoCrop(data, "", 2)
        }
    }

    private fun startPhotoCrop(uri: Uri, duplicatePath: String, requestCode: Int) {
        runOnUiThread {
            //原始配置
            CropPhotoUtils.init(this, uri, duplicatePath)
            // CropActivity receives the source uri and the name crop_avatar.
            val cropIntent = Intent(this, CropActivity::class.java)
            cropIntent.putExtra("image_uri", uri)
            cropIntent.putExtra("name", "crop_avatar")
            startActivityForResult(cropIntent, requestCode)
        }
    }
    /***********************************网络 **********************************/
    private fun updateInfo() {
        // Without a login, this screen finishes and opens the login screen instead of saving.
        if (Env.noLogin()) {
            finish()
            ToastUtils.showShort("请先登录")
            startActivity(LoginActivity::class.java)
            binding?.btnConfirm?.isEnabled = true
            return
        }
        binding?.apply {
            val nickName = etNickName.text.toString()
            // An empty nickname stops the save and re-enables the button.
            if (StringUtils2.isEmpty(nickName)) {
                ToastUtils.showShort("昵称不能为空！")
                btnConfirm.isEnabled = true
                return
            }
            // A fresh UserBean carries only sex, name and, when present, faceUrl.
            val profile = UserBean()
            profile.sex = sexType
            profile.name = nickName
            // There are three cases. With no image picked, the profile goes out without a face
            // url. With an image already uploaded (faceUrl set), that url is reused. Otherwise the
            // image is compressed and uploaded first, and AvatarUploadListener calls upInfo with
            // the returned url.
            if (uri != null) {
                if (StringUtils2.isEmpty(faceUrl)) {
                    val imagePath = ImageUtils.getRealPath(this@ImprovePersonalInfoActivity, uri!!)
                    val compressImageFile = BitmapUtils.compressImageFile(imagePath, 500f, 500f, 2048)
                    val registerAvatarName =
                        FileNameResolver.getFileName(this@ImprovePersonalInfoActivity, uri!!)
                    QiniuUploader.getInstance().uploadFaceImage(
                        compressImageFile, registerAvatarName, AppConstants.faceKey, true,
                        AvatarUploadListener(imagePath, this@ImprovePersonalInfoActivity, profile,this))
                } else {
                    profile.faceUrl = faceUrl
                    upInfo(profile)
                }
            } else {
                upInfo(profile)
            }
        }
    }

    /**
     * Sends the profile. On success the cached account is made to match, uri is cleared, and the
     * main screen opens before this one closes.
     */
    fun upInfo(profile: UserBean) {
        UserApi.getInstance().updateUserProfile(profile, object : ResponseListener<String?> {
            override fun onSuccess(data: String?) {
                // The cached account takes the uploaded url as face url when one was sent.
                if (!StringUtils2.isEmpty(profile.faceUrl)) {
                    Env.accountVo.setFaceUrl(profile.faceUrl)
                }
                // Sex comes from sexType, the same value sent as profile.sex.
                Env.accountVo.setSex(sexType)
                Env.accountVo.setName(profile.name)
                uri = null
                startActivity(MainActivity::class.java)
                close()
            }

            override fun onMessage(message: String?) {
                ResponseDispatcher.dispatchMessage(this, message)
                // Server message failures re-enable confirm, as does onError.
                binding?.btnConfirm?.isEnabled = true
            }

            override fun onError(throwable: Exception?) {
                ResponseDispatcher.dispatchError(this, throwable)
                binding?.btnConfirm?.isEnabled = true
            }
        })
    }

    /**
     * Asks whether preferences were submitted. If not, CollectInfoActivity2 opens; if so,
     * MainActivity opens only when none is already in the activity stack. Either way this screen
     * closes.
     */
    private fun isSubmitPreference() {
        ApiRequest.getInstance().checkPreferenceSubmitted(true, object : ResponseListener<Boolean> {

            override fun onSuccess(success: Boolean) {
                binding?.btnConfirm?.isEnabled = true
                if (!success) {
                    startActivity(CollectInfoActivity2::class.java)
                } else if(!ActivityStackManager.getInstance().hasActivity(MainActivity::class.java)) {
                    startActivity(MainActivity::class.java)
                }
                close()
            }

            override fun onMessage(message: String?) {
                ResponseDispatcher.dispatchMessage(this, message)
                binding?.btnConfirm?.isEnabled = true
            }

            override fun onError(throwable: Exception?) {
                ResponseDispatcher.dispatchError(this, throwable)
            }
        })
    }

    companion object {
        @JvmStatic
        fun openPermissionSettings(activity: ImprovePersonalInfoActivity, view: View?) {
            AppUtils.openAppSettings(activity)
        }
    }
}
