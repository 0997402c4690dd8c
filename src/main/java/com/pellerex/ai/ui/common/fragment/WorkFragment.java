/*
 * Lists works from the endpoint named by the url argument in a staggered grid, using query values
 * set through setters. refresh resets the page, cursor and list, then loadData checks keyword,
 * network and group filters and calls requestWorks. requestWorks builds that endpoint's
 * parameters, and its success handler replaces or appends rows and updates the no-more state. More
 * pages come from the footer's load-more and from loadMoreIfNeeded as items bind, and a failed
 * page steps the index back. Lazy pages wait until visible, and a layout-change event reloads a
 * page that has loaded.
 */
package com.pellerex.ai.ui.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.pellerex.ai.R;
import com.pellerex.ai.api.API;
import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.base.BaseFragment;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.data.event.WorksLayoutChangedEvent;
import com.pellerex.ai.data.listener.OnItemClickListener;
import com.pellerex.ai.painter.api.PainterApi;
import com.pellerex.ai.databinding.FragmentWorkBinding;
import com.pellerex.ai.aspectj.PageTracer;
import com.pellerex.ai.ui.common.activity.MainActivity;
import com.pellerex.ai.ui.common.activity.WorkDetailActivity;
import com.pellerex.ai.ui.common.adapter.WorkAdapter;
import com.pellerex.ai.ui.module.home.recommend.RecommendApi;
import com.pellerex.ai.ui.module.mine.ui.activity.MyHistoryActivity;
import com.pellerex.ai.util.AppHelper;
import com.pellerex.ai.util.AppUtils;
import com.pellerex.ai.util.CustomStaggeredGridLayoutManager;
import com.pellerex.ai.util.ImpressionComputor;
import com.pellerex.ai.util.JsonUtils;
import com.pellerex.ai.util.LogUtils;
import com.pellerex.ai.util.ScreenUtils;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.ToastUtils;
import com.qiniu.android.utils.StringUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WorkFragment extends BaseFragment
        implements OnItemClickListener {
    /**
     * Set in initView, which may run after setters, so setters check it for null before touching
     * views.
     */
    public FragmentWorkBinding binding;
    private CustomStaggeredGridLayoutManager layoutManager;
    private String url;
    /**
     * 1-based page index sent as index. It is raised before a load-more request and lowered again
     * when that request fails or the device is offline.
     */
    private int page = 1;
    /**
     * Passed to the adapter in initEvent. refresh and a page-one response clear it, and later
     * pages append to it.
     */
    private List<WorksBean> works = new ArrayList<>();
    // 绑定数据
    private WorkAdapter adapter;
    private long userId;
    private List<String> filters = new ArrayList<>();
    private String keyword;
    private boolean newest = true;
    /**
     * Null until setGroupFilters runs, meaning no group filter. An empty list on the aiFilter url
     * shows the empty state without a request.
     */
    private List<Long> groupFilters;
    private String sort;
    private long tagId;
    private long painterId;
    private String tabKey;
    private int backgroundColor;
    private String type;
    private int footerBackgroundRes;
    /**
     * Starts true, so loadMoreIfNeeded does nothing before the first response. Both result
     * callbacks clear it, and loadMoreIfNeeded sets it before asking for a further page.
     */
    private volatile boolean loading = true;
    /**
     * Set from hasNext or pageCount in responses. While it is true, loadMoreIfNeeded requests no
     * more pages.
     */
    private volatile boolean noMore = false;
    /**
     * Cursor for the painter-works endpoint, which pages by cursor instead of index; refresh
     * resets it so page one starts from the beginning.
     */
    private String nextCursor = "";
    /**
     * Changed only by responses that carry a hasNext field. loadMoreIfNeeded checks it as well as
     * noMore.
     */
    private boolean hasNext = true;
    /**
     * True once loadData has reached the request step. refresh and onDestroyView clear it, so
     * updateVisibility(true) loads again.
     */
    private boolean loaded = false;
    /**
     * Set by the layout-change event so that refresh loads even when the page is hidden and lazy.
     */
    private boolean refreshPending = false;
    private boolean refreshEnabled = true;

    /**
     * initEvent reads url and isSection back from these arguments as url and lazyLoadEnabled.
     */
    public static WorkFragment newInstance(String url, String pageName, boolean lazyLoadEnabled) {
        WorkFragment fragment = new WorkFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("PAGE_NAME", pageName);
        args.putBoolean("isSection", lazyLoadEnabled);
        fragment.setArguments(args);
        return fragment;
    }

    public void refresh() {
        page = 1;
        nextCursor = "";
        works.clear();
        // Before initEvent there is no adapter, so only state is reset. initEvent calls refresh
        // again once the adapter exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            binding.shimmerRecyclerView.showShimmerAdapter();
            // Loads now only if the page is visible, not lazy, or a layout event asked for it.
            // Otherwise updateVisibility loads later, because loaded ends false.
            if (isFragmentVisible() || !lazyLoadEnabled || refreshPending) {
                refreshPending = false;
                loadData();
            }
        }
        // Runs after the load call, so loaded reads false here even when loadData has just set it
        // true.
        loaded = false;
    }

    public void loadData() {
        // A search without a keyword sends nothing and leaves the current list as it is.
        if (ApiRequest.searchWork.equals(url) && StringUtils2.isEmpty(keyword)) {
            return;
        }
        if (StringUtils2.isBlank(url)) return;
        // Offline: shows a retry view and undoes a load-more increment. Page 2 goes back to 1, so
        // the next attempt asks for the same page.
        if (!AppUtils.isNetworkConnected(HstApplication.getApp())) {
            binding.exceptionView.setVisibility(View.VISIBLE);
            binding.exceptionView.showError();
            binding.exceptionView.setRetryClickListener(view -> loadData());
            AppHelper.finishLoading(binding.refreshLayout, true);
            if (page > 1) page--;
            return;
        }

        // Only a non-null but empty filter list takes this branch. A null list sends the request
        // without group filters.
        if (Objects.equals(url, ApiRequest.aiFilter) && groupFilters != null && groupFilters.size() == 0) {
            works.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            AppHelper.finishLoading(binding.refreshLayout, true);
            binding.shimmerRecyclerView.hideShimmerAdapter();
            binding.exceptionView.showEmpty();
            return;
        }
        // Set before the request, so updateWorksLayout treats this page as loaded and reloads it
        // on a layout change.
        loaded = true;
        requestWorks(page, new ResponseListener<JSONObject>() {
            @Override
            public void onMessage(String s) {
                // requestWorks sends every failure here as the throwable's message. The error view
                // appears only when nothing is listed, so existing rows stay visible after a
                // failed load-more.
                loading = false;
                if (page > 1) page--;
                AppHelper.finishLoading(binding.refreshLayout, true);
                if (works.isEmpty()) {
                    binding.exceptionView.showError();
                    binding.exceptionView.setRetryClickListener(v -> loadData());
                }
            }

            @Override
            public void onSuccess(JSONObject result) {
                // Cursor-paged responses report hasNext, and setNoMoreData stops the footer from
                // offering more.
                if (result.has("hasNext")) {
                    hasNext = result.optBoolean("hasNext");
                    noMore = !hasNext;
                    binding.refreshLayout.setNoMoreData(noMore);
                }
                // Kept for the next getPainterWorks request; refresh resets it to empty.
                if (result.has("nextCursor")) {
                    nextCursor = result.optString("nextCursor");
                }

                loading = false;
                // The second argument is pageCount greater than page. optInt gives 0 when
                // pageCount is absent, so it is false then; for pageCount 3 on page 2 it is true.
                AppHelper.finishLoading(binding.refreshLayout, result.optInt("pageCount") > page);

                // For index-paged responses, page 3 of pageCount 3 sets noMore and page 2 of 3
                // clears it. This runs after the hasNext check, so pageCount decides when both
                // fields are present.
                if (result.has("pageCount")) {
                    if (result.optInt("pageCount") <= page) {
                        noMore = true;
                        binding.refreshLayout.setNoMoreData(true);
                    } else {
                        noMore = false;
                        binding.refreshLayout.setNoMoreData(false);
                    }
                }
                List<WorksBean> data = JsonUtils.fromJsonType(result.optString("datas"), new TypeToken<ArrayList<WorksBean>>(){}.getType());
                // Page one replaces the list rather than appending, so no rows from before a
                // refresh are kept.
                if (page == 1) {
                    works.clear();
                }
                // Index where this page's rows begin. With 20 old rows and 20 new, rows 20 to 39
                // are reported as inserted.
                int start = works.size();
                works.addAll(data);
                if (works.isEmpty()) {
                    // In the history screen, an empty result also hides that screen's history
                    // button.
                    if (getActivity() instanceof MyHistoryActivity) {
                        MyHistoryActivity activity = (MyHistoryActivity) getActivity();
                        if (null != activity) activity.hideHistoryBt();
                    }
                    if (!StringUtils2.isEmpty(keyword))
                        binding.exceptionView.setEmptyTxt("没有找到“" + keyword + "”相关的作品");
                    binding.exceptionView.showEmpty();
                    // Retry on the empty view starts pull-to-refresh, whose listener in initData
                    // calls refresh.
                    binding.exceptionView.setRetryClickListener(view -> binding.refreshLayout.autoRefresh());
                } else {
                    binding.exceptionView.setVisibility(View.GONE);
                }
                if (page > 1) {
                    // Appended rows are signalled as inserted.
                    adapter.notifyItemRangeInserted(start, works.size() - start);
                } else {
                    // Page one ends pull-to-refresh and removes the shimmer placeholders that
                    // refresh showed. It redraws every row, because the whole list was replaced.
                    binding.refreshLayout.finishRefresh();
                    binding.shimmerRecyclerView.hideShimmerAdapter();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Exception exception) {
                ResponseDispatcher.dispatchError(this, exception);
            }
        });
    }

    public void requestWorks(int page, ResponseListener<JSONObject> responseListener) {
        // Before initEvent there is no adapter, so nothing is sent and the listener is never
        // called.
        if (null == adapter) {
            return;
        }
        // The adapter is given the same page, url, keyword, user and tag values as the request.
        adapter.setIndex(page);
        adapter.setUrl(url);
        adapter.setWord(keyword);
        adapter.setUserId(userId);
        adapter.setTagId(tagId);
        API.RequestBuilder2 builder = API.request(url);
        // Success goes to onSuccess, and any throwable goes, as its message, to onMessage.
        builder.setSuccessCallback((Consumer<JSONObject>) responseListener::onSuccess);
        builder.setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));

        // The painter-works endpoint pages by cursor and count, so it gets no index or size.
        if (!PainterApi.getPainterWorks.equals(url)) {
            builder.addParam("index", page);
            builder.addParam("size", 20);
        }

        if (StringUtils2.isNotEmpty(sort)) {
            builder.addParam("sort", sort);
        }
        // An empty list is left out here, so it sends no group filter.
        if (groupFilters != null && groupFilters.size() > 0)
            builder.addParam("groupFilters", groupFilters.toArray(new Long[groupFilters.size()]));

        // Keyword and text filters are sent only for the search url.
        if (ApiRequest.searchWork.equals(url)) {
            builder.addParam("word", keyword);
            builder.addParam("filters", filters.toArray(new String[filters.size()]));
        }

        // Ids of zero, the unset default, are not sent; the same applies to tagId below.
        if (userId > 0) {
            builder.addParam("id", userId);
        }

        if (tagId > 0) {
            builder.addParam("tagId", tagId);
        }

        if (ApiRequest.workTags.equals(url)) {
            builder.addParam("newest", newest);
        }

        if (RecommendApi.newestWorks.equals(url)) {
            builder.addParam("type", type);
        }

        // Tag works need a painter. With painterId 0 the method returns before execute, so no
        // request is sent and no callback runs.
        if (PainterApi.getTagWorks.equals(url)) {
            if (painterId == 0) return;
            builder.addParam("tabKey", tabKey);
            builder.addParam("painterId", painterId);
        }

        if (PainterApi.getPainterWorks.equals(url)) {
            builder.addParam("painterId", painterId);
            builder.addParam("cursor", nextCursor);
            builder.addParam("count", 20);
        }

        // Sends the request and asks for the body as a JSONObject.
        builder.execute(JSONObject.class);
    }

    public boolean isNoMore() {
        return noMore;
    }

    /**
     * Called as each item binds. A next page is requested when fewer than 5 items follow position:
     * with 40 items, position 36 gives 4 and loads, while position 35 gives 5 and does not.
     * Setting loading first makes later binds skip until a response clears it.
     */
    public void loadMoreIfNeeded(int position) {
        int total = adapter.getItemCount();
        // An empty list never triggers load-more; page one comes from refresh.
        if (total == 0) return;
        if (!hasNext) return;
        if (!noMore && !loading && null != adapter && (total - position < 5)) {
            loading = true;
            page++;
            loadData();
        }
    }

    /**
     * Takes a resource id. It is resolved with getColor at once if the view exists; otherwise
     * initEvent applies it when non-zero.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        if (null != binding) {
            binding.refreshLayout.setBackgroundColor(ContextCompat.getColor(getContext(), this.backgroundColor));
        }
    }

    /**
     * Stored so initEvent can apply it to a view created after this call.
     */
    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        if (null != binding) binding.refreshLayout.setEnableRefresh(enabled);
    }

    /**
     * Keeps the caller's list, which is sent as a String array only with the search url.
     */
    public void setFilters(List<String> filters) {
        this.filters = filters;
    }

    /**
     * Ignored before the view exists. The values are copied into this fragment's own list and the
     * page reloads from page one.
     */
    public void setGroupFilters(List<Long> groupFilters) {
        if (binding == null) return;
        if (this.groupFilters == null)
            this.groupFilters = new ArrayList<>();
        this.groupFilters.clear();
        this.groupFilters.addAll(groupFilters);
        refresh();
    }

    /**
     * Sent only with the work-tags url.
     */
    public void setNewest(boolean newest) {
        this.newest = newest;
    }

    /**
     * Read only for the painter tag-works and painter-works urls.
     */
    public void setPainterId(long painterId) {
        this.painterId = painterId;
    }

    /**
     * Sent only when not empty.
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTabKey(String tabKey) {
        this.tabKey = tabKey;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    /**
     * Drawable resource for the placeholder view. It is applied now if the view exists, otherwise
     * in initEvent when non-zero.
     */
    public void setFooterBackgroundRes(int res) {
        this.footerBackgroundRes = res;
        if (null != binding) binding.placeholderView.setBackground(ContextCompat.getDrawable(getContext(), footerBackgroundRes));
    }

    /**
     * Sent only with the newest-works url.
     */
    public void setType(String type) {
        this.type = type;
    }
    /**
     * Saved and restored with instance state, and sent as id when above zero.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Required for search: loadData sends nothing for the search url while this is empty.
     */
    public void setWord(String word) {
        keyword = word;
    }

    /**
     * Opening a work needs the loaded config. Without it, the user is told, a config reload
     * starts, and nothing opens; otherwise the work's ids, the url and the current page go to the
     * detail screen.
     */
    @Override
    public void click(View view, int position) {
        if (Env.configBean == null ) {
            ToastUtils.showShort("配置错误请重试");
            HstApplication.loadConfig();
            return;
        }
        WorksBean item = works.get(position);
        Intent intent = new Intent(getActivity(), WorkDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("painterId", item.getPainterId());
        bundle.putLong("workId", item.getId());
        bundle.putString("url", url);
        bundle.putInt("index", page);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Binding is non-null from here on, which lazyLoad, initData and initEvent rely on.
     */
    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_work, container, false);
        binding = DataBindingUtil.bind(rootView);
    }

    /**
     * autoRefresh plays the pull-down animation and fires onRefresh, which calls refresh.
     */
    @Override
    public void lazyLoad() {
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void initData() {
        super.initData();
        // Pull-down calls refresh. Pull-up raises page and loads, and a failed load lowers page
        // again.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        refresh();
                    }

                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        page ++;
                        loadData();
                    }
                }
        );
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Needed for updateWorksLayout; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            url = getArguments().getString("url");
            // lazyLoadEnabled decides whether refresh loads while the page is hidden.
            lazyLoadEnabled = getArguments().getBoolean("isSection");
        }
        
        if (StringUtils.isBlank(url)) ToastUtils.showShort("参数错误");

        int spanCount = 2;

        // A third column is added when half the screen width exceeds 750: a width of 1600 gives
        // 800 and 3 columns, while 1440 gives 720 and 2.
        if (null != getActivity() && ScreenUtils.getScreenWidth(getActivity()) / 2 > 750) {
            spanCount ++;
        }
        // The adapter gets the works list that loadData fills, and each notify call in this class
        // follows a change to that list.
        adapter = new WorkAdapter(getContext(), works, spanCount, getPageName());
        // Stable ids let RecyclerView keep item identity across notifyDataSetChanged.
        adapter.setHasStableIds(true);
        adapter.setEventListener(this);

        layoutManager = new CustomStaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        binding.shimmerRecyclerView.setLayoutManager(layoutManager);
        binding.shimmerRecyclerView.setAdapter(adapter);
        new ImpressionComputor(binding.shimmerRecyclerView);
        adapter.setFragment(this);
        adapter.setOnItemBindListener(this::loadMoreIfNeeded);
        binding.refreshLayout.setEnableRefresh(refreshEnabled);
        // The adapter now exists, so this refresh loads at once when the page is visible or not
        // lazy.
        refresh();
        binding.shimmerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (getActivity() instanceof MainActivity) {
                    }
                }
                LogUtils.logVerbose("onScrolled dy=" + dy);
            }
        });
        // Applies a keyword set before the view existed; loadData sets the same text again on an
        // empty result.
        if (!StringUtils2.isEmpty(keyword)) {
            binding.exceptionView.setEmptyTxt("没有找到“" + keyword + "”相关的作品");
        }
        // Applies values stored by setters before the view existed; zero means unset.
        if (footerBackgroundRes != 0) {
            binding.placeholderView.setBackground(ContextCompat.getDrawable(getContext(), footerBackgroundRes));
        }
        if (backgroundColor != 0) {
            binding.refreshLayout.setBackground(ContextCompat.getDrawable(getContext(), backgroundColor));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != binding) binding.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A rebuilt view is reloaded by the next updateVisibility(true).
        loaded = false;
    }

    /**
     * Only userId is saved. url and the lazy flag come back from the arguments, and other setter
     * values are not kept.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putLong("userId", userId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            userId = savedInstanceState.getLong("userId", 0L);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void updateVisibility(boolean visible) {
        LogUtils.logVerbose("work onVisibleChanged=" + visible + "," + loaded + "," + getPageName());
        super.updateVisibility(visible);
        // Loads when the page becomes visible and loaded is false: the first time, and again after
        // refresh or onDestroyView.
        if (visible && !loaded) {
            loadData();
        }
    }

    /**
     * Acts only on a real change. The tracer is told the page is hidden under the old name and
     * then shown under the new one, and the adapter's source follows.
     */
    @Override
    public void setPageName(String pageName) {
        if (!pageName.equals(getPageName())) {
            PageTracer.INSTANCE.onFragmentVisibility(this, false);
            super.setPageName(pageName);
            PageTracer.INSTANCE.onFragmentVisibility(this, true);
            if (null != adapter) adapter.setSource(pageName);
        }
    }

    /**
     * Delivered on the main thread. A page that has not loaded waits for its next visible load;
     * refreshPending makes refresh load even while the page is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWorksLayout(WorksLayoutChangedEvent event) {
        if (loaded) {
            refreshPending = true;
            refresh();
        }
    }
}
