/*
 * Collects a sex, one age range and at least one hobby from the user. initData fetches the choices
 * from the server, and applyUserInfo parses the JSON and appends it to the lists behind two
 * three-column grids built in initView. Commit checks all three answers, sends them, and opens the
 * main screen when the reply arrives. Skip stores a flag and opens the main screen without sending
 * anything, and the login link closes this screen and opens login with needCollect set. Back
 * presses are swallowed, so the user must leave through one of these buttons.
 */
package com.pellerex.ai.ui.common.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.base.BaseActivity;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.databinding.ActivityCollectInfoBinding;
import com.pellerex.ai.ui.common.bean.CollectInfo;
import com.pellerex.ai.util.JsonUtils;
import com.pellerex.ai.util.SpUtils;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.TrackingClickListener;
import com.pellerex.ai.util.permission.PermissionManager;

import java.util.ArrayList;
import java.util.List;

public class CollectInfoActivity extends BaseActivity {

    private ActivityCollectInfoBinding binding;
    /**
     * 0 means no choice yet; the click handlers set 1 for male and 2 for female.
     */
    private int sex = 0;
    private RecyclerView.Adapter ageAdapter, hobbyAdapter;
    private List<CollectInfo.ItemBean> ageList = new ArrayList<>(), hobbyList = new ArrayList<>();
    /**
     * Id of the chosen age range, 0 while none is chosen; commitInfo rejects 0.
     */
    private int ageId;

    /**
     * Requests Wi-Fi state, storage and coarse location permissions with a null callback, so the
     * outcome is not handled here.
     */
    private void checkPermission() {
        PermissionManager.getInstance().requestPermissions(this, permissions, null);
    }

    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    @Override
    protected void loadViewLayout() {
        binding= DataBindingUtil.setContentView(this, R.layout.activity_collect_info);
    }

    @Override
    public void initData() {
        ApiRequest.getInstance().fetchCollectInfo(this::applyUserInfo);
    }

    /**
     * Returns silently when the JSON does not parse. It appends without clearing, so a second
     * reply would repeat the items. It relies on initView having created both adapters before the
     * reply arrives.
     */
    public void applyUserInfo(String resultForm) {
        CollectInfo info = JsonUtils.fromJson(resultForm, CollectInfo.class);
        if (info == null) return;
        if (info.getUserAgeLevel() != null) {
            ageList.addAll(info.getUserAgeLevel());
            ageAdapter.notifyDataSetChanged();
        }
        if (info.getUserHobbyItem() != null) {
            hobbyList.addAll(info.getUserHobbyItem());
            hobbyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initEvent() {
        binding.tvMale.setOnClickListener(new TrackingClickListener(v -> {
            sex = 1;
            updateView(binding.tvMale, true);
            updateView(binding.tvFemale, false);
        }));
        binding.tvFemale.setOnClickListener(new TrackingClickListener(v -> {
            sex = 2;
            updateView(binding.tvMale, false);
            updateView(binding.tvFemale, true);
        }));
        binding.tvCommit.setOnClickListener(new TrackingClickListener(v -> commitInfo()));
        binding.tvSkip.setOnClickListener(new TrackingClickListener(v -> {
            //跳过
            SpUtils.put("unColInfo", true);
            startActivity(MainActivity.class);
        }));
        binding.tvLogin.setOnClickListener(new TrackingClickListener(v -> {
            close();
            Bundle bundle = new Bundle();
            bundle.putBoolean("needCollect", true);
            startActivity(LoginActivity.class, bundle);
        }));
    }

    /**
     * The server reply is not read; any reply leads to the main screen.
     */
    public void goToMain(String resultForm) {
        startActivity(MainActivity.class);
    }

    /**
     * 提交个人信息
     */
    private void commitInfo() {
        if (sex == 0) {
            ToastUtils.showShort("请选择您的性别");
            return;
        }
        if (ageId == 0) {
            ToastUtils.showShort("请选择您的年龄段");
            return;
        }
        List<Integer> hobbyIds = new ArrayList<>();
        // Hobby ids come from the isSel flag on each bean, for example three picked out of six
        // give three ids.
        for (CollectInfo.ItemBean itemBean : hobbyList) {
            if (itemBean.isSel()) {
                hobbyIds.add(itemBean.getId());
            }
        }
        if (hobbyIds.size() == 0) {
            ToastUtils.showShort("请选择您的喜好");
            return;
        }
        ApiRequest.getInstance().submitCollectInfo(sex, ageId, hobbyIds, this::goToMain);
    }

    @Override
    public void initView() {
        checkPermission();
        ageAdapter = new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return ageList.size();
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView tv = holder.itemView.findViewById(R.id.text);
                CollectInfo.ItemBean itemBean = ageList.get(position);
                tv.setText(itemBean.getName());
                tv.setOnClickListener(new TrackingClickListener(v -> {
                    // Single choice: stores the tapped id and rebinds every row, so only the row
                    // whose id matches ageId is drawn as selected.
                    ageId = itemBean.getId();
                    notifyItemRangeChanged(0, ageList.size());
                }));
                updateView(tv, ageId == itemBean.getId());
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                View v = LayoutInflater.from(CollectInfoActivity.this).inflate(R.layout.item_collect_text, viewGroup, false);
                return new RecyclerView.ViewHolder(v) {
                };
            }
        };

        hobbyAdapter = new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return hobbyList.size();
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                CollectInfo.ItemBean itemBean = hobbyList.get(position);
                TextView tv = holder.itemView.findViewById(R.id.text);
                tv.setText(itemBean.getName());
                // Hobbies toggle on their own and more than one may be chosen; the choice is
                // stored on the bean and its highlight is restored on each bind.
                tv.setOnClickListener(new TrackingClickListener(v -> {
                    // Hobbies toggle on their own and allow more than one choice. Selection is
                    // kept on the bean and its highlight is restored on each bind.
                    itemBean.setSel(!itemBean.isSel());
                    updateView(tv, itemBean.isSel());
                }));
                updateView(tv, itemBean.isSel());
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                View v = LayoutInflater.from(CollectInfoActivity.this).inflate(R.layout.item_collect_text, viewGroup, false);
                return new RecyclerView.ViewHolder(v) {
                };
            }


        };
        initAdapter(binding.rvAge, ageAdapter);
        initAdapter(binding.rvHobby, hobbyAdapter);
        // The login link appears 500 ms later and only while not logged in; onNewIntent updates it
        // again without the delay.
        new Handler().postDelayed(() -> binding.tvLogin.setVisibility(Env.noLogin() ? View.VISIBLE : View.GONE), 500);
    }

    private void initAdapter(RecyclerView rv, RecyclerView.Adapter adapter) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(CollectInfoActivity.this, 3);
        rv.setLayoutManager(gridLayoutManager);
        rv.setAdapter(adapter);
    }

    public void updateView(TextView tv, boolean sel) {
        // Selected items get the selected background and black text; the others get the normal
        // background and the primary color.
        tv.setBackgroundResource(sel ? R.drawable.shape_bt_bg_selector_s : R.drawable.shape_bt_bg_selector_n);
        tv.setTextColor(sel ? ContextCompat.getColor(tv.getContext(), R.color.colorBlack) : ContextCompat.getColor(tv.getContext(), R.color.colorPrimary));
    }

    @Override
    public void onBackPressed() {
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        binding.tvLogin.setVisibility(Env.noLogin() ? View.VISIBLE : View.GONE);
    }
}
