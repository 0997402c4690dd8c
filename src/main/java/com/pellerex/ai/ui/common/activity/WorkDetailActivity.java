/*
 * Shows a horizontally paged list of works, one page per id, and keeps the pager, the per-page
 * floats and the follow, download, donate and advance popups in step with the page the user lands
 * on. The activity owns the id list and the id-to-work map and passes both objects to
 * WorkDetailsAdapter, so ids appended here reach the adapter once a range-insert is sent. initView
 * reads the launch extras and builds the pager. The scroll listener's idle handler is the main
 * driver: it moves currentPos, refreshes the landed page, reports a view and pages in more ids,
 * either through RecommendWorksManager or through a paged request to the launch url that dealData
 * parses. EventBus subscriptions and the wallpaper receiver are registered in initView and undone
 * in onDestroy.
 */
package com.pellerex.ai.ui.common.activity;

import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.transition.ChangeBounds;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.reflect.TypeToken;
import com.pellerex.ai.R;
import com.pellerex.ai.api.API;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.bean.RefreshRecommendEvent;
import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.base.BaseActivity;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.data.event.DefaultVisibleFlag;
import com.pellerex.ai.data.event.ExpiryState;
import com.pellerex.ai.data.event.LongHolder;
import com.pellerex.ai.data.listener.OnItemClickListener;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.databinding.ActivityWorkDetailBinding;
import com.pellerex.ai.ad.AppPreferences;
import com.pellerex.ai.ad.DatabaseManager;
import com.pellerex.ai.ad.DownloadManager2;
import com.pellerex.ai.ad.PermissionHelper;
import com.pellerex.ai.ui.common.adapter.WorkDetailsAdapter;
import com.pellerex.ai.ui.common.bean.CommentBean;
import com.pellerex.ai.ui.common.bean.ImagesBean;
import com.pellerex.ai.ui.common.window.DownloadPicturePopup;
import com.pellerex.ai.ui.common.window.UnlockedWindow;
import com.pellerex.ai.ui.module.donate.DonateDialog;
import com.pellerex.ai.ui.module.home.fragment.recommend.RecommendWorksManager;
import com.pellerex.ai.ui.module.mine.bean.UserBean;
import com.pellerex.ai.ui.module.painter.bean.PainterBean;
import com.pellerex.ai.ui.widget.CommonDialog;
import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;
import com.pellerex.ai.util.ActivityStackManager;
import com.pellerex.ai.util.AppUtils;
import com.pellerex.ai.util.EventTracker;
import com.pellerex.ai.util.JsonUtils;
import com.pellerex.ai.util.LoadingDialogManager;
import com.pellerex.ai.util.LogUtils;
import com.pellerex.ai.util.RxTimer;
import com.pellerex.ai.util.SpUtils;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.TrackingClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @apiNote 作品详情
 */
public class WorkDetailActivity extends BaseActivity implements OnItemClickListener {

