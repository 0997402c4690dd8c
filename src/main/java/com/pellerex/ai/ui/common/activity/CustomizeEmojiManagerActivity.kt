/*
 * Shows the user's custom emoji in a four-column grid, lets them add one from the photo album, and
 * lets them delete selected ones in a manage mode. The list is fetched through ApiRequest. Its
 * JSON result replaces the shared data list in place and refreshes the adapter, and the same load
 * runs again on every EmojiChangedEvent from EventBus. A picked image comes back through
 * onActivityResult with request code 200 and is handed to CustomizeEmojiPreviewActivity. In manage
 * mode the adapter callback recounts the selection to update the delete label. A confirmed delete
 * sends the selected ids to the server, then onEmojiRemoved leaves manage mode and reloads the
 * list.
 */
package com.pellerex.ai.ui.common.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.pellerex.ai.R
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.databinding.ActivityCustomizeEmojiManagerBinding
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.ui.common.adapter.CustomizeEmojiManageAdapter
import com.pellerex.ai.ui.common.bean.CustomizeEmojiBean
import com.pellerex.ai.ui.widget.CommonDialog
import com.pellerex.ai.ui.widget.emoji.model.EmojiChangedEvent
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.ImageChooser
import com.pellerex.ai.util.JsonUtils
import com.pellerex.ai.util.LoadingDialogManager
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.EventTracker
import com.pellerex.ai.util.setThrottledClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CustomizeEmojiManagerActivity :
    BasesActivity<ActivityCustomizeEmojiManagerBinding, BaseViewModel<*>?>() {
    /**
     * Set only by the manage and complete handlers. The adapter callback reads it to choose
     * between starting an add and refreshing the delete count.
     */
    var isManage: Boolean = false
        private set
    private var uri: Uri? = null

    /**
     * The adapter gets this same list instance when it is built, so it must be changed in place
     * (clear/addAll) and followed by notifyDataSetChanged, never reassigned.
     */
    private val data: ArrayList<CustomizeEmojiBean> = ArrayList()

    //每行列数
    private val spanCount = 4
    val adapter: CustomizeEmojiManageAdapter by lazy {
        // The callback gets the tapped position. Outside manage mode only position 0 does
        // anything; in manage mode every tap just refreshes the delete label.
        CustomizeEmojiManageAdapter(this, data, spanCount) { position ->
            if (binding == null) return@CustomizeEmojiManageAdapter

            // 添加按钮点击：位置0且非管理模式
            if (position == 0 && !isManage) {
                EventTracker.trackEvent(this@CustomizeEmojiManagerActivity, "plus", "cemojifile-add")
                photo()
            }

            // 管理模式：更新删除按钮状态
            if (isManage) {
                // 需在数据源中找到选中的项（position仅为当前显示索引）
                val selectCount = data.count { it.select }

                if (selectCount == 0) {
                    binding.tvDelete.setTextColor(
                        ContextCompat.getColor(
                            this@CustomizeEmojiManagerActivity,
                            R.color.color_B2B2B2
                        )
                    )
                    binding.tvDelete.text = "删除"
                } else {
                    binding.tvDelete.setTextColor(
                        ContextCompat.getColor(
                            this@CustomizeEmojiManagerActivity,
                            R.color.color_000000
                        )
                    )
                    binding.tvDelete.text = "删除($selectCount)"
                }
            }
        }
    }


    override fun loadViewLayout(savedInstanceState: Bundle?): Int {
        return R.layout.activity_customize_emoji_manager
    }

    override fun initEvent() {
        super.initEvent()

        // Paired with the unregister in onDestroy. This activity also receives the
        // EmojiChangedEvent it posts itself after a delete.
        EventBus.getDefault().register(this)
        binding?.apply {

            //返回事件
            tvClose.setThrottledClickListener { onPreClickClose(this@CustomizeEmojiManagerActivity) }
            // 管理事件
            tvManager.setThrottledClickListener { onManageClick(this@CustomizeEmojiManagerActivity, this@apply) }
            // 完成事件
            tvComplete.setThrottledClickListener { onCompleteClick(this@CustomizeEmojiManagerActivity, this@apply) }
            //删除
            tvDelete.setThrottledClickListener { onDeleteClick(this@CustomizeEmojiManagerActivity) }
        }
    }


    override fun initView() {
        super.initView()
        binding?.apply {
            rvEmoji.layoutManager = GridLayoutManager(
                this@CustomizeEmojiManagerActivity, spanCount
            )
            rvEmoji.adapter = adapter
        }
        // Runs after the adapter is attached, so the notifyDataSetChanged in onEmojiListLoaded
        // redraws the grid.
        loadEmojiList()
    }

    fun getData(): List<CustomizeEmojiBean> {
        return data
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the album pick (code 200) is handled. The preview activity is started with code
        // 10101, so its result passes through here unused.
        if (resultCode == RESULT_OK && requestCode == 200 && data != null) {
            readLocalImage(data)
        }
    }

    private fun customizeEmoticonRemove(ids: List<Long>) {
        ApiRequest.getInstance().removeCustomizeEmoticon(ids) {
            onEmojiRemoved(this@CustomizeEmojiManagerActivity, it)
        }
    }

    private fun readLocalImage(data: Intent?) {
        if (data == null) {
            ToastUtils.showShort("读取失败")
            return
        }
        val imageUri = data.data
        // An intent without a uri returns silently, with no toast.
        if (imageUri == null) {
            return
        }
        val intent = Intent(this, CustomizeEmojiPreviewActivity::class.java)
        // The uri goes in as a Parcelable extra under IMAGE_URI, which the preview activity reads
        // back with getParcelableExtra.
        intent.putExtra(CustomizeEmojiPreviewActivity.IMAGE_URI, imageUri)
        startActivityForResult(intent, CustomizeEmojiPreviewActivity.PIC_REQUEST_CROP)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    //打开相册
    fun photo() {
        // Only the write permission is checked, but read and write are requested together. Both
        // the granted path and the already-held path open the album with code 200, which matches
        // onActivityResult.
        if (!com.pellerex.ai.util.permission.PermissionManager.getInstance()
                .hasPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            com.pellerex.ai.util.permission.PermissionManager.getInstance().requestPermissions(this, arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), object : com.pellerex.ai.util.permission.PermissionCallback {
                override fun onDenied(deniedPermission: String) {
                    // On denial, a dialog offers to open the app settings instead.
                    this@CustomizeEmojiManagerActivity.powerWindow("本地文件读写")
                }
                override fun onGranted() {
                    ImageChooser.openAlbum(this@CustomizeEmojiManagerActivity, 200)
                }
            })
        } else {
            ImageChooser.openAlbum(this, 200)
        }
    }

    //询问是否给权限
    fun powerWindow(powerName: String) {
        val builder = CommonDialog.DialogBuilder(this)
            .setMessage("更换头像操作需要获得您的手机" + powerName + "权限")
            .setTextColor(R.color.color_595959)
            .setCancelText("取消")
            .setConfirmText("前往授权")
            .setClickListener { onPowerWindowClick(this, it) }

        builder.showNegative()
        builder.build().show()
    }

    /**
     * 更新自定义表情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEmojiChanged(event: EmojiChangedEvent) {
        // Delivered on the main thread. onEmojiRemoved both posts this event and calls
        // loadEmojiList directly, so one delete triggers two loads.
        loadEmojiList()
    }

    /* ═══════════════════════ 私有函数 ═══════════════════════ */

    private fun loadEmojiList() {
        ApiRequest.getInstance().getCustomizeEmoticonList {
            // The raw JSON string goes to onEmojiListLoaded, which also hides the loading dialog.
            onEmojiListLoaded(this@CustomizeEmojiManagerActivity, it)
        }
    }

    private fun onPreClickClose(activity: CustomizeEmojiManagerActivity) {
        activity.finish()  // 关闭当前 Activity
    }

    private fun onManageClick(activity: CustomizeEmojiManagerActivity,binding: ActivityCustomizeEmojiManagerBinding) {
        //管理
        EventTracker.trackEvent(activity,"plus","cemojifile-pack")
        // The adapter's selection mode is copied from isManage so the two stay in step. The bottom
        // bar holding the delete button is shown only while managing.
        activity.isManage = true
        activity.adapter.isSelectionMode = activity.isManage
        binding.tvComplete.visibility = View.VISIBLE
        binding.tvManager.visibility = View.GONE
        binding.llBottom.visibility = View.VISIBLE
    }

    private fun onCompleteClick(activity: CustomizeEmojiManagerActivity,binding: ActivityCustomizeEmojiManagerBinding) {
        //完成
        EventTracker.trackEvent(activity,"plus","cemojifile-complete")
        // 清空所有选中状态
        activity.data.forEach { it.select = false }
        // Clearing selections first means manage mode always starts with nothing selected. The
        // delete label is not reset here; onEmojiRemoved resets it itself.
        activity.isManage = false
        activity.adapter.isSelectionMode = activity.isManage
        binding.tvComplete.visibility = View.GONE
        binding.tvManager.visibility = View.VISIBLE
        binding.llBottom.visibility = View.GONE
    }

    private fun onDeleteClick(activity: CustomizeEmojiManagerActivity) {
        //删除
        EventTracker.trackEvent(activity,"plus","cemojifile-delete")
        val needDeleteIds = mutableListOf<Long>()
        // The ids are collected when the button is tapped, so the confirm callback deletes this
        // snapshot even if the selection changes while the dialog is open.
        activity.data.forEach { item ->
            if (item.select) {
                needDeleteIds.add(item.id)
            }
        }

        // With nothing selected, no confirmation dialog is shown.
        if (needDeleteIds.isEmpty()) return

        val builder = CommonDialog.DialogBuilder(activity)
            .setMessage("删除的表情无法恢复")
            .setLayoutRes(R.layout.dialog_alert)
            .setConfirmText("删除")
            .setCancelText("取消")

        activity.showNormalDialog(builder) { onDeleteConfirmed(needDeleteIds, activity, it) }

    }

    companion object {
        @JvmStatic
        fun onEmojiListLoaded(activity: CustomizeEmojiManagerActivity, json: String) {
            LoadingDialogManager.getInstance().hideLoadingDialog()
            val data = JsonUtils.listFromJson(json, CustomizeEmojiBean::class.java)
            // The title shows the parsed count, for example seven items gives "自定义表情(7)".
            activity.binding?.tvTitle?.text = "自定义表情" + "(" + data.size + ")"
            activity.data.apply {
                clear()
                addAll(data)
            }
            activity.adapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun onEmojiRemoved(activity: CustomizeEmojiManagerActivity, data: String) {
            //通知表情已更新

            EventBus.getDefault().post(EmojiChangedEvent())
            // Clicking complete runs onCompleteClick, which clears selections, leaves manage mode
            // and also sends its tracking event.
            activity.binding.tvComplete.performClick()
            ToastUtils.showShortCenter("表情已删除")
            activity.loadEmojiList()
            // The label is reset to grey "删除" because no items remain selected.
            activity.binding.tvDelete.also { it ->
                it.setTextColor(ContextCompat.getColor(activity, R.color.color_B2B2B2))
                it.text = "删除"
            }
        }

        @JvmStatic
        fun onPowerWindowClick(activity: CustomizeEmojiManagerActivity, view: View) {
            AppUtils.openAppSettings(activity)
        }

        @JvmStatic
        fun onDeleteConfirmed(
            needDeleteIds: List<Long>,
            activity: CustomizeEmojiManagerActivity,
            view: View
        ) {
            // An empty id list sends no request.
            if (!needDeleteIds.isEmpty()) {
                activity.customizeEmoticonRemove(needDeleteIds)
            }
        }
    }
}
