/*
 * Binds a list of user or painter entries into follow rows and drives each row's follow toggle. A
 * tap on the follow button sends anyone not logged in to the login screen. Otherwise a follow is
 * requested at once, while an unfollow first opens a confirm dialog whose UnfollowClickListener
 * calls confirmUnfollow. follow picks the painter or user API by painterId, and the matching
 * callback calls updatePainterFollow or updateUserFollow, which set the bean's flag and redraw
 * only that row. The adapter keeps the caller's list reference and changes its beans in place.
 */
package com.pellerex.ai.ui.module.mine.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.base.BaseActivity;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.databinding.ItemFansFollowBinding;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.common.activity.LoginActivity;
import com.pellerex.ai.ui.common.activity.UserActivity;
import com.pellerex.ai.ui.module.mine.bean.UserBean;
import com.pellerex.ai.ui.widget.CommonDialog;
import com.pellerex.ai.util.AppUtils;
import com.pellerex.ai.util.TrackingClickListener;

import java.util.List;

/**
 * 用户/画师关注列表的adapter
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.MyHolder> {

    /**
     * The list object the caller passed in; positions index into it directly, so callers must keep
     * it in step with adapter notifications.
     */
    private List<UserBean> beans;
    private Context context;
    /**
     * Read once at construction and used only to cap the name width.
     */
    private int screenWidth;
    /**
     * Boxed, but set from the primitive constructor argument, so unboxing it at bind time never
     * meets null.
     */
    private Boolean hideFollow;
    private String pageName;

    public UserListAdapter(Context context, List<UserBean> userBeans,boolean hideFollow,String pageName) {
        this.beans = userBeans;
        this.context = context;
        this.hideFollow = hideFollow;
        this.pageName = pageName;
        this.screenWidth = AppUtils.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        ItemFansFollowBinding binding = holder.binding;
        UserBean bean = beans.get(position);
        // Exposure tags: a positive painterId marks the row as type 2 keyed by painter id,
        // otherwise it is type 5 keyed by user id.
        if (bean.getPainterId() > 0) {
            holder.itemView.setTag(R.id.type_exposure, 2);
            holder.itemView.setTag(R.id.id_exposure, bean.getPainterId());
        } else {
            holder.itemView.setTag(R.id.type_exposure, 5);
            holder.itemView.setTag(R.id.id_exposure, bean.getId());
        }
        holder.itemView.setTag(R.id.buried_point_page_name, pageName);
        if (hideFollow){
            //如果隐藏关注
            binding.titleView.setVisibility(View.GONE);
        }else {
            //会员标
            int widthDivisor = bean.getUserLevel() == null || StringUtils.isEmpty(bean.getUserLevel().getNameIcon())?2:3;
            binding.levelText.setMaxWidth(screenWidth/widthDivisor);
        }



        ImageLoader.getInstance().loadCircle(context, binding.avatarImage, bean.getFaceUrl());
        binding.levelText.setText(bean.getName());
        binding.levelText.setGradientColorBean(bean.getNameColor());
        binding.subtitleView.setText(bean.getRemark());
        // The text follows the bean's current flag, so a successful toggle shows once
        // notifyItemChanged rebinds the row.
        if (bean.getFollow()) {
            binding.titleView.setText("取消关注");
        } else {
            binding.titleView.setText("关注");
        }


        // The lambda captures bean and position from this bind; a later rebind replaces the
        // listener.
        binding.titleView.setOnClickListener(new TrackingClickListener(view->{
            // Assumes the adapter's context is a BaseActivity; a finishing activity ignores the
            // click.
            BaseActivity activity = (BaseActivity) context;
            if (null == activity || activity.isFinishing()) {
                return;
            }
            if (Env.accountVo == null) {
                activity.startActivity(LoginActivity.class);
            } else {
                // Passes the opposite of the current flag, so true means follow and false means
                // unfollow.
                showUnfollowDialog(binding, bean.getPainterId(), bean.getId(), position, !bean.getFollow(), activity);
            }
        }));
        holder.itemView.setOnClickListener(new TrackingClickListener(view -> UserActivity.Companion.start(bean.getId())));

        binding.badgeImage.setOnClickListener(new TrackingClickListener(v->{
            // Nothing opens when the link is empty (StringUtils.isEmpty); otherwise the link opens in
            // CommonWebActivity.
            if (bean.getUserLevel() == null || StringUtils.isEmpty(bean.getUserLevel().getLink())) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("CommonWebActivity_weburl", bean.getUserLevel().getLink());
            ActivityUtils.startActivity(bundle, CommonWebActivity.class);
        }));
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fans_follow, parent, false);

        return new MyHolder(view);
    }

    /**
     * 改变关注数据，这是画师接口
     * @param position
     * @param follow
     * @param message
     */
    public void updatePainterFollow(int position, boolean follow, String message) {
        // position must lie within beans or get throws IndexOutOfBoundsException; only this one
        // row is redrawn.
        UserBean userBean = beans.get(position);
        userBean.setFollow(follow);
        notifyItemChanged(position);
    }

    /**
     * 改变关注数据，这是用户接口
     * @param position
     * @param follow
     * @param message
     */
    public void updateUserFollow(int position, boolean follow, String message) {
        UserBean userBean = beans.get(position);
        userBean.setFollow(follow);
        notifyItemChanged(position);
    }

    /**
     * 关注时直接请求，取消关注时弹出确认对话框
     * @param binding
     * @param painterId
     * @param userId
     * @param position
     * @param follow
     * @param activity
     */
    public void showUnfollowDialog(ItemFansFollowBinding binding, long painterId, long userId, int position, boolean follow, BaseActivity activity) {
        // Following needs no confirmation; unfollowing sends its request only after the dialog's
        // confirm button fires.
        if (follow) {
            follow(binding, painterId, userId, position, true);
        } else {
            CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(activity);
            builder.setMessage("确认不再关注吗？");
            builder.setTextColor(R.color.color7d52ea);
            builder.setCancelText("取消");
            builder.setConfirmText("确认");
            builder.showNegative();
            activity.showNormalDialog(builder, new UnfollowClickListener(this,binding,painterId,  userId,  position));
        }
    }

    /**
     * 请求关注接口 判断是画师接口，还是用户接口
     * @param binding
     * @param painterId
     * @param userId
     * @param position
     * @param follow
     */
    private void follow(ItemFansFollowBinding binding, long painterId, long userId, int position, boolean follow) {
        // A positive painterId selects the painter toggle API; zero or negative falls back to the
        // user follow API with userId.
        if (painterId > 0) {
            ApiRequest.getInstance().toggleFollowPainter(painterId, follow,new PainterFollowCallback(this,position, follow));
        } else {
            ApiRequest.getInstance().followUser(userId, follow,new UserFollowCallback(this, position, follow));
        }
    }

    /**
     * Entry point for the dialog's confirm button; it always sends an unfollow.
     */
    public void confirmUnfollow(ItemFansFollowBinding binding, long painterId, long userId, int position, View v) {
        follow(binding, painterId, userId, position, false);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ItemFansFollowBinding binding;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the inflated item_fans_follow view to its generated binding class.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
