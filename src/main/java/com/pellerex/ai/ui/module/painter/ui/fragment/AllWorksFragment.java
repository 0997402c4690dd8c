/*
 * Shows a painter's works split into one tab and one paged work list per tag. The tags are fetched
 * after afterInit reads the painter id and a layout flag from the arguments. Two listeners keep
 * the tab and the pager in step, and each moves the other only when their positions differ. The
 * selected tab is restyled by resetting every tab and then highlighting one. A touch listener on
 * the pager records whether a drag is in progress, and isUserScrolling exposes that.
 */
package com.pellerex.ai.ui.module.painter.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.pellerex.ai.R;
import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.base.BaseFragment;
import com.pellerex.ai.painter.api.PainterApi;
import com.pellerex.ai.databinding.FragmentAllWorksBinding;
import com.pellerex.ai.ui.common.activity.UserActivity;
import com.pellerex.ai.ui.common.adapter.MyPageAdapter;
import com.pellerex.ai.ui.common.fragment.WorkFragment;
import com.pellerex.ai.ui.module.painter.bean.TagBean;
import com.pellerex.ai.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class AllWorksFragment extends BaseFragment {

    FragmentAllWorksBinding binding;
    private long painterId;
    /**
     * Filled in place by loadTags. Tabs, pages and this list share indexes, which createTabView
     * relies on.
     */
    public List<TagBean> tags = new ArrayList<>();
    /**
     * One work page per tag, in tag order, passed to the pager adapter.
     */
    private List<BaseFragment> workFragments = new ArrayList<>();
    /**
     * True from a move event until the next up or cancel event on the pager.
     */
    private boolean scrolling = false;

    public AllWorksFragment() {
    }

    /**
     * Stays false until afterInit copies it from the arguments.
     */
    private boolean switchLayout = false;

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_all_works, container, false);
        binding = DataBindingUtil.bind(rootView);
    }

    private View createTabView(int n) {
        // The tab bar is passed as the parent so layout params resolve, but the view is not
        // attached because addTab attaches it.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_custom_tab, binding.tabBar, false);
        TextView tab = v.findViewById(R.id.tab_text);
        tab.setText(tags.get(n).getName());
        return v;
    }

    private void highlightTab(int n) {
        // Relies on the tab having a custom view with tab_text, as every tab built in loadTags
        // has.
        TextView tab = binding.tabLayout.getTabAt(n).getCustomView().findViewById(R.id.tab_text);
        tab.setTextColor(getResources().getColor(R.color.black));
        tab.setBackground(getResources().getDrawable(R.drawable.bg_tab));
    }

    /**
     * The values go into the arguments Bundle so they survive fragment recreation. afterInit
     * copies them into fields.
     */
    public static AllWorksFragment newInstance(long painterId, boolean switchLayout) {

        Bundle args = new Bundle();
        args.putLong("painterId", painterId);
        args.putBoolean("switchLayout", switchLayout);
        AllWorksFragment fragment = new AllWorksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Puts every tab back to the unselected colour with no background, so that highlightTab leaves
     * exactly one tab styled.
     */
    private void resetTabStyles() {
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TextView tabText = binding.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_text);
            tabText.setTextColor(getResources().getColor(R.color.font_holder));
            tabText.setBackground(null);
        }
    }

    public void loadTags() {
        PainterApi.getInstance().loadTags(painterId, new ResponseListener<String>() {
            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onSuccess(String response) {
                List<TagBean> loadedTags = JsonUtils.fromJsonType(response, new TypeToken<ArrayList<TagBean>>() {}.getType());
                // A null or empty result returns early, so the tabs and pages already shown stay
                // as they are.
                if (loadedTags == null || loadedTags.isEmpty()) {
                    return;
                }

                // The tag list, tabs, pages and pager views are all cleared before the rebuild, so
                // a repeated load does not append to the old set.
                tags.clear();
                tags.addAll(loadedTags);
                workFragments.clear();
                binding.tabLayout.removeAllTabs();
                binding.viewPager.removeAllViews();
                workFragments.clear();
                binding.tabLayout.removeAllTabs();
                binding.viewPager.removeAllViews();
                for (int i = 0; i < tags.size(); i++) {
                    binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(i)));
                    // Each page's name is this page's name plus "/" plus the tag name. The page
                    // loads works for this painter and the tag's key, with pull-to-refresh turned
                    // off.
                    WorkFragment workFragment = WorkFragment.newInstance(PainterApi.getTagWorks, getPageName() + "/" + tags.get(i).getName(), true);
                    workFragment.setPainterId(painterId);
                    workFragment.setTabKey(tags.get(i).getKey());
                    workFragment.setRefreshEnabled(false);
                    workFragments.add(workFragment);
                }
                // Uses the child fragment manager because the work pages are nested inside this
                // fragment.
                MyPageAdapter adapter = new MyPageAdapter(getChildFragmentManager(), workFragments);
                binding.viewPager.setAdapter(adapter);
                // With two tags and the flag set, the switch is shown and the tab bar is anchored
                // to the parent's right edge with its left constraint cleared. With three tags,
                // the flag set and a UserActivity host, the activity is asked to show its tab
                // instead.
                if (tags.size() == 2 && switchLayout) {
                    binding.layoutSwitch.setVisibility(View.VISIBLE);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.tabLayout.getLayoutParams();
                    params.rightToRight = androidx.constraintlayout.widget.R.id.parent;
                    params.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                    binding.tabLayout.setLayoutParams(params);
                } else if (tags.size() != 2 && switchLayout && getActivity() instanceof UserActivity) {
                    ((UserActivity) getActivity()).showTab();
                }
            }

            @Override
            public void onError(Exception e) {
                // Errors go to the shared dispatcher with this listener.
                ResponseDispatcher.dispatchError(this, e);
            }
        });
    }

    public boolean isUserScrolling() {
        return scrolling;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void afterInit() {
        super.afterInit();
        // getArguments must be non-null, so the fragment has to be created through newInstance.
        painterId = getArguments().getLong("painterId");
        switchLayout = getArguments().getBoolean("switchLayout");
        loadTags();
    }

    @Override
    public void initData() {
        super.initData();

        //用tabLayout的addOnTabSelectedListener监听选中
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position check stops a redundant setCurrentItem. Together with the matching
                // check in onPageSelected, it keeps the two listeners from triggering each other
                // again.
                if (binding.tabLayout.getSelectedTabPosition() != binding.viewPager.getCurrentItem()) {
                    binding.viewPager.setCurrentItem(binding.tabLayout.getSelectedTabPosition());
                }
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
        //用ViewPager的addOnPageChangeListener监听页面切换
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (binding.tabLayout.getSelectedTabPosition() != binding.viewPager.getCurrentItem()) {
                    // Selecting the tab runs onTabSelected, which restyles the tabs to match the
                    // page.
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
                // Returning false leaves the event to the pager, so swiping still works and only
                // the flag changes.
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    scrolling = false;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    scrolling = true;
                }
                String.valueOf(event.getAction());
                return false;
            }
        });
    }

    @Override
    public String getPageName() {
        // Fixed page name, used as the prefix of every tab page name.
        return "画师/全部作品";
    }
}
