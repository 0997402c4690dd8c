/*
 * Shows a user's profile screen for the user id passed in the launch intent. The view model loads
 * the user, and observers push the avatar, name colours and loading state into the bound layout. A
 * ViewPager with one tab hosts a WorkFragment that lists that user's works. Listeners on the tabs,
 * the pager and the app bar keep the selected tab, the current page and the bold tab text in step,
 * and the app bar's collapse state decides whether the pager can be swiped. The activity registers
 * on EventBus in initView, and onDestroy unregisters it and removes the stored loading callback.
 */
package com.pellerex.ai.ui.common.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.pellerex.ai.BR
import com.pellerex.ai.R
import com.pellerex.ai.base.BaseFragment
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.databinding.ActivityUserBinding
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.ui.common.adapter.MyPageAdapter
import com.pellerex.ai.ui.common.bean.ImagesBean
import com.pellerex.ai.ui.common.fragment.WorkFragment
import com.pellerex.ai.ui.common.viewmodel.UserViewModel
import com.pellerex.ai.ui.module.mine.bean.UserBean
import com.pellerex.ai.ui.module.painter.ui.fragment.AllWorksFragment
import com.pellerex.ai.util.ActivityStackManager
import com.pellerex.ai.util.AppHelper
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.StringUtils2
import com.pellerex.ai.util.binding.Consumer
import com.pellerex.ai.util.binding.ReplyCommand
import com.pellerex.ai.util.throttleClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class UserActivity : BasesActivity<ActivityUserBinding?, UserViewModel?>() {
    /**
     * Pages handed to MyPageAdapter in initView; index i here is shown under tab i, whose title
     * comes from tabName.
     */
    private val fragments: MutableList<BaseFragment?> = ArrayList()
    private val tabName: MutableList<String?> = ArrayList()
    /**
     * Read once, on first access, from the extra that start puts under ID; it is 0 when the extra
     * is missing.
     */
    private val id: Long by lazy {
        intent.getLongExtra(ID, 0)
    }

    /**
     * Opens BigImageActivity on the homepage image and hands it the drawable currently shown in
     * ivBg; does nothing until user data has loaded or when the URL is blank.
     */
    val bgCommand: ReplyCommand<*> = ReplyCommand<Any?> { ->
        val bean = viewModel!!.userUiData.get() ?: return@ReplyCommand
        val list: MutableList<ImagesBean> = ArrayList()
        if (StringUtils2.isBlank(bean.wapHomepageImageUrl)) return@ReplyCommand
        list.add(ImagesBean(bean.wapHomepageImageUrl))
        BigImageActivity.startMyActivity(
            ActivityStackManager.getInstance().currentActivity(),
            list, 0, binding!!.ivBg.drawable, false, true
        )
    }
    /**
     * Same as bgCommand but for the avatar, using largeCoverImageUrl and the head view's drawable.
     */
    val headCommand: ReplyCommand<*> = ReplyCommand<Any?> { ->
        val bean = viewModel!!.userUiData.get() ?: return@ReplyCommand
        val list: MutableList<ImagesBean> = ArrayList()
        if (StringUtils2.isBlank(bean.largeCoverImageUrl)) return@ReplyCommand
        list.add(ImagesBean(bean.largeCoverImageUrl))
        BigImageActivity.startMyActivity(
            ActivityStackManager.getInstance().currentActivity(),
            list, 0, binding!!.headView.headDrawable, false, true
        )
    }
    /**
     * Shows a single-item popup centred on tvName; picking it copies the text currently displayed,
     * not the bean field, to the clipboard.
     */
    var copyNameCommand: ReplyCommand<Any> = ReplyCommand<Any> { ->
        AppHelper.showPopMenuCentered(
            true,
            binding!!.tvName,
            { view: View?, position: Int ->
                AppHelper.copyToClipboard(
                    this@UserActivity,
                    binding!!.tvName.text.toString()
                )
            },
            "复制"
        )
    }
    /**
     * Same as copyNameCommand but for the description text in tvDes.
     */
    var copyDesCommand: ReplyCommand<Any> = ReplyCommand<Any> { ->
        AppHelper.showPopMenuCentered(
            true,
            binding!!.tvDes,
            { view: View?, position: Int ->
                AppHelper.copyToClipboard(
                    this@UserActivity,
                    binding!!.tvDes.text.toString()
                )
            },
            "复制"
        )
    }

    /**
     * Last page reported by onPageSelected; onBackPressed reads it.
     */
    private var currentPosVP = 0
    private var allWorksFragment: AllWorksFragment? = null
    /**
     * Values below 0.2 hide the collapsed title bar; otherwise the value becomes its alpha, so 0.5
     * shows a half-transparent bar.
     */
    val showHeadCommand = ReplyCommand<Float>(Consumer {
        if (it < 0.2) {
            binding!!.clTitle.visibility = View.GONE
        } else {
            binding!!.clTitle.visibility = View.VISIBLE
            binding!!.clTitle.alpha = it
        }
    })

    /**
     * Code 0 locks pager swiping, and codes 1 and 2 unlock it; any other value changes nothing.
     * The app bar listener sends 1 when fully expanded, 2 when fully collapsed and 0 in between.
     */
    private fun groupChange(i: Int) {
        if (binding!=null) {
            when (i) {
                0 -> {
                    binding!!.viewPager.setNoScroll(true)
                }
                1 -> {
                    binding!!.viewPager.setNoScroll(false)
                }
                2 -> {
                    binding!!.viewPager.setNoScroll(false)
                }
            }
        }
    }

    override fun initViewModel(): UserViewModel {
        return ViewModelProviders.of(this).get(UserViewModel::class.java)
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun loadViewLayout(savedInstanceState: Bundle?): Int {
        return R.layout.activity_user
    }

    override fun initData() {
        super.initData()
        viewModel?.refreshUser()
    }

    override fun initEvent() {
        super.initEvent()
        if (viewModel != null && binding != null) {
            // Intercepts clicks so they don't reach the views underneath
            binding?.clTitle?.throttleClick {

            }

            // The emitted entity may be null, in which case a null colour bean is passed to both
            // name views.
            viewModel?.entityMutableLiveData?.observe(this, Observer {
                binding!!.headView.setHeadAndPendant(it)
                binding!!.tvName.setGradientColorBean(it?.nameColor)
                binding!!.tvTitleName.setGradientColorBean(it?.nameColor)
            })
            binding!!.imBack.throttleClick {
                close()
            }
            binding!!.imTitleBack.throttleClick {
                close()
            }
            // Runs on every layout pass, so the icon follows each change to maxLines. The layout
            // is null before the first measure. An ellipsized last line shows the expand icon.
            // Otherwise, maxLines above 2 means the text is expanded and gets the collapse icon
            // without a visibility change, and 2 or fewer hides the icon.
            binding!!.tvDes.viewTreeObserver.addOnGlobalLayoutListener {
                val layout = binding!!.tvDes.layout ?: return@addOnGlobalLayoutListener
                if (layout.getEllipsisCount(binding!!.tvDes.lineCount - 1) > 0) {
                    binding!!.ivExpand.visibility = View.VISIBLE
                    binding!!.ivExpand.setBackgroundResource(R.mipmap.work_shenghuo)
                } else {
                    if (binding!!.tvDes.maxLines > 2) {
                        binding!!.ivExpand.setBackgroundResource(R.mipmap.work_shouqi)
                    } else {
                        if (binding!!.tvDes.maxLines <= 2) binding!!.ivExpand.visibility = View.GONE
                    }
                }
            }
            // Kept in loadingCallback so onDestroy can remove it; the cast assumes the sender is
            // an ObservableBoolean.
            viewModel?.loadingVisible?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    val isLoading = (sender as ObservableBoolean).get()
                    if (isLoading) {
                        showSkeleton()
                    } else {
                        hideSkeleton()
                    }
                }
            }.also { loadingCallback = it })
            binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Selects the tab only when it differs from the page; onTabSelected moves the
                // pager only when they differ, so the two listeners do not trigger each other
                // endlessly.
                override fun onPageSelected(position: Int) {
                    if (binding!!.tabLayout.selectedTabPosition != binding!!.viewPager.currentItem) {
                        binding!!.tabLayout.getTabAt(position)!!.select()
                    }
                    currentPosVP = position
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })

            // Tracks whether a finger is dragging the pager: MOVE sets the flag, and UP or CANCEL
            // clears it. Returning false leaves the event to the pager.
            binding?.viewPager?.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    isVPScroll = false
                }
                if (event.action == MotionEvent.ACTION_MOVE) {
                    isVPScroll = true
                }
                event.action.toString()
                false
            }
            binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // After syncing the page, every tab title is reset to normal and then only the
                // selected one is made bold.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (binding!!.tabLayout.selectedTabPosition != binding!!.viewPager.currentItem) {
                        (binding!!.viewPager.setCurrentItem(
                            binding!!.tabLayout.selectedTabPosition
                        ))
                    }
                    recoverTab()
                    initChoose(binding!!.tabLayout.selectedTabPosition)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            // The ratio is |verticalOffset| / totalScrollRange. With a range of 600, offsets 0,
            // -300 and -600 give 0, 0.5 and 1, so the pager is unlocked, locked and unlocked. A
            // range of 0 makes 0/0 = NaN, which matches neither end and locks it.
            binding?.appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val collapseRatio = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
                if (collapseRatio == 0f) {
                    groupChange(1)
                } else if (collapseRatio == 1f) {
                    groupChange(2)
                } else {
                    groupChange(0)
                }
            }
            )
        }
    }

    /**
     * Read by onBackPressed to ignore back while the pager is being dragged.
     */
    private var isVPScroll = false
    private var loadingCallback: Observable.OnPropertyChangedCallback? = null
    /**
     * Assumes every tab has the layout_tab_item custom view; a tab without one throws on the
     * non-null assertions.
     */
    private fun initChoose(i: Int) {
        val tabAt = binding!!.tabLayout.getTabAt(i)
        val customView = tabAt!!.customView
        val textView = customView!!.findViewById<TextView>(R.id.tv_tab_title)
        textView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    private fun recoverTab() {
        for (i in 0 until binding!!.tabLayout.tabCount) {
            val tabAt = binding!!.tabLayout.getTabAt(i)
            val customView = tabAt!!.customView
            val textView = customView!!.findViewById<TextView>(R.id.tv_tab_title)
            textView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    override fun initView() {
        super.initView()
        // Draws content under a transparent status bar with dark status icons.
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar()
            .statusBarDarkFont(true).init()
        EventBus.getDefault().register(this)
        if (viewModel != null && binding != null) {
            binding!!.setActivity(this)
            // Hands the intent's user id to the view model before initData asks it to refresh.
            viewModel!!.userId = id

            // Keeps up to five pages on each side alive, so fragments are not recreated while
            // switching tabs.
            binding!!.viewPager.setOffscreenPageLimit(5)
            val bgParams = binding!!.ivBg.layoutParams as FrameLayout.LayoutParams
            // Background height is three quarters of the screen width, e.g. 1080 px wide gives 810
            // px.
            bgParams.height =
                (AppUtils.getScreenWidth(this) / 4.0f * 3).toInt()
            binding!!.ivBg.setLayoutParams(bgParams)
            // Tab titles start bold here because no selection event has run yet for the first tab.
            tabName.add("ta的作品")
            for (s in tabName) {
                val tabView = LayoutInflater.from(this).inflate(R.layout.layout_tab_item, null)
                val textView: TextView = tabView.findViewById<TextView>(R.id.tv_tab_title)!!
                textView.text = s
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding!!.tabLayout.addTab(binding!!.tabLayout.newTab().setCustomView(tabView))
            }
            val workFragment =
                WorkFragment.newInstance(ApiRequest.hisShare, "用户/ta的作品", true)
            workFragment.setUserId(id)
            workFragment.setRefreshEnabled(false)
            workFragment.setFooterBackgroundRes(R.drawable.lay_shape_null_1_gradient)
            fragments.add(workFragment)
            val adapter =
                MyPageAdapter(supportFragmentManager, fragments)
            binding!!.viewPager.adapter = adapter
        }
    }

    /**
     * Back is ignored while the pager is being dragged on a page other than 0. When
     * allWorksFragment is set, back is also ignored while that fragment reports user scrolling,
     * and the early return skips the second check.
     */
    override fun onBackPressed() {
        if (allWorksFragment != null) {
            if (currentPosVP == 0 || !isVPScroll) {
                if (!allWorksFragment!!.isUserScrolling()) {
                    super.onBackPressed()
                }
            }
            return
        }
        if (currentPosVP == 0 || !isVPScroll) {
            super.onBackPressed()
        }
    }

    /**
     * Undoes the two registrations made in initEvent and initView so the view model and the
     * EventBus no longer hold this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingCallback?.let { viewModel?.loadingVisible?.removeOnPropertyChangedCallback(it) }
        EventBus.getDefault().unregister(this)
    }


    /**
     * Makes the tab strip visible.
     */
    fun showTab() {
        binding!!.tabLayout.visibility = View.VISIBLE
    }

    /**
     * Any UserBean posted on the EventBus reloads the user on the main thread; the event's own
     * data is not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserBean(event: UserBean) {
        viewModel?.refreshUser()
    }

    companion object {
        const val ID = "ID"
        const val IS_PAINTER = "IS_PAINTER"
        /**
         * Launches the screen for the given user id; IS_PAINTER is always sent as false and is not
         * read in this class.
         */
        fun start(id: Long) {
            val bundle = Bundle()
            bundle.putLong(ID, id)
            bundle.putBoolean(IS_PAINTER, false)
            ActivityUtils.startActivity(bundle, UserActivity::class.java)
        }

    }
}