    /**
     * Public static counter that the code shown here neither reads nor writes.
     */
    public static int count;
    /**
     * Static cache of up to five thumbnails, keyed by the path from getBundle and shared by every
     * instance. getBundle adds an entry before launch, and onDestroy removes it again.
     */
    public static LruCache<String, Drawable> thumbs = new LruCache<>(5);
    /**
     * Filled works keyed by work id. The same map object goes to the adapter, so a lookup may
     * return null while a page's data has not yet been stored.
     */
    private Map<Long, WorksBean> workMap = new HashMap<>();
    /**
     * Ordered work ids, one pager page each, holding the "ids" extra first and then a positive
     * workId. It only grows: dealData, the recommend callback and initView append to it.
     */
    private List<Long> ids = new ArrayList<>();
    private WorkDetailsAdapter adapter;
    /**
     * Page number of the last url request. Zero means the caller gave none, and loadData then
     * never pages the url.
     */
    private int index;//页码
    /**
     * Adapter position the user last settled on. It becomes -1 when no item is completely visible,
     * and counter skips that case.
     */
    private int currentPos;//当前位置
    private String url;
    public long workId;//作品id
    public long commentId;//评论id
    private long userId;//作者id
    private long tagId;//tag Id
    public int recommendPosition;//推荐位置
    private LinearLayoutManager manager;
    /**
     * Whether more pages may exist. It starts from the launch extra, dealData overwrites it from
     * "hasNext", and it is cleared on an empty reply or an "无效参数" error.
     */
    private boolean isLoadMore;//是否可以加载更多
    private boolean isScrollToComment = false;
    /**
     * Set by a RefreshRecommendEvent and never cleared. From then on loadData stops asking
     * RecommendWorksManager for pages.
     */
    private boolean isRefreshRecommend = false;
    // 是否需要定位到进阶页
    private boolean jumpAdvance = false;
    private String cursor;
    private String word;
    private UnlockedWindow unlockedPoWindow;
    private ObservableList.OnListChangedCallback<ObservableList<WorksBean>> onListChangedCallback;
    private String path;
    private ActivityWorkDetailBinding binding;
    /**
     * Guards against overlapping url requests. The request's finally action clears it, and so does
     * mRunnable one second after a successful parse.
     */
    private boolean isLoading;//是否正在加载
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            isLoading = false;
        }
    };
    /**
     * First visible position when a drag starts. The idle handler compares it with the new
     * position to refresh only when the page really changed.
     */
    private int prePosition;//上次数据Position
    /**
     * Hold the touch-down coordinates and are turned into the travelled distance on ACTION_UP by
     * dispatchTouchEvent.
     */
    private float distanceX = 0, distanceY = 0;
    private long downTime = 0;//按下时间，用于判断滑动返回

    @Override
    protected void loadViewLayout() {
        // Builds the content view and configures the shared-element enter and exit transitions for
        // binding.imageView: a 150 ms bounds and transform change with an accelerating curve.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_work_detail);
        TransitionSet set = new TransitionSet();
        set.addTransition(new ChangeBounds());
        set.addTransition(new ChangeTransform());
        set.addTarget(binding.imageView);//为目标添加目标
        set.setDuration(150);
        set.setInterpolator(new AccelerateInterpolator());//设置进入的方式，这里使用的是渐进的方式。
        getWindow().setSharedElementEnterTransition(set);//设置共享元素转场
        getWindow().setSharedElementExitTransition(set);
    }

    @Override
    public void initView() {
        // The receiver and the EventBus subscription made here are undone in onDestroy. The
        // isRegistered guard stops a second register call if initView runs again.
        registerReceiver();
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Launch ids come first. A positive "workId" extra is added after them, so with both
        // present the single work lands at the end and the pager still opens at position 0.
        Serializable serializable = getIntent().getSerializableExtra("ids");
        if (serializable != null) {
            List<Long> list = (List<Long>) serializable;
            if (list.size() > 0) {
                ids.addAll(list);
            }
        }
        index = getIntent().getIntExtra("index", 0);
        // A value of -1 means the screen was not opened from the recommend feed. Any value of 0 or
        // more switches paging to RecommendWorksManager and attaches the list callback in
        // initEvent.
        recommendPosition = getIntent().getIntExtra("recommendPosition", -1);
        isLoadMore = getIntent().getBooleanExtra("isLoadMore", true);
        url = getIntent().getStringExtra("url");
        userId = getIntent().getLongExtra("painterId", 0);
        tagId = getIntent().getLongExtra("tagId", 0);
        workId = getIntent().getLongExtra("workId", 0);
        commentId = getIntent().getLongExtra("commentId", 0);
        isScrollToComment = getIntent().getBooleanExtra("isScrollToComment", false);
        path = getIntent().getStringExtra("path");
        word = getIntent().getStringExtra("word");
        cursor = getIntent().getStringExtra("cursor");

        jumpAdvance = getIntent().getBooleanExtra("jumpAdvance", false);

        if (workId > 0) {
            ids.add(workId);
        }
        // Expects at least one id, either from the "ids" extra or from a positive workId, since
        // ids.get(0) is read here. The unlock window is built for the first work, and later works
        // are loaded into it with loadAdvance.
        unlockedPoWindow = new UnlockedWindow(this, ids.get(0), "作品详情/进阶内容");
        // When the unlock window closes, it hides the dim bottomLayout that showWindow raised and
        // drops the download listener.
        unlockedPoWindow.setOnDismissListener(() -> {
            binding.bottomLayout.setVisibility(View.GONE);
            DownloadManager2.getInstance().setListener(null);
        });
        closeDefaultAnimator(binding.recyclerView);
        adapter = new WorkDetailsAdapter(this, ids, workMap, recommendPosition > -1);
        adapter.setClickListener(this);
        // The pending comment scroll and advance jump are handed to the adapter, which owns them
        // from here on. Clearing isScrollToComment right after keeps this activity from acting on
        // the flag again.
        adapter.setAutoScrollPending(isScrollToComment);
        adapter.setPendingAdvance(jumpAdvance);
        isScrollToComment = false;
        manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
        // PagerSnapHelper snaps each fling to one full page, so
        // findLastCompletelyVisibleItemPosition in the idle handler gives the landed page.
        new PagerSnapHelper().attachToRecyclerView(binding.recyclerView);
        // Reports a view for position 0 at once, since the scroll listener only reports after a
        // scroll settles.
        counter();
        getTipText();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Tracks the direction of the latest onScrolled delta. It is true only when the last
            // step moved toward higher positions.
            boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//静止状态
                    if (layoutManager == null) {
                        return;
                    }
                    // After a snap this is the landed page, or -1 if no item fits fully on screen.
                    int last = layoutManager.findLastCompletelyVisibleItemPosition();
                    //滑动到最后一个时提示
                    if (currentPos == last && scrolledDown && (!isLoadMore || StringUtils2.isBlank(url)) && currentPos == ids.size() - 1) {
                        ToastUtils.showShort("没有下一个作品了哦~");
                    }
                    currentPos = last;
                    adapter.setCurrentPosition(currentPos);
                    // The per-page refresh below runs only when the page really changed and is a
                    // valid position, not on a settle back to the same page.
                    if (prePosition != currentPos && currentPos >= 0) {
                        WorksBean bean = workMap.get(ids.get(currentPos));
                        // 刷新评论列表
                        WorkDetailsAdapter.WorkDetailHolder holder = (WorkDetailsAdapter.WorkDetailHolder) binding.recyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition());
                        if (holder != null) {
                            if (holder.commentAdapter != null && bean != null) {
                                holder.commentAdapter.setComments(bean.getComments());
                                holder.commentAdapter.setCurrentUserIdValue(bean.getPainter().getId());
                                holder.commentAdapter.setResourceId(bean.getId());
                            }
                            // 列表滑动到顶部
                            holder.binding.recyclerView.scrollToPosition(0);
                            //进阶-浮窗
                            if (Env.configBean != null && AppPreferences.getInstance().getUnlockCloseCount() < Env.configBean.getWorksAdvanceFloatTimes()) {
                                holder.binding.advanceFloat.setVisibility(View.VISIBLE);
                                holder.binding.advanceFloat.setAnimation(AnimationUtils.loadAnimation(HstApplication.getAppContext(), R.anim.in_from_right));
                            } else if (Env.configBean != null && Env.configBean.getWorksAdvanceFloatTimes() == 0) {
                                holder.binding.advanceFloat.setVisibility(View.VISIBLE);
                                holder.binding.advanceFloat.setAnimation(AnimationUtils.loadAnimation(HstApplication.getAppContext(), R.anim.in_from_right));
                            }
                            //商品-浮窗
                            if (Env.configBean != null && AppPreferences.getInstance().getMarketGoodsCloseCount() < Env.configBean.getWorksAdvanceFloatTimes()) {
                                holder.binding.marketGoodsFloat.setVisibility(View.VISIBLE);
                                holder.binding.marketGoodsFloat.setAnimation(AnimationUtils.loadAnimation(HstApplication.getAppContext(), R.anim.in_from_right));
                            } else if (Env.configBean != null && Env.configBean.getWorksAdvanceFloatTimes() == 0) {
                                holder.binding.marketGoodsFloat.setVisibility(View.VISIBLE);
                                holder.binding.marketGoodsFloat.setAnimation(AnimationUtils.loadAnimation(HstApplication.getAppContext(), R.anim.in_from_right));
                            }
                            //同款-浮窗
                            if (Env.configBean != null && AppPreferences.getInstance().getAiSameCloseCount() < Env.configBean.getWorksAdvanceFloatTimes()) {
                                holder.binding.drawSameFloat.setVisibility(View.VISIBLE);
                                holder.binding.drawSameFloat.setAnimation(AnimationUtils.loadAnimation(HstApplication.getAppContext(), R.anim.in_from_right));
                            } else if (Env.configBean != null && Env.configBean.getWorksAdvanceFloatTimes() == 0) {
                                holder.binding.drawSameFloat.setVisibility(View.VISIBLE);
                                holder.binding.drawSameFloat.setAnimation(AnimationUtils.loadAnimation(HstApplication.getAppContext(), R.anim.in_from_right));
                            }

                            //进阶-顶部
                            if (!StringUtils2.isEmpty(holder.binding.tvAdvanceTip.getText().toString())) {
                                if (Env.configBean != null) {
                                    if (Env.configBean.isShowTopFloatAdvanceTips()) {
                                        if (bean != null && bean.getUserNotUnlockContentCount() > 0) {
                                            adapter.showFloatTip(holder.binding);
                                        }
                                    }
                                }
                            }
                        }
                        // Preloads the unlock window with the landed work's advance content, but
                        // only for works that have some.
                        if (currentPos >= 0 && currentPos < ids.size()) {
                            if (bean != null && bean.getAdvanceContentCount() > 0)
                                unlockedPoWindow.loadAdvance(ids.get(currentPos));
                        }
                        // The competition guide appears only on a competition work shared by the
                        // logged-in account. Any other page cancels the guide's hide timer and
                        // hides the guide.
                        if (holder != null && bean != null && bean.isCompetitionWorks() && !Env.noLogin() && bean.getShareUser() != null && Env.accountVo.getId() == bean.getShareUser().getId()) {
                            adapter.showGuideTip(holder.binding.ivCompetitionGuide);
                        } else {
                            adapter.cancelHideTimer();
                            if (holder != null) holder.binding.ivCompetitionGuide.setVisibility(View.GONE);
                        }
                    }
                    int allSize = layoutManager.getItemCount();//获取总的条目数目
                    counter();
                    // Paging trigger. With fewer than 10 ids it loads on every settle. Otherwise
                    // it loads only when the user moved toward higher positions and is within the
                    // last 10 pages. For example, with 30 ids, landing on position 21 gives 21 >
                    // 20 and loads. loadData itself drops calls that are already loading or have
                    // nothing more to fetch.
                    if (ids.size() < 10) {
                        loadData();
                    } else if (last > (allSize - 10) && scrolledDown && currentPos > ids.size() - 10) {
                        loadData();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//拖拽状态
                    // Records the page at drag start so that the next idle state can tell whether
                    // the page changed.
                    prePosition = layoutManager.findFirstVisibleItemPosition();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positive dx means a move toward higher adapter positions in this horizontal
                // list. Zero or negative clears the flag.
                if (dx > 0) {//向右
                    scrolledDown = true;
                } else {
                    scrolledDown = false;
                }
                com.blankj.utilcode.util.LogUtils.d(dx);
            }
        });
        // Tapping the guide overlay that showGuide raised hides it.
        binding.topLayout.setOnClickListener(new TrackingClickListener(v -> {
            binding.topLayout.setVisibility(View.GONE);
        }));
        // Only the recommend feed follows the shared recommend list. Each inserted range after the
        // first page adds its positive ids here, so paging in the manager extends this pager.
        if (recommendPosition > -1) {
            onListChangedCallback = new ObservableList.OnListChangedCallback<ObservableList<WorksBean>>() {
                @Override
                public void onChanged(ObservableList<WorksBean> sender) {
                    LogUtils.logVerbose("RecommendWorksManage onChanged " + getLocalClassName());
                }

                @Override
                public void onItemRangeChanged(ObservableList<WorksBean> sender, int positionStart, int itemCount) {
                    LogUtils.logVerbose("RecommendWorksManage onItemRangeChanged " + getLocalClassName());
                }

                @Override
                public void onItemRangeInserted(ObservableList<WorksBean> sender, int positionStart, int itemCount) {
                    LogUtils.logVerbose("RecommendWorksManage onItemRangeInserted " + getLocalClassName());
                    // Page 0 inserts are skipped, so the first page's works are not appended as
                    // new pages.
                    if (RecommendWorksManager.INSTANCE.getPage() != 0) {
                        List<WorksBean> worksBeans = sender.subList(positionStart, itemCount + positionStart);
                        for (WorksBean bean : worksBeans) {
                            if (bean.getId() > 0) ids.add(bean.getId());
                        }
                    }
                }

                @Override
                public void onItemRangeMoved(ObservableList<WorksBean> sender, int fromPosition, int toPosition, int itemCount) {
                    LogUtils.logVerbose("RecommendWorksManage onItemRangeMoved " + getLocalClassName());
                }

                @Override
                public void onItemRangeRemoved(ObservableList<WorksBean> sender, int positionStart, int itemCount) {
                    LogUtils.logVerbose("RecommendWorksManage onItemRangeMoved " + getLocalClassName());
                }
            };
            // This callback stays attached until refreshRecommend or onDestroy removes it.
            RecommendWorksManager.INSTANCE.getWorks().addOnListChangedCallback(onListChangedCallback);
        }
    }

    /*设置toolsTip*/
    private void getTipText() {
        // The tip text comes back through WorkDetailTextCallback, which is handed this activity.
        ApiRequest.getInstance().getTipText(new WorkDetailTextCallback(this));
    }

    /**
     * @param v
     * @param position 根据视图获取作品唯一id, 及index
     */
    @Override
    public void click(View v, int position) {
        // Buttons inside pages report their adapter position here. Each case checks that the
        // position, its id and its loaded work exist before acting.
        switch (v.getId()) {
            case R.id.goToTab:
                if (ids.size() <= position) {
                    break;
                }
                long currentWorkId = ids.get(position);
                if (currentWorkId == 0) {
                    break;
                }
                WorksBean worksBean = workMap.get(currentWorkId);
                if (worksBean == null) {
                    break;
                }
                // Passes the target state, the opposite of the current follow flag. Creative type
                // 5 with a share user reads that user's flag, and any other work reads the
                // painter's flag. For example, an already followed painter gives false, which asks
                // for confirmation before unfollowing.
                showObserveDialog(!(worksBean.getCreativeType() == 5 && worksBean.getShareUser() != null ? worksBean.getShareUser().getFollow() : worksBean.getPainter().isFollow()), worksBean.getPainterId(), position);
                break;
            case R.id.backView:
                // The first page goes through onBackPressed, and any later page finishes directly.
                if (position == 0) {
                    onBackPressed();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 关闭recyclerView默认动画
     *
     * @param recyclerView
     */
    public void closeDefaultAnimator(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        // Zero durations and no change animations keep rebinds such as notifyItemChanged from
        // flashing a page. The cast assumes the list still has the default item animator, which is
        // a SimpleItemAnimator.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs before any child sees the touch, so the quick-swipe check works even when the pager
        // consumes the gesture.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis();
            distanceX = event.getX();
            distanceY = event.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            // Turns the stored down coordinates into the distance travelled.
            distanceX = event.getX() - distanceX;
            distanceY = event.getY() - distanceY;
            // 第一个作品快速右滑时返回
            if (currentPos == 0 && downTime > 0 && System.currentTimeMillis() - downTime < 500 && distanceX > 200) {
                if (distanceY < 150 && distanceY > -150) {
                    onBackPressed();
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Fetches the next batch of ids. The recommend feed is delegated to RecommendWorksManager,
     * whose inserts reach ids through the list callback. Otherwise it requests page index + 1 of
     * the launch url.
     */
    private void loadData() {
        // 推荐流
        if (recommendPosition > -1) {
            if (!isRefreshRecommend) {
                RecommendWorksManager.INSTANCE.loadNextPage();
            }
            return;
        } else if (isLoading || index == 0 || !isLoadMore || StringUtils2.isBlank(url)) {
            return;
        }
        LoadingDialogManager.getInstance().showLoadingDialog(this);
        // The page number goes up before the request is sent. For example, index 2 requests page
        // 3, and a failed request leaves index at 3 for the next attempt.
        index = index + 1;
        isLoading = true;
        LogUtils.logVerbose("index=" + index);
        API.RequestBuilder2 builder = API.request(url);
        builder.addParam("index", index);
        builder.setSuccessCallback(this::dealData);
        builder.setErrorCallback(t -> {
            // An error whose message contains "无效参数" stops further paging. Other errors leave
            // isLoadMore as it was, so a later settle retries the next page.
            if (t.getMessage() != null && t.getMessage().contains("无效参数")) {
                isLoadMore = false;
            }
            isLoading = false;
            LoadingDialogManager.getInstance().dismissDialogFor(this);
        });
        builder.setFinallyAction(() -> {
            isLoading = false;
            LoadingDialogManager.getInstance().dismissDialogFor(this);
        });
        // The painter id, tag and search word are added only when the launch extras gave positive
        // or non-blank values.
        if (userId > 0) {
            builder.addParam("id", userId);
        }
        if (tagId > 0) {
            builder.addParam("tagId", tagId);
        }
        if (!StringUtils2.isBlank(word)) {
            builder.addParam("word", word);
        }
        builder.execute(String.class);
    }

    private void loadForRecomment() {
        if (!isLoadMore || StringUtils2.isEmpty(url)) {
            return;
        }
        API.RequestBuilder2 builder = API.request(url);
        builder.addParam("cursor", cursor);
        builder.setSuccessCallback(this::dealData);
        builder.setErrorCallback(t -> {
            isLoading = false;
            LoadingDialogManager.getInstance().dismissDialogFor(this);
        });
        builder.setFinallyAction(() -> {
            isLoading = false;
            LoadingDialogManager.getInstance().dismissDialogFor(this);
        });
        builder.execute(String.class);
    }

    /**
     * Accepts either a bare JSON array of works or an object holding it under "datas" together
     * with "hasNext" and, for cursor paging, "nextCursor". The parsed ids are appended to the end
     * of the pager.
     */
    private void dealData(String s) {
        LoadingDialogManager.getInstance().dismissDialogFor(this);
        if (StringUtils2.isBlank(s)) isLoadMore = false;
        if (s.startsWith("{")) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                s = jsonObject.optString("datas");
                // The cursor advances only when cursor paging was already in use, that is when a
                // cursor was passed in.
                if (!StringUtils2.isEmpty(cursor)) {
                    cursor = jsonObject.optString("nextCursor");
                }
                isLoadMore = jsonObject.optBoolean("hasNext");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // An empty or unparsable batch ends paging and leaves the list unchanged.
        List<WorksBean> works = JsonUtils.fromJsonType(s, new TypeToken<ArrayList<WorksBean>>() {
        }.getType());
        if (works == null || works.isEmpty()) {
            isLoadMore = false;
            return;
        }
        ids.addAll(getIds(works));
        // Announces only the appended tail. For example, 20 ids plus 10 new ones insert at
        // position 20 with a count of 10.
        adapter.notifyItemRangeInserted(ids.size() - works.size(), works.size());
        // Clears isLoading again one second later. onDestroy removes this callback.
        mHandler.postDelayed(mRunnable, 1000);
    }

    /**
     * Maps works to their ids and returns null for a null list. The loop used below API 24 skips
     * ids that are not positive.
     */
    public static List<Long> getIds(List<WorksBean> works) {
        if (works == null) return null;
        List<Long> workIds = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            workIds = works.stream().map(WorksBean::getId).collect(Collectors.toList());
        else for (WorksBean bean : works) if (bean.getId() > 0) workIds.add(bean.getId());
        return workIds;
    }

    /**
     * 统计查看次数
     */
    private void counter() {
        // Reports one view for the current work. It does nothing when no page is fully visible
        // (-1).
        if (currentPos < 0) {
            return;
        }
        long id = ids.get(currentPos);
        ApiRequest.getInstance().incrementCounter(id, 1, "view", WorkDetailUrlCallback.INSTANCE);
    }

    /**
     * True when no result is PERMISSION_DENIED, which includes an empty result array.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void followPainter(boolean isFollow, long painter, int position) {
        // The callback receives the position and the requested state, and feeds them to
        // updatePainterFollow.
        ApiRequest.getInstance().toggleFollowPainter(painter, isFollow, new WorkDetailRenameCallback(this, position, isFollow));
    }

    private void followUser(boolean followed, long userId, int position) {
        // The callback receives the position and the requested state, and feeds them to
        // updateShareUserFollow.
        ApiRequest.getInstance().followUser(userId, followed, new WorkDetailLoadCallback(this, position, followed));
    }

    /**
     * Builds the launch extras for this screen and caches the tapped thumbnail under its path, so
     * the detail page can show it at once. The path is cut at its first underscore, so "a_b" is
     * stored and passed as "a". A TransitionDrawable is searched for its first BitmapDrawable
     * layer.
     */
    public static Bundle getBundle(Drawable drawable, List<Long> ids, long painterId, int height, String path) {
        Bundle bundle = new Bundle();
        bundle.putLong("painterId", painterId);
        bundle.putInt("height", height);
        if (!StringUtils2.isBlank(path)) {
            if (path.contains("_")) {
                path = path.substring(0, path.indexOf("_"));
            }
            if (drawable instanceof TransitionDrawable) {
                TransitionDrawable transitionDrawable = (TransitionDrawable) drawable;
                int i = -1;
                // Walks the layers from index 0 until a BitmapDrawable is found. An exception from
                // getDrawable ends the walk and keeps the drawable that was passed in.
                while (++i != -2) {
                    try {
                        Object object = transitionDrawable.getDrawable(i);
                        if (object instanceof BitmapDrawable) {
                            drawable = transitionDrawable.getDrawable(i);
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }

                }
            }
            if (drawable != null) {
                thumbs.put(path, drawable);
            }
            bundle.putString("path", path);
        }
        // The id list is stored only when it is non-empty. An empty or null list leaves initView
        // to rely on the "workId" extra.
        if (ids != null && !ids.isEmpty()) {
            bundle.putSerializable("ids", (Serializable) ids);
        }
        return bundle;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Detaching the adapter releases the pages and their holders before the activity goes
        // away.
        binding.recyclerView.setAdapter(null);
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        // Removes the thumbnail that getBundle cached for this launch, so the five-entry cache
        // does not keep it.
        if (ids != null && !ids.isEmpty() && !StringUtils2.isBlank(path)) {
            thumbs.remove(path);
        }
        // The unlock window is dismissed and released, then nulled, so later callbacks cannot
        // reuse it.
        if (unlockedPoWindow != null) {
            unlockedPoWindow.dismiss();
            unlockedPoWindow.release();
            unlockedPoWindow = null;
        }
        RecommendWorksManager.INSTANCE.getWorks().removeOnListChangedCallback(onListChangedCallback);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only the first page goes through the superclass back handling, and any later page
        // finishes directly. dispatchTouchEvent and the back button both end up here.
        if (currentPos == 0) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 with any denied permission opens powerWindow, which offers the app
        // settings.
        if ((1 == requestCode) && (!hasAllPermissionsGranted(grantResults))) {
            powerWindow();
        }
    }

    public void onPainterFollow(boolean isFollow, WorksBean bean, int position, View view) {
        followPainter(isFollow, bean.getPainterId(), position);
    }

    public void onShareUserFollow(boolean followed, WorksBean data, int currentAdapterPosition, View view) {
        followUser(followed, data.getShareUser().getId(), currentAdapterPosition);
    }

    /**
     * Explains that storage access is needed. Confirming opens the system app settings, and
     * cancelling does nothing.
     */
    public void powerWindow() {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
        builder.setMessage("应用需要读写存储权限，请打开所需要的权限。");
        builder.setTextColor(R.color.color_111010);
        builder.setCancelText("取消");
        builder.setConfirmText("前往授权");
        builder.showNegative();
        showNormalDialog(builder, new ViewClickListener() {
            @Override
            public void onPositiveClick(View v) {
                AppUtils.openAppSettings(WorkDetailActivity.this);
            }

            @Override
            public void onViewClick(View v) {
                DialogUtils.dispatchClick(this, v);
            }

            @Override
            public void onNegativeClick(View v) {
            }
        });
    }

/**
 * Inner receiver, so it reads this activity's ids and currentPos. For both the platform and the
 * app's own wallpaper-changed actions, it posts an ExpiryState for the current work with false,
 * which showDonateDialog treats as the wallpaper route. It only does so while this activity is on
 * top of the stack.
 */
class WallpaperChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.pellerex.ai.action.WALLPAPER_CHANGED".equals(intent.getAction()) || Intent.ACTION_WALLPAPER_CHANGED.equals(intent.getAction())) {
            if (ActivityStackManager.getInstance().currentActivity() == WorkDetailActivity.this) {
                EventBus.getDefault().post(new ExpiryState(ids.get(currentPos), false));
            }
        }
    }
}

    private WallpaperChangeReceiver receiver;

    /**
     * Registers for the platform and app wallpaper-changed actions. onDestroy unregisters the
     * receiver.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
        intentFilter.addAction("com.pellerex.ai.action.WALLPAPER_CHANGED");
        receiver = new WallpaperChangeReceiver();
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Download flow: not logged in opens LoginActivity. Otherwise storage permission is requested,
     * and only a grant continues to checkDownload.
     */
    public void DownloadPicture(long workId, ImagesBean image) {
        if (Env.accountVo == null) {
            startActivity(LoginActivity.class);
            return;
        }
        PermissionHelper.INSTANCE.requestStoragePermission(this, true, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean granted) {
                if (granted) {
                    checkDownload(workId, image);
                }
                return null;
            }
        });
    }

    /**
     * Applies a share-user follow result to the page at position, but only when that page's view
     * is laid out. The fan count moves by one and never goes below zero. A LongHolder with the
     * work id is posted for other subscribers.
     */
    public void updateShareUserFollow(int position, boolean followed, String result) {
        if (ids.size() <= position) {
            return;
        }
        long currentWorkId = ids.get(position);
        if (currentWorkId == 0) {
            return;
        }
        WorksBean data = workMap.get(currentWorkId);
        if (data == null) {
            return;
        }
        FrameLayout itemLayout = (FrameLayout) manager.findViewByPosition(position);
        if (itemLayout == null) {
            return;
        }
        TextView idView = itemLayout.findViewById(R.id.idView);
        ImageView headImage = itemLayout.findViewById(R.id.headImage);
        LinearLayout goToTab = itemLayout.findViewById(R.id.goToTab);
        TextView fansNum = itemLayout.findViewById(R.id.fansNum);
        UserBean shareUser = data.getShareUser();
        if (shareUser != null) {
            int fans = shareUser.getFansNum();
            if (followed) {
                fans++;
            } else {
                if (fans > 0) {
                    fans--;
                }
            }
            shareUser.setFansNum(fans);
            fansNum.setText("粉丝 " + shareUser.getFansNum());
        }
        shareUser.setFollow(followed);
        EventBus.getDefault().post(new LongHolder(data.getId()));
    }

    /**
     * Painter counterpart of updateShareUserFollow. For example, 0 fans with an unfollow stays 0,
     * and 5 with a follow becomes 6. The painter's follow flag is set to the requested state.
     */
    public void updatePainterFollow(int position, boolean followed, String result) {
        if (ids.size() <= position) {
            return;
        }
        long currentWorkId = ids.get(position);
        if (currentWorkId == 0) {
            return;
        }
        WorksBean data = workMap.get(currentWorkId);
        if (data == null) {
            return;
        }
        FrameLayout itemLayout = (FrameLayout) manager.findViewByPosition(position);
        if (itemLayout == null) {
            return;
        }
        TextView idView = itemLayout.findViewById(R.id.idView);
        ImageView headImage = itemLayout.findViewById(R.id.headImage);
        LinearLayout goToTab = itemLayout.findViewById(R.id.goToTab);
        TextView fansNum = itemLayout.findViewById(R.id.fansNum);
        PainterBean painterBean = data.getPainter();
        if (painterBean != null) {
            int fans = painterBean.getFansNum();
            if (followed) {
                fans++;
            } else {
                if (fans > 0) {
                    fans--;
                }
            }
            painterBean.setFansNum(fans);
            fansNum.setText("粉丝 " + painterBean.getFansNum());
        }
        data.getPainter().setFollow(followed);
        EventBus.getDefault().post(new LongHolder(data.getId()));
    }

    /**
     * The bottom mask is raised only in light mode and always hidden again when the popup closes.
     */
    public void showDownloadWindow(long workId, ImagesBean image) {
        if (!AppUtils.isDarkMode(this)) {
            binding.bottomLayout.setVisibility(View.VISIBLE);
        }
        DownloadPicturePopup downloadPicturePopup = new DownloadPicturePopup(this, workId, image);
        downloadPicturePopup.setOnDismissListener(() -> binding.bottomLayout.setVisibility(View.GONE));
        downloadPicturePopup.showAt(this);
    }

    private void checkDownload(long workId, ImagesBean image) {
        // A picture already recorded in the downloads database asks for confirmation first.
        // WorkDetailClickListener handles the choice, and a new picture goes straight to the
        // download popup.
        if (DatabaseManager.getInstance().findDownloadedPictures(image.getId()).size() > 0) {
            CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
            builder.setMessage("您已经下载过此作品图\n是否继续下载？");
            builder.setLayoutRes(R.layout.layout_download_confirm);
            showNormalDialog(builder, new WorkDetailClickListener(this, workId, image));
        } else {
            showDownloadWindow(workId, image);
        }
    }

    public void openDownloadWindow(long workId, ImagesBean image, View downloadBtn) {
        showDownloadWindow(workId, image);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRecommend(RefreshRecommendEvent event) {
        isRefreshRecommend = true;
        RecommendWorksManager.INSTANCE.getWorks().removeOnListChangedCallback(onListChangedCallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDonateDialog(ExpiryState state) {
        // Acts only while this screen is on top. The work is looked up by the state's id and must
        // allow donations and have a painter who receives them.
        if (ActivityStackManager.getInstance().currentActivity() != this) return;
        if (!workMap.get(state.getTimeMillis()).isCanDonate() || !workMap.get(state.getTimeMillis()).getPainter().isReceiveDonate()) {
            return;
        }
        // The enabled flag chooses the tracking event: true for the download route and false for
        // the wallpaper route.
        if (state.getEnabled()) {
            EventTracker.INSTANCE.trackEvent(this, "open_donate_by_download", null);
        } else {
            EventTracker.INSTANCE.trackEvent(this, "open_donate_by_wallpaper", null);
        }
        new DonateDialog(this, state.getTimeMillis(), 1).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showWindow(DefaultVisibleFlag flag) {
        // Requires the current work to be loaded, otherwise requireNonNull throws, and does
        // nothing when it has no advance content.
        if (Objects.requireNonNull(workMap.get(ids.get(currentPos))).getAdvanceContentCount() <= 0)
            return;
        // An open window reloads for the current work or closes, depending on the flag. A closed
        // window is opened only when the flag is visible and the activity is not paused.
        if (unlockedPoWindow.isShowing()) {
            if (flag.getVisible()) {
                unlockedPoWindow.loadAdvance(ids.get(currentPos));
            } else {
                unlockedPoWindow.dismiss();
            }
        } else {
            if (pause) return;
            if (flag.getVisible()) {
                if (!AppUtils.isDarkMode(this)) {
                    binding.bottomLayout.setVisibility(View.VISIBLE);
                }
                unlockedPoWindow.showAt(this);
            }
        }
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void goBigImgPage(long workId, int position, boolean isAdvanceContent) {
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
        Bundle bundle = options.toBundle();
        WorksBean work = workMap.get(workId);
        if (work == null) return;
        // Passes a reduced copy holding id, collect and like state, donate flag and painter. The
        // images list and the start position go separately.
        WorksBean temp = new WorksBean();
        temp.setId(work.getId());
        temp.setCollectNum(work.getCollectNum());
        temp.setCollect(work.isCollect());
        temp.setLike(work.isLike());
        temp.setLikeNum(work.getLikeNum());
        temp.setCanDonate(work.isCanDonate());
        temp.setPainter(work.getPainter());
        Bundle args = new Bundle();
        args.putSerializable("images", work.getImages());
        args.putSerializable("work", temp);
        args.putInt("position", position);
        args.putBoolean("IS_ADVANCE_CONTENT", isAdvanceContent);
        Intent intent = new Intent(this, WorkBigImageActivity.class);
        intent.putExtras(args);
        startActivity(intent, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateComment(CommentBean bean) {
        // A comment event asking for the comment scroll adds one to the current work's donate
        // count and rebinds that page. After 500 ms it scrolls the page's inner list to the
        // images, if the page's holder exists.
        if (bean.isScrollToComment()) {
            workMap.get(ids.get(currentPos)).setDonateNum(workMap.get(ids.get(currentPos)).getDonateNum() + 1);
            adapter.notifyItemChanged(currentPos);
            new RxTimer().startTimer(500, timer -> {
                WorkDetailsAdapter.WorkDetailHolder holder = (WorkDetailsAdapter.WorkDetailHolder) binding.recyclerView.findViewHolderForAdapterPosition(currentPos);
                if (holder != null) adapter.scrollToImages(workMap.get(ids.get(currentPos)), holder.binding.recyclerView);
            });
        }
    }

    public void guide() {
        // "detailGuide" defaults to true, so the guide shows until showGuide stores false.
        boolean isGuide = (boolean) SpUtils.get("detailGuide", true);
        if (isGuide) {
            showGuide();
        }
    }

    public void hideHolderIm() {
        // After 100 ms it flattens the entry image and hides the divider.
        binding.imageView.postDelayed(() -> {
            binding.imageView.setElevation(0);
            binding.divider.setVisibility(View.GONE);
        }, 100);
    }

    public void showGuide() {
        binding.topLayout.setVisibility(View.VISIBLE);
        SpUtils.put("detailGuide", false);
    }

    public void setUnlockTip(String text) {
        // An empty tip falls back to the default text, and only the current page is rebound with
        // it.
        if (StringUtils2.isEmpty(text)) {
            text = "解锁进阶内容，支持原创画师";
        }
        adapter.setAdvanceTipText(text);
        adapter.notifyItemChanged(currentPos);
    }

    /**
     * Created when the activity is built on the main thread, so messages from updateProgress
     * update the bar there. A progress above 98 hides the bar, so 99 or 100 hides it and 98 does
     * not.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int mProgress = msg.arg1;
            if (binding != null) {
                binding.progressBar.setProgress(mProgress);
                if (mProgress > 98) {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }
            return true;
        }
    });

    /**
     * Set in onPause and cleared in onResume. It is volatile so that callers of updateProgress on
     * other threads see the latest value.
     */
    private volatile boolean pause = false;

    /**
     * While paused the bar is hidden and the value dropped. Otherwise the value is posted to the
     * handler as arg1.
     */
    public void updateProgress(int p) {
        if (pause) {
            binding.progressBar.setVisibility(View.GONE);
            return;
        }
        Message message = Message.obtain();
        message.arg1 = p;
        handler.sendMessage(message);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        pause = false;
    }

    /**
     * Uses the current page when no position is given.
     */
    public void showObserveDialog(boolean followed, long followeeId) {
        showObserveDialog(followed, followeeId, currentPos);
    }

    /**
     * The followed argument is the target state. Following happens at once, and unfollowing asks
     * for confirmation first. Creative type 5 with a share user follows that user, and any other
     * work follows the painter. Out-of-range positions, zero ids and unloaded works do nothing.
     */
    public void showObserveDialog(boolean followed, long followeeId, int position) {
        if (ids.size() <= position) {
            return;
        }
        long currentWorkId = ids.get(position);
        if (currentWorkId == 0) {
            return;
        }
        WorksBean data = workMap.get(currentWorkId);
        if (data == null) {
            return;
        }
        if (data.getCreativeType() == 5 && data.getShareUser() != null) {
            if (followed) {
                followUser(true, data.getShareUser().getId(), position);
                return;
            }
            CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
            builder.setMessage("确认不再关注吗？");
            builder.setTextColor(R.color.color_333333);
            builder.setCancelText("取消");
            builder.setConfirmText("确认");
            builder.showNegative();
            // WorkDetailDeleteClickListener receives the work and position to carry out the
            // share-user unfollow.
            showNormalDialog(builder, new WorkDetailDeleteClickListener(this, followed, data, position));
        } else {
            if (followed) {
                followPainter(true, data.getPainterId(), position);
                return;
            }
            CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
            builder.setMessage("确认不再关注吗？");
            builder.setTextColor(R.color.color_333333);
            builder.setCancelText("取消");
            builder.setConfirmText("确认");
            builder.showNegative();
            // WorkDetailActionClickListener receives the work and position to carry out the
            // painter unfollow.
            showNormalDialog(builder, new WorkDetailActionClickListener(this, followed, data, position));
        }
    }

    /**
     * The startActivity overloads call checkActivity before delegating to the superclass.
     */
    @Override
    public void startActivity(Class clazz) {
        checkActivity();
        super.startActivity(clazz);
    }

    @Override
    public void startActivity(Class clazz, Bundle bundle) {
        checkActivity();
        super.startActivity(clazz, bundle);
    }

    @Override
    public void startActivity(Intent intent) {
        checkActivity();
        super.startActivity(intent);
    }

    private void checkActivity() {
    }
}
