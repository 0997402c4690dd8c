/*
 * Runs the account page of the app: it shows the signed-in user's avatar, ID, counts, message
 * badge, banner list and a two-card pager, and offers pull-to-refresh, image search and a
 * collapsible header. initEvent registers with EventBus, sizes the status-bar, title-bar and
 * background views, and installs the card pager. initData wires up the refresh listener, the
 * LiveData observers, the observable-property callbacks and the click listeners. updateVisibility
 * and onResume re-read Env.accountVo, rebind the views and ask MineViewModel to refresh; they also
 * start or stop the card auto-switch timer and show a one-time guide overlay. Fields such as
 * animating, expanded, pageTracked, guideView and autoSwitchTimer carry state between these
 * callbacks.
 */
package com.pellerex.ai.ui.module.mine.ui.fragment

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.blankj.utilcode.util.ActivityUtils
import com.pellerex.ai.BR
import com.pellerex.ai.R
import com.pellerex.ai.ad.AppPreferences
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.api.bean.JPushMessageBean
import com.pellerex.ai.api.bean.MsgCountEvent
import com.pellerex.ai.base.BaseFragment
import com.pellerex.ai.base.BaseFragments
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.constant.DeepLinkRouter
import com.pellerex.ai.data.event.CountHolder
import com.pellerex.ai.databinding.FragmentMineBinding
import com.pellerex.ai.ui.common.activity.CommonWebActivity
import com.pellerex.ai.ui.common.activity.LoginActivity
import com.pellerex.ai.ui.common.activity.SearchPicturePreviewActivity
import com.pellerex.ai.ui.common.adapter.CommentPagerAdapter
import com.pellerex.ai.ui.common.window.SearchPictureHintDialog
import com.pellerex.ai.ui.module.home.adapter.BannerAdapter
import com.pellerex.ai.ui.module.home.bean.BannerBean
import com.pellerex.ai.ui.module.mine.bean.CountInfoBean
import com.pellerex.ai.ui.module.mine.bean.UserBean
import com.pellerex.ai.ui.module.mine.ui.activity.DarkModeActivity
import com.pellerex.ai.ui.module.mine.viewmodel.MineViewModel
import com.pellerex.ai.ui.widget.MinGuideView
import com.pellerex.ai.ui.widget.CommonDialog.DialogBuilder
import com.pellerex.ai.util.ActivityNavigator
import com.pellerex.ai.util.AppHelper
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.EventTracker
import com.pellerex.ai.util.ImageChooser
import com.pellerex.ai.util.NumberFormatUtils
import com.pellerex.ai.util.RxTimer
import com.pellerex.ai.util.ScreenUtils
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.binding.Action
import com.pellerex.ai.util.binding.ReplyCommand
import com.pellerex.ai.util.permission.PermissionCallback
import com.pellerex.ai.util.permission.PermissionManager
import com.pellerex.ai.util.setThrottledClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的
 */
class MineFragment : BaseFragments<FragmentMineBinding, MineViewModel>() {

    /**
     * Holds the guide overlay while it is on screen so that hiding the fragment can dismiss it.
     * The overlay's exit listener sets this back to null.
     */
    private var guideView: MinGuideView? = null

    /**
     * Returned by getImageSearchAction. The fragment itself is handed to the layout through
     * setHandlers in initEvent.
     */
    private val imageSearchAction = ReplyCommand<Any?>(Action {
        showImageSearchDialog(this@MineFragment)
    })
    /**
     * Keeps page start and page end tracking paired. A start is sent only while this is false and
     * an end only while it is true, so repeated visibility callbacks do not send duplicates.
     */
    private var pageTracked = false
    /**
     * Created up front, started when the fragment becomes visible and cancelled when it is hidden.
     * onDestroy sets it to null, so later start or stop calls do nothing through the safe calls.
     */
    private var autoSwitchTimer: RxTimer? = RxTimer()

    /**
     * Lazy, so every use of cplusCardFragment and levelCardFragment returns the same instance.
     */
    private val levelCardLazy by lazy { LevelCardFragment() }
    /*CP+ 用户卡片*/
    private val cplusCardLazy by lazy { CplusCardFragment() }

