/*
 * Shows a paged list of users, either the current user's fans or the users they follow, chosen by
 * a boolean intent extra. Pull-to-refresh resets to page 1, and load-more, either from the refresh
 * layout or from loadMore when the list nears its end, bumps the page index before fetching. The
 * shared index, beans, isLoad and noMore fields carry the paging state between getData, its
 * response callbacks and the adapter, which is given the same beans list. Every failure path rolls
 * index back by one so that a retry asks for the same page again.
 */
package com.pellerex.ai.ui.module.mine.ui.activity;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.pellerex.ai.R;
import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.base.BaseActivity;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.databinding.ActivityFansAndFollowBinding;
import com.pellerex.ai.model.user.UserApi;
import com.pellerex.ai.ui.module.mine.bean.UserBean;
import com.pellerex.ai.ui.module.mine.ui.adapter.UserListAdapter;
import com.pellerex.ai.util.AppHelper;
import com.pellerex.ai.util.AppUtils;
import com.pellerex.ai.util.ImpressionComputor;
import com.pellerex.ai.util.JsonUtils;
import com.pellerex.ai.util.TrackingClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FansAndFollowActivity extends BaseActivity {
    /**
     * Intent extra key. true shows fans, and false or absent shows followed users.
     */
    public static final String IS_FANS = "isFans";
    ActivityFansAndFollowBinding binding;
    private TextView title;
    /**
     * 1-based page number of the page being or last requested. It is incremented before a fetch
     * and decremented when that fetch fails.
     */
    private int index = 1;
    private List<UserBean> beans = new ArrayList<>();
    private Boolean isFans;
    private UserListAdapter adapter;
    /**
     * Starts true, so loadMore ignores scroll triggers until the first response sets it to false.
     */
    private volatile boolean isLoad = true;
    /**
     * Set once the server reports the last page, and reset only by onRefresh. While it is true,
     * loadMore does nothing.
     */
    private volatile boolean noMore = false;


    /**
     * Tells the adapter how many rows to remove before the list is emptied, because getItemCount
     * would report 0 after the clear.
     */
    public void clearData() {
        index = 1;
        adapter.notifyItemRangeRemoved(0, adapter.getItemCount());
        beans.clear();
        binding.exceptionView.showEmpty();
    }

    public void fresh() {
        binding.refreshLayout.autoRefresh();
    }

    /**
     * Offline check happens first. With no network, the error view is shown, loading stops, and
     * index goes back one page, so a later load-more or retry requests the same page instead of
     * skipping it.
     */
    public void getData() {
        if (!AppUtils.isNetworkAvailable(HstApplication.getContext())) {
            binding.exceptionView.setVisibility(View.VISIBLE);
            binding.exceptionView.showError();
            AppHelper.finishLoading(binding.refreshLayout, true);
            isLoad = false;
            if (index > 1) {
                index--;
            }
            return;
        }
        binding.shimmerRecyclerView.showShimmerAdapter();
        // All three callbacks share the paging fields. onMessage treats a server message as a
        // failed page and rolls index back, and onSuccess merges the page into beans.
        getData(new ResponseListener<JSONObject>() {
            @Override
            public void onMessage(String message) {
                binding.shimmerRecyclerView.hideShimmerAdapter();
                isLoad = false;
                if (index > 1) {
                    index--;
                }
                AppHelper.finishLoading(binding.refreshLayout, true);
                // The error view only replaces the list when nothing has been loaded yet. A failed
                // later page leaves the earlier pages visible.
                if (beans.isEmpty()) {
                    binding.exceptionView.showError();
                    binding.exceptionView.setRetryClickListener(view -> getData());
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                binding.shimmerRecyclerView.hideShimmerAdapter();
                isLoad = false;

                // "Has more" is pageCount > index. For example, with pageCount 3, page 2 leaves
                // load-more enabled, and page 3 disables it.
                AppHelper.finishLoading(binding.refreshLayout, data.optInt("pageCount") > index);
                // Page 1 replaces the contents, so a refresh does not append duplicates of rows
                // already shown.
                if (index == 1) {
                    beans.clear();
                }
                // Equality is checked, so a response whose index is already past pageCount does
                // not set noMore.
                if (data.optInt("pageCount") == index) {
                    noMore = true;
                    binding.refreshLayout.setNoMoreData(true);
                }
                List<UserBean> users = JsonUtils.fromJsonType(data.optString("datas"), new TypeToken<ArrayList<UserBean>>() {
                }.getType());

                // The following list marks every user as followed locally, because the data comes
                // from the list of users this account follows.
                if (!isFans) {
                    for (UserBean userBean : users) {
                        userBean.setFollow(true);
                    }
                }

                beans.addAll(users);
                if (beans.isEmpty()) {
                    binding.exceptionView.showEmpty();
                    binding.exceptionView.setRetryClickListener(view -> binding.refreshLayout.autoRefresh());
                } else {
                    binding.exceptionView.setVisibility(View.GONE);
                }
                // New rows are appended at the end. For example, if beans holds 20 after adding 10
                // users, rows 10 to 19 are reported as inserted. Page 1 instead rebinds
                // everything.
                if (index > 1) {
                    adapter.notifyItemRangeInserted(beans.size() - users.size(), users.size());
                } else {
                    binding.refreshLayout.finishRefresh();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Exception e) {
                ResponseDispatcher.dispatchError(this, e);
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh clears noMore and restarts from page 1. The list is emptied and the
                // adapter told before the request, so no stale rows stay on screen while loading.
                noMore = false;
                binding.shimmerRecyclerView.showShimmerAdapter();


                index = 1;
                beans.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments first and fetches that page. getData's failure paths undo the
                // increment.
                index++;
                getData();

            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView() {
        super.initView();
        // Defaults to false, so a launch without the extra shows followed users.
        isFans = getIntent().getBooleanExtra(IS_FANS, false);
        if (isFans) {
            title.setText("我的粉丝");
        } else {
            title.setText("我的关注");
        }
        // The adapter gets this activity's beans list, so every change to beans here must be
        // followed by a notify call for the rows to update.
        adapter = new UserListAdapter(this, beans, isFans, title.getText().toString());
        binding.shimmerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.shimmerRecyclerView.setAdapter(adapter);
        new ImpressionComputor(binding.shimmerRecyclerView);
        getData();
    }

    @Override
    protected void loadViewLayout() {
        // Must run before initView, which uses title and binding. The title view and back button
        // come from an included header layout found by id.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fans_and_follow);
        title = binding.getRoot().findViewById(R.id.title);
        View backBtn = binding.getRoot().findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new TrackingClickListener(view -> FansAndFollowActivity.this.finish()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }

    public boolean isNoMore() {
        return noMore;
    }

    /**
     * Triggers the next page once the caller's totalItemCount is within 10 rows of the adapter's
     * count. For example, with 30 adapter items and totalItemCount 25, the gap is 5 and a page
     * loads; with totalItemCount 15, the gap is 15 and nothing happens.
     */
    public void loadMore(int totalItemCount) {
        int itemCount = adapter.getItemCount();
        if (itemCount == 0) {
            return;
        }
        if (noMore || isLoad || adapter == null || (itemCount - totalItemCount) >= 10) {
            return;
        }
        // Set before fetching so that repeated scroll callbacks cannot start a second request for
        // the next page while this one is pending.
        isLoad = true;
        index += 1;
        getData();
    }

    /**
     * Sends the current index to the fans endpoint or the followed-users endpoint depending on
     * isFans, which initView sets before the first call.
     */
    private void getData(ResponseListener responseListener) {
        if (isFans) {
            UserApi.getInstance().fetchFans(index, responseListener);
        } else {
            UserApi.getInstance().fetchFollowers(index, responseListener);
        }
    }
}
