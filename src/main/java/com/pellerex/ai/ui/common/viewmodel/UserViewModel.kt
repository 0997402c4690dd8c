/*
 * Runs a user profile screen for userId. loadUserDetail fetches a UserBean, publishes it through
 * entityMutableLiveData, records a view with incrementCounter, and populateUiData turns it into
 * the UserUIDataBean that the layout binds through userUiData. The ReplyCommand fields are click
 * handlers. Several of them send logged-out users to LoginActivity, and those that read
 * Env.configBean reload the config and show a toast when it is missing. Following goes from
 * toggleFollow (with a confirmation dialog when already following) to requestFollow and
 * followUser, and the callback then flips the follow flag and adjusts fansNum locally. userId must
 * be set before loading, sharing or following.
 */
package com.pellerex.ai.ui.common.viewmodel

import android.app.Application
import android.os.Bundle
import android.view.View

import androidx.databinding.ObservableBoolean

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.pellerex.ai.R
import com.pellerex.ai.api.ResponseDispatcher
import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.BaseRepository
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.SingleLiveEvent
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.constant.DeepLinkRouter
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.ui.common.activity.CommonWebActivity
import com.pellerex.ai.ui.common.activity.LoginActivity
import com.pellerex.ai.ui.common.activity.UserActivity
import com.pellerex.ai.ui.common.activity.UserSettingActivity
import com.pellerex.ai.ui.common.bean.UserUIDataBean
import com.pellerex.ai.ui.common.databinding.FoObservableField
import com.pellerex.ai.ui.module.mine.bean.UserBean
import com.pellerex.ai.ui.widget.CommonDialog.DialogBuilder
import com.pellerex.ai.util.AppHelper
import com.pellerex.ai.util.StringUtils2
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.binding.Action
import com.pellerex.ai.util.binding.ReplyCommand
import com.pellerex.ai.util.share.ShareHelper

import java.util.HashMap

import kotlin.text.Regex

import org.json.JSONException
import org.json.JSONObject

/**
 * User profile VM. `populateUiData` maps the `UserBean` loaded from the API into the
 * `UserUIDataBean` that drives the layout. Follow/unfollow goes through
 * `requestFollow`/`toggleFollow` with a confirmation dialog on unfollow.
 */
class UserViewModel(application: Application) : BaseViewModel<BaseRepository?>(application) {
    /**
     * Zero counts as unset: loadUserDetail refuses to load with it. The share and follow requests
     * send this id, not the loaded bean's id.
     */
    var userId: Long = 0

    /**
     * Holds the last successfully loaded UserBean. sendPmCommand and shareCommand do nothing while
     * it is null.
     */
    val entityMutableLiveData: SingleLiveEvent<UserBean?> = SingleLiveEvent<UserBean?>()
    /**
     * populateUiData replaces the whole value. onFollowStateChanged changes the held bean in
     * place, so it calls notifyChange itself to refresh the bindings.
     */
    val userUiData: FoObservableField<UserUIDataBean?> = FoObservableField<UserUIDataBean?>()
    /**
     * Inverted on every toggleCommand so the layout can bind to it.
     */
    val toggleFlag: ObservableBoolean = ObservableBoolean()

    val toggleCommand: ReplyCommand<*> = ReplyCommand<Any?>(Action {
        toggleFlag.set(!toggleFlag.get())
    })

