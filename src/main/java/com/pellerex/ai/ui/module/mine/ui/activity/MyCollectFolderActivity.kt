/*
 * Shows two pages, the user's favorite folders and their subscriptions. Both pages are
 * CollectFolderFragment instances, each built with a different ApiRequest source. initView builds
 * the tabs and the pager. initEvent keeps the tab and pager selection in step in both directions,
 * bolds the selected tab, and shows or hides the new-folder button and tip bar per page. initData
 * starts two requests whose callbacks go through companion functions to set the tip text and the
 * new-subscription badge. ivNewWork is shared state. It is captured when the second tab is built,
 * shown or hidden by the count result, and opening page 1 while it is visible marks subscriptions
 * read. loadViewLayout must set binding first, since every binding?. block is skipped while it is
 * null.
 */
package com.pellerex.ai.ui.module.mine.ui.activity

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.tabs.TabLayout
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.BaseActivity
import com.pellerex.ai.base.BaseFragment
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.databinding.ActivityMyCollectBinding
import com.pellerex.ai.data.event.CollectFolderEvent
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.model.user.UserApi
import com.pellerex.ai.ui.common.activity.CommonWebActivity
import com.pellerex.ai.ui.common.adapter.MyPageAdapter
import com.pellerex.ai.ui.module.mine.ui.fragment.CollectFolderFragment
import com.pellerex.ai.util.ActivityNavigator
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.EventTracker
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.TrackingClickListener
import com.pellerex.ai.util.setThrottledClickListener
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class MyCollectFolderActivity : BaseActivity() {
    /**
     * Index order matches tabName: 0 is folders, 1 is subscriptions. The same list is handed to
     * MyPageAdapter.
     */
    var fragments: MutableList<BaseFragment> = ArrayList()
    private val tabName = ArrayList<String>()
    var binding: ActivityMyCollectBinding? = null
    /**
     * Badge view from the second tab's custom layout. It is null until getTabView runs for
     * position 1, so every use checks for null.
     */
    private var ivNewWork: ImageView? = null

    private var collectFolderFragment: CollectFolderFragment? = null
    private var subscriptionFragment: CollectFolderFragment? = null

    override fun initData() {
        super.initData()
        subscribeNewCount()
        commonTipText()
    }

    override fun initEvent() {
        binding?.run {
            backButton.setOnClickListener(TrackingClickListener { finish() })
            newFolderButton.setOnClickListener(TrackingClickListener {
                // Without config there is no URL to open. The click starts a config reload, shows
                // a toast and returns, so the user must tap again.
                if (Env.configBean == null) {
                    HstApplication.loadConfig()
                    ToastUtils.showShort("配置错误,请重试")
                    return@TrackingClickListener
                }
                // CollectFolderEvent listeners receive FLUSH, with a null first argument, before
                // the create-folder web page opens.
                EventBus.getDefault().post(CollectFolderEvent(null, CollectFolderEvent.FLUSH))
                val bundle = Bundle()
                bundle.putString("CommonWebActivity_weburl", Env.configBean.getUrl().getCreateFavorite())
                bundle.putString("CommonWebActivity_title", "新建收藏夹")
                ActivityNavigator.startActivityWithExtras(this@MyCollectFolderActivity, CommonWebActivity::class.java, false, bundle)
            })
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    binding?.let {
                        // Each listener only moves the other side when the positions differ, so
                        // tab selection and page selection do not keep re-triggering each other.
                        if (it.viewPager.getCurrentItem() != it.tabLayout.getSelectedTabPosition()) {
                            it.viewPager.setCurrentItem(it.tabLayout.getSelectedTabPosition())
                        }
                        // Resets every tab to 16sp normal text, then restyles the selected one at
                        // 18sp bold. Skipping the reset would leave earlier tabs bold.
                        recoverTab()
                        initChoose(it.tabLayout.getSelectedTabPosition())
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    binding?.let {
                        if (position != it.tabLayout.getSelectedTabPosition()) {
                            it.tabLayout.getTabAt(position)?.select()
                        }
                        // INVISIBLE rather than GONE keeps the button's space in the layout on
                        // page 1.
                        it.newFolderButton.setVisibility(if (position == 0) View.VISIBLE else View.INVISIBLE)
                        // Mark subscriptions as read only while the new-work badge is shown
                        if (position == 1 && (ivNewWork != null && ivNewWork!!.getVisibility() == View.VISIBLE)) {
                            // Its callback hides the badge, so later visits to page 1 skip this
                            // call until a count result shows the badge again.
                            readSubscribe()
                        }
                        if (position == 1) {
                            // The tip bar appears on every page except the subscriptions page.
                            it.tipLayout.setVisibility(View.GONE)
                        } else {
                            it.tipLayout.setVisibility(View.VISIBLE)
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            tvGoVip.setThrottledClickListener {
                val context = HstApplication.getContext()
                EventTracker.trackEvent(context, "plus", "mycollection-extended")
                if (Env.configBean == null) {
                    HstApplication.loadConfig()
                    ToastUtils.showShort("配置错误,请重试")
                    return@setThrottledClickListener
                }
                val bundle = Bundle()
                // The {fromAction} placeholder in the configured URL is replaced with
                // collectFavorite.
                bundle.putString("CommonWebActivity_weburl", Env.configBean
                        .getUrl().getCplus().replace("{fromAction}", "collectFavorite"))
                ActivityUtils.startActivity(bundle, CommonWebActivity::class.java)
            }
        }
    }

    override fun initView() {
        tabName.add("我的收藏夹")
        tabName.add("我的订阅")

        // The two fragments differ in the first and last flags and in the request. They share the
        // third and fourth arguments.
        collectFolderFragment = CollectFolderFragment.newInstance(true, ApiRequest.getCollectFolder, "我的收藏夹", true, false)
        fragments.add(collectFolderFragment!!)

        subscriptionFragment = CollectFolderFragment.newInstance(false, ApiRequest.getSubscribeList, "我的订阅", true, true)
        fragments.add(subscriptionFragment!!)
        val adapter = MyPageAdapter(supportFragmentManager, fragments)
        binding?.run {
            // Every tab gets a custom view. This is what lets initChoose and recoverTab find
            // tab_name later without failing, and it is where ivNewWork gets captured.
            for (i in tabName.indices) {
                tabLayout.addTab(tabLayout.newTab().setCustomView(getTabView(this@MyCollectFolderActivity, i)))
            }
            viewPager.setAdapter(adapter)
            // The pager starts on page 0, so the first tab is styled as selected by hand.
            initChoose(0)
            if (Env.isCplus()) {
                // setCompoundDrawables uses the drawable's existing bounds, which is why the 71×24
                // dp bounds are set first. Cplus users see this icon in place of the go-VIP link.
                val drawable: Drawable? = ContextCompat.getDrawable(this@MyCollectFolderActivity, R.drawable.voucher_cplus_icon)
                drawable!!.setBounds(0, 0, DensityUtils.dpToPx(this@MyCollectFolderActivity, 71f), DensityUtils.dpToPx(this@MyCollectFolderActivity, 24f))
                tvGoVip.setVisibility(View.GONE)
                tipText.setCompoundDrawables(drawable, null, null, null)
            } else {
                tvGoVip.setVisibility(View.VISIBLE)
            }
        }
    }

    private fun commonTipText() {
        // The callback writes the returned text into the tip bar.
        ApiRequest.getInstance().getCommonTipText(4, 0L) { json -> setTipText(this, json) }
    }

    private fun getTabView(context: Context, position: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_tablayout, null)
        val tabNameView = view.findViewById<TextView>(R.id.tab_name)
        tabNameView?.text = tabName[position]
        // Only the subscriptions tab's badge is kept.
        if (position == 1) {
            ivNewWork = view.findViewById(R.id.iv_new_work)
        }
        return view
    }

    private fun initChoose(position: Int) {
        binding?.let {
            // The !! throws if the position has no tab, custom view or tab_name. initView creates
            // tabs only for positions 0 and 1.
            val text = it.tabLayout.getTabAt(position)?.customView?.findViewById<TextView>(R.id.tab_name)!!
            text.setTextSize(18F)
            text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }
    }

    private fun subscribeNewCount() {
        UserApi.getInstance().fetchSubscribeNewCount { json -> onSubscribeNewCountResult(this, json) }
    }

    private fun readSubscribe() {
        UserApi.getInstance().markSubscribeRead { json -> onSubscribeReadResult(this, json) }
    }

    private fun recoverTab() {
        for (i in tabName.indices) {
            binding?.let {
                val text = it.tabLayout.getTabAt(i)?.customView?.findViewById<TextView>(R.id.tab_name)!!
                text.setTextSize(16F)
                text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
        }
    }

    override fun loadViewLayout() {
        // Sets the content view and the binding that every other method reads.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_collect)
    }

    companion object {
        @JvmStatic
        fun setTipText(activity: MyCollectFolderActivity, json: JSONObject) {
            activity.binding?.tipText?.text = json.optString("text")
        }

        @JvmStatic
        fun onSubscribeNewCountResult(activity: MyCollectFolderActivity, json: JSONObject) {
            // Example: count 3 shows the badge. A count of 0, or a response without count, hides
            // it.
            if (json.has("count") && json.optInt("count") > 0) {
                if (activity.ivNewWork != null) activity.ivNewWork!!.setVisibility(View.VISIBLE)
            } else {
                if (activity.ivNewWork != null) activity.ivNewWork!!.setVisibility(View.GONE)
            }
        }

        @JvmStatic
        fun onSubscribeReadResult(activity: MyCollectFolderActivity, json: JSONObject) {
            // Any result hides the badge, whatever the response holds.
            if (activity.ivNewWork != null) activity.ivNewWork!!.setVisibility(View.GONE)
        }
    }
}
