/*
 * Declares the mine page's view references and its two bindable variables, a MineViewModel and a
 * MineFragment. Both setters are left to the concrete binding, so each can mark its own dirty bit
 * and request a rebind. Every view reference is final and assigned once in the constructor from
 * the array the concrete binding builds, and the getters return whatever was last set.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pellerex.ai.ui.module.mine.ui.fragment.MineFragment;
import com.pellerex.ai.ui.module.mine.viewmodel.MineViewModel;
import com.pellerex.ai.ui.widget.LevelColorTextView;
import com.pellerex.ai.ui.widget.LevelHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The older "mine" page: header, counters, the C+ card and the menu rows, each row bound to the
 * view model's command of the same name.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  /**
   * The refresh layout is the layout root; it arrives from array slot 0 rather than from an id
   * lookup.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  @NonNull
  public final ImageView ivDarkMode;

  /**
   * Click target that the concrete binding wires to messageCenterClick, the same command
   * messageCenterRow gets.
   */
  @NonNull
  public final FrameLayout messageLayout;

  /**
   * The binding neither sets text on this view nor listens to it.
   */
  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * The concrete binding wires this avatar view to the view model's avatarClick command.
   */
  @NonNull
  public final LevelHead ivAvatar;

  @NonNull
  public final ConstraintLayout clInfo;

  /**
   * Shows the user's name when the view model reports a painter with user info, and a log-in
   * prompt otherwise.
   */
  @NonNull
  public final TextView tvNickname;

  /**
   * Its text comes from the view model's bio field.
   */
  @NonNull
  public final LevelColorTextView tvTag;

  @NonNull
  public final TextView tvCid;

  @NonNull
  public final TextView tvUserTip;

  @NonNull
  public final LinearLayout countLayout;

  /**
   * Each counter layout is a click target bound to a view model command; the number views inside
   * them are not written by the binding.
   */
  @NonNull
  public final LinearLayout worksNumLayout;

  @NonNull
  public final TextView tvWorksNum;

  @NonNull
  public final LinearLayout fansNumLayout;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final LinearLayout followNumLayout;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final LinearLayout coinLayout;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final LinearLayout diamondLayout;

  @NonNull
  public final TextView tvDiamondNum;

  @NonNull
  public final FrameLayout cardLayout;

  @NonNull
  public final LinearLayout layoutFront;

  @NonNull
  public final ImageView ivCplus;

  /**
   * Set only when the view model's vipTitle holds a non-null SpannableString, so a null value
   * leaves the previous text in place.
   */
  @NonNull
  public final TextView tvVipTitle;

  /**
   * The concrete binding wires this layout to signinClick.
   */
  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final ViewPager vpCard;

  @NonNull
  public final ImageView ivDotFirst;

  @NonNull
  public final ImageView ivDotSecond;

  /**
   * Visible only while the view model's showBanner is true; with that flag false or no view model
   * it is gone.
   */
  @NonNull
  public final RecyclerView rvBanner;

  /**
   * Each row from here through shareRow is bound to the view model's matching command when the
   * view model is set or everything is invalidated, provided the model is not null.
   */
  @NonNull
  public final TextView aiPaintingRow;

  @NonNull
  public final TextView aiSpiritRow;

  @NonNull
  public final TextView myLikeRow;

  @NonNull
  public final TextView worksUploadRow;

  @NonNull
  public final TextView mineDetailRow;

  @NonNull
  public final TextView collectFolderRow;

  @NonNull
  public final TextView historyRow;

  @NonNull
  public final TextView messageCenterRow;

  @NonNull
  public final TextView unlockContentRow;

  @NonNull
  public final TextView coinMarketRow;

  @NonNull
  public final TextView teenModeRow;

  @NonNull
  public final TextView algorithmNoticeRow;

  @NonNull
  public final TextView serviceChatRow;

  @NonNull
  public final TextView shareRow;

  @NonNull
  public final TextView tvVersion;

  /**
   * Set through setViewModel. While it is null, the concrete binding shows default text and skips
   * command wiring.
   */
  @Bindable
  protected MineViewModel viewModel;

  /**
   * Stored by setHandlers, which the concrete binding reaches through the BR.presenter variable
   * id.
   */
  @Bindable
  protected MineFragment handlers;

  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, NestedScrollView scrollView, ImageView ivBg, View viewBg,
      View viewStatusBar, ConstraintLayout viewTitleBar, ImageView ivDarkMode,
      FrameLayout messageLayout, TextView tvMsgCount, ConstraintLayout clHeader,
      ConstraintLayout clContent, LevelHead ivAvatar, ConstraintLayout clInfo, TextView tvNickname,
      LevelColorTextView tvTag, TextView tvCid, TextView tvUserTip, LinearLayout countLayout,
      LinearLayout worksNumLayout, TextView tvWorksNum, LinearLayout fansNumLayout,
      TextView tvFansNum, LinearLayout followNumLayout, TextView tvFollowNum,
      LinearLayout coinLayout, TextView tvCoinNum, LinearLayout diamondLayout,
      TextView tvDiamondNum, FrameLayout cardLayout, LinearLayout layoutFront, ImageView ivCplus,
      TextView tvVipTitle, LinearLayout layoutBack, LinearLayout bodyLayout, ViewPager vpCard,
      ImageView ivDotFirst, ImageView ivDotSecond, RecyclerView rvBanner, TextView aiPaintingRow,
      TextView aiSpiritRow, TextView myLikeRow, TextView worksUploadRow, TextView mineDetailRow,
      TextView collectFolderRow, TextView historyRow, TextView messageCenterRow,
      TextView unlockContentRow, TextView coinMarketRow, TextView teenModeRow,
      TextView algorithmNoticeRow, TextView serviceChatRow, TextView shareRow,
      TextView tvVersion) {
    // The local field count comes from the subclass. The mine binding passes 7, one slot for each
    // observable it watches on the view model.
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.ivBg = ivBg;
    this.viewBg = viewBg;
    this.viewStatusBar = viewStatusBar;
    this.viewTitleBar = viewTitleBar;
    this.ivDarkMode = ivDarkMode;
    this.messageLayout = messageLayout;
    this.tvMsgCount = tvMsgCount;
    this.clHeader = clHeader;
    this.clContent = clContent;
    this.ivAvatar = ivAvatar;
    this.clInfo = clInfo;
    this.tvNickname = tvNickname;
    this.tvTag = tvTag;
    this.tvCid = tvCid;
    this.tvUserTip = tvUserTip;
    this.countLayout = countLayout;
    this.worksNumLayout = worksNumLayout;
    this.tvWorksNum = tvWorksNum;
    this.fansNumLayout = fansNumLayout;
    this.tvFansNum = tvFansNum;
    this.followNumLayout = followNumLayout;
    this.tvFollowNum = tvFollowNum;
    this.coinLayout = coinLayout;
    this.tvCoinNum = tvCoinNum;
    this.diamondLayout = diamondLayout;
    this.tvDiamondNum = tvDiamondNum;
    this.cardLayout = cardLayout;
    this.layoutFront = layoutFront;
    this.ivCplus = ivCplus;
    this.tvVipTitle = tvVipTitle;
    this.layoutBack = layoutBack;
    this.bodyLayout = bodyLayout;
    this.vpCard = vpCard;
    this.ivDotFirst = ivDotFirst;
    this.ivDotSecond = ivDotSecond;
    this.rvBanner = rvBanner;
    this.aiPaintingRow = aiPaintingRow;
    this.aiSpiritRow = aiSpiritRow;
    this.myLikeRow = myLikeRow;
    this.worksUploadRow = worksUploadRow;
    this.mineDetailRow = mineDetailRow;
    this.collectFolderRow = collectFolderRow;
    this.historyRow = historyRow;
    this.messageCenterRow = messageCenterRow;
    this.unlockContentRow = unlockContentRow;
    this.coinMarketRow = coinMarketRow;
    this.teenModeRow = teenModeRow;
    this.algorithmNoticeRow = algorithmNoticeRow;
    this.serviceChatRow = serviceChatRow;
    this.shareRow = shareRow;
    this.tvVersion = tvVersion;
  }

  /**
   * The concrete setter replaces the model, marks bit 0x80 and requests a rebind; listeners move
   * off the old model's observables on the next pass.
   */
  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Implemented by the concrete binding, which fires its property change for BR.presenter.
   */
  public abstract void setHandlers(@Nullable MineFragment handlers);

  @Nullable
  public MineFragment getHandlers() {
    return handlers;
  }
}