    /**
     * 点击用户ID
     */
    private val userProfileAction = ReplyCommand<Any?>(Action { openUserProfile(this) })


    /**
     * Stays 0 until initEvent reads the real height. getStatusBarHeight returns this cached value.
     */
    private var statusBarHeight = 0
    override fun getLayoutId(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_mine
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun provideViewModel(): MineViewModel {
        // Scoped to this fragment, so the same MineViewModel is returned for as long as the
        // fragment's ViewModelStore lives.
        return ViewModelProviders.of(this).get<MineViewModel>(MineViewModel::class.java)
    }

    //点击计数
    private val tapCounter = intArrayOf(0)

    /**
     * Acts only when the posted CountHolder reports exactly 4; any other count is ignored. It
     * scrolls to the top and calls autoRefresh, which reaches onRefresh through the listener set
     * in initData. Nothing happens if the binding is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doubleClick(countHolder: CountHolder) {
        if (countHolder.getCount() == 4) {
            val binding = binding
            if (binding != null) {
                binding.scrollView.scrollTo(0, 0)
                binding.refreshLayout.autoRefresh()
            }
        }
    }



    override fun afterInit() {
        // Fetches user info once after setup. updateVisibility and onResume ask for it again
        // later.
        viewModel!!.refreshUserInfo()
    }

    override fun initData() {
        val binding = binding ?: return
        // Load-more is turned off, so the refresh layout only serves pull-to-refresh.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { refreshlayout: RefreshLayout ->//触发刷新回调
            onRefresh(this, binding, refreshlayout)
        }
        // Both observers are bound to this fragment's lifecycle, so they stop receiving updates
        // once it is destroyed.
        binding.viewModel?.tabEvent?.observe(this, Observer { messageNum: Int? ->
            bindMessageCount(
                binding,
                messageNum
            )
        })
        // The observer assumes the posted CountInfoBean is non-null, because bindCountInfo reads
        // its fields directly.
        binding.viewModel?.countInfoEvent?.observe(this, Observer { bean: CountInfoBean? ->
            bindCountInfo(
                binding,
                bean!!
            )
        })
        binding.ivDarkMode.setThrottledClickListener {
            openDarkMode(this, it)
        }

        // The list adapter is installed on the first banner change only. obtainBannerAdapter
        // always returns the same lazy instance, so the adapter given the new banners is the one
        // attached to rvBanner. The sender is cast to ObservableField<List<BannerBean>>, so
        // banners must be that type.
        binding.viewModel?.banners?.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (binding.rvBanner.adapter == null) {
                    binding.rvBanner.setLayoutManager(LinearLayoutManager(requireContext()))
                    binding.rvBanner.setAdapter(obtainBannerAdapter(this@MineFragment))
                }
                val adapter = obtainBannerAdapter(this@MineFragment)
                adapter.setBanners((sender as ObservableField<List<BannerBean>>).get())
            }
        })
        // A throttle of 0L lets every tap through; toggleExpanded drops taps itself while an
        // animation is still running.
        binding.ivBg.setThrottledClickListener(0L) {
            toggleExpanded(this@MineFragment, binding, it) // 切换大小和显示状态
        }
        binding.viewBg.setThrottledClickListener {
            onViewBgClick(it)
        }
        binding.clInfo.setThrottledClickListener {
            onInfoClick(it)
        }
        // Only the change to false is handled here: the tag gradient and text color are reset and
        // the default background image is set. A change to true leaves these views as they are.
        binding.viewModel?.isPainter?.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (!(sender as ObservableBoolean).get()) {
                    binding.tvTag.setGradientColorBean(null)
                    binding.tvTag.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.textColorPrimary
                        )
                    )
                    binding.ivBg.setImageResource(R.mipmap.pic_drawing)
                }
            }
        })
        //卡片指示点切换
        binding.vpCard.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            // Assumes exactly two pages. Position 0 is the CP+ card (added first in initEvent) and
            // highlights the first dot; any other position highlights the second dot.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.ivDotFirst.setImageResource(R.drawable.cp_red_index_dot)
                    binding.ivDotSecond.setImageResource(R.drawable.common_index_dot)
                } else {
                    binding.ivDotFirst.setImageResource(R.drawable.common_index_dot)
                    binding.ivDotSecond.setImageResource(R.drawable.cp_red_index_dot)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })
        binding.ivCplus.setThrottledClickListener {
            openCplusLink(this, binding, it)
        }
    }

    /**
     * Handles only a successful gallery pick that returns data. Other request codes, including the
     * preview result 10101, go no further than super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_GALLERY_CODE && data != null) {
            handlePickedImage(data)
        }
    }

    override fun initEvent() {
        // Requires the binding to exist. The isRegistered check keeps a repeated call from
        // registering twice, which EventBus would reject with an exception.
        binding!!.setHandlers(this)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        bindUserInfo(Env.accountVo)
        // The nickname is a fixed prefix followed by the app's version name.
        viewModel!!.nickname.set("星绘 V" +  AppUtils.getAppVersionName())
        // 状态栏高度
        statusBarHeight = ScreenUtils.getStatusBarHeight(context)
        val binding = binding
        if (binding != null) {
            // 状态栏占位高度
            val layoutParams = binding.viewStatusBar.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = getStatusBarHeight()
            binding.viewStatusBar.layoutParams = layoutParams

            // 标题栏加上状态栏高度
            val layoutParamsHead = binding.viewTitleBar.layoutParams as ConstraintLayout.LayoutParams
            // Adds the status bar height to the height already in the layout params, so the title
            // bar grows by that amount each time this runs on the same view.
            layoutParamsHead.height = layoutParamsHead.height + getStatusBarHeight();
            binding.viewTitleBar.layoutParams = layoutParamsHead

            val layoutParamsBg = binding.ivBg.layoutParams as ConstraintLayout.LayoutParams
            // Sets the background height to three quarters of the screen width; for example, a
            // width of 1080 px gives 810 px.
            layoutParamsBg.height = (AppUtils.getScreenWidth(requireContext()) / 4F * 3F).toInt()
            binding.ivBg.layoutParams = layoutParamsBg

            //加载卡片
            val fragmentList: MutableList<BaseFragment> = ArrayList()
            // Insertion order decides page order: the CP+ card is page 0 and the level card is
            // page 1, which is what the dot logic in initData expects.
            fragmentList.add(cplusCardFragment)
            fragmentList.add(levelCardFragment)
            // Uses childFragmentManager, so the card fragments are nested inside this fragment.
            val mAdapter = CommentPagerAdapter(childFragmentManager, fragmentList)
            binding.vpCard.setAdapter(mAdapter)
        }
    }

    private val levelCardFragment: LevelCardFragment
        get() = levelCardLazy
    private val cplusCardFragment: CplusCardFragment
        get() = cplusCardLazy

    //可见性变化
    override fun updateVisibility(visible: Boolean) {
        // Becoming visible schedules the one-time guide, starts the card auto-switch, tracks the
        // banner impression, rebinds the account and refreshes the data.
        super.updateVisibility(visible)
        if (visible) {
            // The guide is offered only while the preference flag is unset, and showGuideViews
            // sets that flag once the guide actually shows. The delayed callback checks visibility
            // again, so the guide is skipped if the fragment was hidden in the meantime.
            if (!AppPreferences.getInstance().isShowCplusGuide()) {//默认显示一次
                RxTimer().startTimer(450L) {
                    if (isFragmentVisible) {
                        showGuide()
                    }
                }
            }
            startAutoSwitch()
            val banners = viewModel!!.banners.get()
            // The impression is sent only for a non-empty banner list. The class-name substring
            // drops everything up to and including the first dot; for example, "ui.MainActivity"
            // becomes "MainActivity".
            if (banners != null && !banners.isEmpty()) {
                EventTracker.trackImpression(
                    "", "",
                    activity!!.localClassName.substring(activity!!.localClassName.indexOf(".") + 1),
                    getPageName(), "USER_CENTER_BANNER"
                )
            }

            // Uses 0L as the painter ID when there is no account or the account has no painterId.
            viewModel!!.painterId.set(Env.accountVo?.painterId ?: 0L);
            resetCountsIfLoggedOut();
            bindUserInfo(Env.accountVo)
            viewModel!!.refreshUserInfo()
            // Sends page start only on the first visible callback after a hidden one.
            if (!pageTracked) {
                pageTracked = true
                EventTracker.trackPageStart(HstApplication.getAppContext(), "我的")
            }
        } else {
            // Hiding the fragment dismisses any open guide, stops the card rotation and closes the
            // page-tracking pair.
            guideView?.dismiss()
            stopAutoSwitch()
            if (pageTracked) {
                pageTracked = false
                EventTracker.trackPageEnd(HstApplication.getAppContext(), "我的")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Acts only while userVisibleHint is true. Unlike in updateVisibility, the refresh here
        // sits inside the delayed callback and runs whether or not the fragment is still visible
        // when the timer fires.
        if (userVisibleHint) {
            viewModel!!.painterId.set(Env.accountVo?.painterId ?: 0L);
            resetCountsIfLoggedOut();
            RxTimer().startTimer(450L) {
                if (isFragmentVisible) {
                    if (!AppPreferences.getInstance().isShowCplusGuide()) {//默认显示一次
                        showGuide()
                    }
                }
                viewModel!!.refreshUserInfo()
            }
        }
    }

    override fun getPageName(): String {
        return "我的"
    }

    /**
     * 绑定用户信息
     *
     * @param bean UserBean
     */
    private fun bindUserInfo(bean: UserBean?) {
        // Does nothing once the binding is gone. The CP+ flag is refreshed from Env whether or not
        // the user is logged in.
        val binding = binding ?: return

        // 检查CP+状态
        binding.viewModel?.isCplus?.set(Env.isCplus())
        val noLogin = Env.noLogin()

        // 处理登录状态
        if (noLogin) {
            // Logged out: setting isPainter to false triggers the reset callback installed in
            // initData, the work lists are cleared and the avatar is cleared. userInfo keeps its
            // previous value.
            binding.viewModel?.apply {
                isPainter.set(false)
                worksList.clear()
                recentWorks.clear()
            }
            binding.ivAvatar.setHeadAndPendant(null)
        } else {
            binding.viewModel?.isPainter?.set(true)
            binding.viewModel?.userInfo?.set(bean)

            binding.ivAvatar.setHeadAndPendant(bean)
            // Shows the painter ID when painter data exists and the user ID otherwise, the same
            // rule openUserProfile uses when copying.
            binding.tvCid.text = if (bean?.painter != null) "CID：${bean.painter?.id}" else "CID：${bean?.id}"
            binding.viewModel?.showAds?.set(bean?.isTeenMode!!)
        }

        // Runs for both states. A null bean has no headwear, so it gets the no-pendant margins.
        adjustTagLayout(binding, bean)
    }

    /**
     * 调整标签布局参数
     */
    private fun adjustTagLayout(binding: FragmentMineBinding, bean: UserBean?) {
        val tagLayoutParams = binding.tvTag.layoutParams as ConstraintLayout.LayoutParams
        val avatarLayoutParams = binding.ivAvatar.layoutParams as ConstraintLayout.LayoutParams
        val nickNameLayoutParams = binding.tvNickname.layoutParams as ConstraintLayout.LayoutParams

        // The margins depend only on whether the user has a headwear pendant.
        val hasAvatarPendant = bean?.headwear != null
        val standardMargin = DensityUtils.dpToPx(context, 15F)

        // With a pendant, the avatar gets a small 5dp/10dp offset and the tag's left margin is
        // dropped, leaving room for the larger pendant image. Without one, all three views use the
        // 15dp standard margin.
        if (hasAvatarPendant) {
            // 有头像挂件
            tagLayoutParams.setMargins(0, 0, 0, 0)
            avatarLayoutParams.setMargins(DensityUtils.dpToPx(context, 5f), DensityUtils.dpToPx(context, 10f), 0, 0)
            nickNameLayoutParams.setMargins(0, 0, 0, DensityUtils.dpToPx(context, 15F))
        } else {
            // 无头像挂件
            tagLayoutParams.setMargins(standardMargin, 0, 0, 0)
            avatarLayoutParams.setMargins(standardMargin, standardMargin, 0, 0)
            nickNameLayoutParams.setMargins(0, standardMargin, 0, standardMargin)
        }

        // The params are assigned back to the views so that the changed margins take effect.
        binding.tvTag.layoutParams = tagLayoutParams
        binding.ivAvatar.layoutParams = avatarLayoutParams
        binding.tvNickname.layoutParams = nickNameLayoutParams
    }


    /**
     * Records the header travel distance computed on the last toggle.
     */
    private var collapseOffset = 0//要缩进的高

    /**
     * 动画的状态
     */
    private var animating = false
    /**
     * True while the content is pushed down. It flips at the start of each toggle, before the
     * animation runs.
     */
    private var expanded = false

    /**
     * Captured from clHeader on the first toggle and kept after that.
     */
    private var originalLayoutParams //原始布局参数
            : ConstraintLayout.LayoutParams? = null
    /**
     * Created on the first toggle and kept afterwards.
     */
    private var animationTimer: RxTimer? = null


    /**
     * 内容区域缩进和回弹
     */
    private fun toggleExpanded(
        thisFragment: MineFragment,
        binding: FragmentMineBinding,
        v: View
    ) {
        // Taps that arrive while a slide is running are dropped. onAnimationEnd clears the flag
        // through setAnimating, and Android calls onAnimationEnd after a cancel as well.
        if (animating) return
        animating = true

        if (originalLayoutParams == null) {
            originalLayoutParams = binding.clHeader.layoutParams as ConstraintLayout.LayoutParams?
        }
        if (animationTimer == null) {
            animationTimer = RxTimer()
        }
        // 计算位移距离
        val bigHeight = binding.ivBg.height - DensityUtils.dpToPx(
            requireContext(),  80f
        ) - binding.viewTitleBar.height
        // The travel distance is the background height minus 80dp minus the title bar height. For
        // example, 810 px − 240 px (80dp at density 3) − 200 px gives 370 px.
        collapseOffset = bigHeight
        // When collapsed, content slides from 0 down to bigHeight; when expanded, it slides back
        // from bigHeight to 0.
        val startY = if (thisFragment.expanded) bigHeight.toFloat() else 0f
        val endY = if (thisFragment.expanded) 0f else bigHeight.toFloat()
        expanded = !expanded

        // 动画
        val animator = ObjectAnimator.ofFloat(
            binding.clContent,
            "translationY",
            startY,
            endY
        )
            .setDuration(300)
        // Only the end callback matters: it re-enables toggling.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                setAnimating(false)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()

        // 重置点击计数
        tapCounter[0] = 0
    }


    /**
     * 仅消费点击事件
     */
    private fun onViewBgClick(v: View) {
    }

    /**
     * 仅消费点击事件
     */
    private fun onInfoClick(v: View) {
    }

    /**
     * Opens the dark-mode screen from the host activity.
     */
    private fun openDarkMode(thisFragment: MineFragment, v: View) {
        ActivityNavigator.startActivity(thisFragment.requireActivity(), DarkModeActivity::class.java, false)
    }

    /**
     * 绑定消息数据
     *
     * @param messageNum 消息数量
     */
    private fun bindMessageCount(binding: FragmentMineBinding, messageNum: Int?) {
        // The badge is hidden when there is no count or the count is exactly 0; any non-zero
        // count makes it visible.
        if (messageNum == null) {
            binding.tvMsgCount.visibility = View.GONE
            return
        }
        if (messageNum != 0) {
            binding.tvMsgCount.visibility = View.VISIBLE
        } else {
            binding.tvMsgCount.visibility = View.GONE
        }
        // Counts above 99 show "99+" in 8sp text; for example, 150 displays as "99+". Smaller
        // counts show in 11sp. Every non-null count, including 0, is then posted as a
        // MsgCountEvent.
        if (messageNum!! > 99) {
            binding.tvMsgCount.textSize = 8f
            binding.tvMsgCount.text = "99+"
        } else {
            binding.tvMsgCount.textSize = 11f
            binding.tvMsgCount.text = messageNum.toString()
        }
        //通知到主界面，更新消息指示变更
        EventBus.getDefault().post(MsgCountEvent(messageNum))
    }

    /**
     * 下拉刷新
     *
     * @param refreshlayout 刷新布局
     */
    private fun onRefresh(
        mineFragment: MineFragment,
        binding: FragmentMineBinding,
        refreshlayout: RefreshLayout
    ) {
        //未登录时重新绑定用户信息
        if (Env.noLogin()) {
            // When logged out, rebinding first resets the page to its logged-out state.
            bindUserInfo(Env.accountVo)
        }
        binding.viewModel?.refreshUserInfo()

        // The spinner stops right away instead of waiting for refreshUserInfo to finish.
        binding.refreshLayout.finishRefresh()
    }

    /**
     * 个人信息
     */
    private fun bindCountInfo(binding: FragmentMineBinding, bean: CountInfoBean) {
        // Counts are formatted with formatCount; diamonds use the Double variant.
        binding.tvWorksNum.text = NumberFormatUtils.formatCount(bean.worksNum) //作品数
        binding.tvFansNum.text = NumberFormatUtils.formatCount(bean.fansNum) //粉丝
        binding.tvFollowNum.text = NumberFormatUtils.formatCount(bean.followNum) //关注
        binding.tvCoinNum.text = NumberFormatUtils.formatCount(bean.coinNum) //币
        binding.tvDiamondNum.text = NumberFormatUtils.formatCountDouble(bean.diamondNum) //钻石
    }


    //启动轮动
    private fun startAutoSwitch() {
        // Calls switchCardPage repeatedly until stopAutoSwitch or onDestroy cancels the timer.
        autoSwitchTimer?.startInterval(3000L) {
            switchCardPage()
        }
    }

    //停止轮动
    private fun stopAutoSwitch() {
        autoSwitchTimer?.cancel()
    }

    /**
     * Cancels the card timer and drops it, then unregisters from EventBus so no more events are
     * delivered to this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        autoSwitchTimer?.cancel()
        autoSwitchTimer = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 图片搜索
     */
    fun getImageSearchAction(): ReplyCommand<Any?> {
        // Data-binding handlers read this command.
        return imageSearchAction
    }

    private fun showImageSearchDialog(thisFragment: MineFragment) {
        // Users who are not logged in are sent to the login screen and never see the dialog.
        if (Env.noLogin()) {
            ActivityNavigator.startActivity(
                thisFragment.requireActivity(), LoginActivity::class.java, false
            )
            return
        }
        SearchPictureHintDialog(thisFragment.requireContext(), object :
            SearchPictureHintDialog.HintCallback {
            override fun onUnlock() {
                // Without loaded config, it starts a config reload and shows a toast, leaving the
                // user to try again. Otherwise it opens the CP+ URL with the {fromAction}
                // placeholder replaced by "imgSearch".
                if (Env.configBean == null) {
                    HstApplication.loadConfig()
                    ToastUtils.showShort("配置错误,请重试")
                    return
                }
                val bundle = Bundle()
                bundle.putString(
                    "CommonWebActivity_weburl",
                    Env.configBean.url.cplus
                        .replace("{fromAction}", "imgSearch")
                )
                ActivityUtils.startActivity(bundle, CommonWebActivity::class.java)
            }

            override fun onReceive() {}

            override fun onUse() {
                // Choosing to use the feature leads to the permission check and the gallery
                // through pickLocalImage.
                launchGalleryPicker(thisFragment)
            }
        }).show()
    }

    private fun launchGalleryPicker(thisFragment: MineFragment) {
        thisFragment.pickLocalImage()
    }

    fun getUserProfileAction(): ReplyCommand<Any?> {
        return userProfileAction
    }

    private fun openUserProfile(thisFragment: MineFragment) {
        // Nothing is copied when no account is present.
        val accountVo = Env.accountVo ?: return
        //有画师信息时使用画师ID，否则使用用户ID
        if (accountVo.painter != null) {
            // The painter ID takes precedence over the account ID, matching the CID shown in
            // bindUserInfo.
            AppHelper.copyToClipboard(
                thisFragment.requireContext(),
                accountVo.painter!!.id.toString() + ""
            )
        } else {
            AppHelper.copyToClipboard(thisFragment.requireContext(), accountVo.id.toString() + "")
        }
    }

    /**
     * Always returns the single lazy adapter, so every caller shares one instance.
     */
    private fun obtainBannerAdapter(myMineFragment: MineFragment): BannerAdapter {
        return myMineFragment.bannerAdapter
    }

    /**
     * Needs requireContext, so the first access must happen while the fragment is attached.
     */
    private val bannerAdapterLazy by lazy {
        BannerAdapter(requireContext(), SingleLayoutHelper(), ArrayList(), "USER_CENTER_BANNER", getPageName())
    }
    private val bannerAdapter: BannerAdapter
        get() {
            return bannerAdapterLazy

        }

    /**
     * 状态栏高度
     */
    fun getStatusBarHeight(): Int {
        // Returns 0 until initEvent has run.
        return statusBarHeight;
    }

    /**
     * 选择图片
     */
    private fun pickLocalImage() {
        // 读写存储权限
        if (!PermissionManager.getInstance()
                .hasPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            // Only the write permission is checked, but both read and write are requested. If they
            // are granted, the gallery opens; a denial shows the dialog that leads to app
            // settings.
            PermissionManager.getInstance().requestPermissions(
                requireActivity(),
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                object : PermissionCallback {
                    override fun onGranted() {
                        ImageChooser.openGallery(requireActivity(), REQUEST_GALLERY_CODE);
                    }

                    override fun onDenied(permission: String) { // 权限被拒绝,无法继续操作
                        showPermissionDialog("本地文件读写")
                    }
                })
            return
        }
        // With the permission already held, the gallery opens straight away, and the result comes
        // back to onActivityResult under REQUEST_GALLERY_CODE.
        ImageChooser.openGallery(requireActivity(), REQUEST_GALLERY_CODE);
    }

    /**
     * 切换卡片页面
     */
    private fun switchCardPage() {
        // 切换卡片页面逻辑
        val binding = binding ?: return
        // Each call swaps which of layoutFront and layoutBack is visible: the outgoing view gets
        // the slide-out animation and the incoming view the slide-in.
        if (binding.layoutFront.visibility == View.VISIBLE) {
            binding.layoutFront.animation =
                AnimationUtils.loadAnimation(
                    HstApplication.getAppContext(),
                    R.anim.slide_out_bottom
                )
            binding.layoutBack.animation =
                AnimationUtils.loadAnimation(HstApplication.getAppContext(), R.anim.slide_in_bottom)
            binding.layoutFront.visibility = View.GONE
            binding.layoutBack.visibility = View.VISIBLE
        } else {
            binding.layoutFront.animation =
                AnimationUtils.loadAnimation(HstApplication.getAppContext(), R.anim.slide_in_bottom)
            binding.layoutBack.animation =
                AnimationUtils.loadAnimation(
                    HstApplication.getAppContext(),
                    R.anim.slide_out_bottom
                )
            binding.layoutBack.visibility = View.GONE
            binding.layoutFront.visibility = View.VISIBLE
        }
    }

    /**
     * 点击CP+
     */
    private fun openCplusLink(thisFragment: MineFragment, binding: FragmentMineBinding, v: View) {
        // The link is null whenever the user info or any nested CP+ field along this chain is
        // missing.
        DeepLinkRouter.openLink(
            thisFragment.requireContext(),
            binding.viewModel
                ?.userInfo
                ?.get()
                ?.cplus
                ?.cplusCombo
                ?.link
        )
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Emptied in onDestroyView together with the view hierarchy.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun jPushMessage(message: JPushMessageBean?) {
    }

    /**
     * Called from the animator's end callback to allow the next header toggle.
     */
    fun setAnimating(animating: Boolean) {
        this.animating = animating
    }

    /**
     * The same request code is passed to openGallery and checked in onActivityResult, so the two
     * must match.
     */
    private val REQUEST_GALLERY_CODE = 200

    /*处理相册响应*/
    private fun handlePickedImage(data: Intent?) {
        // Missing data shows a failure toast; data without a URI is ignored without any message.
        if (data == null) {
            ToastUtils.showShort("读取失败")
            return
        }
        val imageUri = data.data
        if (imageUri != null) {
            // 在获得图片路径后直接打开预览页面
            val intent = Intent(
                requireActivity(),
                SearchPicturePreviewActivity::class.java
            )
            intent.putExtra("IMAGE_URI", imageUri)
            // Passes the picked URI to the preview screen under the IMAGE_URI key.
            startActivityForResult(intent, 10101)
        }
    }
    /**
     * 展示设置权限dialog
     *
     * @param powerName
     */
    fun showPermissionDialog(powerName: String) {
        // Confirming the dialog calls openAppDetail, which opens this app's system settings page;
        // tapping outside or cancel just closes it.
        val builder = DialogBuilder(requireContext())
        builder.setMessage("更换头像操作需要获得您的手机" + powerName + "权限")
        builder.setTextColor(R.color.color_555555)
        builder.setCancelText("取消")
        builder.setConfirmText("前往授权")
        builder.setClickListener {
            //跳转设置界面
            openAppDetail(this, it)
        }
        builder.setCanceledOnTouchOutside(true)
        builder.build().show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserInfo(userBean: UserBean?) {
        bindUserInfo(userBean)
    }

    /**
     * 显示卡片引导
     */
    private fun showGuide() {
        // Builds a single guide step around the card pager, with an 8dp corner radius on the
        // highlighted rectangle.
        val binding = binding!!
        val guideStep =
            createGuideTarget(binding.vpCard, R.mipmap.user_edit, MinGuideView.Direction.BOTTOM, MinGuideView.MyShape.RECTANGULAR, false)
        guideStep.radius = DensityUtils.dpToPx(requireContext(), 8f)
        val guideSteps = arrayOf<MinGuideView.GuideStep?>(guideStep)
        showGuideViews(guideSteps)
    }

    /**
     * 创建引导目标
     */
    private fun createGuideTarget(
        targetView: View,
        targetDrawable: Int, direction: MinGuideView.Direction, shape: MinGuideView.MyShape, centered: Boolean
    ): MinGuideView.GuideStep {
        // The tip image wraps its content and is passed to MinGuideView as the hint drawn for the
        // step.
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val tipImage = ImageView(requireContext())
        tipImage.setImageResource(targetDrawable)
        tipImage.layoutParams = layoutParams
        return MinGuideView.GuideStep(targetView, tipImage, direction, shape, centered)
    }


    private fun showGuideViews(
        guideSteps: Array<MinGuideView.GuideStep?>
    ) {
        // Tapping anywhere closes the guide, and the exit listener then clears the stored
        // guideView. The tip is offset 20dp vertically.
        val minGuideView = MinGuideView.Builder.create(requireContext())
            .withClickExit(true)
            .withExitListener {
                clearGuideView()
            }
            .withSteps(guideSteps)
            .withOffset(0, DensityUtils.dpToPx(requireContext(), 20f))
            .build()
        this.guideView = minGuideView
        guideView?.setDrawText(false)
        // The preference flag is set only when the guide is shown, so a guide built while hidden
        // will be offered again next time.
        if (isFragmentVisible) {
            AppPreferences.getInstance().setShowCplusGuide(true)
            this.guideView?.show()
        } else {
            this.guideView = null
            guideView?.dismiss()
        }
    }


    private fun clearGuideView() {
        this.guideView = null
    }

    /**
     * 未登录清空数据
     */
    private fun resetCountsIfLoggedOut() {
        // Only the displayed counts are reset to "0"; the view model keeps its data.
        if (Env.accountVo == null) {
            val fragmentBinding = binding!!
            fragmentBinding.tvCoinNum.text = "0"
            fragmentBinding.tvDiamondNum.text = "0"
            fragmentBinding.tvWorksNum.text = "0"
            fragmentBinding.tvFansNum.text = "0"
            fragmentBinding.tvFollowNum.text = "0"
        }
    }

    companion object {
        /**
         * 跳转设置界面
         */
        @JvmStatic
        fun openAppDetail(thisFragment: MineFragment, v: View) {
            // Opens the app's settings page so the user can grant the permission there.
            AppUtils.openAppSettings(thisFragment.requireContext())
        }
    }
}
