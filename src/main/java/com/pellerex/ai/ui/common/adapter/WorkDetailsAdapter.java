/*
 * Shows one work per page of a RecyclerView. The page order comes from workIds, and the loaded
 * details come from worksMap, which is keyed by work id; a page with no entry shows a placeholder
 * while loadWork fetches the work and then notifies that page again. Each page holds a nested
 * vlayout DelegateAdapter whose section adapters (images, message, comments, guess-like title and
 * grid) are built on the holder's first bind and updated on later binds. Likes, collects, comments
 * and shares go through ApiRequest, and their callback classes report back through the public
 * onLikeResult, onCollectResult, onCommentsLoaded and sendComment methods. The adapter is
 * registered on EventBus to receive WorksBean updates, and it posts LongHolder events so other
 * views can refresh the same work.
 */
package com.pellerex.ai.ui.common.adapter;

import com.pellerex.ai.R;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.pellerex.ai.ad.AppPreferences;
import com.pellerex.ai.ad.DrawSameManager;
import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.bean.GuessLikeBean;
import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.base.BaseActivity;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.data.event.CollectFolderEvent;
import com.pellerex.ai.data.event.DefaultVisibleFlag;
import com.pellerex.ai.data.event.LongHolder;
import com.pellerex.ai.data.listener.AnimatorCallbacks;
import com.pellerex.ai.data.listener.ExtendedAnimatorListener;
import com.pellerex.ai.data.listener.OnItemClickListener;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.databinding.ItemWorkDetailsBinding;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.common.activity.LoginActivity;
import com.pellerex.ai.ui.common.activity.UserActivity;
import com.pellerex.ai.ui.common.activity.WorkDetailActivity;
import com.pellerex.ai.ui.common.bean.CommentBean;
import com.pellerex.ai.ui.common.bean.CustomizeEmojiBean;
import com.pellerex.ai.ui.common.bean.TextGradientColorBean;
import com.pellerex.ai.ui.common.window.CollectFolderWindow;
import com.pellerex.ai.ui.module.comment.CommentAdapter;
import com.pellerex.ai.ui.module.comment.CommentDetailActivity;
import com.pellerex.ai.ui.module.donate.DonateDialog;
import com.pellerex.ai.ui.module.mine.bean.UserBean;
import com.pellerex.ai.ui.module.painter.bean.PainterBean;
import com.pellerex.ai.ui.widget.emoji.EmojiInputView;
import com.pellerex.ai.ui.window.InformHelper;
import com.pellerex.ai.ui.window.InformWindow;
import com.pellerex.ai.util.ActivityNavigator;
import com.pellerex.ai.util.ActivityStackManager;
import com.pellerex.ai.util.AppHelper;
import com.pellerex.ai.util.AppUtils;
import com.pellerex.ai.util.CustomAliLayoutManager;
import com.pellerex.ai.util.EventTracker;
import com.pellerex.ai.util.ImpressionComputor;
import com.pellerex.ai.util.JsonUtils;
import com.pellerex.ai.util.LogUtils;
import com.pellerex.ai.util.NumberFormatUtils;
import com.pellerex.ai.util.RxTimer;
import com.pellerex.ai.util.ShareHelper;
import com.pellerex.ai.util.SpUtils;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.TrackingClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Also serves as the click listener for each page's ivAction button; onClick reads the page
 * position from the button's tag and forwards both to the external OnItemClickListener.
 */
