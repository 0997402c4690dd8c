/*
 * Shows one or two creativity list pages in the pager d, depending on a server flag. initData asks
 * UserApi whether the tab should show, and the reply reaches onCreativityLoaded. On a true flag it
 * runs initTabLayout, which builds two custom tabs in b and two WebFragments; otherwise it hides b
 * and adds only the joined-list fragment. Either way the fragments are then handed to a
 * MyPageAdapter on d, so tabName and fragments must be filled first. Listeners added in initEvent
 * keep the selected tab and d's current page in step and restyle the selected label.
 */
package com.pellerex.ai.ui.module.mine.ui.activity

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.BaseFragment
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.databinding.ActivityPainterCreativityBinding
import com.pellerex.ai.model.user.UserApi
import com.pellerex.ai.ui.common.adapter.MyPageAdapter
import com.pellerex.ai.ui.module.home.fragment.WebFragment
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener
import org.json.JSONObject

class PainterCreativityActivity : BasesActivity<ActivityPainterCreativityBinding, BaseViewModel<*>?>() {
    private val tabName = ArrayList<String>()
    /**
     * Start page, read once from the "tab" extra with a default of 1; only the value 2 picks the
     * second page, and only when two fragments exist.
     */
    private val tab by lazy {
        intent.getIntExtra("tab",1)
    }
    /**
     * Pages for d in tab order, filled by initTabLayout or onCreativityLoaded; they must be in
     * place before the adapter is built from them.
     */
    var fragments: MutableList<BaseFragment> = ArrayList()
    override fun loadViewLayout(savedInstanceState: Bundle?): Int {
        return R.layout.activity_painter_creativity

    }

    /**
     * Labels the tab from tabName[position], so tabName must be filled first; inflating with a
     * null parent leaves the root without parent layout params.
     */
    private fun getTabView(context: Context?, position: Int): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_tablayout, null)
        val text = view.findViewById<TextView>(R.id.tab_name)
        text?.text = tabName[position]

        return view
    }

    /**
     * 选中指定Tab
     *
     * @param index
     */
    fun initChoose(index: Int) {
        val binding = binding?:return
        // An index with no matching tab is ignored instead of reaching getTabAt.
        if (binding.b.tabCount <= index) {
            return
        }
        val tabAt = binding.b.getTabAt(index)
        val view = tabAt?.customView
        val text = view?.findViewById<TextView>(R.id.tab_name)
        // The selected style is 18sp bold; recoverTab sets labels back to 16sp normal.
        text!!.textSize = 18f
        text.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }
    private fun initTabLayout() {
        val binding = binding?:return
        // Without config no list URLs exist, so this asks for a reload, shows a toast and returns
        // with no tabs or fragments added.
        if (Env.configBean == null) {
            HstApplication.loadConfig()
            ToastUtils.showShort("配置错误,请重试")
            return
        }
        tabName.clear()
        tabName.add("我发布的")
        tabName.add("我助力的")

        //我发布的列表tab
        val publishedFragment = WebFragment.newInstance(Env.configBean.url.publishCreativityList, "我的创意助力/我发布的")
        publishedFragment?.isRefreshEnabled = false
        //助力列表tab
        val joinedFragment = WebFragment.newInstance(Env.configBean.url.joinCreativityList, "我的创意助力/我助力的")
        joinedFragment?.isRefreshEnabled = false
        // Fragments are added in the same order as tabName, so tab i and page i show the same
        // list.
        fragments.add(publishedFragment)
        fragments.add(joinedFragment)
        for (i in tabName.indices) {
            binding.b.addTab(binding.b.newTab().setCustomView(getTabView(this@PainterCreativityActivity, i)))
        }
        initChoose(0)
    }


    /**
     * 取消选中所有Tab
     */
    fun recoverTab() {
        // Stops at the first index that has no tab, leaving any later labels as they are.
        for (index in tabName.indices) {
            val binding = binding?:return
            if (binding.b.tabCount <= index) {
                return
            }
            val tabAt = binding.b.getTabAt(index)
            val view = tabAt?.customView
            val text = view?.findViewById<TextView>(R.id.tab_name)
            text!!.textSize = 16f
            text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    /**
     * The answer arrives through a callback, so tabs and the adapter are set up after the reply
     * rather than during initData.
     */
    private fun showMyCreativityTab() {
        //判断当前用户是否需要显示创意助力tab
        UserApi.getInstance().checkCreativityTab { result: JSONObject -> onCreativityLoaded(this, result) }
    }

    /**
     * Exit is passed on only while page 0 is shown; on any other page this does nothing.
     */
    override fun exit() {
        if (binding.d.currentItem == 0) {
            super.exit()
        }
    }

    override fun initData() {
        super.initData()
        showMyCreativityTab()
    }

    override fun initEvent() {
        super.initEvent()
        binding?.let { binding ->
            binding.a.setThrottledClickListener{
                finish()
            }
            binding.b.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The comparison stops the tab and page listeners from setting each other
                    // again when one change triggers the other.
                    if (binding.d.currentItem != binding.b.selectedTabPosition) {
                        binding.d.currentItem = binding.b.selectedTabPosition
                    }
                    // Every label is reset before the new one is bolded, so only one tab looks
                    // selected.
                    recoverTab()
                    initChoose(binding.b.selectedTabPosition)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })

            binding.d.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Selecting the matching tab runs onTabSelected, which restyles the labels;
                    // positions with no tab, such as when b holds fewer tabs than d has pages, are
                    // skipped.
                    if (position != binding.b.selectedTabPosition) {
                        if (binding.b.tabCount <= position) {
                            return
                        }
                        val tabAt = binding.b.getTabAt(position)
                        tabAt?.select()
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }

    override fun initView() {
        super.initView()

    }

    companion object {
        @JvmStatic
        fun onCreativityLoaded(activity: PainterCreativityActivity, result: JSONObject): Unit = activity.run {
            //返回是否显示创意助力的结果 如果展示就给他两个tab
            result.run {
                // The key must exist and its value must be true; any other reply, including a
                // missing key, takes the single-page branch.
                if (has("showCreativity") && optBoolean("showCreativity")) {
                    initTabLayout()
                } else {
                    //不显示创意助力tab
                    binding?.let { binding ->
                        binding.b.visibility = View.GONE
                        // In the single-page branch, b is hidden and c gets a fixed title in place
                        // of tabs.
                        binding.c.text = "我的创意助力"

                        //助力列表tab
                        if (Env.configBean == null) {
                            HstApplication.loadConfig()
                            ToastUtils.showShort("配置错误,请重试")
                            return@let
                        }
                        val fragment = WebFragment.newInstance(Env.configBean.url.joinCreativityList, "我的创意助力/我助力的")
                        fragment?.isRefreshEnabled = false
                        fragments.add(fragment)
                    }

                }
            }

            // The adapter is built in both branches, even when a config check returned early and
            // fragments is empty.
            val adapter = MyPageAdapter(supportFragmentManager, fragments)
            binding?.d?.adapter = adapter
            // A start page is set only when there are two pages: tab 2 opens index 1, and the
            // default 1 or any other value opens index 0.
            if (fragments.size >= 2) {
                binding?.d?.currentItem = if (tab == 2) 1 else 0
            }
        }
    }
}
