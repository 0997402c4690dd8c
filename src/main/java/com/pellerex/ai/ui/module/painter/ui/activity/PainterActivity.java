/*
 * Shows a painter's profile page: it reads the painter id from the launching intent, asks
 * PainterViewModel to fetch the painter, and fills the header, counters and badges each time
 * painterData emits. The painter's homepage menu list decides which tabs and fragments the
 * ViewPager shows, and the TabLayout and pager keep each other in step through their listeners.
 * Header actions are ReplyCommand fields handed to the layout through binding.setActivity,
 * covering copying text, viewing the large cover and opening the level link. An unfollow
 * confirmation dialog routes its positive click back to unfollow. A background slide and a
 * tick-by-tick height change of the app bar share the isAnimator and isBgExpand flags, so only one
 * run is active at a time.
 */
package com.pellerex.ai.ui.module.painter.ui.activity;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.pellerex.ai.BR;
import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.base.BaseFragment;
import com.pellerex.ai.base.BasesActivity;
import com.pellerex.ai.databinding.ActivityPainterBinding;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.painter.api.PainterApi;
import com.pellerex.ai.ui.common.activity.BigImageActivity;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.common.adapter.MyPageAdapter;
import com.pellerex.ai.ui.common.bean.ImagesBean;
import com.pellerex.ai.ui.common.fragment.WorkFragment;
import com.pellerex.ai.ui.module.mine.ui.fragment.CollectFolderFragment;
import com.pellerex.ai.ui.module.painter.bean.PainterBean;
import com.pellerex.ai.ui.module.painter.ui.fragment.AllWorksFragment;
import com.pellerex.ai.ui.module.painter.ui.fragment.ShowcaseFragment;
import com.pellerex.ai.ui.module.painter.viewmodel.PainterViewModel;
import com.pellerex.ai.ui.widget.CommonDialog;
import com.pellerex.ai.util.ActivityStackManager;
import com.pellerex.ai.util.AppUtils;
import com.pellerex.ai.util.AppHelper;
import com.pellerex.ai.util.DensityUtils;
import com.pellerex.ai.util.ScreenUtils;
import com.pellerex.ai.util.ShareHelper;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.binding.ReplyCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PainterActivity extends BasesActivity<ActivityPainterBinding, PainterViewModel> {

    /**
     * Set only when the menus include works; onBackPressed asks it whether the user is scrolling
     * its list.
     */
    private AllWorksFragment allWorksFragment;
    ConstraintLayout.LayoutParams cLbgLp;
    CoordinatorLayout.LayoutParams appBarParams;
    AppBarLayout.LayoutParams ll2Params;
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Span count is chosen in initView from the screen width; isLike uses it to find an item view
     * by position.
     */
    private StaggeredGridLayoutManager manager;
    /**
     * True while a finger is dragging the pager, between ACTION_MOVE and ACTION_UP or
     * ACTION_CANCEL; read by onBackPressed.
     */
    private boolean isVPScroll = false;
    /**
     * Last page selected in the pager, updated in onPageSelected.
     */
    private int currentPosVP = 0;
    /**
     * Distance the background slides, measured only when expanding so that the collapse reuses the
     * same value and the layout returns to its earlier heights.
     */
    int translationY;
    /**
     * Guards setBgAnimator against a second start until setContentAnimator clears it on its last
     * tick.
     */
    boolean isAnimator = false;
    private boolean isBgExpand;

    /**
     * Opens the image viewer with the painter's large cover as the single image at index 0, also
     * passing the head view's current drawable; does nothing until the painter has loaded or when
     * the cover URL is blank.
     */
    public ReplyCommand lookBigHead = new ReplyCommand(() -> {
        if (viewModel.painter == null) return;
        final ArrayList<ImagesBean> images = new ArrayList<>(1);
        if (StringUtils2.isBlank(viewModel.painter.getLargeCoverImageUrl()))
            return;
        images.add(new ImagesBean(viewModel.painter.getLargeCoverImageUrl()));
        BigImageActivity.startMyActivity(ActivityStackManager.getInstance().currentActivity(), images, 0, binding.headView.getHeadDrawable(),false,true);
    });

    /**
     * Heights captured when an animation starts; the final tick of setContentAnimator snaps to
     * these plus or minus the distance.
     */
    int appbarHeight = 0;
    int ll2Height = 0;
    final int[] elapsedMillis = {0};

    /**
     * Shows a centered popup over the name; choosing its one item copies the name text as it is at
     * that moment.
     */
    public ReplyCommand<Object> copyName = new ReplyCommand<>(() ->
            AppHelper.showPopMenuCentered(true, binding.nameText, (v, type) -> {
                AppHelper.copyToClipboard(PainterActivity.this, binding.nameText.getText().toString());
            }, "复制")
    );

    /**
     * Same popup as copyName, copying the description text instead.
     */
    public ReplyCommand<Object> copy = new ReplyCommand<>(() ->
            AppHelper.showPopMenuCentered(true, binding.descText, (v, type) -> {
                AppHelper.copyToClipboard(PainterActivity.this, binding.descText.getText().toString());
            }, "复制")
    );

    public ReplyCommand<Object> nameIcon = new ReplyCommand<>(() -> {
        if (viewModel.painter != null && viewModel.painter.getUserLevel() != null) {
            // The level page is opened only when the painter has a level and that level has a
            // link.
            if (!StringUtils.isEmpty(viewModel.painter.getUserLevel().getLink())) {
                Bundle bundle = new Bundle();
                bundle.putString("CommonWebActivity_weburl", viewModel.painter.getUserLevel().getLink());
                startActivity(CommonWebActivity.class, bundle);
            }
        }
    });


    @Override
    protected int loadViewLayout(Bundle savedInstanceState) {
        return R.layout.activity_painter;
    }

    @Override
    public PainterViewModel initViewModel() {
        return ViewModelProviders.of(this).get(PainterViewModel.class);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Starts the painter request; results arrive through the painterEvents observers
        // registered in initEvent.
        viewModel.fetchPainter();

    }

    @Override
    public void initEvent() {
        viewModel.showAuthorInfo.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // On the logged-in user's own profile the author info block stays hidden whatever
                // the flag says.
                if (!Env.noLogin() && Objects.equals(Env.accountVo.getPainterId(), viewModel.painterId)) {
                    binding.authorInfoLayout.setVisibility(View.GONE);
                    return;
                }
                if (sender instanceof ObservableBoolean) {
                    ObservableBoolean show = (ObservableBoolean) sender;
                    if (show.get()) {

                        binding.authorInfoLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.authorInfoLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The refresh event is used to ask for unfollow confirmation rather than to reload data.
        viewModel.painterEvents.refreshEvent.observe(this, o -> {
            showObserveDialog();
        });

        viewModel.painterEvents.painterData.observe(this, painter -> {
            binding.headView.setPainterHeadAndPendant(painter);

            // Badge precedence: a custom symbol image wins, then the verified icon, otherwise the
            // badge is hidden.
            if (painter.getUser() != null && StringUtils2.isNotEmpty(painter.getUser().getSymbol())) {
                binding.symbolIcon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadOriginal(this, binding.symbolIcon, painter.getUser().getSymbol());
            } else if (painter.isVerified()) {
                binding.symbolIcon.setImageResource(R.mipmap.icon_verified);
                binding.symbolIcon.setVisibility(View.VISIBLE);
            } else {
                binding.symbolIcon.setVisibility(View.GONE);
            }

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.nameText.getLayoutParams();

            // The name gets a 15 dp left margin unless the painter has both a level and headwear,
            // in which case it sits 5 pixels from the previous view.
            if (painter.getUserLevel() != null) {
                if (painter.getHeadwear() == null) {
                    layoutParams.setMargins(DensityUtils.dp2px(PainterActivity.this, 15), 0, 0, 0);
                } else {
                    layoutParams.setMargins(5, 0, 0, 0);
                }
                if (painter.getUserLevel() != null && !StringUtils.isEmpty(painter.getUserLevel().getNameIcon())) {
                    binding.levelIcon.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadSimple(PainterActivity.this, binding.levelIcon, painter.getUserLevel().getNameIcon());
                } else {
                    binding.levelIcon.setVisibility(View.GONE);
                }
            } else {
                layoutParams.setMargins(DensityUtils.dp2px(PainterActivity.this, 15), 0, 0, 0);
            }
            binding.nameText.setLayoutParams(layoutParams);

            // Tabs are rebuilt on every emission that has menus, but only once viewModel.painter
            // holds a positive id, because setFragments reads the id and user id from
            // viewModel.painter rather than from the emitted bean.
            if (painter.getHomepageMenus() != null && painter.getHomepageMenus().size() > 0 && viewModel.painter != null && viewModel.painter.getId() > 0) {
                setFragments(painter);
            }
            binding.fansNumText.setText(painter.getFansNumString());
            binding.likeNumText.setText(painter.getLikeNumString());
            binding.collectNumText.setText(painter.getCollectNumString());
            binding.worksNumText.setText(painter.getWorksNumString());
            binding.cidText.setText("CID：" + painter.getId());

            if (StringUtils2.isEmpty(painter.getCreativityCountText())) {
                binding.creativityLayout.setVisibility(View.GONE);
            } else {
                binding.creativityLayout.setVisibility(View.VISIBLE);
            }

            // When a goods count text is present the goods row replaces the creativity row, so at
            // most one of them is visible.
            if (StringUtils2.isEmpty(painter.getGoodsCountText())) {
                binding.goodsLayout.setVisibility(View.GONE);
            } else {
                binding.creativityLayout.setVisibility(View.GONE);
                binding.goodsLayout.setVisibility(View.VISIBLE);
            }
        });


        // Tapping the CID row copies the numeric id of the latest emitted painter; with no painter
        // loaded yet the tap does nothing.
        ShareHelper.Companion.setDelayedClickListener(0, binding.cidLayout, view -> {
            if (viewModel.painterEvents.painterData.getValue() != null)
                AppHelper.copyToClipboard(PainterActivity.this, String.valueOf(viewModel.painterEvents.painterData.getValue().getId()));
        });

        ShareHelper.Companion.setClickListener(binding.actionButton, view -> {
        });
        // The skeleton placeholder follows the view model's loading flag.
        viewModel.loadingVisible.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (((ObservableBoolean) sender).get()) {
                    showSkeleton();
                } else {
                    hideSkeleton();
                }
            }
        });
    }

    @Override
    public void initView() {
        // Keeping up to five pages alive on each side, with at most four menu types, means tab
        // fragments are not torn down when switching tabs.
        binding.viewPager.setOffscreenPageLimit(5);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
        // A missing extra defaults to 0, which is treated as invalid: the screen shows a toast and
        // closes before any listener or binding is set up.
        viewModel.painterId = getIntent().getLongExtra("painterId", 0);
        if (viewModel.painterId == 0) {
            ToastUtils.showShort("数据异常,请重试！");
            finish();
            return;
        }
        if (!Env.noLogin() && Objects.equals(Env.accountVo.getPainterId(), viewModel.painterId)) {
            binding.authorInfoLayout.setVisibility(View.GONE);
        }
        // Exposes this activity to the layout so it can reach the ReplyCommand fields and
        // unfollow.
        binding.setActivity(this);

        // Three columns when half the screen width exceeds 750, otherwise two; a width of 1080
        // gives 540 and two columns, 1600 gives 800 and three.
        int specCount = ScreenUtils.getScreenWidth(this) / 2 > 750 ? 3 : 2;
        manager = new StaggeredGridLayoutManager(specCount, StaggeredGridLayoutManager.VERTICAL);


        // Runs after each layout pass, so the expand icon tracks the description's current max
        // lines: the expand image when the last visible line is ellipsized, the collapse image
        // when expanded past two lines, hidden when short text fits in two lines.
        binding.descText.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Layout layout = binding.descText.getLayout();
            if (layout == null) return;
            // getEllipsisCount on the last line is above zero only when text was cut off.
            boolean ellipsized = layout.getEllipsisCount(binding.descText.getLineCount() - 1) > 0;
            if (ellipsized) {
                binding.expandIcon.setVisibility(View.VISIBLE);
                binding.expandIcon.setBackgroundResource(R.mipmap.work_shenghuo);
            } else {
                if (binding.descText.getMaxLines() > 2) {
                    binding.expandIcon.setBackgroundResource(R.mipmap.work_shouqi);
                } else if (binding.descText.getMaxLines() <= 2) {
                    binding.expandIcon.setVisibility(View.GONE);
                }
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position guard stops the tab and pager listeners from re-triggering each
                // other in a loop.
                if (binding.tabLayout.getSelectedTabPosition() != binding.viewPager.getCurrentItem()) {
                    binding.tabLayout.getTabAt(position).select();
                }
                // Stored for onBackPressed, which lets back through on the first page even during
                // a drag.
                currentPosVP = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_CANCEL ||
                        event.getAction() == MotionEvent.ACTION_UP) {
                    isVPScroll = false;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    isVPScroll = true;
                }
                String.valueOf(event.getAction());
                // Returning false leaves the touch unconsumed so the pager still scrolls normally.
                return false;
            }
        });

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Syncs the pager to the tab, then resets every tab label to normal and bolds the
                // selected one.
                if (binding.tabLayout.getSelectedTabPosition() != binding.viewPager.getCurrentItem())
                    binding.viewPager.setCurrentItem(binding.tabLayout.getSelectedTabPosition());
                recoverTab();
                initChoose(binding.tabLayout.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        FrameLayout.LayoutParams bgImageParams = (FrameLayout.LayoutParams) binding.bgImage.getLayoutParams();
        // The background is sized to a 4:3 ratio of the screen width, for example 1080 wide gives
        // 810 high.
        bgImageParams.height = (int) ((AppUtils.getScreenWidth(this) / 4f) * 3);
        binding.bgImage.setLayoutParams(bgImageParams);
    }

    private void initChoose(int currentItem) {
        // Assumes every tab has the custom item_tab_img view that setFragments attaches.
        TextView mTabImg = binding.tabLayout.getTabAt(currentItem).getCustomView().findViewById(R.id.tab_img);
        mTabImg.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void recoverTab() {
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TextView mTabImg = binding.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_img);
            mTabImg.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Rebuilds tabs and pages from the menu keys in order, so tab index and fragment index line
     * up; unrecognised keys add nothing.
     */
    private void setFragments(PainterBean bean) {
        List<String> menus = bean.getHomepageMenus();
        fragments.clear();
        binding.tabLayout.removeAllTabs();
        binding.viewPager.removeAllViews();

        for (String menu : menus) {
            switch (menu) {
                case "works":
                    View customView1 = LayoutInflater.from(this).inflate(R.layout.item_tab_img, null);
                    final TextView mTabImg = customView1.findViewById(R.id.tab_img);
                    mTabImg.setText("全部作品");
                    binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(customView1));
                    // The second argument is true only when the menu list has a single entry.
                    allWorksFragment = AllWorksFragment.newInstance(viewModel.painter.getId(), menus.size() == 1);
                    fragments.add(allWorksFragment);
                    break;
                case "advance":
                    View customView2 = LayoutInflater.from(this).inflate(R.layout.item_tab_img, null);
                    final TextView mTabImg2 = customView2.findViewById(R.id.tab_img);
                    mTabImg2.setText("进阶作品");
                    binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(customView2));
                    WorkFragment fragment2 = WorkFragment.newInstance(PainterApi.getPainterWorks, "画师/进阶作品",true);
                    fragment2.setPainterId(viewModel.painter.getId());
                    fragments.add(fragment2);
                    break;
                case "showcase":
                    View customView3 = LayoutInflater.from(this).inflate(R.layout.item_tab_img, null);
                    final TextView mTabImg3 = customView3.findViewById(R.id.tab_img);
                    mTabImg3.setText("找我约稿");
                    binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(customView3));
                    ShowcaseFragment fragment = ShowcaseFragment.newInstance(viewModel.painter.getId());
                    fragments.add(fragment);
                    break;
                case "collection":
                    // The collection tab is skipped for painters without a positive user id,
                    // keeping tab and fragment counts equal.
                    if (viewModel.painter.getUserId() > 0) {
                        View customView4 = LayoutInflater.from(this).inflate(R.layout.item_tab_img, null);
                        final TextView mTabImg4 = customView4.findViewById(R.id.tab_img);
                        mTabImg4.setText("ta的收藏");
                        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(customView4));
                        CollectFolderFragment collectFolderFragment = CollectFolderFragment.newInstance(
                                false, ApiRequest.userFolder, "画师/ta的收藏", true, false);
                        collectFolderFragment.setUserId(viewModel.painter.getUserId());
                        fragments.add(collectFolderFragment);
                    }
                    break;
            }
        }

        // With no recognised menus no new adapter is installed.
        if (fragments.size() > 0) {
            MyPageAdapter adapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
            binding.viewPager.setAdapter(adapter);
        }
    }

    /**
     * Updates one item's like count and icon in place without rebinding the list; it silently
     * returns if the manager, the item view or its like text view cannot be found.
     */
    public void isLike(int position, boolean isLike) {
        if (manager == null) return;
        RelativeLayout relativeLayout = (RelativeLayout) manager.findViewByPosition(position);
        if (relativeLayout == null) return;
        TextView mLike = relativeLayout.findViewById(R.id.item_like);
        if (mLike == null) return;
        // The count comes from viewModel.items at the same position, so the view model list must
        // already hold the new number.
        mLike.setText("" + viewModel.items.get(position).getLikeNum());
        Drawable drawable;
        if (isLike) {
            drawable = getResources().getDrawable(R.mipmap.ic_new_user_like);
        } else {
            drawable = getResources().getDrawable(R.mipmap.ic_new_user_unlike);
        }
        // setCompoundDrawables draws nothing without bounds, hence the explicit 14 by 13 dp size.
        drawable.setBounds(0, 0, DensityUtils.dp2px(this, 14), DensityUtils.dp2px(this, 13));
        mLike.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Toggles the background between resting and slid-down states; the slide uses the given
     * duration while the app bar height change always runs over 100 ms.
     */
    private void setBgAnimator(long duration) {
        if (isAnimator) return;
        isAnimator = true;
        if (!isBgExpand) {
            //底部距离
            int[] location = new int[2];
            binding.infoLayout.getLocationOnScreen(location);
            // The slide distance is the background height minus the info block's top on screen
            // minus 10 dp, for example 810 - 400 - 30 = 380 on a screen where 10 dp is 30 pixels.
            translationY = binding.bgImage.getHeight() - location[1] - DensityUtils.dp2px(this, 10);

        }

        float start = 0;
        float end = 0;

        if (isBgExpand) {
            start = translationY;
            end = 0;
        } else {
            end = translationY;
        }

        ObjectAnimator.ofFloat(binding.bgLayout, "translationY", start, end).setDuration(duration).start();
        appbarHeight = binding.appBar.getHeight();
        ll2Height = binding.ll2.getHeight();
        // Passes the state from before the toggle: not expanded means the heights grow by
        // translationY, expanded means they shrink.
        setContentAnimator(translationY, 100, isBgExpand);

        // Flipped only after both animations have started, so the next call runs the opposite
        // direction.
        isBgExpand = !isBgExpand;
    }

    // 每5毫秒调整一次高度，直到duration结束
    private void setContentAnimator(int end, long duration, boolean isBgExpand) {
        // Layout params are fetched once and reused, so each tick only changes their height.
        if (ll2Params == null) {
            ll2Params = (AppBarLayout.LayoutParams) binding.ll2.getLayoutParams();
        }
        if (appBarParams == null) {
            appBarParams = (CoordinatorLayout.LayoutParams) binding.appBar.getLayoutParams();
        }

        binding.ll2.postDelayed(() -> {
            // Per-tick step for a 5 ms interval; with end 310 and duration 100 it is (int) 15.5 =
            // 15, giving 300 over 20 ticks, and the final snap adds the remaining 10.
            int distance = (int) (end * (5f / duration));
            int ll2TargetHeight = 0, appBarTargetHeight = 0;
            if (isBgExpand) {
                // Once elapsedMillis[0] reaches duration, the heights snap to the values captured before
                // the animation plus or minus end. This absorbs the rounding lost by the integer
                // per-tick steps.
                if (elapsedMillis[0] >= duration) {
                    ll2TargetHeight = ll2Height - end;
                    appBarTargetHeight = appbarHeight - end;
                } else {
                    ll2TargetHeight = binding.ll2.getHeight() - distance;
                    appBarTargetHeight = binding.appBar.getHeight() - distance;
                }
            } else {
                if (elapsedMillis[0] >= duration) {
                    ll2TargetHeight = ll2Height + end;
                    appBarTargetHeight = appbarHeight + end;
                } else {
                    ll2TargetHeight = binding.ll2.getHeight() + distance;
                    appBarTargetHeight = binding.appBar.getHeight() + distance;
                }
            }
            appBarParams.height = appBarTargetHeight;
            binding.appBar.setLayoutParams(appBarParams);
            ll2Params.height = ll2TargetHeight;
            binding.ll2.setLayoutParams(ll2Params);
            // elapsedMillis is a shared one-element array, so its tick count survives across posted
            // runnables. It is reset only when the run finishes, and isAnimator keeps two runs
            // from sharing it at once.
            elapsedMillis[0] += 5;
            // The check uses <=, so one more tick runs after elapsedMillis[0] equals duration. That extra
            // tick is the one that takes the snap branch above.
            if (elapsedMillis[0] <= duration) {
                setContentAnimator(end, duration, isBgExpand);
            } else {
                isAnimator = false;
                elapsedMillis[0] = 0;
            }
        }, 5);

    }

    @Override
    public void onBackPressed() {
        if (allWorksFragment != null) {
            // Back is swallowed while the user drags the pager away from the first page, or while
            // the all works list reports user scrolling.
            if ((currentPosVP == 0 || !isVPScroll) && !allWorksFragment.isUserScrolling()) {
                super.onBackPressed();
            }

        } else if (currentPosVP == 0 || !isVPScroll) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding's references to views once the activity is destroyed.
        binding.unbind();
    }

    /**
     * Forwards a scroll direction to the view model unchanged.
     */
    public void onScrollDirection(int scrollDirection) {
        viewModel.onTabChanged(scrollDirection);
    }

    /**
     * Called by UnfollowListener when the confirmation dialog's positive button is pressed.
     */
    public void unfollow(View view) {
        viewModel.requestFollow();
    }


    /**
     * Asks the user to confirm unfollowing; confirming reaches viewModel.requestFollow through
     * UnfollowListener and unfollow.
     */
    public void showObserveDialog() {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
        builder.setTitle("确认不再关注吗？");
        builder.setConfirmColor(R.color.theme_red_normal);
        builder.setCancelText("取消");
        builder.setConfirmText("确认");
        builder.build();
        showNormalDialog(builder, new UnfollowListener(this));
    }

}
