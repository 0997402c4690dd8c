/*
 * Shows recommended users as cards with an avatar, a colored name and a follow button, and handles
 * following and unfollowing them. A tap on the button needs a live BaseActivity and a logged-in
 * account in Env.accountVo, otherwise it opens LoginActivity. A follow is sent straight to
 * ApiRequest.toggleFollowPainter with an ObserveToggleCallback. An unfollow first shows a
 * confirmation dialog whose ObserveDialogCallback gets this adapter, the binding, the id and the
 * index. onObserveChanged records a state in the user list and restyles that card's button.
 */
package com.pellerex.ai.ui.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.base.BaseActivity;
import com.pellerex.ai.databinding.ItemObserveRecommendUserBinding;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.ui.common.activity.LoginActivity;
import com.pellerex.ai.ui.module.home.bean.ObserveUserBean;
import com.pellerex.ai.ui.widget.CommonDialog;
import com.pellerex.ai.ui.widget.LevelColorTextView;
import com.pellerex.ai.util.DensityUtils;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.TrackingClickListener;

import java.util.ArrayList;

public class ObserveTopListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The adapter owns this list; setUsers copies items into it rather than keeping the caller's
     * list.
     */
    private ArrayList<ObserveUserBean> users = new ArrayList<>();

    public ObserveTopListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Followed style uses dark text, hides the plus icon and sets the fine_art background.
     * Not-followed style uses white text, shows the plus icon and sets the follow_button
     * background.
     */
    private void updateObserveButton(ItemObserveRecommendUserBinding binding, boolean isObserve) {
        if (isObserve) {
            binding.followText.setText("已关注");   //已关注
            binding.followText.setTextColor(context.getResources().getColor(R.color.color_333333));
            binding.plusIcon.setVisibility(View.GONE);
            binding.followButton.setBackgroundResource(R.drawable.ic_bg_follow_fine_art);
        } else {
            binding.followText.setText("关注");  //关注
            binding.plusIcon.setVisibility(View.VISIBLE);
            binding.followText.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            binding.followButton.setBackgroundResource(R.drawable.ic_bg_follow_button);
        }
    }

    private void toggleObserve(ItemObserveRecommendUserBinding binding, long painterId, int index, boolean currentIsObserve) {
        // The request asks for the opposite of the given state. The callback receives the index
        // and binding, so the card it updates is the one that was clicked.
        boolean newIsObserve = !currentIsObserve;
        ApiRequest.getInstance().toggleFollowPainter(painterId, newIsObserve, new ObserveToggleCallback(this, index, newIsObserve, binding));
    }

    public void onObserveClick(ItemObserveRecommendUserBinding binding, long painterId, int index, View btnObserve) {
        toggleObserve(binding, painterId, index, true);
    }

    public void onObserveChanged(int index, boolean isObserve, ItemObserveRecommendUserBinding binding, String toastMessage) {
        // The model is updated before the view, so a later rebind shows the same state; the index
        // must still be valid in users.
        users.get(index).setObserve(isObserve);
        updateObserveButton(binding, isObserve);
    }

    public void handleObserveClick(ItemObserveRecommendUserBinding binding, long painterId, int index, boolean isObserve, BaseActivity activity) {
        // A user who is not yet followed is followed at once, with no dialog.
        if (!isObserve) {
            toggleObserve(binding, painterId, index, false);
            return;
        }
        // Unfollowing needs confirmation, so the dialog callback gets everything needed to send
        // the toggle later.
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(activity);
        builder.setMessage("确认不再关注吗？");
        builder.setConfirmColor(R.color.theme_red_normal);
        builder.setCancelText("取消");
        builder.setConfirmText("确认");
        builder.build();
        activity.showNormalDialog(builder, new ObserveDialogCallback(this, binding, painterId, index));
    }

    public void setUsers(ArrayList<ObserveUserBean> users) {
        // Old rows are announced as removed before clearing, then the new ones as inserted. With 3
        // old users and 5 new, this gives removed(0, 3) and then inserted(0, 5).
        if (!this.users.isEmpty()) {
            notifyItemRangeRemoved(0, getItemCount());
            this.users.clear();
        }
        this.users.addAll(users);
        notifyItemRangeInserted(0, this.users.size());
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ObserveTopHolder observeHolder = (ObserveTopHolder) holder;
        ItemObserveRecommendUserBinding binding = observeHolder.binding;
        ObserveUserBean userBean = users.get(position);
        ImageView mImgHeadPic = binding.coverImage;
        ImageView plusIcon = binding.plusIcon;
        TextView followText = binding.followText;
        LevelColorTextView nameText = binding.nameView;
        LinearLayout btnObserve = binding.followButton;

        // Each bind sets a fixed 110 dp card width and a 6 dp right gap. The cast requires that
        // itemLayout sits inside a FrameLayout.
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.itemLayout.getLayoutParams();
        layoutParams.width = DensityUtils.dpToPx(context, 110.0F);
        layoutParams.rightMargin = DensityUtils.dpToPx(context, 6.0F);

        ImageLoader.getInstance().loadCircle(context, mImgHeadPic, userBean.getCoverImageUrl());

        String name = userBean.getName();
        // A blank name leaves whatever text the recycled card showed before.
        if (!StringUtils2.isBlank(name)) {
            nameText.setText(name);
            if (userBean.getUser() != null && userBean.getUser().getNameColor() != null) {
                nameText.setGradientColorBean(userBean.getUser().getNameColor());
            } else {
                nameText.setGradientColorBean(null);
            }
        }

        btnObserve.setOnClickListener(new TrackingClickListener(view -> {
            // The cast requires the context to be a BaseActivity.
            BaseActivity baseActivity = (BaseActivity) context;
            if (baseActivity == null || baseActivity.isFinishing()) {
                return;
            }
            // Without a logged-in account, the tap opens login instead of toggling.
            if (Env.accountVo == null) {
                baseActivity.startActivity(LoginActivity.class);
                return;
            }
            // The state is read from userBean at click time, and onObserveChanged updates that
            // same object, so a second tap sees the new state.
            handleObserveClick(binding, userBean.getId(), position, userBean.isObserve(), baseActivity);
        }));
        // Same styling as updateObserveButton, applied directly for the bound user.
        if (userBean.isObserve()) {
            followText.setText("已关注");
            followText.setTextColor(context.getResources().getColor(R.color.color_333333));
            plusIcon.setVisibility(View.GONE);
            btnObserve.setBackgroundResource(R.drawable.ic_bg_follow_fine_art);
        } else {
            followText.setText("关注");
            plusIcon.setVisibility(View.VISIBLE);
            followText.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            btnObserve.setBackgroundResource(R.drawable.ic_bg_follow_button);
        }

        mImgHeadPic.setOnClickListener(new TrackingClickListener(v -> {
        }));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the root's layout_ attributes are ignored; the card width is set in
        // code during bind instead.
        return new ObserveTopHolder(LayoutInflater.from(context).inflate(R.layout.item_observe_recommend_user, null));
    }

    class ObserveTopHolder extends RecyclerView.ViewHolder {
        public ItemObserveRecommendUserBinding binding;

        public ObserveTopHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
