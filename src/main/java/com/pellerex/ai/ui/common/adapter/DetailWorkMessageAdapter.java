/*
 * Binds the single information block of a work-detail page as a vlayout DelegateAdapter: title,
 * collapsible description, repost source, painter or sharing-user header with follow, message,
 * report and claim actions, counts, tags, a recommended-works row, an ad banner, advanced-content
 * and market entries, donation, creativity and AI-info rows. All of it is read from one WorksBean.
 * updateWorks replaces that bean, and click handlers change it (description expansion, impression
 * flags) and then rebind item 0. The adapter registers on the default EventBus when constructed,
 * and a matching LongHolder event rebinds the item so the follow button shows the new state. It
 * unregisters when the host WorkDetailActivity is destroyed or when the adapter is detached.
 */
package com.pellerex.ai.ui.common.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.data.event.DefaultVisibleFlag;
import com.pellerex.ai.data.event.LongHolder;
import com.pellerex.ai.data.listener.OnItemClickListener;
import com.pellerex.ai.databinding.ItemUserWorkBinding;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.common.activity.CommonWorkActivity;
import com.pellerex.ai.ui.common.activity.LoginActivity;
import com.pellerex.ai.ui.common.activity.UserActivity;
import com.pellerex.ai.ui.common.activity.WorkDetailActivity;
import com.pellerex.ai.ui.common.window.AIWorkInfoDetailWindow;
import com.pellerex.ai.ui.module.donate.DonateDialog;
import com.pellerex.ai.ui.module.home.bean.BannerBean;
import com.pellerex.ai.ui.module.home.fragment.RecommendFragment;
import com.pellerex.ai.ui.module.mine.bean.UserBean;
import com.pellerex.ai.ui.module.painter.bean.PainterBean;
import com.pellerex.ai.ui.window.InformWindow;
import com.pellerex.ai.ui.window.InformHelper;
import com.pellerex.ai.util.ImpressionComputor;
import com.pellerex.ai.util.DensityUtils;
import com.pellerex.ai.util.ScreenUtils;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.AppHelper;
import com.pellerex.ai.util.ShareHelper;
import com.pellerex.ai.util.LogUtils;
import com.pellerex.ai.util.TrackingClickListener;
import com.pellerex.ai.util.NumberFormatUtils;
import com.pellerex.ai.util.ViewTagUtils;
import com.pellerex.ai.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DetailWorkMessageAdapter extends DelegateAdapter.Adapter {
    private LayoutHelper layoutHelper;
    private WorksBean works;
    private Context context;
    /**
     * Outer list that hosts this adapter. It is the viewport for the impression visibility checks
     * and the source of the scroll-idle callbacks.
     */
    private RecyclerView recyclerView;
    /**
     * Index of this work's page in the host WorkDetailActivity. It is compared with
     * getCurrentPos() to decide whether impressions may be reported on bind. It is not the adapter
     * position, which is always 0 because getItemCount returns 1.
     */
    private int position;
    /**
     * Screen width in pixels, read once here and forced onto llContent on every bind.
     */
    private int itemWidth;

    public DetailWorkMessageAdapter(Context context, LayoutHelper layoutHelper, WorksBean works, RecyclerView recyclerView, int position) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.works = works;
        this.recyclerView = recyclerView;
        this.position = position;
        itemWidth = ScreenUtils.getScreenWidth(context);
        // EventBus throws when an object is registered twice, so registration is guarded by
        // isRegistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The lifecycle-bound unregister is added only when the host is a WorkDetailActivity.
        // Other hosts rely on onDetachedFromRecyclerView alone.
        if (context instanceof WorkDetailActivity) {
            ((WorkDetailActivity) context).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY && EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().unregister(this);
            });

        }

    }

    /**
     * Swaps in new data and rebinds position 0, the only item, so onBindViewHolder runs again
     * against the new bean.
     */
    public void updateWorks(WorksBean works) {
        this.works = works;
        notifyItemChanged(0);
    }

    /**
     * Shows a popup menu anchored at the given view with one entry per name and forwards the
     * chosen entry to the listener.
     */
    public void copyText(View anchor, OnItemClickListener onItemClickListener, String... names) {
        AppHelper.showPopMenu(anchor, onItemClickListener, names);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Builds one tappable span per tag and leaves a two-space gap after each one. For example,
     * tags "cat" and "sky" become "#cat  #sky  ", with spans over "#cat" and "#sky" only. The
     * caller checks that the tag list is non-null and non-empty before calling.
     */
    private void bindTags(TextView tv_tag) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        List<WorksBean.TagListBean> tags = works.getTagList();
        for (int i = 0; i < tags.size(); i++) {
            WorksBean.TagListBean tagBean = tags.get(i);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#f7b500"));
                    ds.setUnderlineText(false);
                    ds.setColorFilter(null);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    // LinkMovementMethod highlights the touched span with the view's highlight
                    // colour. Making that colour transparent keeps a tapped tag from staying
                    // tinted.
                    tv_tag.setHighlightColor(context.getResources().getColor(android.R.color.transparent));

                    // Opens CommonWorkActivity with the tag name as title, the tag-works endpoint
                    // as url and the tag id, so that screen lists works for this tag.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", tagBean.getName());
                    bundle.putString("url", ApiRequest.workTags);
                    bundle.putLong("tagId", tagBean.getId());
                    ActivityUtils.startActivity(bundle, CommonWorkActivity.class);

                }

            };
            SpannableString spannableString = new SpannableString("#" + tagBean.getName() + "  ");
            // The end index is length - 2 so the two trailing spaces stay outside the span and the
            // gap between tags is not tappable.
            spannableString.setSpan(clickableSpan, 0, spannableString.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString);

        }
        tv_tag.setText(stringBuilder);
        // ClickableSpan.onClick only fires when the TextView has a LinkMovementMethod.
        tv_tag.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder only ever creates Holder instances.
        Holder h = (Holder) holder;
        // With no bean the view keeps whatever it showed before: inflated defaults or the previous
        // bind.
        if (works == null)
            return;
        ItemUserWorkBinding binding = h.binding;
        // Impressions are reported on bind only when this page is the activity's current page.
        // Neighbouring pages that are bound but not on screen therefore report nothing until they
        // become current.
        if (context instanceof WorkDetailActivity) {
            boolean isCurrentPage = ((WorkDetailActivity) context).getCurrentPos() == this.position;
            if (isCurrentPage) {
                trackImpressions(h.binding.ivBanner, h.binding.layoutPainter);
            }
        }
        // Each time the outer list settles, the visibility checks run again. trackImpressions
        // reports each block only once per bean because it checks and sets the bean's flags.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView1, int newState) {
                super.onScrollStateChanged(recyclerView1, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackImpressions(h.binding.ivBanner, h.binding.layoutPainter);

                }
            }
        });

        // Views are reused across rebinds, so these defaults are restored first and the branches
        // below then hide what does not apply.
        binding.layoutSource.setVisibility(View.VISIBLE);
        binding.btnPainterClaim.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) binding.llContent.getLayoutParams();
        contentParams.width = itemWidth;
        binding.llContent.setLayoutParams(contentParams);

        String title = works.getTitle();
        if (!StringUtils2.isBlank(title)) {
            binding.tvTitle.setText(title);
            binding.tvTitle.setVisibility(View.VISIBLE);
        } else {
            binding.tvTitle.setVisibility(View.GONE);
        }

        // Descriptions longer than 200 characters get a two-character toggle label at the end. For
        // a 250-character text the collapsed form is the first 200 characters + "..." + two tabs +
        // label, and the expanded form is all 250 characters + two tabs + the other label.
        if (!StringUtils2.isBlank(works.getDescription())) {
            String text = works.getDescription();
            if (works.getDescription().length() > 200) {
                if (!works.isShowAllDescription()) {
                    text = works.getDescription().substring(0, 200) + "...\t\t展开";
                } else {
                    text = works.getDescription() + "\t\t收起";
                }
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@androidx.annotation.NonNull View widget) {
                        // The expansion state lives on the bean, so it survives rebinds. The
                        // rebind uses the bind parameter position, which is 0.
                        works.setShowAllDescription(!works.isShowAllDescription());
                        notifyItemChanged(position);
                    }

                    @Override
                    public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(context, R.color.textYellow));
                        ds.setUnderlineText(false);
                        ds.setColorFilter(null);
                    }
                };
                SpannableString spannableString = new SpannableString(text);
                // The span covers exactly the last two characters, which is the two-character
                // label in both forms. Only the label toggles; the rest of the text is not
                // tappable.
                spannableString.setSpan(clickableSpan, spannableString.length() - 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvDescription.setText(spannableString);
                binding.tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                binding.tvDescription.setText(works.getDescription());
                // Clears any link handling left from an earlier bind of a long description.
                binding.tvDescription.setMovementMethod(null);
            }
            binding.tvDescription.setVisibility(View.VISIBLE);
        } else {
            binding.tvDescription.setVisibility(View.GONE);
        }
        UserBean shareUserBean = works.getShareUser();
        // The repost strip applies when the work is not creative type 5 and there is no painter,
        // or the painter has no linked user (userId <= 0). When the painter's sourceType is -1,
        // only the bottom part is shown and the bottom-left corner is rounded by 4dp. Otherwise
        // both parts are shown with a square corner. This branch dereferences getShareUser() and
        // its name without checks, so it expects a sharing user to be present.
        if (works.getCreativeType() != 5 && (works.getPainter() == null || works.getPainter().getUserId() <= 0)) {
            if (works.getPainter() != null && works.getPainter().getSourceType() == -1) {

                binding.layoutSource.setVisibility(View.VISIBLE);
                binding.layoutSourceTop.setVisibility(View.GONE);
                binding.layoutSourceBottom.setVisibility(View.VISIBLE);
                binding.layoutSourceBottom.setBackground(ContextCompat.getDrawable(context, R.drawable.userwork_other_source_bottom));
                binding.roundLayout.setLeftBottomRadius(DensityUtils.dip2px(context, 4.0F));
                String userName = shareUserBean.getName();
                // Names longer than 10 characters are cut to 10 characters plus "...". The span
                // starts at 4 because the fixed prefix before the name is four characters long.
                // For example, a 12-character name becomes 13 characters, and the span covers
                // indices 4 to 17.
                if (userName.length() > 10) {
                    userName = userName.substring(0, 10) + "...";
                }
                String content = "此作品由" + userName + "转载分享至触站AI";
                SpannableString spannableString = new SpannableString(content);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@androidx.annotation.NonNull View widget) {
                        // Tapping the name hands the click to ivShareUserAvatar, so it behaves
                        // exactly like tapping that avatar.
                        binding.ivShareUserAvatar.performClick();
                    }

                    @Override
                    public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(context, R.color.whiteColor));
                        ds.setUnderlineText(false);
                        ds.setColorFilter(null);
                    }
                }, 4, 4 + userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvShareSource.setText(spannableString);
                binding.tvShareSource.setMovementMethod(LinkMovementMethod.getInstance());

                ImageLoader.getInstance().loadCircle(context, binding.ivShareUserAvatar, shareUserBean.getFaceUrl());

            } else {

                binding.roundLayout.setLeftBottomRadius(0);
                String userName = shareUserBean.getName();
                if (userName.length() > 10) {
                    userName = userName.substring(0, 10) + "...";
                }
                String content = "此作品由" + userName + "转载分享至触站AI";
                SpannableString spannableString = new SpannableString(content);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@androidx.annotation.NonNull View widget) {
                        binding.ivShareUserAvatar.performClick();
                    }

                    @Override
                    public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(context, R.color.whiteColor));
                        ds.setUnderlineText(false);
                        ds.setColorFilter(null);
                    }
                }, 4, 4 + userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                binding.tvShareSource.setText(spannableString);
                binding.tvShareSource.setMovementMethod(LinkMovementMethod.getInstance());
                binding.layoutSourceBottom.setBackground(ContextCompat.getDrawable(context, R.drawable.userwork_other_source_bottom));
                ImageLoader.getInstance().loadCircle(context, binding.ivShareUserAvatar, shareUserBean.getFaceUrl());
                binding.layoutSourceTop.setVisibility(View.VISIBLE);
                binding.layoutSourceBottom.setVisibility(View.VISIBLE);
                binding.layoutSource.setVisibility(View.VISIBLE);

            }
        } else {
            binding.layoutSource.setVisibility(View.GONE);
        }

        // For a type-5 work with a sharing user, the header shows that user. Otherwise it shows
        // the painter, if there is one. With neither, the header views keep their previous
        // content.
        PainterBean painter = works.getPainter();
        UserBean shareUser = works.getShareUser();
        if (works.getCreativeType() == 5 && works.getShareUser() != null) {
            binding.tvName.setText(shareUser.getName());
            binding.tvName.setGradientColorBean(shareUser.getNameColor());
            binding.tvFansNum.setText("粉丝 " + shareUser.getFansNum());
            binding.tvName.setOnClickListener(new TrackingClickListener(v -> {
                if (works.getShareUser() != null) {
                    UserActivity.Companion.start(works.getShareUser().getId());
                }
            }));

            binding.ivAvatar.setOnClickListener(new TrackingClickListener(v -> {
                if (works.getShareUser() != null) {
                    UserActivity.Companion.start(works.getShareUser().getId());
                }
            }));

            ImageLoader.getInstance().loadCircle(context, binding.ivAvatar, works.getShareUser().getFaceUrl());
            // The follow control is hidden when the logged-in account is the sharing user.
            if (Env.accountVo != null && works.getShareUser() != null && Env.accountVo.getId() == works.getShareUser().getId()) {
                binding.llFollow.setVisibility(View.GONE);
            } else {
                binding.llFollow.setVisibility(View.VISIBLE);
            }
            binding.llFollow.setOnClickListener(new TrackingClickListener(v -> {
                // Assumes the host context is a WorkDetailActivity. The null check only covers a
                // null context.
                WorkDetailActivity activity = (WorkDetailActivity) context;

                if (activity != null) {
                    // Passes the inverse of the current follow flag, so the dialog toggles: a
                    // followed user is offered an unfollow.
                    activity.showObserveDialog(!shareUser.getFollow(), shareUser.getId());
                }
            }));
            binding.btnPrivateMessage.setOnClickListener(new TrackingClickListener(v -> {
                if (Env.accountVo == null) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                openPrivateMessage(shareUser.getId());
            }));

        } else if (painter != null) {
            binding.tvName.setText(painter.getName());
            if (painter.getUser() != null && painter.getUser().getNameColor() != null) {
                binding.tvName.setGradientColorBean(painter.getUser().getNameColor());
            } else {
                binding.tvName.setGradientColorBean(null);
            }
            binding.tvFansNum.setText("粉丝 " + painter.getFansNum());

            binding.ivAvatar.setOnClickListener(new TrackingClickListener(v -> {
                // The profile opens only when the painter is linked to a user account (userId >
                // 0).
                if (painter.getUserId() > 0) {
                    UserActivity.Companion.start(painter.getUserId());
                }
            }));

            ImageLoader.getInstance().loadCircle(context, binding.ivAvatar, painter.getCoverImageUrl());
            binding.llFollow.setOnClickListener(new TrackingClickListener(v -> {
                WorkDetailActivity activity = (WorkDetailActivity) context;

                if (activity != null) {
                    // Reads the painter from works at click time, so the follow flag is the bean's
                    // current value rather than the one captured at bind.
                    activity.showObserveDialog(!works.getPainter().isFollow(), works.getPainterId());
                }
            }));
            binding.btnPrivateMessage.setOnClickListener(new TrackingClickListener(v -> {
                if (Env.accountVo == null) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                if (painter != null) {
                    openPrivateMessage(painter.getUserId());
                }
            }));
            binding.btnInform.setOnClickListener(new TrackingClickListener(v -> {
                showInformWindow(works, binding.btnInform);
            }));

            binding.btnPainterClaim.setOnClickListener(new TrackingClickListener(v -> {
                // Claiming requires a login first, and is then gated by the remote config switch.
                if (Env.noLogin()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                if (Env.configBean != null && Env.configBean.getShow().isBtnPainterClaim()) {
                    if (painter == null)
                        return;

                    // Fills the "{id}" placeholder of the configured claim URL with the painter
                    // id; the braces are escaped because replaceAll takes a regex. For example,
                    // "claim/{id}" with id 42 becomes "claim/42".
                    String url = Env.configBean.getAct().getPainterClaim().replaceAll("\\{id\\}", painter.getId() + "");
                    Bundle bundle = new Bundle();
                    bundle.putString("CommonWebActivity_title", "画师认领");
                    bundle.putString("CommonWebActivity_weburl", url);
                    ActivityUtils.startActivity(bundle, CommonWebActivity.class);
                }
            }));
            //是否已现实画师还是可认领
            if (painter.getUserId() > 0) {
                // A painter already linked to a user cannot be claimed, so both the repost strip
                // and the claim button are hidden. This overrides the defaults set at the start of
                // the bind.
                binding.layoutSource.setVisibility(View.GONE);
                binding.btnPainterClaim.setVisibility(View.GONE);

            }
        }

        // Runs for every branch above and decides follow text, icon and background, or hides the
        // control for the account's own work.
        updateFollowButton(works, binding.tvFollow, binding.ivFollowAdd, binding.llFollow);
        binding.tvLikeNum.setText(NumberFormatUtils.INSTANCE.formatCount(works.getLikeNum()) + " 喜欢");
        binding.tvViewNum.setText(NumberFormatUtils.INSTANCE.formatCount(works.getViewNum()) + " 查看");
        // Keeps the text before the first space of upAt, so a date-time value shows only its date
        // part. A value with no space is shown whole.
        String date = works.getUpAt().split(" ")[0];
        binding.tvUpAt.setText(date);
        List<WorksBean.TagListBean> tags = works.getTagList();
        if (tags != null && !tags.isEmpty()) {
            binding.tvTags.setVisibility(View.VISIBLE);
            bindTags(binding.tvTags);
        } else {
            binding.tvTags.setVisibility(View.GONE);
        }
        // The horizontal recommended-works list and its adapter are built once per holder. Later
        // binds only push the new recommendation list into the cached adapter, and the tag set on
        // rvRecommendWorks keeps its first value.
        if (h.painterAdapter == null) {
            binding.rvRecommendWorks.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            binding.rvRecommendWorks.setTag(position);
            new ImpressionComputor(binding.rvRecommendWorks, recyclerView);
            LogUtils.logVerbose("workPainterAdapter=" + position);
            h.painterAdapter = new DetailWorkPainterAdapter(context, works.getRecommendWorks());
            binding.rvRecommendWorks.setAdapter(h.painterAdapter);
        } else
            h.painterAdapter.setRecommendWorks(works.getRecommendWorks());

        binding.ivLike.setBackgroundResource(works.isLike() ? R.mipmap.btn_love : R.mipmap.btn_love_no);

        setCopyListeners(binding);

        // Only the first ad banner is shown. On tap, its appUrl is tried as a deep link first; if
        // the router does not handle it, the web URL opens in CommonWebActivity with the URL also
        // used as the title.
        ArrayList<BannerBean> bannerList = RecommendFragment.Companion.getAdBanners();
        if (!bannerList.isEmpty()) {
            BannerBean bean = bannerList.get(0);
            binding.ivBanner.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadSimple(context, binding.ivBanner, bean.getImageUrl());
            binding.ivBanner.setOnClickListener(new TrackingClickListener(v -> {
                String deepLink = bean.getAppUrl();
                boolean handled = com.pellerex.ai.constant.DeepLinkRouter.openLink(context, deepLink);
                if (!handled) {
                    String url = bean.getUrl();
                    Bundle bundle = new Bundle();
                    bundle.putString("CommonWebActivity_weburl", url);
                    bundle.putString("CommonWebActivity_title", url);
                    ActivityUtils.startActivity(bundle, CommonWebActivity.class);
                }
            }));
        } else {
            binding.ivBanner.setVisibility(View.GONE);
        }

        // Six combinations of market-goods count, advanced-content count and locked count choose
        // which entry is shown. With goods: locked content shows the combined row with a lock icon
        // and the locked count; fully unlocked content shows the combined row with an unlock icon;
        // no advanced content shows the goods-only row. Without goods: the combined row is hidden,
        // and the advanced row shows the locked or unlocked text or is hidden. For example, goods
        // 3, advanced 5, locked 2 gives the combined row with counts 2 and 3.
        if (works.getMarketGoodsCount() > 0) {
            if (works.getAdvanceContentCount() > 0 && works.getUserNotUnlockContentCount() > 0) {
                binding.layoutAdvanceMarket.setVisibility(View.VISIBLE);
                binding.layoutAdvanceContent.setVisibility(View.GONE);
                binding.layoutMarketGoods.setVisibility(View.GONE);
                binding.ivAdvanceLock.setImageResource(R.mipmap.icon_suoding);
                binding.ivAdvanceArrow.setImageResource(R.mipmap.icon_arrow);
                binding.tvAdvanceCount.setText(works.getUserNotUnlockContentCount() + "个进阶内容");
                binding.tvMarketGoodsCount.setText(works.getMarketGoodsCount() + "个作品同款实物");
            } else if (works.getAdvanceContentCount() > 0 && works.getUserNotUnlockContentCount() <= 0) {
                binding.layoutAdvanceMarket.setVisibility(View.VISIBLE);
                binding.layoutAdvanceContent.setVisibility(View.GONE);
                binding.layoutMarketGoods.setVisibility(View.GONE);
                binding.ivAdvanceLock.setImageResource(R.mipmap.icon_jiesuo);
                binding.ivAdvanceArrow.setImageResource(R.mipmap.icon_arrow_right);
                binding.tvAdvanceCount.setText("作品全部进阶内容");
                binding.tvMarketGoodsCount.setText(works.getMarketGoodsCount() + "个作品同款实物");

            } else {
                binding.layoutAdvanceMarket.setVisibility(View.GONE);
                binding.layoutAdvanceContent.setVisibility(View.GONE);
                binding.layoutMarketGoods.setVisibility(View.VISIBLE);
                binding.tvMarketGoodsTip.setText(works.getMarketGoodsCount() + "个作品同款实物周边，前往查看");


            }

        } else {
            binding.layoutAdvanceMarket.setVisibility(View.GONE);
            if (works.getAdvanceContentCount() > 0 && works.getUserNotUnlockContentCount() > 0) {
                binding.tvAdvanceTip.setText("本作品有" + works.getUserNotUnlockContentCount() + "个进阶内容可解锁");
                binding.layoutAdvanceContent.setVisibility(View.VISIBLE);
                binding.ivAdvanceTip.setImageResource(R.mipmap.icon_jiesuo2);
                binding.layoutMarketGoods.setVisibility(View.GONE);
            } else if (works.getAdvanceContentCount() > 0 && works.getUserNotUnlockContentCount() <= 0) {
                binding.layoutAdvanceContent.setVisibility(View.VISIBLE);
                binding.layoutMarketGoods.setVisibility(View.GONE);
                binding.tvAdvanceTip.setText("您已经解锁此作品全部进阶内容");
                binding.ivAdvanceTip.setImageResource(R.mipmap.icon_jiesuo3);
            } else {
                binding.layoutAdvanceContent.setVisibility(View.GONE);
                binding.layoutMarketGoods.setVisibility(View.GONE);

            }
        }


        // Posts a DefaultVisibleFlag event and logs the click. This class has no subscriber for
        // that event, so whatever opens the locked-content panel listens elsewhere.
        binding.layoutAdvanceContent.setOnClickListener(new TrackingClickListener(v -> {
            EventBus.getDefault().post(new DefaultVisibleFlag());
            EventTracker.INSTANCE.trackEvent(context, "show_locked_content_panel", "middle_btn");

        }));
        if (works.isCanDonate()) {
            binding.layoutDonate.setVisibility(View.VISIBLE);

            // With no donations yet, a fixed prompt replaces the count.
            if (works.getDonateNum() == 0) {
                binding.tvDonate.setText("认可+鼓励+赞美=投喂");

            } else {
                binding.tvDonate.setText("此作品共收到" + works.getDonateNum() + "次投喂");

            }
        } else {
            binding.layoutDonate.setVisibility(View.GONE);
        }
        // Opens the donation dialog for this work id.
        binding.layoutDonate.setOnClickListener(new TrackingClickListener(v -> {
            EventTracker.INSTANCE.trackEvent(context, "open_donate_click_middle", null);
            new DonateDialog(context, works.getId(), 1).show();
        }));
        if (works.getCreativity() != null) {
            ShareHelper.Companion.setClickListener(binding.layoutCreativity, v -> {
                // Without remote config no URL can be built, so a config reload is started and the
                // user is asked to retry.
                if (Env.configBean == null) {
                    HstApplication.loadConfig();
                    ToastUtils.showShort("配置错误,请重试");
                    return;
                }

                Bundle bundle = new Bundle();
                // Uses the literal replace (not a regex) to put the creativity id into the
                // configured detail-page template.
                bundle.putString("CommonWebActivity_weburl", Env.configBean.getUrl().getCreativityDetail().replace("{id}", String.valueOf(works.getCreativity().getId())));
                bundle.putString("CommonWebActivity_title", "创意详情页");

                com.pellerex.ai.util.ActivityNavigator.startActivityWithExtras(context, CommonWebActivity.class, false, bundle);

            });
            binding.tvCreativityTitle.setText(works.getCreativity().getTitle());
            binding.layoutCreativity.setVisibility(View.VISIBLE);
        } else {
            binding.layoutCreativity.setVisibility(View.GONE);
        }

        binding.tvCid.setText("CID：" + works.getId());
        // Copies the bare numeric id, without the prefix shown in tvCid.
        ShareHelper.Companion.setClickListener(binding.btnCopyCid, v -> {
            AppHelper.copyToClipboard(context, String.valueOf(works.getId()));
        });
        // Both market entries open the same goods URL through openMarketUrl.
        ShareHelper.Companion.setClickListener(binding.layoutMarketEntry, v -> {
            openMarketUrl(works.getMarketGoodsUrl());
        });
        ShareHelper.Companion.setClickListener(binding.layoutMarketGoods, v -> {
            openMarketUrl(works.getMarketGoodsUrl());
        });
        ShareHelper.Companion.setClickListener(binding.layoutAdvanceEntry, v -> {
            EventBus.getDefault().post(new DefaultVisibleFlag());
        });
        binding.tvCommentNum.setText("(" + works.getCommentNum() + ")");
        if (works.getCreativeType() == 5) {
            binding.layoutAiInfo.setVisibility(View.VISIBLE);
            // AI-generated works with a painting record id above 0 open the creation-info window
            // for this work id. Without a record, the row links to the AI painting page from
            // config, and does nothing while config is missing.
            if (works.getAiPaintingRecordId() > 0) {
                binding.tvAiInfo.setText("使用触站AI生成，查看创作信息");
                ShareHelper.Companion.setClickListener(binding.layoutAiInfo, v -> {
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", works.getId());
                    ActivityUtils.startActivity(bundle, AIWorkInfoDetailWindow.class);
                });
            } else {
                binding.tvAiInfo.setText("使用触站AI生成，我也要创作");
                ShareHelper.Companion.setClickListener(binding.layoutAiInfo, v -> {
                    if (Env.configBean != null) {
                        CommonWebActivity.goWeb(Env.configBean.getUrl().getAiPainting());
                    }
                });
            }

        } else {
            binding.layoutAiInfo.setVisibility(View.GONE);
        }

    }

    /**
     * Reports the banner and painter blocks once each per bean, only when a block is mostly
     * visible inside the outer list. The flags are stored on the bean, so a bean passed to
     * updateWorks without them set reports again. The page name is the activity's local class name
     * after its last dot; for example, "ui.common.activity.WorkDetailActivity" becomes
     * "WorkDetailActivity". The context must be an Activity for the cast to succeed.
     */
    private void trackImpressions(View banner, View painter) {
        Activity activity = (Activity) context;
        String className = activity.getLocalClassName();

        if (!works.isBannerImpression() && ViewTagUtils.INSTANCE.isMostlyVisible(banner, recyclerView)) {
            EventTracker.INSTANCE.trackImpression("1", works.getId() + "", className.substring(className.lastIndexOf(".") + 1), "作品详情/中间广告位banner", "WORK_DETAIL_MIDDLE_AD");

            works.setBannerImpression(true);
        }

        // The painter impression needs a painter object, because its id is the reported value.
        if (!works.isPainterImpression() && works.getPainter() != null && ViewTagUtils.INSTANCE.isMostlyVisible(painter, recyclerView)) {
            EventTracker.INSTANCE.trackImpression("2", works.getPainter().getId() + "", className.substring(className.lastIndexOf(".") + 1), "作品详情/中间位置画师", "");

            works.setPainterImpression(true);
        }


    }


    /**
     * Long-pressing the title or description offers a one-entry copy menu. Both copy the text
     * currently displayed, so a collapsed description copies the truncated text together with its
     * toggle label. Returning false leaves the long click unconsumed.
     */
    private void setCopyListeners(ItemUserWorkBinding binding) {
        binding.tvTitle.setOnLongClickListener(v -> {

            copyText(v, (anchor, position) -> AppHelper.copyToClipboard(anchor.getContext(), binding.tvTitle.getText().toString()), "复制标题");
            return false;
        });

        binding.tvDescription.setOnLongClickListener(v -> {
            copyText(v, (anchor, position) -> AppHelper.copyToClipboard(anchor.getContext(), binding.tvDescription.getText().toString()), "复制作品说明");
            return false;
        });

    }


    /**
     * A user id of 0 is ignored. Without config, a reload is started and the user is asked to
     * retry. Otherwise the "{userId}" placeholder of the configured message-page template is
     * filled and the page opens in CommonWebActivity with the keyboard-listener flag on.
     */
    private void openPrivateMessage(long painterUserId) {
        if (painterUserId == 0)
            return;

        if (Env.configBean == null) {
            HstApplication.loadConfig();
            com.blankj.utilcode.util.ToastUtils.showShort("配置错误,请重试");
            return;
        }
        String url = Env.configBean.getUrl().getSendPmPage().replaceAll("\\{userId\\}", painterUserId + "");


        Bundle bundle = new Bundle();
        bundle.putString("CommonWebActivity_weburl", url);
        bundle.putString("CommonWebActivity_title", "私信");
        bundle.putBoolean("CommonWebActivity_isKeyBoardListener", true);
        ActivityUtils.startActivity(bundle, CommonWebActivity.class);
    }

    /**
     * The config check comes first, even though the URL comes from the work, so a missing config
     * always shows the retry toast. An empty URL is then ignored without feedback.
     */
    private void openMarketUrl(String url) {
        if (Env.configBean == null) {
            HstApplication.loadConfig();
            ToastUtils.showShort("配置错误,请重试");
            return;
        }
        if (StringUtils2.isEmpty(url))
            return;
        Bundle bundle = new Bundle();
        bundle.putString("CommonWebActivity_weburl", url);
        ActivityUtils.startActivity(bundle, CommonWebActivity.class);
    }

    /**
     * A LongHolder carrying this work's id triggers a full rebind of item 0. Events for other ids
     * are ignored.
     */
    @Subscribe
    public void updateFollow(LongHolder holder) {
        if (works != null && works.getId() == holder.getValue()) {
            notifyItemChanged(0);

        }
    }

    /**
     * Opens the report window at the bottom of the screen with a dimmed background. It is given
     * the work id, the constant 1, and the painter's user id, or 0 when there is no painter.
     * Inside the listener, this refers to the anonymous listener, not the adapter.
     */
    private void showInformWindow(WorksBean works, View v) {
        InformWindow informWindow = new InformWindow(context, new InformWindow.InformListener() {

            @Override
            public void onConfirm() {
                InformHelper.handleInform(this);
            }

            @Override
            public void onDelete(long current, long workId) {
                InformHelper.handleInformProgress(this, current, workId);
            }
        }, works.getId(), 1, works.getPainter() == null ? 0 : works.getPainter().getUserId());
        informWindow.setDimBackground(true);
        informWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The whole work-information block is one adapter item.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Keeps the data binding and the recommended-works adapter per holder, so the horizontal list
     * is only built on the first bind.
     */
    class Holder extends RecyclerView.ViewHolder {
        public ItemUserWorkBinding binding;
        public DetailWorkPainterAdapter painterAdapter;

        public Holder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's XML layout_* attributes are not applied as
        // LayoutParams.
        return new DetailWorkMessageAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_user_work, null));
    }

    /**
     * Covers hosts that are not a WorkDetailActivity, and releases the EventBus registration once
     * the adapter leaves its list.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Hidden when the logged-in account is the work's painter. Otherwise, for a type-5 work with a
     * sharing user, the sharer's follow flag decides the look; in every other case the painter's
     * flag decides it, and a missing painter counts as not followed.
     */
    private void updateFollowButton(WorksBean item, TextView tv_follow_text, ImageView img_tag_add, LinearLayout follow_painter_container) {
        if (Env.accountVo != null && Env.accountVo.getId() == item.getPainterId()) {
            follow_painter_container.setVisibility(View.GONE);
            return;
        }
        boolean isPainterFollowed = item.getPainter() != null && item.getPainter().isFollow();
        UserBean shareUserBean = item.getShareUser();
        boolean isFollowed = (item.getCreativeType() == 5 && shareUserBean != null) ?
                shareUserBean.getFollow() : isPainterFollowed;

        // 更新UI显示
        if (isFollowed) {
            tv_follow_text.setText("已关注");
            tv_follow_text.setTextColor(context.getResources().getColor(R.color.huiseColor));
            img_tag_add.setVisibility(View.GONE);

            follow_painter_container.setBackgroundResource(R.drawable.btn_followed);

        } else {
            tv_follow_text.setText("关注");
            img_tag_add.setVisibility(View.VISIBLE);
            tv_follow_text.setTextColor(context.getResources().getColor(R.color.whiteColor));
            follow_painter_container.setBackgroundResource(R.drawable.btn_follow);

        }

    }
}
