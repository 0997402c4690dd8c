/*
 * Hosts the four main pages in a ViewPager driven by a custom bottom bar, restyles the status bar
 * for each page, and runs a once-a-day update check at startup. initView fills the per-tab view
 * and icon lists, builds the fragments, then starts the emoji cache load and the upgrade check.
 * Tab taps go through changeTab, and page changes reach setTab and the ImmersionBar settings
 * through the page listener. The activity listens on the default EventBus from initView until
 * onDestroy, where a ConfigBean event reloads the painting page URL.
 */
package com.pellerex.ai.ui.common.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.azhon.appupdate.manager.DownloadManager
import com.gyf.immersionbar.ImmersionBar
import com.pellerex.ai.R
import com.pellerex.ai.ad.AppPreferences
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.base.BaseFragment
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.data.event.CountHolder
import com.pellerex.ai.databinding.ActivityMainBinding
import com.pellerex.ai.ui.common.adapter.CommentPagerAdapter
import com.pellerex.ai.ui.common.bean.ConfigBean
import com.pellerex.ai.ui.common.fragment.AiZoneFragment
import com.pellerex.ai.ui.common.fragment.ApplicationCentreFragment
import com.pellerex.ai.ui.module.home.fragment.WebFragment
import com.pellerex.ai.ui.module.mine.ui.fragment.NewMineFragment
import com.pellerex.ai.ui.common.bean.UpgradeBean
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.EmojiCache
import com.pellerex.ai.util.LogUtils
import com.pellerex.ai.util.addAll
import com.pellerex.ai.util.setThrottledClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class MainActivity : BasesActivity<ActivityMainBinding, BaseViewModel<*>>() {
    private var tabPos: Int = MAIN
    /**
     * Kept apart from fragments so configBeanEvent can reload its URL when the config arrives.
     */
    private var webFragment:WebFragment? = null
    private val lottieData = ArrayList<LottieAnimationView>()
    override fun loadViewLayout(savedInstanceState: Bundle?): Int {
        return R.layout.activity_main
    }

    private val fragments: MutableList<BaseFragment> = ArrayList()

    /**
     * Tapping the tab of the page already shown posts a CountHolder with that index on EventBus
     * instead of switching, so subscribers can react to a repeat tap. Otherwise setting
     * currentItem fires onPageSelected, which does the highlighting and the status bar work.
     */
    private fun changeTab(index: Int) {
        binding?.apply {
            if (viewPager.currentItem == index) {
                doubleClick(index)
            } else {
                LogUtils.logVerbose("changeTab=" + viewPager.childCount)
                viewPager.currentItem = index
            }
        }
    }

    private fun doubleClick(index: Int) {
        EventBus.getDefault().post(CountHolder(index))
    }

    override fun initData() {
        super.initData()
    }

    override fun initEvent() {
        binding?.apply {
            //绑定滑动监听
            viewPager.addOnPageChangeListener(object :  ViewPager.OnPageChangeListener {
                // All restyling for a page change happens here, so tab taps and any other change
                // of currentItem keep the status bar and the tab highlight in step.
                override fun onPageSelected(position: Int) {
                    setTab(position)
                    // 获取Immersionbar实例对象
                    val immersionBar: ImmersionBar? = ImmersionBar.with(this@MainActivity)
                    immersionBar?.apply {
                        when (position) {
                            AI->{
                                fitsSystemWindows(true)
                                statusBarColor(R.color.statusbar_color)
                                statusBarDarkFont(!AppUtils.isDarkMode(this@MainActivity))
                            }
                            MODEL->{
                                fitsSystemWindows(true)
                                statusBarColor(R.color.statusbar_color)
                                statusBarDarkFont(!AppUtils.isDarkMode(this@MainActivity))
                            }
                            // The MINE page draws under a transparent status bar with light icons,
                            // while the other pages fit system windows.
                            MINE->{
                                fitsSystemWindows(false)
                                statusBarDarkFont(false)
                                transparentStatusBar()
                            }
                            MAIN->{
                                statusBarColor(R.color.color_3d278c)
                                fitsSystemWindows(true)
                                statusBarDarkFont(false)
                            }
                        }
                    }
                    immersionBar?.init()
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            // Views are named by screen position, not page: lnTwo opens AI (2), lnThree opens MINE
            // (3) and lnFour opens MODEL (1).
            lnOne.setThrottledClickListener {
                changeTab(MAIN)
            }
            lnTwo.setThrottledClickListener {
                changeTab(AI)
            }

            lnThree.setThrottledClickListener {
                changeTab(MINE)
            }


            lnFour.setThrottledClickListener {
                changeTab(MODEL)
            }
        }
    }


    /**
     * These four lists are indexed by page number, and setTab reads all four by the same index.
     * They must be filled, with matching sizes, before any page is selected.
     */
    private val tabData = ArrayList<TextView>()
    private val tabIconView = ArrayList<ImageView>()
    private val tabIconId = ArrayList<Int>()
    private val tabIconSelId = ArrayList<Int>()

    /**
     * 初始化底部导航按钮
     */
    private fun initTab() {
        // If the config is not loaded yet, the page starts with an empty URL and configBeanEvent
        // loads the real one later. The order in which fragments are added sets the page indices:
        // this page is MAIN (0), then MODEL (1), AI (2) and MINE (3).
        webFragment = WebFragment.newInstance(Env.configBean?.let { it.url.aiPainting } ?:"", "AI绘画")
        webFragment?.setBackgroundColor(R.color.color_3d278c)
        fragments.add(webFragment!!)
        fragments.add(ApplicationCentreFragment.create())
        fragments.add(AiZoneFragment.newInstance())
        fragments.add(NewMineFragment())

        val adapter = CommentPagerAdapter(supportFragmentManager, fragments)
        binding?.apply {
            viewPager.setAdapter(adapter)
            viewPager.setNoScroll(true)
            // A limit of 4 with four pages keeps every page within the retained range, so
            // switching tabs does not recreate the fragments.
            viewPager.setOffscreenPageLimit(4)
        }
    }


    override fun initView() {
        super.initView()
        // 获取Immersionbar实例对象
        val immersionBar: ImmersionBar = ImmersionBar.with(this)
        immersionBar.apply {
            statusBarColor(R.color.color_3d278c)
            fitsSystemWindows(true)
            statusBarDarkFont(false)
        }
        immersionBar.init()
        // Registration must come before a ConfigBean is posted for configBeanEvent to receive it;
        // onDestroy undoes it.
        EventBus.getDefault().register(this)
        binding?.apply {
            tabData.clear()
            // Views are added in page order, not name order: index 0 is MAIN, 1 is MODEL, 2 is AI
            // and 3 is MINE, matching the click mapping in initEvent.
            tabData.addAll(tvOne, tvFour, tvTwo, tvThree)

            lottieData.clear()
            lottieData.addAll(lottieOne, lottieFour, lottieTwo, lottieThree)

            tabIconId.clear()
            tabIconId.addAll(R.drawable.ic_bottom_draw_nor, R.drawable.ic_bottom_model_nor, R.drawable.ic_bottom_app_nor, R.drawable.ic_bottom_my_nor )

            tabIconSelId.clear()
            tabIconSelId.addAll(R.drawable.ic_bottom_draw_sel, R.drawable.ic_bottom_model_sel, R.drawable.ic_bottom_app_sel, R.drawable.ic_bottom_my_sel )

            tabIconView.clear()
            tabIconView.addAll(ivOne, ivFour, ivTwo, ivThree)
            initTab()
            EmojiCache.load()
            upgrade()
        }
    }


    /**
     * 设置tab选中状态
     * @param tabPos
     */
    private fun setTab(tabPos: Int) {
        this.tabPos = tabPos
        binding?.viewPager?.setCurrentItem(tabPos)
        for (i in tabData.indices) {
            val tab = tabData[i]
            val icon = tabIconView[i]
            if (i == tabPos) {
                icon.setImageResource(tabIconSelId[i])
                tab.setTextColor(resources.getColor(R.color.color_7f5fe5))
            } else {
                icon.setImageResource(tabIconId[i])
                tab.setTextColor(resources.getColor(R.color.color_999999))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Overridden with an empty body, so the base class exit behavior does not run for this screen.
     */
    override fun exit() {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back launches the home screen and consumes the event, leaving this activity and its
        // pages alive in the background.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            val home = Intent(Intent.ACTION_MAIN)
            home.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }


    /**
     * The pattern holds only the day, so two checks on the same calendar day format to equal
     * strings, which is what upgrade compares against the stored date.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    companion object {
        const val MAIN=0;
        const val MODEL=1;
        const val AI=2;
        const val MINE=3;

        @JvmStatic
        fun handleUpgradeResult(activity: MainActivity, data: UpgradeBean?) = with(activity) {
            if (data == null || !data.hasUpdate) {
                return@with
            }

            // 创建下载管理实例
            val builder = DownloadManager
                .Builder(this)
                .apkVersionName(data.appVersion) // 新版本版本号
                .apkUrl(data.fileUrl) // 新版本下载地址
                .smallIcon(R.drawable.app_top)
                .apkSize(data.fileSize) // 新版本安装包大小
                .forcedUpgrade(data.forceUpgrade) // 是否是强制更新
                .apkName(resources.getString(R.string.apk_name)) // 安装包名称
                .apkMD5(data.fileMd5) // 新版本安装包校验值
                .apkDescription(data.upgradeContent) // 升级内容

            builder.build().download()
            // 非强制更新时记录当天已检查过
            if (!data.forceUpgrade) {
                // A forced update never stores the date, so upgrade() asks the server again on
                // every launch.
                AppPreferences.getInstance().setUpgradeCheckDate(simpleDateFormat.format(Date()))
            }
        }
    }

    /**
     * 版本更新
     */
    private fun upgrade() {
        // Skips the request when the stored date string equals today's, so an optional update is
        // offered at most once a day; a stored date from any other day lets the check run.
        if (AppPreferences.getInstance().upgradeCheckDate == simpleDateFormat.format(Date())) {
            return
        }
        ApiRequest.getInstance().checkUpgrade { data -> handleUpgradeResult(this, data) }
    }

    @Subscribe
    fun configBeanEvent(configBean: ConfigBean) {
        // EventBus delivers this while the activity is registered. It reloads the painting page
        // with the new config's URL, which covers the case where initTab ran with an empty one.
        webFragment?.loadUrl(configBean.url.aiPainting)
    }
}
