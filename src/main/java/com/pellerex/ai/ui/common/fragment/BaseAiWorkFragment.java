/*
 * Fragment showing a two-tab pager of AI works, one tab sorted newest and one hottest, both
 * filtered by a list of group ids. newInstance packs the page name and filters into the arguments,
 * and initEvent unpacks them. afterInit adds the two tab titles and calls setupTabsAndPages, which
 * builds one custom tab view and one WorkFragment per title and installs a new pager adapter.
 * Listeners set in initData keep the selected tab and the current page in step and restyle the
 * tabs on each selection. setGroupFilters pushes new filters to every page already built.
 */
package com.pellerex.ai.ui.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.base.BaseFragment;
import com.pellerex.ai.databinding.FragmentAllWorksBinding;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.common.adapter.MyPageAdapter;
import com.pellerex.ai.ui.common.bean.ConfigBean;
import com.pellerex.ai.util.LogUtils;
import com.pellerex.ai.util.ShareHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseAiWorkFragment extends BaseFragment {

    /**
     * Tab titles in display order. Index 0 gets the newest sort and any later index the hottest
     * sort.
     */
    public List<String> tabTitles = new ArrayList<>();

    private List<BaseFragment> pageFragments = new ArrayList<>();
    private List<Long> groupFilters = new ArrayList<>();

    private boolean userScrolling;

    /**
     * The filter list is cast to Serializable to fit in the Bundle, so a list type that is not
     * Serializable fails here with ClassCastException.
     */
    public static BaseAiWorkFragment newInstance(String pageName, List<Long> groupFilters) {
        BaseAiWorkFragment fragment = new BaseAiWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pageName", pageName);
        bundle.putSerializable("groupFilters", (Serializable)groupFilters);
        fragment.setArguments(bundle);
        return fragment;
    }

    FragmentAllWorksBinding binding;

    /**
     * Every tab must carry a custom view with a tabTitle child, which createTabView provides. A
     * tab without one would make getCustomView or findViewById return null and throw.
     */
    private void resetTabStyles() {
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            View tabView = binding.tabLayout.getTabAt(i).getCustomView();
            TextView tabTitle = tabView.findViewById(R.id.tabTitle);
            tabTitle.setTextColor(getResources().getColor(R.color.color_999999));
            tabTitle.setBackground(null);
        }
    }

    private View createTabView(int position) {
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_recommend_observe, binding.container, false);
        TextView tabTitle = tabView.findViewById(R.id.tabTitle);
        tabTitle.setText(tabTitles.get(position));
        return tabView;
    }

    /**
     * Replaces the stored filters and passes the new list to each existing page. The cast holds
     * because setupTabsAndPages puts only WorkFragment instances into pageFragments.
     */
    public void setGroupFilters(List<Long> groupFilters) {
        this.groupFilters.clear();
        this.groupFilters.addAll(groupFilters);
        for (BaseFragment fragment : pageFragments) {
            WorkFragment workFragment = (WorkFragment) fragment;
            workFragment.setGroupFilters(groupFilters);
        }
    }

    private void highlightTab(int position) {
        View tabView = binding.tabLayout.getTabAt(position).getCustomView();
        TextView tabTitle = tabView.findViewById(R.id.tabTitle);
        tabTitle.setTextColor(getResources().getColor(R.color.white));
        tabTitle.setBackground(getResources().getDrawable(R.drawable.rec_bg_f6f6f6_2));
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_all_works, container, false);
        binding = DataBindingUtil.bind(rootView);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Arguments come from newInstance. The filter list is added to whatever groupFilters
        // already holds rather than replacing it.
        String pageName = getArguments().getString("pageName", "");
        setPageName(pageName);
        List<Long> groupFilters = (List<Long>) getArguments().getSerializable("groupFilters");
        this.groupFilters.addAll(groupFilters);
    }

    @Override
    public void afterInit() {
        super.afterInit();
        tabTitles.add("最新作品");
        tabTitles.add("最热作品");

        // Titles must be added first, because setupTabsAndPages builds one tab and one page per
        // title. Tab 0 is then highlighted to match the pager's first page.
        setupTabsAndPages();

        resetTabStyles();
        highlightTab(0);
    }

    @Override
    public void initData() {
        super.initData();

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both sync listeners act only when the tab and the page differ. A change from
                // either side therefore updates the other once and does not loop back.
                if (binding.tabLayout.getSelectedTabPosition() != binding.viewPager.getCurrentItem()) {
                    binding.viewPager.setCurrentItem(binding.tabLayout.getSelectedTabPosition());
                }
                // All tabs are reset before one is highlighted, so only the selected tab keeps the
                // white text and background.
                resetTabStyles();
                highlightTab(binding.tabLayout.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (binding.tabLayout.getSelectedTabPosition() != binding.viewPager.getCurrentItem()) {
                    binding.tabLayout.getTabAt(position).select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        binding.viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // userScrolling is true while a finger moves on the pager and false after it lifts
                // or the gesture is cancelled.
                if(event.getAction() == MotionEvent.ACTION_MOVE){
                    userScrolling = true;
                }
                if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    userScrolling = false;
                }
                String action = String.valueOf(event.getAction());
                // Returning false leaves the event to the pager, so swiping still works.
                return false;
            }
        });

        ShareHelper.Companion.setClickListener(binding.imageView, v -> {
            ConfigBean configBean = Env.configBean;
            // Nothing opens until the shared config has been loaded into Env.configBean.
            if (configBean != null) {
                CommonWebActivity.goWeb(configBean.getUrl().getAiPainting());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posted so the check runs after the pager has laid out. If the pager has no child views
        // by then, the tabs and pages are rebuilt from the current titles.
        binding.viewPager.post(() -> {
            LogUtils.logVerbose("onStart=" + binding.viewPager.getChildCount());
            if (binding.viewPager.getChildCount() == 0) {
                setupTabsAndPages();
            }
        });
    }

    public void setupTabsAndPages() {
        // Everything is cleared first, so repeated calls such as the one from onStart replace the
        // tabs and pages instead of adding to them.
        pageFragments.clear();
        // 初始化ViewPager和TabLayout
        binding.tabLayout.removeAllTabs();
        binding.viewPager.removeAllViews();

        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setCustomView(createTabView(i));
            binding.tabLayout.addTab(tab);

            // Each page name is this fragment's page name, a slash, and the tab title.
            WorkFragment workFragment = WorkFragment.newInstance(ApiRequest.aiFilter, getPageName() + "/" + tabTitles.get(i), true);
            if (i == 0) {
                workFragment.setSort("newest");
            } else {
                workFragment.setSort("hottest");
            }

            workFragment.setGroupFilters(groupFilters);
            workFragment.setBackgroundColor(R.color.bg_100);
            workFragment.setRefreshEnabled(false);
            pageFragments.add(workFragment);
        }

        // A new adapter is set on each call, so the pager drops the pages from any earlier build.
        binding.viewPager.setAdapter(new MyPageAdapter(getChildFragmentManager(), pageFragments));
    }

    @Override
    public void lazyLoad() {

    }
}