public class WorkDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * When true, a failed detail request removes that work's id from workIds, but never the last
     * id.
     */
    private boolean removeMissingWorks;
    /**
     * The map instance passed in by the caller; loadWork puts newly fetched works into it, and
     * every bind and callback reads the current state of a work from it by id.
     */
    private Map<Long, WorksBean> worksMap;
    /**
     * The page order; getItemCount is its size, and loadWork's failure path may remove entries
     * from it.
     */
    private List<Long> workIds;
    /**
     * Read from SpUtils key "showFolder", which defaults to true; the first bind of position 0
     * clears it in memory and in storage, so the folder guide runs once.
     */
    private boolean showFolderGuide;
    /**
     * Ids whose detail request is in flight; this stops a page that rebinds during loading from
     * sending a second request for the same work.
     */
    private List<Long> loadingWorkIds = new ArrayList<>();
    /**
     * Ids whose guess-like request is in flight; onScrolled may fire many times before the answer
     * arrives.
     */
    private List<Long> loadingMayLikeIds = new ArrayList<>();
    /**
     * Formats the local timestamp on comments built after a successful post, for example
     * 2024-05-01 13:45:10 in the yyyy-MM-dd HH:mm:ss pattern.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    BaseActivity activity;
    /**
     * One timer shared by all pages for hiding the competition guide; it is created lazily in
     * showGuideTip and stopped by cancelHideTimer.
     */
    private RxTimer hideTimer;
    /**
     * Text for the advance tip view; setAdvanceTipText replaces it, and the new text shows on the
     * next bind of a page with advance content.
     */
    private String advanceTipText = "解锁进阶内容，支持原创画师";
    /**
     * Set by setPendingAdvance and consumed by the next successful loadWork, which posts
     * DefaultVisibleFlag only when the loaded work has advance content.
     */
    private boolean pendingAdvanceDialog = false;
    private OnItemClickListener clickListener;
    /**
     * The page the user is on, set from outside; it limits comment loading in bindDetailAdapters
     * and decides whether onCommentsLoaded updates the comment list.
     */
    private int currentPosition = 0;
    /**
     * Main-thread handler used only by the float tip; because removeCallbacksAndMessages(null)
     * clears every pending post, showing or closing a tip on one page also cancels the pending
     * hide on another.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * One-shot flag; the next bindDetailAdapters call clears it and scrolls its page's list after
     * 300 ms.
     */
    private boolean autoScrollPending;

    /**
     * Holds the nested list state for one page. Each adapter field starts null and is filled on
     * the first full bind, so a recycled holder reuses its section adapters for whichever work it
     * shows next.
     */
    public class WorkDetailHolder extends RecyclerView.ViewHolder{
        public CustomAliLayoutManager layoutManager;
        public DelegateAdapter delegateAdapter;

        public DetailWorkAdapter detailWorkAdapter;
        public DetailWorkMessageAdapter messageAdapter;
        public CommentAdapter commentAdapter;
        public GuessLikeTitleAdapter guessLikeTitleAdapter;
        public GuessLikeAdapter guessLikeAdapter;
        public ItemWorkDetailsBinding binding;
        /**
         * The listener added by the last bind; it is stored so the next bind can remove it before
         * adding one for the new work.
         */
        public RecyclerView.OnScrollListener scrollListener;

        public WorkDetailHolder(@NonNull View itemView) {
            super(itemView);
            // Each holder gets its own layout manager, which bindDetailAdapters attaches to the
            // inner RecyclerView once.
            layoutManager = new CustomAliLayoutManager(activity);
            binding = DataBindingUtil.bind(itemView);

        }
    }

    /**
     * The listener gets clicks from ivAction only, together with the page position.
     */
    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Keeps both collections by reference, so ids that the adapter removes and works that loadWork
     * adds are shared with the caller.
     */
    public WorkDetailsAdapter(BaseActivity activity  ,List<Long> workIds,  Map<Long, WorksBean> worksMap , boolean  removeMissingWorks) {
        this.activity = activity;
        this.removeMissingWorks = removeMissingWorks;
        this.worksMap = worksMap;
        this.workIds = workIds;
        // The stored value is cast to boolean; true is the default when the key has never been
        // written.
        showFolderGuide = (boolean) SpUtils.get("showFolder",true);

        // EventBus throws if the same subscriber registers twice, so registration happens only if
        // needed.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Unregistration is tied to the ON_DESTROY event of a WorkDetailActivity host; this block
        // adds no such observer for any other kind of host.
        if (this.activity instanceof WorkDetailActivity){
            ((WorkDetailActivity)this.activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY && EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().unregister(this);

            });
    }
}

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_work_details, parent, false);
        return new WorkDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates WorkDetailHolder, whatever
        // the view type.
        WorkDetailHolder workDetailHolder = (WorkDetailHolder) holder;
        ItemWorkDetailsBinding binding = workDetailHolder.binding;
        // Runs at most once per install: the flag is cleared before the guide starts, so later
        // binds of position 0 skip it.
        if (showFolderGuide && position == 0){
            showFolderGuide = false;
            SpUtils.put("showFolder",false);
            if (activity instanceof WorkDetailActivity)
            ((WorkDetailActivity)activity).guide();
        }
        // Nested-list item animations are turned off on every bind, before the early returns
        // below.
        AppHelper.disableItemAnimations(binding.recyclerView);
        initLottieAnimation(binding);
        // The old listener is removed before the early returns, so a page that shows a placeholder
        // or an error no longer reacts with the previous work's data.
        if (workDetailHolder.scrollListener != null)
            binding.recyclerView.removeOnScrollListener(workDetailHolder.scrollListener);

        // A bind can arrive for a position that is no longer in workIds after a removal; such a
        // bind is skipped.
        if (workIds.size() <= position)
            return;
        long id = workIds.get(position);
        // An id of 0 is treated as invalid: a toast is shown and no load is attempted.
        if (id == 0){
            ToastUtils.showShort("作品id错误");
            return;
        }
        // With no cached work, the page shows a skeleton; loadWork later notifies this position so
        // that bind finds the work in the map.
        WorksBean works = worksMap.get(id);
        if (works == null) {
            //显示骨架占位
            DetailWorkAdapter detailWorkAdapter = workDetailHolder.detailWorkAdapter;
            // A holder that has never been fully bound has no section adapters yet, so only the
            // activity skeleton started by loadWork is visible.
            if (detailWorkAdapter != null){
                detailWorkAdapter.setShowPlaceholder(true);
                detailWorkAdapter.notifyItemRangeChanged(0,detailWorkAdapter.getItemCount());

            }
            loadWork(id,position);
            return;
        }

        // The count is hidden when it is zero or below.
        showCommentCount(binding.tvCommentCount, works.getCommentNum());

        // Tapping the comment entry scrolls the nested list by the same rule that scrollToImages
        // uses.
        ShareHelper.Companion.setClickListener(binding.commentEntry,v -> scrollToImages(works, binding.recyclerView));

            //点赞与收藏
        bindActionButtons(works, binding.likeAnimView, binding.ivCollect, binding.tvCollectCount);
        // Fills in the author's name, profile and avatar, choosing between the share user and the
        // painter.
        bindPainter(binding, works,position);
        // Must run before the scroll listener is added, because onScrolled dereferences the
        // guess-like title adapter created here.
        bindDetailAdapters(workDetailHolder, binding, works,position);
        // Wires the bottom bar; the closures capture this work and position for the bind.
        bindClickListeners(binding, works, position);


        // The previous bind's scroll listener was removed above, so only this work's listener stays.
        binding.recyclerView.addOnScrollListener(workDetailHolder.scrollListener = new RecyclerView.OnScrollListener() {
            // Shows the image index while the user drags or flings and fades it out when scrolling
            // stops, but only while the image section is expanded.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                DetailWorkAdapter detailWorkAdapter = workDetailHolder.detailWorkAdapter;
                if (detailWorkAdapter == null || !detailWorkAdapter.expanded)return;

                VirtualLayoutManager layoutManager = (CustomAliLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null)return;
                // Turns the first visible zero-based position into a 1-based image number; with 3
                // images, a first visible position of 3 gives 4, which is more than 3, so the
                // index is hidden.
                int positionView = layoutManager.findFirstVisibleItemPosition() + 1;
                if (positionView > works.getImages().size()) {
                    binding.tvImageIndex.setVisibility(View.GONE);
                    return;
                }
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: //滚动停止
                        // Starts a fade only from full opacity; fadeView ignores views that are
                        // partly faded.
                        fadeView(binding.tvImageIndex, false);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://手指做了抛的动作（手指离开屏幕前，用力滑了一下）
                    case RecyclerView.SCROLL_STATE_DRAGGING://用户正在拖动
                        // Made visible before fading in, because fadeView only animates from alpha
                        // 0 and the view may have been set GONE.
                        binding.tvImageIndex.setVisibility(View.VISIBLE);
                        fadeView(binding.tvImageIndex, true);
                        break;

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Each scroll step checks three things: the lazy guess-like load, hiding the
                // right-edge floats, and the image index text.
                super.onScrolled(recyclerView, dx, dy);
                //滚动到一定距离才加载喜欢
                GuessLikeTitleAdapter guessLikeTitleAdapter = workDetailHolder.guessLikeTitleAdapter;
                // Loads guess-like items once the title header comes within 1.1 screen heights;
                // with a 2000 px screen the header must be above 2200 px.
                if (guessLikeTitleAdapter.getHeadView() !=null && guessLikeTitleAdapter.getHeadView().getY() < AppUtils.getScreenHeight(activity) * 1.1f){
                    // Requests only while the list is empty; loadMayLikes also checks the
                    // in-flight set and the per-work fetched flag.
                    if (works != null && works.getMayLikes().isEmpty()){
                        loadMayLikes(works, workDetailHolder.guessLikeAdapter);
                    }
                }
                VirtualLayoutManager layoutManager = (CustomAliLayoutManager) recyclerView.getLayoutManager();
                // Hides the advance float once the guess-like header is above the bottom bar by
                // more than the bar's height; for example, a bar at y 1800 with height 120 hides
                // it when the header's y drops below 1680.
                if (binding.advanceFloat.getVisibility() == View.VISIBLE){
                    if (workDetailHolder.guessLikeTitleAdapter.getHeadView() != null && binding.bottomLayout.getY() - binding.bottomLayout.getHeight() > workDetailHolder.guessLikeTitleAdapter.getHeadView().getY()) {
                        binding.advanceFloat.setVisibility(View.GONE);
                        binding.advanceFloat.setAnimation(AnimationUtils.loadAnimation(HstApplication.getAppContext(), R.anim.out_to_right));
                    }
                }

                // Same hiding rule for the market goods float.
                if (binding.marketGoodsFloat.getVisibility() == View.VISIBLE){
                    if (workDetailHolder.guessLikeTitleAdapter.getHeadView() != null && binding.bottomLayout.getY() - binding.bottomLayout.getHeight() > workDetailHolder.guessLikeTitleAdapter.getHeadView().getY()) {
                        binding.marketGoodsFloat.setVisibility(View.GONE);
                        binding.marketGoodsFloat.setAnimation(AnimationUtils.loadAnimation(HstApplication.getAppContext(), R.anim.out_to_right));
                    }
                }
                // Same hiding rule for the draw-same float.
                if (binding.drawSameFloat.getVisibility() == View.VISIBLE){
                    if (workDetailHolder.guessLikeTitleAdapter.getHeadView() != null && binding.bottomLayout.getY() - binding.bottomLayout.getHeight() > workDetailHolder.guessLikeTitleAdapter.getHeadView().getY()) {
                        binding.drawSameFloat.setVisibility(View.GONE);
                        binding.drawSameFloat.setAnimation(AnimationUtils.loadAnimation(HstApplication.getAppContext(), R.anim.out_to_right));
                    }
                }

                DetailWorkAdapter detailWorkAdapter = workDetailHolder.detailWorkAdapter;
                // Keeps the text in the form current/total while scrolling; with 5 images and
                // first visible position 1, it shows 2/5.
                if (detailWorkAdapter != null && detailWorkAdapter.expanded && layoutManager != null) {
                    int positionView = layoutManager.findFirstVisibleItemPosition() + 1;
                    if (positionView <= works.getImages().size()) {
                        fadeView(binding.tvImageIndex, true);
                        binding.tvImageIndex.setVisibility(View.VISIBLE);
                        binding.tvImageIndex.setText(positionView + "/" + works.getImages().size());
                    } else {
                        fadeView(binding.tvImageIndex, false);
                        binding.tvImageIndex.setVisibility(View.GONE);
                    }
                }
            }
        });

            //解锁进阶内容
        if (works.getAdvanceContentCount() > 0) {
            // The count is placed after a 4-character prefix, so the color span starts at index 4.
            SpannableString spannableString = new SpannableString("本作品有" + works.getUserNotUnlockContentCount() + "个进阶内容可解锁");
            // The span ends at 4 plus the number of digits in the count; for 12 it covers indexes
            // 4 to 6, coloring only the number.
            spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.main_tone)), 4, String.valueOf(works.getUserNotUnlockContentCount()).length() + 4, 0);
            binding.tvAdvanceContent.setText(spannableString);
            binding.advanceEntry.setVisibility(View.VISIBLE);
            binding.tvAdvanceTip.setText(advanceTipText);
            boolean showFloatTip = false;
            // The floats appear only on a holder's first bind at position 0, because the item
            // view's tag is still null; every full bind sets the tag to the work id near its end.
            if (position == 0 && holder.itemView.getTag() == null) {
                // Shown while the number of user closes is below the configured limit; with a
                // limit of 3 and 2 closes it still appears, and after the third close it stops.
                if (Env.configBean != null && AppPreferences.getInstance().getUnlockCloseCount() < Env.configBean.getWorksAdvanceFloatTimes()){
                    binding.advanceFloat.setVisibility(View.VISIBLE);
                    binding.advanceFloat.setAnimation(AnimationUtils.loadAnimation(HstApplication.getAppContext(), R.anim.in_from_right));
                }else {
                    // A configured limit of 0 means the float always appears, whatever the close
                    // count.
                    if (Env.configBean != null && Env.configBean.getWorksAdvanceFloatTimes() == 0){
                        binding.advanceFloat.setVisibility(View.VISIBLE);
                        binding.advanceFloat.setAnimation(AnimationUtils.loadAnimation(HstApplication.getAppContext(), R.anim.in_from_right));
                    }else {
                        binding.advanceFloat.setVisibility(View.GONE);
                    }
                }

                // The top tip appears only when config enables it and some advance content is
                // still locked for this user.
                if (Env.configBean != null && Env.configBean.isShowTopFloatAdvanceTips() && works.getUserNotUnlockContentCount() > 0){
                    showFloatTip = true;
                    showFloatTip(binding);
                    // Marks the item view right away, so that later binds of this holder skip the
                    // position-0 float branches.
                    holder.itemView.setTag(holder.itemView.getId());
                }

                if (showFloatTip) {
                    binding.ivFloatTipClose.setOnClickListener(new TrackingClickListener(v -> {
                        // Cancels every pending handler callback, including the scheduled
                        // auto-hide, before hiding the tip.
                        handler.removeCallbacksAndMessages(null);
                        binding.floatTipLayout.setVisibility(View.GONE);
                        EventTracker.INSTANCE.trackEvent(activity, "click_close_btn", String.valueOf(position));
                    }));
                }


            }
            // Each close raises the stored count that the limit check above compares against, so
            // after enough closes the float stops appearing on first binds.
            binding.advanceFloatClose.setOnClickListener(new TrackingClickListener(v -> {
                binding.advanceFloat.setVisibility(View.GONE);
                binding.advanceFloat.setAnimation(AnimationUtils.loadAnimation(HstApplication.getAppContext(), R.anim.out_to_right));
                AppPreferences.getInstance().setUnlockCloseCount(AppPreferences.getInstance().getUnlockCloseCount() + 1);
            }));

            // Both the entry and the float only broadcast DefaultVisibleFlag over EventBus;
            // whoever subscribes does the opening.
            binding.advanceEntry.setOnClickListener(new TrackingClickListener(v -> EventBus.getDefault().post(new DefaultVisibleFlag())));
            binding.advanceFloat.setOnClickListener(new TrackingClickListener(v -> EventBus.getDefault().post(new DefaultVisibleFlag())));
        } else {
            // Resets every advance view, because a recycled holder may still show the previous
            // work's entry, tip or animation.
            binding.advanceEntry.setVisibility(View.GONE);
            binding.advanceFloat.setAnimation(null);
            binding.floatTipLayout.setAnimation(null);
            binding.tvAdvanceContent.setText("");
            binding.floatTipLayout.setVisibility(View.GONE);
        }

        // The market goods entry shows only when the work has no advance content, so the two never
        // show at the same time.
        if (works.getMarketGoodsCount() > 0 && works.getAdvanceContentCount() == 0) {
            binding.tvMarketGoods.setText(works.getMarketGoodsCount() + "个作品同款实物周边，前往查看");
            if (position == 0 && holder.itemView.getTag() == null) {
                // Uses its own close count but the same configured limit as the advance float.
                if (Env.configBean != null && AppPreferences.getInstance().getMarketGoodsCloseCount() < Env.configBean.getWorksAdvanceFloatTimes()){
                    binding.marketGoodsFloat.setVisibility(View.VISIBLE);
                    binding.marketGoodsFloat.setAnimation(AnimationUtils.loadAnimation(HstApplication.getAppContext(), R.anim.in_from_right));
                }else {
                    if (Env.configBean != null && Env.configBean.getWorksAdvanceFloatTimes() == 0){
                        binding.marketGoodsFloat.setVisibility(View.VISIBLE);
                        binding.marketGoodsFloat.setAnimation(AnimationUtils.loadAnimation(HstApplication.getAppContext(), R.anim.in_from_right));
                    }else {
                        binding.marketGoodsFloat.setVisibility(View.GONE);
                    }
                }
            }
            binding.marketGoodsEntry.setVisibility(View.VISIBLE);
            // A close raises the market-goods close count, which limits later first-bind floats.
            binding.marketGoodsFloatClose.setOnClickListener(new TrackingClickListener(v -> {
                binding.marketGoodsFloat.setVisibility(View.GONE);
                binding.marketGoodsFloat.setAnimation(AnimationUtils.loadAnimation(HstApplication.getAppContext(), R.anim.out_to_right));
                AppPreferences.getInstance().setMarketGoodsCloseCount(AppPreferences.getInstance().getMarketGoodsCloseCount()+ 1);
            }));
            // Both the entry and the float open the same goods URL; openWebUrl does nothing for an
            // empty URL.
            binding.marketGoodsEntry.setOnClickListener(new TrackingClickListener(v -> {
                openWebUrl(works.getMarketGoodsUrl());
            }));
            binding.marketGoodsFloat.setOnClickListener(new TrackingClickListener(v -> {
                openWebUrl(works.getMarketGoodsUrl());
            }));
        } else {
            // Hides both market views so a recycled holder does not keep the previous work's
            // entry.
            binding.marketGoodsEntry.setAnimation(null);
            binding.marketGoodsFloat.setVisibility(View.GONE);
            binding.marketGoodsEntry.setVisibility(View.GONE);
        }

        // The draw-same entry does not depend on advance content; it can show together with either
        // of the entries above.
        if (works.isCanDrawSame()){
            if (position == 0 && holder.itemView.getTag() == null) {
                // Same limit rule, counted with the draw-same close count.
                if (Env.configBean != null && AppPreferences.getInstance().getAiSameCloseCount() < Env.configBean.getWorksAdvanceFloatTimes()){
                    binding.drawSameFloat.setVisibility(View.VISIBLE);
                    binding.drawSameFloat.setAnimation(AnimationUtils.loadAnimation(HstApplication.getAppContext(), R.anim.in_from_right));
                }else {
                    if (Env.configBean != null && Env.configBean.getWorksAdvanceFloatTimes() == 0){
                        binding.drawSameFloat.setVisibility(View.VISIBLE);
                        binding.drawSameFloat.setAnimation(AnimationUtils.loadAnimation(HstApplication.getAppContext(), R.anim.in_from_right));
                    }else {
                        binding.drawSameFloat.setVisibility(View.GONE);
                    }
                }
            }
            binding.drawSameEntry.setVisibility(View.VISIBLE);
            // A close raises the draw-same close count, which limits later first-bind floats.
            binding.drawSameFloatClose.setOnClickListener(new TrackingClickListener(v -> {
                binding.drawSameFloat.setVisibility(View.GONE);
                binding.drawSameFloat.setAnimation(AnimationUtils.loadAnimation(HstApplication.getAppContext(), R.anim.out_to_right));
                AppPreferences.getInstance().setAiSameCloseCount(AppPreferences.getInstance().getAiSameCloseCount()+ 1);
            }));
            // The entry and the float log the same event source and start the same cost query with
            // the work id and its painting record id.
            binding.drawSameEntry.setOnClickListener(new TrackingClickListener(v -> {
                EventTracker.INSTANCE.trackEvent(activity, "drawSame", "right_icon");
                DrawSameManager.INSTANCE.queryDrawSameCost(activity, id, works.getAiPaintingRecordId());
            }));

            binding.drawSameFloat.setOnClickListener(new TrackingClickListener(v -> {
                EventTracker.INSTANCE.trackEvent(activity, "drawSame", "right_icon");
                DrawSameManager.INSTANCE.queryDrawSameCost(activity, id, works.getAiPaintingRecordId());
            }));
        }else {
            // Clears the draw-same views left over from a previous work in this holder.
            binding.drawSameFloat.setAnimation(null);
            binding.drawSameFloat.setVisibility(View.GONE);
            binding.drawSameEntry.setVisibility(View.GONE);
        }

        // The top tip logs its own event source and then posts the same DefaultVisibleFlag as the
        // advance entry.
        binding.floatTipLayout.setOnClickListener(new TrackingClickListener(v -> {
            EventTracker.INSTANCE.trackEvent(activity, "show_locked_content_panel", "float_tips");
            EventBus.getDefault().post(new DefaultVisibleFlag());
        }));

        //举报
        ShareHelper.Companion.setClickListener(binding.reportEntry, v -> {
            // The report window gets this work and its painter's user id.
            showInformWindow(works, v);
        });

        // The donate entry follows the work's flag on every bind, so changes from updateFollow
        // show after notifyItemChanged.
        if (works.isCanDonate()){
            binding.donateEntry.setVisibility(View.VISIBLE);
            binding.donateEntry.setOnClickListener(new TrackingClickListener(v -> {
                EventTracker.INSTANCE.trackEvent(activity, "open_donate_click_float", null);
                new DonateDialog(activity,works.getId(),1).show();
            }));
        }else {
            binding.donateEntry.setVisibility(View.GONE);
        }
        // The work id becomes the tag, so later binds of this holder count as already shown and
        // skip the position-0 floats.
        holder.itemView.setTag(works.getId());
        // A touch outside the input panel closes it, brings back the comment bar and hides the
        // keyboard; returning true consumes every touch on that layout.
        binding.emojiInputView.getParentLayout().setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.emojiInputView.setVisibility(View.GONE);
                binding.commentBar.setVisibility(View.VISIBLE);
                binding.emojiInputView.hideKeyboard();
            }
            return true;
        });
        // The new-emoji tip stays visible until showReplyInput records that the emoji entry was
        // used.
        if (!AppPreferences.getInstance().isEmojiIconClick())
            binding.emojiNewTip.setVisibility(View.VISIBLE);
        else
            binding.emojiNewTip.setVisibility(View.GONE);

        // The competition guide shows only on the first page, to a logged-in user who is the share
        // user of a competition work; in every other case its timer is stopped and it is hidden.
        if (works.isCompetitionWorks() && !Env.noLogin() && position== 0 && works.getShareUser() != null && Env.accountVo.getId() == works.getShareUser().getId()){
            showGuideTip(binding.ivCompetitionGuide);
        }else {
            cancelHideTimer();
            binding.ivCompetitionGuide.setVisibility(View.GONE);
        }
    }

    /**
     * Requests guess-like items at most once per work. The fetched flag is set before the request
     * and stays set on failure, so a failed load is not retried while the same WorksBean is
     * cached.
     */
    private void loadMayLikes(WorksBean data, GuessLikeAdapter guessLikeAdapter) {
        long id = data.getId();
        if (loadingMayLikeIds.contains(id))
            return;
        if (data.isGetMayLikesed())
            return;
        data.setGetMayLikesed(true);
        loadingMayLikeIds.add(id);
        ApiRequest.getInstance().getMayLike(id, new ResponseListener<String>() {
            /**
             * Triggered when the request is successful.
             *
             * @param json 请求成功后返回的结果。 The result returned after the request succeeds
             */
            @Override
            public void onSuccess(String json) {
                // Removed from the in-flight set first, so the set stays correct even when the
                // work is no longer in the map.
                loadingMayLikeIds.remove(id);
                GuessLikeBean maylike = JsonUtils.fromJson(json, GuessLikeBean.class);
                // Reads the work from the map by id, so the list that gets filled belongs to the
                // cached object and not only to the captured one.
                WorksBean works = worksMap.get(id);
                if (works == null)
                    return;
                List<GuessLikeBean.ItemsBean> mayLikes = works.getMayLikes();
                // A response that cannot be parsed leaves the previous items in place; the adapter
                // is still given the list.
                if (maylike != null) {
                    mayLikes.clear();
                    mayLikes.addAll(maylike.getItems());
                }
                guessLikeAdapter.setItems(mayLikes);
            }

            /**
             * Triggered when the request fails.
             *
             * @param message 错误信息描述。 Error message description.
             */
            @Override
            public void onMessage(String message) {
                // On failure the grid is given an empty list instead of keeping the previous
                // work's items.
                guessLikeAdapter.setItems(new ArrayList<>());
                loadingMayLikeIds.remove(id);
            }

            /**
             * Triggered when the network request failed.
             *
             * @param e error information.
             */
            @Override
            public void onError(Exception e) {
                // Network errors go to the shared dispatcher, with this listener as the target.
                ResponseDispatcher.dispatchError(this,e);
            }
        });
    }

    /**
     * 绑定画师或分享用户的名称、简介与头像。
     */
    private void bindPainter(ItemWorkDetailsBinding binding, WorksBean data, int position) {
        // Chooses the share user when the creative type is 5 and a share user exists, and the
        // painter otherwise; when neither branch applies, the views keep what the last bind set.
        PainterBean painter = data.getPainter();
        UserBean shareUser = data.getShareUser();
        if (data.getCreativeType() == 5 && shareUser != null) {
            binding.tvName.setText(shareUser.getName());
            binding.tvName.setGradientColorBean(shareUser.getNameColor());
            // An empty remark hides the profile line instead of showing a blank row.
            if (StringUtils2.isEmpty(shareUser.getRemark())) {
                binding.tvProfile.setVisibility(View.GONE);
            } else {
                binding.tvProfile.setVisibility(View.VISIBLE);
                binding.tvProfile.setText(shareUser.getRemark());
            }
            // The click reads the share user again when tapped, so a null set after binding opens
            // nothing.
            binding.tvName.setOnClickListener(new TrackingClickListener(v -> {
                if (data.getShareUser() != null)
                    UserActivity.Companion.start(data.getShareUser().getId());
            }));
            binding.ivAvatar.setOnClickListener(new TrackingClickListener(v -> {
                if (data.getShareUser() != null)
                    UserActivity.Companion.start(data.getShareUser().getId());
            }));
            ImageLoader.getInstance().loadCircle(activity, binding.ivAvatar, shareUser.getFaceUrl());
        } else if (painter != null) {
            binding.tvName.setText(painter.getName());
            // Clears the gradient when the painter has no name color, so a recycled view does not
            // keep the previous author's color.
            if (painter.getUser() != null && painter.getUser().getNameColor() != null)
                binding.tvName.setGradientColorBean(painter.getUser().getNameColor());
            else
                binding.tvName.setGradientColorBean(null);
            if (StringUtils2.isEmpty(painter.getProfile())) {
                binding.tvProfile.setVisibility(View.GONE);
            } else {
                binding.tvProfile.setVisibility(View.VISIBLE);
                binding.tvProfile.setText(painter.getProfile());
            }
            // The painter's cover image is used as the round avatar.
            ImageLoader.getInstance().loadCircle(activity, binding.ivAvatar, painter.getCoverImageUrl());
        }
    }

    /**
     * 绑定详情页适配器与相关数据。
     */
    private void bindDetailAdapters(
            WorkDetailHolder workDetailHolder,
            ItemWorkDetailsBinding binding,
            WorksBean data,
            int position
    ) {
        // Builds or updates the nested sections. On a holder's first bind, datas collects the
        // newly created adapters in order (images, message, comments, guess-like title, guess-like
        // grid) and installs them in one call; later binds only update the existing adapters.
        DelegateAdapter adapter = workDetailHolder.delegateAdapter;
        DetailWorkAdapter detailWorkAdapter = workDetailHolder.detailWorkAdapter;
        DetailWorkMessageAdapter messageAdapter = workDetailHolder.messageAdapter;
        CommentAdapter commentAdapter = workDetailHolder.commentAdapter;
        GuessLikeTitleAdapter guessLikeTitleAdapter = workDetailHolder.guessLikeTitleAdapter;
        GuessLikeAdapter guessLikeAdapter = workDetailHolder.guessLikeAdapter;
        ImpressionComputor impressionComputor = new ImpressionComputor((binding.recyclerView));
        // Stays null when the holder already has a DelegateAdapter, which keeps later binds from
        // calling setAdapters again.
        List<DelegateAdapter.Adapter> datas = null;
        if (adapter == null) {
            adapter = new DelegateAdapter(workDetailHolder.layoutManager, false);
            workDetailHolder.delegateAdapter = adapter;
            datas = new ArrayList<>();
        }
        // The layout manager and adapter are attached once; a recycled holder keeps them.
        if (binding.recyclerView.getAdapter() == null) {
            binding.recyclerView.setLayoutManager(workDetailHolder.layoutManager);
            binding.recyclerView.setAdapter(adapter);
        }

        if (detailWorkAdapter == null) {
            detailWorkAdapter = new DetailWorkAdapter(activity, new LinearLayoutHelper(), data);
            workDetailHolder.detailWorkAdapter = detailWorkAdapter;
            if (datas != null)
                datas.add(detailWorkAdapter);

        }
        // Turns off the skeleton that onBindViewHolder may have turned on while the work was
        // loading.
        detailWorkAdapter.setShowPlaceholder(false);
        detailWorkAdapter.setWorks(data);
        detailWorkAdapter.setWorkId(data.getId());
        detailWorkAdapter.updateImages(data.getImages());
        detailWorkAdapter.setAdvanceCount(data.getAdvanceContentCount());

        // The message adapter gets the page position only when it is created; on reuse, only the
        // work is updated.
        if (messageAdapter == null) {
            messageAdapter = new DetailWorkMessageAdapter(activity, new SingleLayoutHelper(), data, binding.recyclerView, position);
            workDetailHolder.messageAdapter = messageAdapter;
            if (datas != null)
                datas.add(messageAdapter);
        } else {
            workDetailHolder.messageAdapter.updateWorks(data);
        }

        if (commentAdapter == null) {

            // The listener closures capture the work of the first bind, and they keep it when this
            // holder is later bound to another work.
            commentAdapter = new CommentAdapter(activity, data.getComments(), 1, data.getId(), new CommentAdapter.Listener() {


                @Override
                public void onAddCommentListener(@NonNull CommentBean comment) {
                    // Raises the cached count and redraws the message section, which is assumed to
                    // show the count.
                    data.setCommentNum(data.getCommentNum() + 1);
                    workDetailHolder.messageAdapter.notifyDataSetChanged();
                }

                @Override
                public void onCommentItemClickListener(@Nullable CommentBean comment, @Nullable List subComments, boolean reply) {
                    // A null comment means a new top-level comment, so the tap is sent to the
                    // comment input entry.
                    if (comment == null)
                        binding.commentInputEntry.performClick();
                    else {
                        showCommentInput(binding, position, comment, subComments, workDetailHolder.commentAdapter, reply);
                    }
                }

                @Override
                public void onDeleteCommentListener(@NonNull CommentBean comment) {
                    List<CommentBean> comments = data.getComments();
                    // Deleting a top-level comment also removes its replies from the count; with
                    // 20 comments and a deleted comment that has 3 replies, the count drops to 16.
                    // The count stays the same if the comment is not found in the list.
                    if (comment.getParentCommentId() == 0) {
                        for (CommentBean item : comments) {
                            if (item.getId() == comment.getId()) {
                                data.setCommentNum(data.getCommentNum() - item.getReplyCount() - 1);
                                workDetailHolder.messageAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    } else {
                        // A deleted reply lowers the count by exactly one.
                        data.setCommentNum(data.getCommentNum() - 1);
                        workDetailHolder.messageAdapter.notifyDataSetChanged();
                    }
                }
            });
            // Shows at most 5 comments, the same page size that loadComments asks for.
            commentAdapter.setDisplayLimit(5);
            workDetailHolder.commentAdapter = commentAdapter;
            if (datas != null)
                datas.add(commentAdapter);
        }
        // Comments are loaded only for the current page and the one right after it; with
        // currentPosition 4, pages 4 and 5 load, and other pages keep whatever their reused
        // comment adapter shows.
        if (currentPosition == position || currentPosition == position - 1) {
            commentAdapter.setCurrentUserIdValue(data.getPainter().getUserId());
            commentAdapter.setResourceId(data.getId());
            // After the first request, the flag makes rebinds reuse the cached comment list
            // instead of sending a new request.
            if (!data.isGetCommentsed())
                loadComments(data, workDetailHolder.commentAdapter);
            else
                workDetailHolder.commentAdapter.setComments(data.getComments());
        }

        if (guessLikeTitleAdapter == null) {
            guessLikeTitleAdapter = new GuessLikeTitleAdapter(activity, data);
            workDetailHolder.guessLikeTitleAdapter = guessLikeTitleAdapter;
            if (datas != null)
                datas.add(guessLikeTitleAdapter);
        } else {
            // Points the reused title adapter at this work and redraws it.
            guessLikeTitleAdapter.setWork(data);
            guessLikeTitleAdapter.notifyDataSetChanged();
        }

        if (guessLikeAdapter == null) {
            // The guess-like grid has two columns.
            guessLikeAdapter = new GuessLikeAdapter(activity, new GridLayoutHelper(2));
            workDetailHolder.guessLikeAdapter = guessLikeAdapter;
            if (datas != null)
                datas.add(guessLikeAdapter);
        } else {
            // A work that has not been fetched yet gets null, so a recycled grid does not show the
            // previous work's items.
            guessLikeAdapter.setItems(data.isGetMayLikesed() ? data.getMayLikes() : null);
        }
        // setAdapters runs only on the first build, so the section order stays fixed for the life
        // of the holder.
        if (datas != null && datas.size() > 0)
            adapter.setAdapters(datas);
        // The refresh layout only adds over-scroll bounce; refresh and load-more are turned off.
        binding.refreshLayout.setEnablePureScrollMode(true);
        binding.refreshLayout.setEnableOverScrollDrag(true);
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        // The flag is cleared before the timer starts, so only one bind scrolls; the 300 ms delay
        // gives the nested list time to lay out its sections.
        if (autoScrollPending) {
            autoScrollPending = false;
            new RxTimer().startTimer(300,aLong -> {
                scrollToImages(data, binding.recyclerView);
            });

        }
    }

    /**
     * 切换点赞状态并驱动 Lottie 动画。
     */
    private void toggleLike(long workId, boolean like, LottieAnimationView lottie) {
        // Sends the new like state; LottieLikeCallback receives this adapter, the work id, the
        // wanted state and the animation view.
        ApiRequest.getInstance().likeWork(workId, like, new LottieLikeCallback(this, workId, like, lottie));
    }

    /**
     * 更新点赞成功后的数字、图标与动画。
     */
    public void onLikeResult(long workId, boolean like, LottieAnimationView lottie, Boolean success) {
        // Sets the like flag to the requested state even when success is false; the count changes
        // and the animation plays only on success.
        WorksBean works = worksMap.get(workId);
        if (works == null)
            return;
        works.setLike(like);
        if (like) {
            if (success) {
                works.setLikeNum(works.getLikeNum() + 1);
                lottie.setAnimation("like.json");
                lottie.playAnimation();
            }

        } else {
            if (success) {
                // An unlike never takes the count below zero; a count of 0 stays 0.
                works.setLikeNum(works.getLikeNum() > 0 ? works.getLikeNum() - 1 : 0);
                lottie.setAnimation("unlike.json");
                lottie.playAnimation();
            }

        }
        // Tells other views that this work changed, in the same way as the collect path.
        EventBus.getDefault().post(new LongHolder(workId));
    }

    /**
     * 初始化 Lottie 点赞动画的动画结束状态。
     */
    private void initLottieAnimation(ItemWorkDetailsBinding binding) {
        // Keeps the animation on its last frame after it ends, so the new state stays visible
        // until the next bind resets the progress.
        binding.likeAnimView.addAnimatorListener(new ExtendedAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                binding.likeAnimView.setProgress(1f);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                AnimatorCallbacks.dispatchCancel(this, animator);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                AnimatorCallbacks.dispatchRepeat(this, animator);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                AnimatorCallbacks.dispatchStart(this, animator);
            }
        });
        // Plays the like animations at 1.5 times their normal speed.
        binding.likeAnimView.setSpeed(1.5f);
    }


    /**
     * 绑定底部评论、点赞、收藏、分享等交互入口。
     */
    private void bindClickListeners(ItemWorkDetailsBinding binding, WorksBean data, int position) {
        // Opens the work comment input with the text field focused.
        binding.commentInputEntry.setOnClickListener(new TrackingClickListener(v -> showReplyInput(binding, position, false)));

        binding.likeAnimView.setOnClickListener(new TrackingClickListener(v -> {
             // Asks for the opposite of the cached state; the cache changes only in onLikeResult.
             toggleLike(data.getId(), !data.isLike(), binding.likeAnimView);

        }));

        binding.ivCollect.setOnClickListener(new TrackingClickListener(v -> {
            toggleCollect(data.getId(), !data.isCollect(), binding.ivCollect,binding.tvCollectCount);
        }));

        // Long-press needs a login; otherwise it sends the user to the login screen and consumes
        // the event.
        binding.ivCollect.setOnLongClickListener(v -> {

            if (Env.noLogin()) {
                ActivityNavigator.startActivity(activity,LoginActivity.class,false);
                return true;
            }

            CollectFolderWindow collectFolderWindow = new CollectFolderWindow(v.getContext(), 1,1, data.getId(), true);
            collectFolderWindow.showAtLocation(v, Gravity.CENTER,0,0);
            collectFolderWindow.setMoveMode(false);
            // The folder window reports the new collect state and a count change; the cached work
            // is updated and the page rebinds at the position captured by this bind.
            collectFolderWindow.setListener((collect, delta) -> {
                data.setCollectNum(data.getCollectNum() + delta);
                data.setCollect(collect);
                EventBus.getDefault().post(new LongHolder(data.getId()));
                notifyItemChanged(position);
            });
            return true;
        });

        // onClick reads this tag as the page position, so it is refreshed on every bind.
        binding.ivAction.setTag(position);
        binding.ivAction.setOnClickListener(new TrackingClickListener(this));
        // Sharing copies a link to the clipboard instead of opening a share sheet.
        binding.ivShare.setOnClickListener(new TrackingClickListener(v -> shareWork(data)));
        // Opens the same input, but the true flag makes showReplyInput uncheck the emoji box
        // instead of focusing the text field.
        binding.emojiEntry.setOnClickListener(new TrackingClickListener(v -> showReplyInput(binding, position, true)));
    }


    /**
     * 启动收藏状态请求并由回调负责更新 UI。
     */
    private void toggleCollect(long workId, boolean collect, ImageView collectView, TextView collectCount) {
        // Sends the new collect state; LikeStateCallback gets the views it needs to update on its
        // result.
        ApiRequest.getInstance().collectWork(workId, collect, 1, new LikeStateCallback(this, workId, collect, collectCount, collectView));
    }

    /**
     * 更新收藏成功后的数量、图标和收藏夹事件。
     */
    public void onCollectResult(long workId, boolean isCollect, TextView collectCount, ImageView collectImageView, JSONObject object) {
        // Unlike onLikeResult, this updates the count view and icon directly instead of waiting
        // for a rebind.
        WorksBean works = worksMap.get(workId);
        if (works == null)
            return;
        works.setCollect(isCollect);
        if (isCollect) {
            ToastUtils.showShortCenter("收藏成功，长按可收藏到其他收藏夹");
            works.setCollectNum(works.getCollectNum() + 1);
        } else
            works.setCollectNum(works.getCollectNum() > 0 ? works.getCollectNum() - 1 : 0);
        showCollectCount(collectCount, works.getCollectNum());
        setCollectIcon(collectImageView, isCollect);
        EventBus.getDefault().post(new LongHolder(workId));
        // Also asks any collect folder listeners to refresh their work lists.
        EventBus.getDefault().post(new CollectFolderEvent(null,CollectFolderEvent.FLUSH_WORK));
    }

    /**
     * 展示评论数量，为空时隐藏文本。
     */
    private void showCommentCount(TextView commentCount, int comments) {
        // Zero or fewer comments hides the view; otherwise the count is shown in a short format.
        if (comments > 0) {
            commentCount.setVisibility(View.VISIBLE);
            commentCount.setText(NumberFormatUtils.INSTANCE.formatCount(comments));
        } else
            commentCount.setVisibility(View.GONE);
    }

    /**
     * 展示收藏数量，为空时隐藏文本。
     */
    private void showCollectCount(TextView collectCount, int collects) {
        // Same rule as the comment count: zero or fewer collects hides the view.
        if (collects > 0) {
            collectCount.setVisibility(View.VISIBLE);
            collectCount.setText(NumberFormatUtils.INSTANCE.formatCount(collects));
        } else
            collectCount.setVisibility(View.GONE);
    }

    /**
     * 有封面时获取作品分享链接。
     */
    public void shareWork(WorksBean work) {
        // A work without a cover image cannot be shared, so nothing happens.
        if (work.getCoverImage() == null)
            return;
        fetchShareLink(work);
    }

    /**
     * 请求分享链接并在回调中复制到剪贴板。
     */
    private void fetchShareLink(WorksBean data) {
        // ShareLinkCallback copies the returned link to the clipboard and then raises the share
        // counter.
        ApiRequest.getInstance().getShareLink(data.getId(), 1, new ShareLinkCallback(this, data));
    }

    /**
     * 打开网页链接，配置缺失时提示重试。
     */
    private void openWebUrl(String url) {
        // With no config loaded, this starts a config reload, asks the user to retry and opens
        // nothing.
        if (Env.configBean == null) {
            HstApplication.reloadConfig();
            ToastUtils.showShort("配置错误,请重试");
            return;
        }
        if (StringUtils2.isEmpty(url))
            return;
        Bundle bundle = new Bundle();
        // CommonWebActivity reads the URL from this bundle key.
        bundle.putString("CommonWebActivity_weburl", url);
        ActivityUtils.startActivity(bundle, CommonWebActivity.class);
    }

    /**
     * 绑定点赞动画、收藏数量与收藏图标。
     */
    public void bindActionButtons(WorksBean works, LottieAnimationView like, ImageView collect, TextView collectCount) {
        // Chooses the clip for the current state and resets progress to 0; onLikeResult later
        // plays the clip for the new state.
        showCollectCount(collectCount, works.getCollectNum());
        if (works.isLike())
            like.setAnimation("unlike.json");
        else
            like.setAnimation("like.json");
        like.setProgress(0);
        setCollectIcon(collect, works.isCollect());
    }

    /**
     * 滚动到详情列表中的指定位置。
     */
    public void scrollToImages(WorksBean data, RecyclerView recyclerView) {
        // Jumps to nested position 2, then after 50 ms smooth-scrolls so that position 3 (when the
        // work has more than one image) or position 2 lines up with the top.
        CustomAliLayoutManager layoutManager = (CustomAliLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null)
            return;
        final boolean hasMultipleImages = data.getImages() != null && data.getImages().size() > 1;
        layoutManager.scrollToPositionWithOffset(2, 0);
        // The delay lets the jump lay out first; if the target view is still not laid out, no
        // smooth scroll happens.
        recyclerView.postDelayed(() -> {
            int position = 2;
            if (hasMultipleImages)
                position = 3;
            View view = layoutManager.findViewByPosition(position);
            if (view == null)
                return;
            int top = view.getTop();
            LogUtils.logVerbose("top=" + top);
            // Scrolling by the view's top offset puts its top edge at the top of the list.
            recyclerView.smoothScrollBy(0, top);
        }, 50);


    }

    /**
     * 停止引导提示的隐藏定时器。
     */
    public void cancelHideTimer() {
        // Stops a pending auto-hide; the guide view stays as it is until the caller changes it.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
    }

    /**
     * 记录当前滚动到的作品位置。
     */
    public void setCurrentPosition(int position) {
        // Comment loading and merging use this value, so it should be set before the page binds.
        this.currentPosition = position;
    }

    /**
     * 设置进阶解锁弹窗是否在加载后自动展示。
     */
    public void setPendingAdvance(boolean pending) {
        // Read only by the next successful loadWork, which clears it.
        this.pendingAdvanceDialog = pending;
    }

    /**
     * 作品评论发送成功后构建评论并通知刷新。
     */
    public void sendComment(WorksBean data, String content, TextGradientColorBean colorBean, CustomizeEmojiBean emojiBean, RecyclerView recyclerView, String result) {
        // The result is the new comment's id as text; a blank result means there is nothing to
        // add.
        if (StringUtils2.isBlank(result)) {
            return;
        }

        CommentBean commentBean = new CommentBean();
        commentBean.setId(Long.parseLong(result));
        commentBean.setResourceId(data.getId());
        commentBean.setResourceType(1);
        commentBean.setContent(content);
        // The local clock is used as the time, since the server's time is not in the response.
        commentBean.setCommentAt(dateFormat.format(new Date()));
        commentBean.setLikeNum(0);
        // A comment is built, broadcast and counted only for a logged-in user; the list scrolls
        // either way.
        if (!Env.noLogin()) {
            commentBean.setUser(Env.accountVo);
            commentBean.setUserId(Env.accountVo.getId());
            commentBean.setCommentColor(colorBean);
            commentBean.setCustomizeEmoticon(emojiBean);
            if (Env.accountVo.getNameColor() != null) {
                TextGradientColorBean nameColor = Env.accountVo.getNameColor();
                // The name color is copied into a new TextGradientColorBean built from its id,
                // colors and dark colors.
                commentBean.getUser().setNameColor(new TextGradientColorBean(nameColor.getId(), nameColor.getColors(), nameColor.getDarkColors()));
            }
            // The new comment is broadcast over EventBus for subscribers to insert.
            EventBus.getDefault().post(commentBean);
            ToastUtils.showShortCenter("评论成功");

            data.setCommentNum(data.getCommentNum() + 1);
        }
        scrollToImages(data, recyclerView);
    }

    /**
     * 根据收藏状态设置收藏图标。
     */
    private void setCollectIcon(ImageView collectView, boolean isCollect) {

        // Chooses one of two icons by collect state.
        collectView.setImageResource(isCollect ? R.mipmap.btn_collect : R.mipmap.btn_collect_no);
    }



    /**
     * 加载作品的一级评论数据。
     */
    private void loadComments(WorksBean data, CommentAdapter commentAdapter) {
        // Marks comments as fetched before the request, so a rebind during loading does not send a
        // second request; CommentListCallback is given the adapter to fill.
        data.setGetCommentsed(true);
        ApiRequest.getInstance().getWorkComments(1, data.getId(), 1, 5, new CommentListCallback(this, data, commentAdapter));
    }

    /**
     * 将评论响应合并到对应作品及当前页面。
     */
    public void onCommentsLoaded(WorksBean data, CommentAdapter commentAdapter, JSONObject jsonObject) {
        // optString returns an empty string when the key is missing, and a blank value leaves the
        // cached comments unchanged.
        String json = jsonObject.optString("datas");
        if (StringUtils2.isBlank(json)) {
            return;
        }
        List<CommentBean> comments = JsonUtils.listFromJson(json, CommentBean.class);

        // The current page may be out of range or not loaded yet; then no page adapter is updated.
        WorksBean work = currentPosition >= 0 && currentPosition < workIds.size() ? worksMap.get(workIds.get(currentPosition)) : null;
        if (data.getComments().size() > 0)
            data.getComments().clear();
        // The cached list is replaced even when the page is not current, so a later bind can use
        // setComments without loading again.
        data.getComments().addAll(comments);
        // Only pushed when the work is the current page, because the holder's comment adapter may
        // already show a different work.
        if (work != null && work.getId() == data.getId())
            commentAdapter.setComments(data.getComments());
    }

    /**
     * 显示底部评论输入框并绑定提交回调。
     */
    private void showCommentInput(ItemWorkDetailsBinding binding, int position, CommentBean commentBean, List<CommentBean> subComments, CommentAdapter commentAdapter, boolean reply) {
        // Replying requires login; otherwise the user goes to the login screen.
        if (Env.noLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }

        if (workIds.size() <= position)
            return;
        long id = workIds.get(position);
        if (id == 0)
            return;
        WorksBean data = worksMap.get(id);
        ActivityStackManager.getInstance().currentActivity();

        // The replier name stays empty unless the target comment has a positive id and a user.
        String replierName = "";
        if (commentBean.getId() > 0 && commentBean.getUser() != null)
            replierName = commentBean.getUser().getName();

        binding.emojiInputView.setVisibility(View.VISIBLE);
        binding.commentBar.setVisibility(View.GONE);
        binding.emojiInputView.setReplierName(replierName);
        // After 300 ms the input gets focus, giving the panel time to appear.
        binding.emojiInputView.postDelayed(() -> {
            binding.emojiInputView.onInputFocused();
            binding.emojiInputView.onInputFocused();
        }, 300);
        binding.emojiInputView.setSendClickListener(new WorkDetailsCommentPoster() {
            @Override
            public void onSend(@NonNull String content, @Nullable TextGradientColorBean colorBean, @Nullable CustomizeEmojiBean emojiBean) {
                long resourceId = 0L;
                int resourceType = 0;
                // A target comment with id 0 means a comment on the work itself, sent as resource
                // type 1; otherwise the resource fields stay 0 and the target id makes it a reply.
                if (commentBean.getId() == 0) {
                    resourceId = data.getId();
                    resourceType = 1;
                }
                long colorId = 0L;
                if (colorBean != null)
                    colorId = colorBean.getId();

                long emojiId = 0L;
                if (emojiBean != null)
                    emojiId = emojiBean.getId();

                // The poster passes itself to CommentPostCallback, which can then call
                // onCommentPosted with the new id.
                ApiRequest.getInstance().submitComment(content, resourceId, resourceType, commentBean.getId(), colorId, emojiId, new CommentPostCallback(this, content, data, colorBean, emojiBean, reply, commentBean, subComments, commentAdapter));

            }

            /**
             * Executed when the user cancels sending a reply.
             */
            @Override
            public void onDismiss() {

            }

            // Adds the posted comment to the list locally instead of reloading; an empty result
            // means nothing was created.
            public void onCommentPosted(String content, WorksBean data, TextGradientColorBean colorBean, CustomizeEmojiBean emojiBean, boolean reply, CommentBean commentBean, List subComments, CommentAdapter commentAdapter, String result) {
                if (com.blankj.utilcode.util.StringUtils.isEmpty(result))
                    return;

                CommentBean newComment = new CommentBean();
                newComment.setId(Long.parseLong(result));
                newComment.setContent(content);
                newComment.setResourceId(data.getId());
                newComment.setResourceType(1);
                newComment.setCommentAt(dateFormat.format(new Date()));
                newComment.setUser(Env.accountVo);
                newComment.setCommentColor(colorBean);
                newComment.setCustomizeEmoticon(emojiBean);
                if (Env.accountVo.getNameColor() != null) {
                    TextGradientColorBean nameColor = Env.accountVo.getNameColor();
                    newComment.getUser().setNameColor(new TextGradientColorBean(nameColor.getId(), nameColor.getColors(), nameColor.getDarkColors()));
                }
                // Without the reply flag, the comment goes to the front of the target's own
                // sub-comment list, which is created if missing.
                if (!reply) {
                    ArrayList<CommentBean> childComments = commentBean.getSubComments();
                    if (childComments == null) {
                        childComments = new ArrayList<>();
                        commentBean.setSubComments(childComments);
                    }
                    newComment.setParentCommentId(commentBean.getId());
                    commentBean.setReplyCount(commentBean.getReplyCount() + 1);
                    childComments.add(0, newComment);
                } else {
                    // When reply is true, the comment records the user it replies to, but only if
                    // that is someone else, and it goes to the front of the sub-comment list
                    // passed in.
                    if (commentBean.getUser().getId() != newComment.getUser().getId())
                        newComment.setReplyToUser(commentBean.getUser());
                    newComment.setParentCommentId(commentBean.getId());
                    commentBean.setReplyCount(commentBean.getReplyCount() + 1);
                    subComments.add(0, newComment);
                }
                // Every posted comment raises the work's total count by one, whether it is a reply
                // or not.
                data.setCommentNum(data.getCommentNum() + 1);
                commentAdapter.notifyDataSetChanged();
                ToastUtils.showShortCenter("评论成功");
            }

        });

    }

    /**
     * 发送对作品本身的评论。
     */
    public void sendReply(String replyContent, int position, RecyclerView recyclerView, @Nullable TextGradientColorBean colorBean, @Nullable CustomizeEmojiBean emojiBean) {

        // Comments on the work itself: parent id 0 and resource type 1.
        if (workIds.size() <= position)
            return;
        long id = workIds.get(position);
        if (id == 0)
            return;

        // Ids that are out of range, zero, or not yet loaded are ignored.
        final WorksBean data = worksMap.get(id);
        if (data == null)
            return;
        long colorId = 0L;
        if (colorBean != null)
            colorId = colorBean.getId();

        long emojiId = 0L;
        if (emojiBean != null)
            emojiId = emojiBean.getId();

        // DetailRefreshCallback receives the content and the list it needs to build the comment
        // and scroll.
        ApiRequest.getInstance().submitComment(replyContent, data.getId(), 1, 0L, colorId, emojiId, new DetailRefreshCallback(this, data, replyContent, colorBean, emojiBean, recyclerView));
    }

    /**
     * 显示对作品的评论输入框。
     */
    private void showReplyInput(ItemWorkDetailsBinding binding, int position, boolean reply) {

        UserBean accountVo = Env.accountVo;
        if (accountVo != null && !"0".equals(accountVo.getId())) {

            if (workIds.size() <= position)
                return;
            // Using the input hides the new-emoji tip now and on every later bind.
            AppPreferences.getInstance().setEmojiIconClick(true);
            binding.emojiNewTip.setVisibility(View.GONE);
            binding.emojiInputView.setVisibility(View.VISIBLE);
            binding.commentBar.setVisibility(View.GONE);
            ActivityStackManager.getInstance().currentActivity();
            long workId = workIds.get(position);
            if (workId == 0)
                return;
            WorksBean work = worksMap.get(workId);
            // The placeholder shows the share user's name for creative type 5 and the painter's
            // name otherwise.
            if (work.getCreativeType() == 5 && work.getShareUser() != null)
                binding.emojiInputView.setReplierName(work.getShareUser().getName());
            else
                binding.emojiInputView.setReplierName(work.getPainter().getName());
            // True unchecks the emoji box and false focuses the text field.
            if (reply)
                binding.emojiInputView.uncheckCbEmoji();
            else
                binding.emojiInputView.onInputFocused();
            binding.emojiInputView.setSendClickListener(new EmojiInputView.SendClickListener() {
                @Override
                public void onSend(@NonNull String content, @Nullable TextGradientColorBean colorBean, @Nullable CustomizeEmojiBean emojiBean) {
                    // Posting uses the captured page position, so the work is looked up again when
                    // the user sends.
                    sendReply(content, position, binding.recyclerView, colorBean, emojiBean);
                }

                /**
                 * Executed when the user cancels sending a reply.
                 */
                @Override
                public void onDismiss() {

                }
            });

        } else {
            ActivityUtils.startActivity(LoginActivity.class);

        }

    }

    /**
     * 将点击事件及其位置转发给外部监听器。
     */
    @Override
    public void onClick(View v) {
        // Only views whose tag holds an Integer position come here; bindClickListeners sets it on
        // ivAction.
        if (clickListener != null) {
            int position = (Integer) v.getTag();
            clickListener.click(v, position);
        }
    }

    /**
     * 标记下次绑定详情时是否自动滚动。
     */
    public void setAutoScrollPending(boolean autoScrollPending) {
        this.autoScrollPending = autoScrollPending;
    }

    /**
     * 返回当前作品数量。
     */
    @Override
    public int getItemCount() {
        // Counts ids, not loaded works; pages whose work is not loaded yet count too.
        return workIds.size();
    }

    /**
     * 更新页面中进阶内容提示条文案。
     */
    public void setAdvanceTipText(String advanceTipText) {
        // Affects pages bound after the call, not pages already on screen.
        this.advanceTipText = advanceTipText;
    }

    /**
     * 接收作品变更事件并刷新对应作品。
     */
    @Subscribe
    public void updateFollow(WorksBean updatedWork) {
        // Copies collect, like and donate state from another screen's work into the cached one,
        // for the first page with that id only.
        for (int i = 0; i < workIds.size(); i++) {
            if (workIds.get(i) == updatedWork.getId()) {
                WorksBean works = worksMap.get(updatedWork.getId());
                // Not loaded yet: the later detail request brings the current state.
                if (works == null)
                    break;
                works.setCollectNum(updatedWork.getCollectNum());
                works.setCollect(updatedWork.isCollect());
                works.setLike(updatedWork.isLike());
                works.setLikeNum(updatedWork.getLikeNum());
                works.setCanDonate(updatedWork.isCanDonate());
                // Rebinds the page so the like clip, collect icon and donate entry reflect the
                // copied state.
                notifyItemChanged(i);
                // Broadcasts that this work changed to the other LongHolder listeners.
                EventBus.getDefault().post(new LongHolder(updatedWork.getId()));
                break;
            }
        }
    }

    /**
     * Loads work.
     *
     * @param workId 作品id。 The work ID.
     */
    public void loadWork(long workId,int position) {
        // Skips ids already loading; the id stays in the set until the request succeeds or fails.
        if (loadingWorkIds.contains(workId))
            return;
        loadingWorkIds.add(workId);
        if (activity instanceof BaseActivity)
        activity.showSkeleton();
        ApiRequest.getInstance().getWorkDetail(workId, new ResponseListener<WorksBean>() {
            /**
             * Triggered when the request is successful.
             *
             * @param data 请求成功后返回的结果。 The result returned after the request succeeds
             */
            @Override
            public void onSuccess(WorksBean data) {
                loadingWorkIds.remove(workId);
                // A work already in the map only gets its images replaced; the fetched object is
                // stored only when none is cached.
                WorksBean works = worksMap.get(workId);
                if (works == null)
                    worksMap.put(data.getId(), data);
                else {
                    works.getImages().clear();
                    works.getImages().addAll(data.getImages());
                }
                // The flag is cleared after any successful load, even one without advance content.
                if (data.getAdvanceContentCount() > 0 && pendingAdvanceDialog)
                    EventBus.getDefault().post(new DefaultVisibleFlag());
                pendingAdvanceDialog = false;
                if (activity instanceof WorkDetailActivity){
                    WorkDetailActivity detailActivity = (WorkDetailActivity)activity;
                    // Opens a linked comment once when the host was started for this work with a
                    // comment id; the id is then set to 0 so later loads do not open it again.
                    if (detailActivity.commentId > 0 && detailActivity.workId == data.getId()){
                        Bundle bundle = new Bundle();
                        bundle.putLong("id",detailActivity.commentId);
                        bundle.putInt("resourceType",1);
                        ActivityUtils.startActivity(bundle, CommentDetailActivity.class);
                        detailActivity.commentId = 0;
                    }
                }
                // Earlier removals may have shifted the id, so its current index is notified.
                int index = workIds.indexOf(workId);
                if (index >= 0)
                    notifyItemChanged(index);
                // The skeleton is hidden 200 ms later, giving the notified page time to bind.
                if (activity instanceof BaseActivity)
                new RxTimer().startTimer(200,aLong -> activity.hideSkeleton());
            }

            @Override
            public void onMessage(String message) {
                // Removing the id from the in-flight set lets a later bind try again.
                loadingWorkIds.remove(workId);
                if (activity instanceof BaseActivity)
                activity.hideSkeleton();
                // The last id is never removed. The id is looked up again because earlier removals
                // may have shifted it, and its removal is reported so the item count stays in sync.
                int index = workIds.indexOf(workId);
                // With ids 7, 8 and 9, a failure for 8 (index 1, less than 2) removes it, while a
                // failure for 9 (index 2) keeps it.
                if (removeMissingWorks && index >= 0 && workIds.size() -1 > index){
                    workIds.remove(index);
                    notifyItemRemoved(index);
                }
                LogUtils.logVerbose("onFail=" + message +","+workId);
            }

            /**
             * Triggered when the network request failed.
             *
             * @param e error information.
             */
            @Override
            public void onError(Exception e) {
                // Network errors go to the shared dispatcher.
                ResponseDispatcher.dispatchError(this,e);
            }
        });
    }

    /**
     * Shows guide tip.
     *
     * @param guideTip 引导提示视图。 The guide tip view
     */
    public void showGuideTip(ImageView guideTip) {
        // Shows the guide and hides it 3 seconds later; cancelling first makes a new call restart
        // the 3 seconds instead of adding a second hide.
        if (hideTimer == null){
            hideTimer = new RxTimer();
        }
        guideTip.setVisibility(View.VISIBLE);
        hideTimer.cancel();
        hideTimer.startTimer(3000,aLong -> guideTip.setVisibility(View.GONE));
    }

    /**
     * Fade view.
     *
     * @param title    标题。 The title
     * @param isAppear 是否出现。 Whether to appear
     */
    public void fadeView(TextView title, boolean isAppear) {
        // Animates only from fully hidden or fully visible; a view at alpha 0.4 in the middle of a
        // fade is left alone, so repeated onScrolled calls do not restart the animation.
        ObjectAnimator fadeAnim;
        if (isAppear) {
            if (title.getAlpha() != 0)
                return;
            fadeAnim = ObjectAnimator.ofFloat(title, "alpha", 0, 1);
        } else {
            if (title.getAlpha() != 1)
                return;
            fadeAnim = ObjectAnimator.ofFloat(title, "alpha", 1, 0);

        }
        // Each fade lasts 500 ms.
        fadeAnim.setDuration(500);
        fadeAnim.start();
    }

    /**
     * Shows float tip.
     *
     * @param binding 绑定。 binding
     */
    public void showFloatTip(ItemWorkDetailsBinding binding) {
        // Shows the tip with a fade-in and hides it 3 seconds later.
        binding.floatTipLayout.setVisibility(View.VISIBLE);
        binding.floatTipLayout.setAnimation(AnimationUtils.loadAnimation(HstApplication.getAppContext(), R.anim.tip_fade_in));
        // Clears any earlier pending hide first, so only the latest tip's timer runs.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            binding.floatTipLayout.setVisibility(View.GONE);
            binding.floatTipLayout.setAnimation(AnimationUtils.loadAnimation(HstApplication.getAppContext(), R.anim.tip_fade_out));
        }, 3000);
    }


    /**
     * Show inform window.
     *
     * @param works 作品。 The works
     * @param v     弹窗锚点视图。 The anchor view
     */
    private void showInformWindow(WorksBean works, View v) {
        // The report window gets the work id, the number 1 and the painter's user id; confirm and
        // delete go to InformHelper.
        InformWindow informWindow = new InformWindow(activity, new InformWindow.InformListener(){
            /**
             * Executed when the user confirms in the window.
             */
            @Override
            public void onConfirm() {
                InformHelper.handleInform(this);
            }

            /**
             * Executed when the user deletes the target from the window.
             */
            @Override
            public void onDelete(long id, long type) {
                InformHelper.handleInformProgress(this,id, type);
            }
        }, works.getId(), 1, works.getPainter().getUserId());
        // Shown from the bottom of the screen, with the background dimmed.
        informWindow.setDimBackground(true);
        informWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The comment input's send listener, which also takes the posted comment back from
     * CommentPostCallback to put it in the list.
     */
    public abstract static class WorkDetailsCommentPoster implements EmojiInputView.SendClickListener {
        /**
         * Called by CommentPostCallback with the created comment's id, so the poster can add the
         * comment to the visible list.
         */
        public abstract void onCommentPosted(String content, WorksBean data, TextGradientColorBean colorBean, CustomizeEmojiBean emojiBean, boolean reply, CommentBean commentBean, List subComments, CommentAdapter commentAdapter, String result);
    }
}
