/*
 * Fragment listing painters in a vertical list, optionally preceded by a banner, backed by
 * ObserveViewModel. initEvent reads its arguments into the view model and creates the list
 * adapter. When banners are enabled it also creates a banner adapter placed before the list, and
 * both are chained through one DelegateAdapter. The view model reports results through live
 * events: loaded pages trigger range inserts, a reset event refreshes one row or all rows, and a
 * banner count removes banner rows. reload clears the list and requests page 1 when the fragment
 * is visible, and updateVisibility calls it when the fragment is shown with nothing loaded.
 */
package com.pellerex.ai.ui.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pellerex.ai.BR;
import com.pellerex.ai.R;
import com.pellerex.ai.api.event.GoTopEvent;
import com.pellerex.ai.base.BaseFragments;
import com.pellerex.ai.databinding.FragmentObserveuserBinding;
import com.pellerex.ai.ui.common.activity.MainActivity;
import com.pellerex.ai.ui.common.adapter.ObserveUserAdapter;
import com.pellerex.ai.ui.common.viewmodel.ObserveViewModel;
import com.pellerex.ai.ui.module.home.adapter.BannerAdapter;
import com.pellerex.ai.util.CustomAliLayoutManager;
import com.pellerex.ai.util.ImpressionComputor;
import com.pellerex.ai.util.StringUtils2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ObservePainterFragment extends BaseFragments<FragmentObserveuserBinding, ObserveViewModel> implements ObserveUserAdapter.FollowChangeListener {


    /**
     * Set to true once any page result or reset event arrives. reload sets it back to false so the
     * next visible call loads again.
     */
    private boolean loaded = false;
    private CustomAliLayoutManager layoutManager;
    /**
     * Sub-adapters in display order when banners are on: the banner adapter first, then the
     * painter list.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private DelegateAdapter delegateAdapter;

    private ObserveUserAdapter observeAdapter;
    private BannerAdapter bannerAdapter;
    private String searchKeyword;

    /**
     * url becomes the view model's channel and checkIsObserve its recommend mode. isShowBanner
     * turns banners on, and isSection turns lazy loading on.
     */
    public static ObservePainterFragment newInstance(String url, boolean checkIsObserve, boolean isShowBanner, String pageName, boolean isSection) {
        ObservePainterFragment fragment = new ObservePainterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("checkIsObserve", checkIsObserve);
        bundle.putBoolean("isShowBanner", isShowBanner);
        bundle.putString("PAGE_NAME", pageName);
        bundle.putBoolean("isSection", isSection);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * count is the number of items just appended, so the inserted range is the last count entries.
     * With 25 items and count = 5, positions 20 to 24 are inserted.
     */
    public void onDataLoaded(int count) {
        loaded = true;
        // A pageCount of -1 leaves the no-more-data state untouched. Otherwise it is set once the
        // current page reaches the count, for example page 3 of 3.
        if (viewModel.pageCount != -1) {
            binding.refreshLayout.setNoMoreData(viewModel.page >= viewModel.pageCount);
        }
        // A count of 0 sends no insert, since nothing was added.
        if (count > 0) {
            observeAdapter.notifyItemRangeInserted(viewModel.items.size() - count, count);
        }
    }

    public void reload() {
        if (viewModel != null) {
            // Page and items are reset together, so the next request starts at page 1 with an
            // empty list.
            viewModel.page = 1;
            viewModel.items.clear();
            loaded = false;
            if (binding != null && !StringUtils2.isEmpty(searchKeyword)) {
                binding.exceptionView.setEmptyTxt("没有找到“" + searchKeyword + "”相关的画师");
            }
            // The adapter is null if initEvent returned early because arguments were missing.
            if (observeAdapter != null) {
                observeAdapter.notifyDataSetChanged();
            }
            // Requests go out only while the fragment is visible. Otherwise loaded stays false and
            // updateVisibility reloads later.
            if (getUserVisibleHint()) {
                viewModel.requestPage();
                viewModel.loadBanner();
            }
        }
    }

    public void initBanner() {
        // initBanner must run before the list adapter is added to adapters, so the banner row
        // comes first.
        bannerAdapter = new BannerAdapter(requireContext(), new SingleLayoutHelper(), viewModel.banners, "PAINTER_CHANNEL_BANNER", getPageName());

        adapters.add(bannerAdapter);
    }

    @Override
    public ObserveViewModel provideViewModel() {
        return ViewModelProviders.of(this).get(ObserveViewModel.class);
    }

    @Override
    public void onFollowChanged(int pos, boolean isFollow) {
        if (getContext() == null) {
            return;
        }
        if (layoutManager == null) {
            return;
        }

        // With banners present, the list is shifted by one row in the layout manager, so list item
        // 3 sits at position 4. With no banners, the positions match.
        int predictPos = pos;
        LinearLayout viewGroup;
        if (viewModel.banners.size() > 0) {
            predictPos = pos + 1;
            viewGroup = (LinearLayout) layoutManager.findViewByPosition(predictPos);
        } else {
            viewGroup = (LinearLayout) layoutManager.findViewByPosition(predictPos);
        }

        // A row that is not laid out, such as one scrolled off screen, has no view to update, so
        // the method returns without changes.
        if (viewGroup == null) return;
        TextView textView = viewGroup.findViewById(R.id.focused_txt);
        TextView fans = viewGroup.findViewById(R.id.fans);
        ImageView imageView = viewGroup.findViewById(R.id.add_focus_mark);
        LinearLayout linearLayout = viewGroup.findViewById(R.id.add_focus_layout);
        if (textView == null) return;
        // The fan count is read from the item itself, so it must already be updated when this
        // callback runs.
        fans.setText("粉丝 " + viewModel.items.get(pos).getFansNum());
        if (isFollow) {
            textView.setText("已关注");
            textView.setTextColor(getResources().getColor(R.color.color_666666));
            imageView.setVisibility(View.GONE);
            linearLayout.setBackgroundResource(R.drawable.rec_bg_f6f6f6_2);
        } else {
            textView.setText("关注");
            imageView.setVisibility(View.VISIBLE);
            textView.setTextColor(getResources().getColor(R.color.color_222222));
            linearLayout.setBackgroundResource(R.drawable.rec_card_bg);
        }
    }

    /**
     * Needs bannerAdapter, which exists only when banners were enabled in initEvent.
     */
    public void removeBannerItems(int count) {
        // count is how many banner rows were removed, counted from the start.
        bannerAdapter.notifyItemRangeRemoved(0, count);
    }

    @Override
    public void lazyLoad() {
        if (binding != null) {
            // Starts the refresh layout's automatic refresh and loads the banner alongside it.
            binding.refreshLayout.autoRefresh();
            viewModel.loadBanner();
        }
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    protected int getLayoutId(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_observeuser;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goTop(GoTopEvent event) {
        binding.shimmerRecyclerView.scrollToPosition(0);
    }

    @Override
    public void afterInit() {
        super.afterInit();

        if(isFragmentVisible()) {
            reload();
        }
    }

    @Override
    public void initData() {
        super.initData();

        // Checked first because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        viewModel.liveEvents.resetEvent.observe(this, i -> {
            if (i == null) {
                return;
            }

            // A reset counts as loaded, and the no-more-data state is updated the same way as in
            // onDataLoaded.
            loaded = true;
            if (viewModel.pageCount != -1) {
                binding.refreshLayout.setNoMoreData(viewModel.page >= viewModel.pageCount);
            }

            // -2 表示刷新整个列表
            if (i != viewModel.emptyCode) {
                // Any other value is taken as the position of a single item.
                observeAdapter.notifyItemChanged(i);
                return;
            }
            observeAdapter.notifyItemRangeChanged(0, viewModel.items.size());
        });

        binding.exceptionView.setRetryClickListener(v -> binding.refreshLayout.autoRefresh());
        //接口回调判断
        this.viewModel.liveEvents.loadMoreEvent.observe(this, this::onDataLoaded);
        this.viewModel.liveEvents.firstPageEvent.observe(this, this::onDataLoaded);
        this.viewModel.liveEvents.bannerCount.observe(this, this::removeBannerItems);

        viewModel.loadingVisible.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Shimmer placeholders show while loadingVisible is true and are removed when it
                // turns false.
                ObservableBoolean observableBoolean = (ObservableBoolean) sender;
                if (observableBoolean.get()) {
                    binding.shimmerRecyclerView.showShimmerAdapter();
                } else {
                    binding.shimmerRecyclerView.hideShimmerAdapter();
                }
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // Without arguments the view model keeps its defaults, and no adapter or layout manager is
        // built.
        if (getArguments() == null) {
            return;
        }

        viewModel.channel = getArguments().getString("url");
        viewModel.recommendMode = getArguments().getBoolean("checkIsObserve");
        lazyLoadEnabled = getArguments().getBoolean("isSection");
        viewModel.tag = searchKeyword;
        viewModel.bannerEnabled = getArguments().getBoolean("isShowBanner");
        // Recommend mode turns load-more off.
        if (viewModel.recommendMode) {
            binding.refreshLayout.setEnableLoadMore(false);
        }

        // viewModel.items must actually be an ArrayList, or this cast fails.
        observeAdapter = new ObserveUserAdapter(getContext(), (ArrayList) viewModel.items,
                new LinearLayoutHelper(), getPageName(), binding.shimmerRecyclerView);
        observeAdapter.setListener(this);

        // Stable ids let the RecyclerView keep row views matched to items across notify calls.
        observeAdapter.setHasStableIds(true);
        layoutManager = new CustomAliLayoutManager(requireContext());
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        binding.shimmerRecyclerView.setLayoutManager(layoutManager);
        binding.shimmerRecyclerView.setAdapter(delegateAdapter);

        ImpressionComputor impressionComputor = new ImpressionComputor(binding.shimmerRecyclerView);

        // With banners on, the banner and list adapters are set together in that order. Without
        // banners, only the list adapter is added.
        if (viewModel.bannerEnabled) {
            initBanner();
            viewModel.loadBanner();

            adapters.add(observeAdapter);
            delegateAdapter.setAdapters(adapters);
        } else {
            delegateAdapter.addAdapter(observeAdapter);
        }

        // The empty view is shown up front, before any data arrives.
        binding.exceptionView.showEmpty();

        binding.exceptionView.setRetryClickListener(v -> binding.refreshLayout.autoRefresh());

        viewModel.loadMoreVisible.set(true);

        binding.shimmerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (getActivity() instanceof MainActivity) {
                    }
                }
            }
        });

        // The empty message names the search keyword only when one is set.
        if (!StringUtils2.isEmpty(searchKeyword)) {
            binding.exceptionView.setEmptyTxt("没有找到“" + searchKeyword + "”相关的画师");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here to match the registration done in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void updateVisibility(boolean isVisible) {
        super.updateVisibility(isVisible);
        if (isVisible) {
            // Loads only when the fragment becomes visible with no data yet, so switching back to
            // a loaded fragment does not refetch.
            if (!loaded && viewModel != null) {
                reload();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

}
