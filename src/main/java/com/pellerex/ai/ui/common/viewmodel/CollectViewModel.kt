/*
 * Backs a collection folder screen. loadFolder fetches the folder by folderId, stores the parsed
 * CollectFolder, and derives owner and privacy from it. The subscribe and editing commands then
 * act on that stored state. folderId must be assigned before loadFolder, and toggleSubscription
 * does nothing until folder holds a value. A confirmed subscription change flips the local flag,
 * shows a toast and posts a FLUSH event on the default EventBus. collectWork sends a counter
 * report whose answer is dropped.
 */
package com.pellerex.ai.ui.common.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.pellerex.ai.api.ResponseDispatcher
import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.BaseRepository
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.data.event.CollectFolderEvent
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.ui.module.mine.bean.CollectFolder
import com.pellerex.ai.util.JsonUtils
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.binding.Action
import com.pellerex.ai.util.binding.ReplyCommand
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class CollectViewModel(application: Application) :
    BaseViewModel<BaseRepository?>(application) {
    var commentId: Long = 0
    /**
     * Identifies the folder for both the detail request and the subscribe request; the default 0
     * is sent unless a caller assigns a value first.
     */
    var folderId: Long = 0
    val folder = ObservableField<CollectFolder?>()
    val owner = ObservableBoolean()
    val privacy = ObservableBoolean()
    val showContent = ObservableBoolean(true)
    val enabled = ObservableBoolean(true)
    val editing = ObservableBoolean()
    val loading = ObservableBoolean()

    val subscribeCommand: ReplyCommand<*> = ReplyCommand<Any?>(Action { this.toggleSubscription() })

    val toggleEditingCommand: ReplyCommand<*> = ReplyCommand<Any?>(Action { this.toggleEditing() })

    fun loadFolder() {
        loadingVisible.set(true)
        ApiRequest.getInstance().getFolderDetail(
            folderId,
            object : ResponseListener<JSONObject?> {
                override fun onSuccess(data: JSONObject?) {
                    loadingVisible.set(false)
                    if (data == null) return
                    val folder = JsonUtils.fromJson(data.toString(), CollectFolder::class.java)
                    this@CollectViewModel.folder.set(folder)
                    val currentUser = Env.accountVo
                    // Ownership holds only when an account is signed in and its id equals the
                    // folder's userId; with no account the user is never treated as owner.
                    owner.set(currentUser != null && currentUser.getId() == folder.userId)
                    privacy.set(folder.isPrivacy)
                }

                // The error path does not reset loadingVisible here, unlike onMessage.
                override fun onError(throwable: Exception) {
                    ResponseDispatcher.dispatchError(this, throwable)
                }

                override fun onMessage(text: String) {
                    ResponseDispatcher.dispatchMessage(this, text)
                    loadingVisible.set(false)
                }
            },
        )
    }

    fun collectWork(workId: Long) {
        // the result of this report is not used
        ApiRequest.getInstance()
            .incrementCounter(
                workId,
                7,
                "view",
            ) { }
    }

    /**
     * Requests the opposite of the current subscription state; does nothing until the folder has
     * been loaded.
     */
    private fun toggleSubscription() {
        val current = folder.get() ?: return
        ApiRequest.getInstance().toggleFavoriteSubscribe(
            folderId,
            !current.isUserSubscribed,
        ) { handleSubscribeResult(it) }
    }

    /**
     * The response is not read. The method inverts the locally stored isUserSubscribed, and the
     * toast follows the new value: a folder loaded as subscribed becomes unsubscribed and shows
     * the cancel message. Each folder access uses !!, so a folder must already have been stored by
     * loadFolder.
     */
    fun handleSubscribeResult(response: JSONObject?) {
        folder.get()!!.setUserSubscribed(!folder.get()!!.isUserSubscribed)
        if (folder.get()!!.isUserSubscribed) {
            ToastUtils.showShortCenter("订阅成功")
        } else {
            ToastUtils.showShortCenter("已取消订阅")
        }
        // Bindings that observe folder are told to re-read it, because the CollectFolder was
        // changed in place and no new value was set on the field.
        folder.notifyChange()
        EventBus.getDefault().post(CollectFolderEvent(null, CollectFolderEvent.FLUSH))
    }

    private fun toggleEditing() {
        editing.set(!editing.get())
    }

    companion object {
        // Receives the counter report's answer and deliberately does nothing with it.
        @JvmStatic
        fun showMessage(message: String?) {
        }
    }
}