    val settingsCommand: ReplyCommand<*> = ReplyCommand<Any?>(Action {
        // A null Env.accountVo means logged out. Here and in the other gated commands, the user is
        // sent to LoginActivity instead.
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity::class.java)
            return@Action
        }
        ActivityUtils.startActivity(UserSettingActivity::class.java)
    })

    val followCommand: ReplyCommand<*> = ReplyCommand<Any?>(Action {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity::class.java)
            return@Action
        }
        toggleFollow()
    })

    val sendPmCommand: ReplyCommand<*> = ReplyCommand<Any?>(Action {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity::class.java)
            return@Action
        }
        // The checks run in order: logged in, then a user loaded, then config present. Each
        // failure stops the tap.
        val userBean = entityMutableLiveData.value ?: return@Action
        if (Env.configBean == null) {
            // The config reload is only started; this tap shows a toast, and a later tap can
            // succeed once the config has arrived.
            HstApplication.loadConfig()
            com.blankj.utilcode.util.ToastUtils.showLong("配置错误,请重试")
            return@Action
        }
        val sendPmPage = Env.configBean!!.url.sendPmPage
        // Every literal {userId} placeholder (the braces are escaped) is replaced with the loaded
        // bean's id; for example "…?to={userId}" with id 42 becomes "…?to=42".
        val url = Regex("\\{userId\\}").replace(sendPmPage!!, userBean.id.toString() + "")
        val bundle = Bundle()
        bundle.putString("CommonWebActivity_weburl", url)
        bundle.putString("CommonWebActivity_title", "私信")
        // In this class, only the private message page is opened with the keyboard listener flag.
        bundle.putBoolean("CommonWebActivity_isKeyBoardListener", true)
        ActivityUtils.startActivity(bundle, CommonWebActivity::class.java)
    })

    val painterCommand: ReplyCommand<*> = ReplyCommand<Any?>(Action {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity::class.java)
            return@Action
        }
        if (Env.configBean == null) {
            HstApplication.loadConfig()
            ToastUtils.showShort("配置错误,请重试")
            return@Action
        }

        val bundle = Bundle()
        // Opens painterSetting with only the URL extra and no title.
        bundle.putString("CommonWebActivity_weburl", Env.configBean!!.url.painterSetting)
        ActivityUtils.startActivity(bundle, CommonWebActivity::class.java)
    })

    val shareCommand: ReplyCommand<*> = ReplyCommand<Any?>(Action {
        // Needs a loaded user to go on, although shareProfile itself requests the link with
        // userId.
        if (entityMutableLiveData.value == null) {
            return@Action
        }
        shareProfile()
    })

    val levelCommand: ReplyCommand<*> = ReplyCommand<Any?>(Action {
        val uiData = userUiData.get() ?: return@Action
        val userLevel = uiData.userLevel
        // StringUtils.isEmpty counts a null level or a null link as empty, so nothing opens until
        // a level link exists.
        if (StringUtils.isEmpty(userLevel?.link)) {
            return@Action
        }
        val bundle = Bundle()
        bundle.putString("CommonWebActivity_weburl", uiData.userLevel?.link)
        ActivityUtils.startActivity(bundle, CommonWebActivity::class.java)
    })

    val cplusCommand: ReplyCommand<*> = ReplyCommand<Any?>(Action {
        val uiData = userUiData.get() ?: return@Action
        if (uiData.cplus != null) {
            // When cplus is present but cplusCombo is null, openLink is still called, with a null
            // link.
            DeepLinkRouter.openLink(
                HstApplication.getAppContext(),
                if (uiData.cplus?.cplusCombo != null) uiData.cplus!!.cplusCombo!!.link else null
            )
        }
    })

    val copyCidCommand: ReplyCommand<*> = ReplyCommand<Any?>(Action {
        val uiData = userUiData.get() ?: return@Action
        // Copies the display string with the "CID：" prefix, not the bare id.
        AppHelper.copyToClipboard(HstApplication.getAppContext(), uiData.cid)
    })

    val shareUserCommand: ReplyCommand<*> = ReplyCommand<Any?>(Action {
        val uiData = userUiData.get()
        if (uiData == null || uiData.shareUser == null) {
            return@Action
        }
        UserActivity.start(uiData.shareUser!!.id)
    })

    val homepageCommand: ReplyCommand<*> = ReplyCommand<Any?>(Action {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity::class.java)
            return@Action
        }
        val configBean = Env.configBean
        if (configBean == null) {
            HstApplication.loadConfig()
            ToastUtils.showShort("配置错误,请重试")
            return@Action
        }
        // Unlike the config check above, a missing url bean returns with no toast and no reload.
        val urlBean = configBean.url
        if (urlBean == null) {
            return@Action
        }
        val bundle = Bundle()
        bundle.putString("CommonWebActivity_weburl", urlBean.homepageSetting)
        ActivityUtils.startActivity(bundle, CommonWebActivity::class.java)
    })

    /**
     * Any message delivered to this listener flips the follow state; the message text is never
     * checked.
     */
    private val followCallback: ResponseListener<String> = ResponseListener<String> { message ->
        onFollowStateChanged(this, message)
    }

    private fun sendUserEvent(userId: Long, source: Int) {
        // Reports a "view" action for the given source. consumeMessageInternal has an empty body,
        // so the reply is dropped.
        ApiRequest.getInstance().incrementCounter(
            userId, source,
            "view", ResponseListener<String> { message -> consumeMessageInternal(message) }
        )
    }

    fun loadUserDetail() {
        // Guards against a profile opened without an id; no request is sent.
        if (userId == 0L) {
            ToastUtils.showShort("数据异常请重试！")
            return
        }
        loadingVisible.set(true)
        ApiRequest.getInstance().getUserInfo(userId, object : ResponseListener<UserBean> {
            // A message reply only hides the loader; the live data and the UI data keep their
            // earlier values.
            override fun onMessage(message: String) {
                loadingVisible.set(false)
            }

            override fun onSuccess(data: UserBean) {
                loadingVisible.set(false)
                // The bean is published before populateUiData runs. The view event uses data.id,
                // the id returned by the server.
                entityMutableLiveData.setValue(data)
                sendUserEvent(data.id, 5)
                populateUiData(data)
            }

            override fun onError(error: Exception) {
                ResponseDispatcher.dispatchError(this, error)
            }
        })
    }

    /**
     * Reloads the same userId; the full UI data is rebuilt and replaced.
     */
    fun refreshUser() {
        loadUserDetail()
    }

    private fun shareProfile() {
        ApiRequest.getInstance().getShareLink(this.userId, 5, object : ResponseListener<JSONObject> {
            override fun onMessage(message: String) {
                ToastUtils.showShort("获取分享链接失败")
            }

            override fun onSuccess(data: JSONObject) {
                // Integer keys and values are handed unchanged to ShareHelper; no key is read back
                // here.
                val sharemap: MutableMap<Int?, Any?> = HashMap<Int?, Any?>()
                sharemap.put(5, 1)
                sharemap.put(6, false)
                // If the name is blank, the method returns after a successful link fetch and no
                // dialog is shown.
                if (StringUtils2.isBlank(userUiData.get()?.name)) {
                    return
                }
                sharemap.put(0, userUiData.get()?.name + "的主页")
                sharemap.put(1, "绘云AI - 你喜欢的画师与美图都在这")
                // Key 3 is added only when a cover URL exists; otherwise it is absent.
                if (userUiData.get() != null && userUiData.get()?.coverImageUrl != null) {
                    sharemap.put(
                        3,
                        userUiData.get()!!.coverImageUrl
                    )
                }
                try {
                    // If "link" is missing, the JSONException is printed, key 2 stays unset, and
                    // the dialog is still shown.
                    sharemap.put(2, data["link"])
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                sharemap.put(12, userId)
                sharemap.put(11, 5)

                ShareHelper(sharemap).showShareDialog()
            }

            override fun onError(error: Exception) {
                ResponseDispatcher.dispatchError(this, error)
            }
        })
    }

    private fun toggleFollow() {
        // The choice depends on the cached follow flag. When already following, a confirmation
        // dialog comes first. Otherwise, including when there is no UI data, requestFollow is
        // called directly, and it then returns at once if there is no UI data.
        if (userUiData.get() != null && userUiData.get()!!.follow) {
            showUnfollowDialog()
        } else {
            requestFollow()
        }
    }

    private fun requestFollow() {
        val uiData = userUiData.get() ?: return
        // Sends the opposite of the current flag: follow=false asks to follow. The local state
        // changes only when followCallback fires.
        ApiRequest.getInstance().followUser(userId, !uiData.follow, followCallback)
    }

    private fun populateUiData(bean: UserBean?) {
        if (bean != null) {
            // A new bean is built on every load, so in-place changes from onFollowStateChanged are
            // lost on reload.
            val uiData: UserUIDataBean = UserUIDataBean()
            uiData.name = bean.name
            // For example, id 42 becomes "CID：42".
            uiData.cid = "CID：" + bean.id
            uiData.remark = bean.remark
            uiData.coverImageUrl = bean.faceUrl
            uiData.largeCoverImageUrl = bean.largeFaceUrl
            uiData.wapHomepageImageUrl = bean.wapHomepageImageUrl
            uiData.follow = bean.follow
            uiData.userLevel = bean.userLevel
            uiData.cplus = bean.cplus
            // Only the "official" type gets the verified icon and text; for other types these
            // fields are left as the new bean has them.
            if (bean.type == "official") {
                uiData.verifiedICon = R.drawable.ic_verified_official
                uiData.verifiedString = "绘云官方账号"
            }
            // Follow and letter buttons are hidden only on the viewer's own profile, where the
            // setting and edit buttons show instead. Logged-out viewers always see follow and letter.
            uiData.showFollow =
                Env.accountVo == null || Env.accountVo?.id != bean.id
            uiData.showLetter =
                Env.accountVo == null || Env.accountVo?.id != bean.id
            // True only for a logged-in viewer whose id matches the profile; showEdit copies it.
            uiData.showSetting = Env.accountVo != null && Env.accountVo?.id == bean.id
            uiData.showEdit = uiData.showSetting
            uiData.showHeadwear = bean.headwear != null
            // Also needs bean.isEnableHomepage, so an owner without that flag gets no background
            // button.
            uiData.showSetBg =
                Env.accountVo != null && Env.accountVo?.id == bean.id && bean.isEnableHomepage
            userUiData.set(uiData)
        }
    }

    private fun showUnfollowDialog() {
        // The dialog is built with the application context, not an activity.
        val dialogBuilder = DialogBuilder(HstApplication.getAppContext())
        dialogBuilder.setMessage("确认不再关注吗？")
        dialogBuilder.setLayoutRes(R.layout.dialog_layout_button_explicit)
        dialogBuilder.setCancelText("取消")
        dialogBuilder.setConfirmText("确认")
        dialogBuilder.showNegative()
        // The listener ignores which view was clicked and always calls requestFollow.
        dialogBuilder.setClickListener { view -> onFollowButtonClick(this, view) }
        dialogBuilder.build().show()
    }

    companion object {
        /**
         * Intentionally empty; it takes the view-counter reply and does nothing.
         */
        @JvmStatic fun consumeMessageInternal(message: String?) {
        }

        /**
         * Example: follow=false with fansNum 10 becomes follow=true with 11. Unfollowing at
         * fansNum 0 leaves 0, because the count never goes below zero.
         */
        @JvmStatic fun onFollowStateChanged(userViewModel: UserViewModel, message: String?) {
            val uiData = userViewModel.userUiData.get()
            if (uiData != null) {
                uiData.follow = !uiData.follow
                var fansNum = uiData.fansNum
                if (uiData.follow) {
                    uiData.fansNum = fansNum + 1
                } else if (fansNum > 0) {
                    uiData.fansNum = fansNum - 1
                }
                userViewModel.userUiData.notifyChange()
            }
        }

        @JvmStatic fun onFollowButtonClick(userViewModel: UserViewModel, view: View) {
            // The clicked view is not used; this just sends the follow toggle request.
            userViewModel.requestFollow()
        }
    }
}
