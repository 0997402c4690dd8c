/*
 * Lists painters as a vlayout section. Each row shows avatar, name, fan count, a badge and a
 * horizontal strip of the painter's works through a nested ImageAdapter. Tapping the follow button
 * checks login, then follows at once or asks for confirmation before unfollowing. Either way
 * requestFollow calls the API, and its callback runs updateFollowState, which adjusts the cached
 * bean and then hands the redraw to the listener or redraws the button itself. Each holder keeps
 * its nested adapter and impression tracker after the first bind with works, and later binds only
 * swap the data.
 */
package com.pellerex.ai.ui.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.base.BaseActivity;
import com.pellerex.ai.databinding.ItemObserveUserBinding;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.ui.common.activity.LoginActivity;
import com.pellerex.ai.ui.module.home.bean.ObserveUserBean;
import com.pellerex.ai.ui.widget.CommonDialog;
import com.pellerex.ai.util.ImpressionComputor;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.TrackingClickListener;

import java.util.ArrayList;

public class ObserveUserAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private String pageTag;
    /**
     * Empty by default for the short constructor; the long constructor replaces it with the
     * caller's list, kept by reference.
     */
    private ArrayList<ObserveUserBean> beans = new ArrayList<>();
    /**
     * Null when built with the short constructor; onCreateLayoutHelper returns whatever was given.
     */
    private LayoutHelper layoutHelper;
    private FollowChangeListener listener;
    /**
     * The outer list, given to each row's ImpressionComputor together with that row's nested works
     * list.
     */
    private RecyclerView recyclerView;

    public ObserveUserAdapter(Context context, String pageTag, RecyclerView recyclerView) {
        this.context = context;
        this.pageTag = pageTag;
        this.recyclerView = recyclerView;
    }

    public ObserveUserAdapter(Context mContext, ArrayList<ObserveUserBean> recommendUserBeans,
                              LayoutHelper layoutHelper, String pageTag, RecyclerView recyclerView) {
        this.context = mContext;
        this.beans = recommendUserBeans;
        this.layoutHelper = layoutHelper;
        this.pageTag = pageTag;
        this.recyclerView = recyclerView;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public ArrayList<ObserveUserBean> getBeans() {
        return beans;
    }

    class ObserUserHolder extends RecyclerView.ViewHolder {
        public ItemObserveUserBinding binding;
        public ImageAdapter imageAdapter;
        public ImpressionComputor impressionComputor;
        public ObserUserHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Runs in the follow request's callback. Example: following at 5 fans gives 6; unfollowing at
     * 0 fans stays at 0 instead of going to -1.
     */
    public void updateFollowState(int position, boolean isFollow, ItemObserveUserBinding binding, String response){
        ObserveUserBean bean = beans.get(position);
        int fansNum = isFollow?(bean.getFansNum()+1):(bean.getFansNum()-1 < 0?0:(bean.getFansNum()-1));
        bean.setFansNum(fansNum);
        beans.get(position).setObserve(isFollow);//缓存关注状态
        // With a listener set, the listener is responsible for redrawing and the binding passed in
        // is left untouched.
        if(listener!=null){
            listener.onFollowChanged(position, isFollow);
        }else {
            updateFollowView(binding, isFollow);
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public long getItemId(int position) {
        return beans.get(position).getId();
    }

    /**
     * Nothing changes locally until the callback runs, so the button shows the old state until the
     * server answers.
     */
    private void requestFollow(ItemObserveUserBinding binding, long id, int position, boolean isFollow){
        ApiRequest.getInstance().toggleFollowPainter(id, isFollow,
                response -> updateFollowState(position, isFollow, binding, response));
    }

    /**
     * Sets text, text colour, badge visibility and background together for one state, so a
     * recycled row has no mix of the two looks.
     */
    private void updateFollowView(ItemObserveUserBinding binding, boolean isFollow){
        if(isFollow){
            binding.descriptionText.setText("已关注");
            binding.descriptionText.setTextColor(context.getResources().getColor(R.color.colorBlack13));
            binding.badgeImage.setVisibility(View.GONE);
            binding.rightContainer.setBackgroundResource(R.drawable.bg_green_fill);
        }else {
            binding.descriptionText.setText("关注");
            binding.badgeImage.setVisibility(View.VISIBLE);
            binding.descriptionText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            binding.rightContainer.setBackgroundResource(R.drawable.bg_black_fill);
        }
    }

    /**
     * Confirm handler for the unfollow dialog; it always sends an unfollow request.
     */
    public void onUnfollowClick(ItemObserveUserBinding binding,
                                long id, int position, View view){
        requestFollow(binding, id, position, false);
    }

    public void setListener(FollowChangeListener listener) {
        this.listener = listener;
    }

    /**
     * isFollow is the target state. Following is sent at once; unfollowing first shows a
     * confirmation dialog and only sends on confirm.
     */
    public void confirmUnfollow(ItemObserveUserBinding binding,
                                long id, int position, boolean isFollow, BaseActivity baseActivity){
        if(isFollow){
            requestFollow(binding, id, position, true);
            return;
        }
        CommonDialog.DialogBuilder dialog = new CommonDialog.DialogBuilder(baseActivity);
        dialog.setMessage("确认不再关注吗？");
        dialog.setTextColor(R.color.colorBlack3);
        dialog.setCancelText("取消");
        dialog.setConfirmText("确认");
        dialog.build();

        baseActivity.showNormalDialog(dialog, view -> onUnfollowClick(binding, id, position, view));
    }

    /**
     * New items are reported as a range starting at the old size; with 10 items and 5 appended the
     * range is 10 to 14. An empty list reports a zero-length range.
     */
    public void appendBeans(ArrayList<ObserveUserBean> tmpBeans) {
        if (tmpBeans == null) {
            return;
        }
        this.beans.addAll(tmpBeans);
        notifyItemRangeInserted(beans.size() - tmpBeans.size(), tmpBeans.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Holders always come from onCreateViewHolder, so the cast matches.
        ObserUserHolder observUserHolder = (ObserUserHolder) holder;
        ObserveUserBean observeUserBean = this.beans.get(position);
        if (observeUserBean == null) {
            return;
        }
        // Tracking type 2 marks a user row, unlike the works inside it, which use 1.
        observUserHolder.itemView.setTag(R.id.view_trackingType, 2);
        observUserHolder.itemView.setTag(R.id.view_trackingId, observeUserBean.getId());
        observUserHolder.itemView.setTag(R.id.view_trackingPageTag, pageTag);

        observeUserBean.getWorksList();
        ImageLoader.getInstance().loadCircle(context, observUserHolder.binding.levelBadgeImage, observeUserBean.getCoverImageUrl());

        final String name = observeUserBean.getName();
        if(!StringUtils2.isBlank(name)){
            observUserHolder.binding.levelText.setText(name);
            // The user's name colour, if any, drives the name's gradient; otherwise the gradient
            // is cleared so a recycled row does not keep an earlier one.
            if(observeUserBean.getUser() !=null && observeUserBean.getUser().getNameColor()!=null){
                observUserHolder.binding.levelText.setGradientColorBean(observeUserBean.getUser().getNameColor());
            }else {
                observUserHolder.binding.levelText.setGradientColorBean(null);
            }
        }
        final int fansNum = observeUserBean.getFansNum();
        observUserHolder.binding.nameText.setText("粉丝 "+fansNum);

        // An empty strip is hidden; the holder's nested adapter and tracker are kept for later
        // binds.
        if (observeUserBean.getWorksList() == null || observeUserBean.getWorksList().isEmpty()) {
            observUserHolder.binding.recyclerView.setVisibility(View.GONE);
        } else {
            observUserHolder.binding.recyclerView.setVisibility(View.VISIBLE);
            // Later binds for this holder reuse the nested adapter; setWorks copies the list, so
            // the bean's list is not shared with the strip.
            if(observUserHolder.imageAdapter!=null){
                observUserHolder.imageAdapter.setWorks(observeUserBean.getWorksList());
                observUserHolder.impressionComputor.onDataChanged();
            }else {
                RecyclerView rvWorks = observUserHolder.binding.recyclerView;
                // First bind with works for this holder creates the tracker, the adapter, the
                // horizontal layout manager and the attachment; onDataChanged runs after the data
                // is set on both paths.
                observUserHolder.impressionComputor = new ImpressionComputor(rvWorks, recyclerView);
                // The nested page tag is this list's tag with a fixed suffix, so work taps are
                // tracked under the painter strip.
                observUserHolder.imageAdapter = new ImageAdapter(context, new ArrayList<>(), pageTag +"/画师展示作品");
                observUserHolder.imageAdapter.setWorks(observeUserBean.getWorksList());
                rvWorks.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                rvWorks.setAdapter(observUserHolder.imageAdapter);
                observUserHolder.impressionComputor.onDataChanged();
            }
        }
        observUserHolder.binding.leftContainer.setOnClickListener(new TrackingClickListener(v -> {
        }));

        // position and the bean are captured at bind time.
        observUserHolder.binding.rightContainer.setOnClickListener(new TrackingClickListener(v -> {
            BaseActivity baseActivity = (BaseActivity)context;
            if(baseActivity==null || baseActivity.isFinishing()){
                return;
            }
            // Without a logged-in account the tap opens LoginActivity; otherwise the target state
            // is the opposite of the bean's current flag.
            if (Env.accountVo == null) {
                baseActivity.startActivity(LoginActivity.class);
            } else {
                confirmUnfollow(observUserHolder.binding, observeUserBean.getId(), position, !observeUserBean.isObserve(), baseActivity);
            }
        }));

        // Redrawn from the bean on every bind, so a recycled row shows this painter's state and
        // not the previous one's.
        updateFollowView(observUserHolder.binding, observeUserBean.isObserve());
        // A user symbol image takes priority; otherwise verified painters get the default icon and
        // all others hide the image.
        if(observeUserBean.getUser() !=null && StringUtils2.isNotEmpty(observeUserBean.getUser().getSymbol())){
            observUserHolder.binding.avatarImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadOriginal(context, observUserHolder.binding.avatarImage,
                    observeUserBean.getUser().getSymbol());
        }else {
            if (observeUserBean.isVerified()){
                observUserHolder.binding.avatarImage.setImageResource(R.mipmap.default_icon);
                observUserHolder.binding.avatarImage.setVisibility(View.VISIBLE);
            }else {
                observUserHolder.binding.avatarImage.setVisibility(View.GONE);
            }
        }

    }

    /**
     * When set, the adapter updates only the bean and leaves redrawing to this callback.
     */
    public interface FollowChangeListener{
        void onFollowChanged(int position, boolean isFollow);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout parameters from the XML are not applied.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_observe_user, null);
        return new ObserUserHolder(view);
    }

}
