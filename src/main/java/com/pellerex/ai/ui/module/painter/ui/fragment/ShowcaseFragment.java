/*
 * Lists a painter's showcase items in a vertical list and loads them at most once per fragment,
 * through afterInit when already visible or through updateVisibility otherwise. A successful load
 * replaces the shared list in place and refreshes the adapter. An empty result shows a create
 * button when the painter is the logged-in account, and the empty view otherwise. Item taps and
 * the help, manage and create buttons open web pages whose URLs come from the global config, and
 * each returns early when config is missing.
 */
package com.pellerex.ai.ui.module.painter.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.pellerex.ai.R;
import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.base.BaseFragment;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.databinding.FragmentShowcaseBinding;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.common.activity.LoginActivity;
import com.pellerex.ai.ui.module.mine.bean.UserBean;
import com.pellerex.ai.ui.module.painter.bean.ShowcaseListBean;
import com.pellerex.ai.ui.module.painter.ui.adapter.ShowcaseListAdapter;
import com.pellerex.ai.ui.widget.WebDialog;
import com.pellerex.ai.util.ImpressionComputor;
import com.pellerex.ai.util.JsonUtils;
import com.pellerex.ai.util.TrackingClickListener;

import java.util.ArrayList;
import java.util.List;

public class ShowcaseFragment extends BaseFragment {
    FragmentShowcaseBinding binding;
    private long painterId;
    /**
     * This is the adapter's own list instance. Loads clear and refill it rather than replace it,
     * so the adapter keeps seeing current data.
     */
    public List<ShowcaseListBean> showcases = new ArrayList<>();
    private ShowcaseListAdapter adapter;
    /**
     * Set before the request is sent, so visibility changes never start a second load. The empty
     * view's retry button calls loadShowcases directly instead.
     */
    private boolean loaded = false;


    public ShowcaseFragment() {
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_showcase, container, false);
        binding = DataBindingUtil.bind(rootView);
    }

    @Override
    public void lazyLoad() {

    }

    public static ShowcaseFragment newInstance(long painterId) {

        Bundle args = new Bundle();
        args.putLong("painterId", painterId);
        ShowcaseFragment fragment = new ShowcaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void loadShowcases() {
        // With a painter id of 0 or below, no request is made and loaded stays false, so the next
        // visibility change tries again.
        if (painterId <= 0) {
            return;
        }
        loaded = true;
        ApiRequest.getInstance().getShowcaseList(painterId, new ResponseListener<String>() {
            @Override
            public void onMessage(String message) {
                // Any server message shows the empty view, which carries the retry button.
                binding.emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String response) {
                List<ShowcaseListBean> items = JsonUtils.listFromJson(response, ShowcaseListBean.class);
                // Example: an empty list for painter 12 viewed by the account whose painter id is
                // 12 shows the create button, while another viewer sees the empty view. Either way
                // the previous list stays.
                if (items == null || items.size() == 0) {
                    if (Env.accountVo != null && painterId == Env.accountVo.getPainterId()) {
                        binding.btnCreate.setVisibility(View.VISIBLE);
                    } else {
                        binding.emptyView.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                // Both the create button and the empty view are hidden before the list is shown,
                // clearing whichever one an earlier empty load made visible.
                binding.btnCreate.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.GONE);
                showcases.clear();
                showcases.addAll(items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e) {
                ResponseDispatcher.dispatchError(this, e);
            }
        });
    }

    @Override
    public void afterInit() {
        super.afterInit();
        adapter = new ShowcaseListAdapter(getContext(), showcases, getPageName());
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Env.configBean == null) {
                    return;
                }
                // replaceAll takes a regex, so the braces are escaped. Every "{id}" in the detail
                // URL becomes the tapped item's id.
                String url = Env.configBean.getUrl().getShowcaseDetailUrl().replaceAll("\\{id\\}", showcases.get(position).getId() + "");
                Bundle extras = new Bundle();
                extras.putString("CommonWebActivity_weburl", url);
                extras.putString("CommonWebActivity_title", "新增橱窗物品");
                ActivityUtils.startActivity(extras, CommonWebActivity.class);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Built for its effect on the recycler view, and no reference is kept.
        new ImpressionComputor(binding.recyclerView);
        // Loads now only if the fragment is already visible; otherwise updateVisibility starts the
        // load later.
        if (isFragmentVisible()) {
            loadShowcases();
        }
    }

    @Override
    public void initData() {
        super.initData();
        binding.btnQa.setOnClickListener(new TrackingClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Env.configBean == null) {
                    return;
                }
                // The help page opens in a web dialog, and applyStyle is called before show.
                WebDialog dialog = new WebDialog(getContext(), R.style.dialog);
                dialog.setUrl(Env.configBean.getUrl().getShowcaseQaUrl());
                dialog.applyStyle();
                dialog.show();
            }
        }));
        binding.btnManage.setOnClickListener(new TrackingClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Env.configBean == null) {
                    return;
                }
                WebDialog dialog = new WebDialog(getContext(), R.style.dialog);
                dialog.setUrl(Env.configBean.getUrl().getShowcaseManageUrl());
                dialog.show();
            }
        }));
        binding.btnCreate.setOnClickListener(new TrackingClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user goes to login before the config check runs.
                if (Env.accountVo == null) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                if (Env.configBean == null) {
                    return;
                }
                Bundle extras = new Bundle();
                extras.putString("CommonWebActivity_weburl", Env.configBean.getUrl().getShowcaseCreateUrl());
                extras.putString("CommonWebActivity_title", "新增橱窗物品");
                ActivityUtils.startActivity(extras, CommonWebActivity.class);
            }
        }));
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // painterId is read here, and loadShowcases uses it. The manage button is hidden unless
        // the logged-in account's painter id equals this page's painter.
        painterId = getArguments().getLong("painterId");
        UserBean userBean = Env.accountVo;
        if (userBean == null || painterId != userBean.getPainterId()) {
            binding.btnManage.setVisibility(View.GONE);
        }
        // Retry calls loadShowcases directly, with no guard on loaded.
        binding.emptyView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadShowcases();
            }
        });
    }

    @Override
    protected void updateVisibility(boolean isVisible) {
        super.updateVisibility(isVisible);
        // Only the first visible change with no load yet fetches data.
        if (isVisible && !loaded) {
            loadShowcases();
        }
    }

    @Override
    public String getPageName() {
        // Also passed to the adapter as the tracking page name on each card.
        return "画师/找我约稿";
    }
}
