/*
 * Holds the views of one work-information item as public final fields, so callers reach each view
 * through a field instead of a lookup. The fields are set once, in the protected constructor,
 * which an implementing class calls with the views it found in the inflated layout. The parent
 * ViewDataBinding first gets the component, the root and the local field count, as Java requires.
 * No field can be reassigned after that, and the class itself reads none of them.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.ui.widget.LevelColorTextView;
import com.pellerex.ai.ui.widget.RoundLayout;

/**
 * The information part of a work's detail (DetailWorkMessageAdapter): title, description, tags,
 * counts, CID, AI info, the share source, the painter with follow and message buttons, banner,
 * advanced contents and market goods, feeding, like and the painter's other works.
 */
public abstract class ItemUserWorkBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the implementing class's bindings array; each later field follows in
   * slot order, up to tvCommentNum in slot 47.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTags;

  @NonNull
  public final TextView tvUpAt;

  @NonNull
  public final TextView tvViewNum;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvCid;

  @NonNull
  public final TextView btnCopyCid;

  @NonNull
  public final LinearLayout layoutAiInfo;

  @NonNull
  public final TextView tvAiInfo;

  @NonNull
  public final LinearLayout layoutCreativity;

  @NonNull
  public final TextView tvCreativityTitle;

  @NonNull
  public final LinearLayout layoutSource;

  @NonNull
  public final LinearLayout layoutSourceTop;

  @NonNull
  public final ImageView ivShareUserAvatar;

  @NonNull
  public final TextView tvShareSource;

  @NonNull
  public final RoundLayout roundLayout;

  @NonNull
  public final LinearLayout layoutSourceBottom;

  @NonNull
  public final TextView btnPainterClaim;

  @NonNull
  public final LinearLayout layoutPainter;

  /**
   * Comes from the view with id headImage, not iv_avatar; likewise tvName is the idView view,
   * tvFansNum is fansNum and llFollow is goToTab.
   */
  @NonNull
  public final ImageView ivAvatar;

  /**
   * Typed as LevelColorTextView, so the view under idView must be that widget or a subclass, or
   * the cast in the implementing constructor throws ClassCastException at inflation.
   */
  @NonNull
  public final LevelColorTextView tvName;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final ImageView ivFollowAdd;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView btnPrivateMessage;

  @NonNull
  public final ImageView btnInform;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout layoutAdvanceMarket;

  @NonNull
  public final LinearLayout layoutAdvanceEntry;

  @NonNull
  public final ImageView ivAdvanceLock;

  @NonNull
  public final TextView tvAdvanceCount;

  @NonNull
  public final ImageView ivAdvanceArrow;

  @NonNull
  public final LinearLayout layoutMarketEntry;

  @NonNull
  public final TextView tvMarketGoodsCount;

  @NonNull
  public final LinearLayout layoutAdvanceContent;

  @NonNull
  public final ImageView ivAdvanceTip;

  @NonNull
  public final TextView tvAdvanceTip;

  @NonNull
  public final LinearLayout layoutMarketGoods;

  @NonNull
  public final TextView tvMarketGoodsTip;

  @NonNull
  public final LinearLayout layoutDonate;

  @NonNull
  public final TextView tvDonate;

  @NonNull
  public final ImageView ivLike;

  /**
   * The binding sets neither an adapter nor a layout manager on this list; both must be set by
   * whoever holds the binding before it shows items.
   */
  @NonNull
  public final RecyclerView rvRecommendWorks;

  @NonNull
  public final TextView tvCommentNum;

  /**
   * Parameter order is the contract with the implementing class, which passes bindings[1] through
   * bindings[47] in exactly this order. Many neighbours share a type, such as the TextViews
   * tvViewNum and tvLikeNum, so swapping two of them would still compile but put views into the
   * wrong fields.
   */
  protected ItemUserWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, TextView tvTitle, TextView tvDescription, TextView tvTags,
      TextView tvUpAt, TextView tvViewNum, TextView tvLikeNum, TextView tvCid, TextView btnCopyCid,
      LinearLayout layoutAiInfo, TextView tvAiInfo, LinearLayout layoutCreativity,
      TextView tvCreativityTitle, LinearLayout layoutSource, LinearLayout layoutSourceTop,
      ImageView ivShareUserAvatar, TextView tvShareSource, RoundLayout roundLayout,
      LinearLayout layoutSourceBottom, TextView btnPainterClaim, LinearLayout layoutPainter,
      ImageView ivAvatar, LevelColorTextView tvName, TextView tvFansNum, LinearLayout llFollow,
      ImageView ivFollowAdd, TextView tvFollow, TextView btnPrivateMessage, ImageView btnInform,
      ImageView ivBanner, LinearLayout layoutAdvanceMarket, LinearLayout layoutAdvanceEntry,
      ImageView ivAdvanceLock, TextView tvAdvanceCount, ImageView ivAdvanceArrow,
      LinearLayout layoutMarketEntry, TextView tvMarketGoodsCount,
      LinearLayout layoutAdvanceContent, ImageView ivAdvanceTip, TextView tvAdvanceTip,
      LinearLayout layoutMarketGoods, TextView tvMarketGoodsTip, LinearLayout layoutDonate,
      TextView tvDonate, ImageView ivLike, RecyclerView rvRecommendWorks, TextView tvCommentNum) {
    // The implementing class passes 0 for _localFieldCount, so the parent tracks no observable
    // fields for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.tvTags = tvTags;
    this.tvUpAt = tvUpAt;
    this.tvViewNum = tvViewNum;
    this.tvLikeNum = tvLikeNum;
    this.tvCid = tvCid;
    this.btnCopyCid = btnCopyCid;
    this.layoutAiInfo = layoutAiInfo;
    this.tvAiInfo = tvAiInfo;
    this.layoutCreativity = layoutCreativity;
    this.tvCreativityTitle = tvCreativityTitle;
    this.layoutSource = layoutSource;
    this.layoutSourceTop = layoutSourceTop;
    this.ivShareUserAvatar = ivShareUserAvatar;
    this.tvShareSource = tvShareSource;
    this.roundLayout = roundLayout;
    this.layoutSourceBottom = layoutSourceBottom;
    this.btnPainterClaim = btnPainterClaim;
    this.layoutPainter = layoutPainter;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvFansNum = tvFansNum;
    this.llFollow = llFollow;
    this.ivFollowAdd = ivFollowAdd;
    this.tvFollow = tvFollow;
    this.btnPrivateMessage = btnPrivateMessage;
    this.btnInform = btnInform;
    this.ivBanner = ivBanner;
    this.layoutAdvanceMarket = layoutAdvanceMarket;
    this.layoutAdvanceEntry = layoutAdvanceEntry;
    this.ivAdvanceLock = ivAdvanceLock;
    this.tvAdvanceCount = tvAdvanceCount;
    this.ivAdvanceArrow = ivAdvanceArrow;
    this.layoutMarketEntry = layoutMarketEntry;
    this.tvMarketGoodsCount = tvMarketGoodsCount;
    this.layoutAdvanceContent = layoutAdvanceContent;
    this.ivAdvanceTip = ivAdvanceTip;
    this.tvAdvanceTip = tvAdvanceTip;
    this.layoutMarketGoods = layoutMarketGoods;
    this.tvMarketGoodsTip = tvMarketGoodsTip;
    this.layoutDonate = layoutDonate;
    this.tvDonate = tvDonate;
    this.ivLike = ivLike;
    this.rvRecommendWorks = rvRecommendWorks;
    // Last of 47 assignments; every field is final, so each must be set here exactly once or the
    // class will not compile.
    this.tvCommentNum = tvCommentNum;
  }
}
