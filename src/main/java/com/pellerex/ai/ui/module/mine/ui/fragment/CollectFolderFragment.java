/*
 * Shows a paged two-column grid of collection folders fetched from the endpoint given in the
 * arguments. loadFolders is the single fetch path: it requests the current page, replaces the
 * shared folders list on page 1 or appends to it, and rolls the page counter back when a later
 * page fails or comes back empty. needRefresh marks the data stale, and refreshIfNeeded turns that
 * into a full reload from onResume, lazyLoad, the retry button and EventBus events. initView
 * creates the binding and registers for EventBus, which onDestroy undoes.
 */
package com.pellerex.ai.ui.module.mine.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.google.gson.reflect.TypeToken;
import com.pellerex.ai.R;
import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.base.BaseFragment;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.data.event.CollectFolderEvent;
import com.pellerex.ai.databinding.FragmentCollectFolderBinding;
import com.pellerex.ai.ui.common.databinding.FoObservableBoolean;
import com.pellerex.ai.ui.module.mine.bean.CollectFolder;
import com.pellerex.ai.ui.module.mine.ui.adapter.CollectFolderAdapter;
import com.pellerex.ai.util.AppHelper;
import com.pellerex.ai.util.CustomGridLayoutManager;
import com.pellerex.ai.util.ImpressionComputor;
import com.pellerex.ai.util.JsonUtils;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.binding.ReplyCommand;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CollectFolderFragment extends BaseFragment {

    private CollectFolderAdapter adapter;

    private long userId;

    /**
     * Read from the arguments in initEvent and passed to the adapter as its mine and show-user
     * flags.
     */
    public boolean isMine,isSubscription;

    private FragmentCollectFolderBinding binding;

    private String url;

    /**
     * The adapter is built on this very list, so clearing or filling it changes what the grid
     * shows after the next notify.
     */
    private List<CollectFolder> folders = new ArrayList<>();

    /**
     * 1-based page to request next; loadMore increases it before fetching, and failures roll it
     * back.
     */
    private int page = 1;

    /**
     * Set by events and the retry button, consumed by refreshIfNeeded, and also cleared by any
     * successful load.
     */
    private boolean needRefresh;

    public FoObservableBoolean hasData = new FoObservableBoolean();

    public ObservableBoolean hasContent = new ObservableBoolean(true);

    /**
     * The page is increased before the request, for example from 2 to 3; if page 3 fails or is
     * empty, loadFolders sets it back to 2.
     */
    public ReplyCommand loadMore = new ReplyCommand<>(() -> {
        page += 1;
        loadFolders();
    });

    public ReplyCommand refresh = new ReplyCommand<>(() -> {
        page = 1;
        loadFolders();
    });


    /**
     * userId is not part of the arguments; it comes through setUserId and survives recreation
     * through the saved state.
     */
    public static CollectFolderFragment newInstance(boolean isMine, String url, String pageName,boolean isSection,boolean isSubscription) {
        CollectFolderFragment fragment = new CollectFolderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isMine", isMine);
        bundle.putString("PAGE_NAME", pageName);
        bundle.putBoolean("isSection",isSection);
        bundle.putBoolean("isSubscription",isSubscription);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public void lazyLoad() {
        refreshIfNeeded();
    }

    /**
     * True while a request is in flight; updateVisibility checks it to avoid starting a second
     * load.
     */
    private boolean loading = false;

    @Override
    public void afterInit() {
        if (this.isFragmentVisible()) {
            loadFolders();
        }
    }

    @Override
    public void initEvent() {
        // The flags are filled here before the adapter below is created and reads them; isSection
        // becomes lazyLoadEnabled.
        if (getArguments() != null) {
            isSubscription = getArguments().getBoolean("isSubscription");
            isMine = getArguments().getBoolean("isMine");
            url = getArguments().getString("url");
            lazyLoadEnabled = getArguments().getBoolean("isSection");
        }
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(requireContext(), 2);
        adapter = new CollectFolderAdapter(requireContext(), folders, getPageName());
        adapter.setMine(isMine);
        adapter.setShowUser(isSubscription);
        adapter.setHasStableIds(true);
        binding.shimmerRecyclerView.setLayoutManager(gridLayoutManager);
        binding.shimmerRecyclerView.setAdapter(adapter);
        new ImpressionComputor(binding.shimmerRecyclerView);
        AppHelper.disableItemAnimations(binding.shimmerRecyclerView);
        if (ApiRequest.userFolder.equals(url)) {
            binding.smartRefreshLayout.setEnableRefresh(false);
        }

        binding.exceptionView.setRetryClickListener(view -> {
            // Retry forces a full reload from page 1 even when nothing had marked the data stale.
            needRefresh = true;
            refreshIfNeeded();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIfNeeded();
    }

    /**
     * Full reload that clears the list and restarts at page 1, but only when needRefresh was set,
     * so repeated resumes do not refetch.
     */
    private void refreshIfNeeded() {
        if (needRefresh) {
            needRefresh = false;
            folders.clear();
            page = 1;
            loadFolders();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // userId is kept here because the arguments lack it; onViewStateRestored reads it back,
        // with 0 as the default.
        outState.putLong("userId", userId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            userId = savedInstanceState.getLong("userId", 0);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_collect_folder, container, false);
        binding = DataBindingUtil.bind(rootView);
        if (binding != null) {
            binding.setFragment(this);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void loadFolders() {
        if (StringUtils2.isBlank(url)) {
            return;
        }

        binding.shimmerRecyclerView.showShimmerAdapter();
        // Snapshot of the page this request is for. A rollback applies only while page still
        // equals it, so a refresh that reset page to 1 in the meantime is not undone.
        final int requestedPage = page;
        loading = true;
        ApiRequest.getInstance().getPagedList(page, url, userId, new ResponseListener<JSONObject>() {
            @Override
            public void onMessage(String message) {
                binding.shimmerRecyclerView.hideShimmerAdapter();
                loading = false;
                if (requestedPage > 1 && page == requestedPage) {
                    page = requestedPage - 1;
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                binding.shimmerRecyclerView.hideShimmerAdapter();
                loading = false;
                // A successful response clears the stale flag even when it came from a plain
                // load-more.
                needRefresh = false;
                List<CollectFolder> folders = JsonUtils.fromJsonType(data.optString("datas"), new TypeToken<ArrayList<CollectFolder>>() {
                }.getType());
                if (folders != null && !folders.isEmpty()) {
                    // Page 1 replaces the list and later pages append; an empty page 1 goes to the
                    // else branch and leaves the old items in place.
                    if (page == 1) {
                        CollectFolderFragment.this.folders.clear();
                    }
                    CollectFolderFragment.this.folders.addAll(folders);
                    adapter.notifyDataSetChanged();
                    hasData.set(true);

                } else {
                    hasData.set(false);
                    if (requestedPage > 1 && page == requestedPage) {
                        page = requestedPage - 1;
                    }

                }
                // Measured over the whole list rather than this page, so an empty later page keeps
                // it true.
                hasContent.set(CollectFolderFragment.this.folders.size() > 0);
            }

            @Override
            public void onError(Exception e) {
                loading = false;
                if (requestedPage > 1 && page == requestedPage) {
                    page = requestedPage - 1;
                }
                ResponseDispatcher.dispatchError(this, e);
            }
        });
    }

    @Override
    protected void updateVisibility(boolean visible) {
        super.updateVisibility(visible);
        // Becoming visible with an empty list and no request running starts a load of the current
        // page.
        if (visible && !loading && folders.isEmpty()) {
            loadFolders();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(WorksBean event) {
        needRefresh = true;
        if (isResumed()) {
            refreshIfNeeded();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(CollectFolderEvent event) {
        // FLUSH and FLUSH_WORK only mark the data stale. MODIFY patches one folder in place, and
        // other types are ignored.
        switch (event.getType()) {
            case CollectFolderEvent.FLUSH:
            case CollectFolderEvent.FLUSH_WORK:
                needRefresh = true;
                break;
            case CollectFolderEvent.MODIFY:
                CollectFolder changedFolder = event.getFolder();
                updateFolder(changedFolder);
                break;
        }
    }

    /**
     * Replaces every folder whose id matches with the event's object and redraws that position; if
     * no id matches, nothing changes.
     */
    private void updateFolder(CollectFolder changedFolder) {
        if (null == changedFolder || folders.isEmpty()) {
            return;
        }
        for (int i = 0; i < folders.size(); i++) {
            CollectFolder currentFolder = folders.get(i);
            if (currentFolder.getId() == changedFolder.getId()) {
                folders.set(i, changedFolder);
                adapter.notifyItemChanged(i);
            }
        }
    }

}
