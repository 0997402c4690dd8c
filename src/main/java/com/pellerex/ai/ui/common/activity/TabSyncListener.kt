/*
 * When the user taps a tab, this moves the pager to that page and bolds only the selected tab's
 * title. It is the counterpart of the page listener in CollectActivity.
 */
package com.pellerex.ai.ui.common.activity

import com.google.android.material.tabs.TabLayout
import com.pellerex.ai.databinding.ActivityCollectBinding

internal class TabSyncListener(private val binding: ActivityCollectBinding, private val activity: CollectActivity) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // The check skips moving to the page already shown, so the page listener does not loop
        // back.
        if (binding.tabLayout.selectedTabPosition != binding.viewPager.currentItem) {
            binding.viewPager.setCurrentItem(binding.tabLayout.selectedTabPosition)
        }
        // Clears every title first so that only the selected one ends up bold.
        activity.recoverTab()
        activity.initChoose(binding.tabLayout.selectedTabPosition)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
