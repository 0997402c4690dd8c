/*
 * Search screen that shows two result pages, works and users, in a ViewPager kept in step with a
 * TabLayout whose tabs use custom views. initView reads the word and type from the intent, builds
 * the tabs and fragments once, and sets up a wrapping list of related-search tags. initData then
 * picks a page and runs the starting search. search() serves the keyboard action, tag taps and the
 * starting word: it updates the stored history, pushes the word into both fragments, reveals the
 * results and requests related tags, whose reply is handled by updateRelevantTags.
 */
package com.pellerex.ai.ui.common.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.pellerex.ai.R;
import com.pellerex.ai.base.BaseActivity;
import com.pellerex.ai.base.BaseFragment;
import com.pellerex.ai.databinding.ActivitySearchBinding;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.ui.common.adapter.MyPageAdapter;
import com.pellerex.ai.ui.common.adapter.RelevantSearchAdapter;
import com.pellerex.ai.ui.common.adapter.SearchHotAdapter;
import com.pellerex.ai.ui.common.adapter.SearchRecAdapter;
import com.pellerex.ai.ui.common.adapter.SearchSuggestAdapter;
import com.pellerex.ai.ui.common.bean.SearchHot;
import com.pellerex.ai.ui.common.bean.SearchSuggestBean;
import com.pellerex.ai.ui.common.fragment.FiltersWorkFragment;
import com.pellerex.ai.ui.common.fragment.UserBaseFragment;
import com.pellerex.ai.ui.common.txc.TXCWebActivity;
import com.pellerex.ai.util.AppUtils;
import com.pellerex.ai.util.JsonUtils;
import com.pellerex.ai.util.ShareHelper;
import com.pellerex.ai.util.SpUtils;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.TrackingClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity {

    /**
     * 数据
     */
    private ObservableArrayList<String> historys = new ObservableArrayList<>(); //历史
    private List<SearchHot> hots = new ArrayList<>(); //热门
    private List<SearchSuggestBean> searchSuggest = new ArrayList<>(); //建议
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> tabs = new ArrayList<>();
    /**
     * Current query; initView replaces a missing intent extra with "", so equals() calls on it
     * never see null.
     */
    private String word = "";
    /**
     * 适配器
     */
    private SearchRecAdapter historyAdapter;
    private SearchSuggestAdapter suggestAdapter;
    private SearchHotAdapter hotAdapter;
    /**
     * UI相关
     */
    private FiltersWorkFragment workFragment;
    private UserBaseFragment userBaseFragment;
    private ActivitySearchBinding binding;
    /**
     * Guards initTabLayout so tabs and fragments are added only once; a second pass would
     * duplicate both the tab views and the pages.
     */
    private boolean isInitTabLayout = false;
    /**
     * Backing list shared with relevantSearchAdapter; updateRelevantTags refills it in place so
     * the adapter keeps the same reference.
     */
    private List<String> relevantTags = new ArrayList<>();
    private RelevantSearchAdapter relevantSearchAdapter;

    /**
     * 选中状态加粗
     */
    private void initChoose(int position) {
        // Assumes a tab exists at this position with a custom view holding tv_title, as
        // initTabLayout creates; otherwise getTabAt or getCustomView returns null and this throws.
        TextView customView = binding.tabLayout.getTabAt(position).getCustomView().findViewById(R.id.tv_title);
        customView.setTextColor(getResources().getColor(R.color.color_ff6a88));
        customView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void initTabLayout() {
        if (isInitTabLayout) {
            return;
        } else {
            isInitTabLayout = true;
        }
        // Tab order must match fragment order below: index 0 is works and index 1 is users,
        // because a selected tab position is used directly as the pager index.
        tabs.add("作品");
        tabs.add("用户");

        Bundle workArgs = new Bundle();
        workArgs.putString("URL", ApiRequest.searchWork);
        // The word at creation time is the starting query; later queries reach the fragments
        // through setWord and search in search().
        workArgs.putString("WORD", word);
        workFragment = FiltersWorkFragment.newInstance(workArgs);
        fragments.add(workFragment);

        Bundle userArgs = new Bundle();
        userArgs.putString("URL", ApiRequest.searchUser);
        userArgs.putString("WORD", word);
        userArgs.putString("PAGE_NAME", "搜索/用户");
        userBaseFragment = UserBaseFragment.newInstance(userArgs);
        fragments.add(userBaseFragment);

        for (String tab : tabs) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_tab_view_1, null);
            TextView title = view.findViewById(R.id.tv_title);
            title.setText(tab);
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(view));
        }
        if (fragments.size() > 0) {
            MyPageAdapter adapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
            binding.viewPager.setAdapter(adapter);
        }
        // A limit of five is more than the two pages, so both stay attached beside the visible
        // one.
        binding.viewPager.setOffscreenPageLimit(5);
    }

    /**
     * Resets every tab to the unselected look (color, 16sp, normal weight); callers follow it with
     * initChoose to highlight one tab.
     */
    private void recoverTab() {
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TextView customView = binding.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_title);
            customView.setTextColor(getResources().getColor(R.color.color_fffbfe));
            customView.setTextSize(16f);
            customView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * 相关搜素tag
     */
    private void relevantTags() {
        // The response arrives later; updateRelevantTags checks binding because the screen may
        // have been destroyed by then.
        ApiRequest.getInstance().getRelevantTags(word, response -> updateRelevantTags(response));
    }


    /**
     * Read from the intent in initView; initData maps it to a pager page.
     */
    private String type = "";

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Maps the type name to a page index; a name not listed leaves the current page unchanged.
        if (!StringUtils2.isEmpty(type)) {
            switch (type) {
                case "works":
                    binding.viewPager.setCurrentItem(0);
                    break;
                case "painter":
                    binding.viewPager.setCurrentItem(1);
                    break;
                case "article":
                    binding.viewPager.setCurrentItem(2);
                    break;
                case "user":
                    binding.viewPager.setCurrentItem(3);
                    break;
                case "dynamic":
                    binding.viewPager.setCurrentItem(4);
                    break;
            }
        }
        // A word from the intent triggers an immediate search; with none, the screen stays in its
        // empty-input state.
        if (!StringUtils2.isEmpty(word)) {
            search(word);
        }
    }

    /**
     * 初始化控件事件
     */
    @Override
    public void initEvent() {
        binding.historyLabel.setOnClickListener(new TrackingClickListener(v -> close()));

        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the input hides the results, tabs and bar and shows the divider;
                // search() reverses each of these.
                if (binding.searchInput.getText().length() == 0) {
                    binding.viewPager.setVisibility(View.GONE);
                    binding.tabLayout.setVisibility(View.GONE);
                    binding.searchBarLayout.setVisibility(View.GONE);
                    binding.dividerView.setVisibility(View.VISIBLE);
                } else {
                    // When the text matches the current query, as right after search() writes it
                    // with setText, the caret is moved to the end of the text.
                    if (word.equals(binding.searchInput.getText().toString())) {
                        binding.searchInput.setSelection(binding.searchInput.getText().length());
                    }
                }
            }
        });

        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action submits; returning false for any other action
            // leaves it to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(binding.searchInput.getText().toString());
                return true;
            }
            return false;
        });

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both this and the page listener compare tab and page positions before moving, so
                // a change from one side updates the other once instead of bouncing back and
                // forth.
                if (binding.tabLayout.getSelectedTabPosition() != binding.viewPager.getCurrentItem()) {
                    binding.viewPager.setCurrentItem(binding.tabLayout.getSelectedTabPosition());
                }
                recoverTab();
                initChoose(binding.tabLayout.getSelectedTabPosition());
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
        // Consumes every touch on the bar so it does not pass to views beneath it.
        binding.searchBarLayout.setOnTouchListener((v, event) -> true);
        binding.emptyText.setOnClickListener(new TrackingClickListener(v -> showRelevantSearch(true)));
        binding.clearButton.setOnClickListener(new TrackingClickListener(v -> showRelevantSearch(false)));
        binding.hintText.setOnClickListener(new TrackingClickListener(v -> ActivityUtils.startActivity(TXCWebActivity.class)));
        ShareHelper.Companion.setClickListener(binding.dividerView, v -> {

        });
    }


    @Override
    public void initView() {
        // getStringExtra returns null when the extra is absent; word is normalised to "" below,
        // type is left as read.
        word = getIntent().getStringExtra("word");
        type = getIntent().getStringExtra("type");
        if (word == null) {
            word = "";
        }
        // Tabs must exist before recoverTab and initChoose(0) run at the end of this method.
        initTabLayout();
        // Tapping a tag searches for it and slides the tag panel out.
        relevantSearchAdapter = new RelevantSearchAdapter(this, relevantTags, position -> {
            search(relevantTags.get(position));
            showRelevantSearch(false);
        });
        // Row direction with wrapping lays tags out left to right, flowing onto new lines when a
        // row is full.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        binding.resultList.setLayoutManager(flexboxLayoutManager);
        binding.resultList.setAdapter(relevantSearchAdapter);

        hotAdapter = new SearchHotAdapter(this, hots);
        binding.searchInput.requestFocus();
        recoverTab();
        initChoose(0);
    }

    public void updateRelevantTags(String response) {
        if (binding == null) {
            return;
        }
        // A missing or empty list hides the tag area; otherwise the area is shown with the expand
        // text visible and the hint invisible.
        List<String> tags = JsonUtils.listFromJson(response, String.class);
        if (tags == null || tags.size() == 0) {
            binding.contentLayout.setVisibility(View.GONE);
            return;
        }
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.hintText.setVisibility(View.INVISIBLE);
        binding.emptyText.setVisibility(View.VISIBLE);
        relevantTags.clear();
        relevantTags.addAll(tags);
        relevantSearchAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadViewLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so a late callback such as updateRelevantTags can tell the screen is gone.
        binding = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.searchInput.clearFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /*
     * 执行搜索并记录搜索历史（最多10条）
     */
    public void search(String word) {
        // Empty queries are ignored, so pressing search on a blank box does nothing.
        if (StringUtils2.isEmpty(word)) {
            return;
        }
        binding.searchInput.clearFocus();
        binding.dividerView.setVisibility(View.GONE);
        AppUtils.hideKeyboard(this, binding.searchInput);
        this.word = word;

        // The text is only rewritten when it differs, so a query typed into the box is not set
        // back onto itself.
        if (!word.equals(binding.searchInput.getText().toString())) {
            binding.searchInput.setText(word);
        }

        // History is a JSON string array, newest first, capped at 10 entries. Example: stored
        // ["b","a"] with query "a" removes "a" to give ["b"], then inserts it at the front for
        // ["a","b"]; if the insert makes 11 items, only the first 10 are copied, dropping the
        // oldest.
        String history = (String) SpUtils.get("searchHistory", "");

        JSONArray jsonArray = new JSONArray();
        List<String> listTemp = new ArrayList<>();
        if (!StringUtils2.isBlank(history)) {
            List<String> list = JsonUtils.listFromJson(history, String.class);
            if (list.contains(word)) {
                list.remove(word);
            }
            list.add(0, word);
            if (list.size() > 10) {
                for (int i = 0; i < list.size(); i++) {
                    if (i == 10) {
                        break;
                    } else {
                        listTemp.add(list.get(i));
                    }
                }
            } else {
                listTemp = list;
            }
            jsonArray = new JSONArray(listTemp);
        } else {
            // With no stored history the array holds only this query.
            jsonArray.put(word);
        }
        SpUtils.put("searchHistory", jsonArray.toString());
        // Both result pages receive the new word and reload; these fragments are created in
        // initTabLayout, which must have run first.
        workFragment.setWord(this.word);
        workFragment.applyFilters();
        userBaseFragment.search(this.word);
        userBaseFragment.refresh();
        binding.tabLayout.setVisibility(View.VISIBLE);
        binding.viewPager.setVisibility(View.VISIBLE);
        binding.searchBarLayout.setVisibility(View.VISIBLE);
        // Each search requests related tags for the new word, replacing the previous set when they
        // arrive.
        relevantTags();
    }

    /**
     * 显示或隐藏相关搜索
     */
    public void showRelevantSearch(boolean show) {
        if (show) {
            // Nothing to show without tags, so the panel stays hidden.
            if (relevantTags.size() == 0) {
                return;
            }
            // The panel slides in on open and out on close; while it is open the expand text and
            // tag area are hidden, and closing restores them with the hint kept invisible.
            binding.searchContainer.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
            binding.searchContainer.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.INVISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.searchContainer.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
            binding.searchContainer.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.hintText.setVisibility(View.INVISIBLE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
