/*
 * Holds 36 views of one work-detail page as public final fields, set once in the protected
 * constructor that an implementing class calls after finding the views. The parent ViewDataBinding
 * gets the component, root and local field count first, as Java requires. Each view is then stored
 * in its field, and the class itself reads none of them.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.pellerex.ai.ui.widget.LevelColorTextView;
import com.pellerex.ai.ui.widget.emoji.EmojiInputView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A page of the work detail pager (WorkDetailsAdapter): the images and information list, the image
 * index, the floating entries for advanced contents, market goods and drawing the same, the top
 * tip, the author bar and the bottom bar with comment, emoji, like, collect, feeding, report and
 * share, and the comment input.
 */
public abstract class ItemWorkDetailsBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the implementing class's bindings array; the fields below follow slots 2
   * to 36 in declaration order.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * A LevelColorTextView, so the view with id tv_name must be that widget or a subclass, or the
   * implementing constructor's cast throws.
   */
  @NonNull
  public final LevelColorTextView tvName;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final TextView tvImageIndex;

  @NonNull
  public final LinearLayout floatTipLayout;

  @NonNull
  public final TextView tvAdvanceTip;

  @NonNull
  public final ImageView ivFloatTipClose;

  @NonNull
  public final ImageView ivCompetitionGuide;

  @NonNull
  public final LinearLayout advanceFloat;

  @NonNull
  public final TextView tvAdvanceContent;

  @NonNull
  public final ImageView advanceFloatClose;

  @NonNull
  public final LinearLayout marketGoodsFloat;

  @NonNull
  public final TextView tvMarketGoods;

  @NonNull
  public final ImageView marketGoodsFloatClose;

  @NonNull
  public final LinearLayout drawSameFloat;

  @NonNull
  public final ImageView drawSameFloatClose;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView advanceEntry;

  @NonNull
  public final TextView marketGoodsEntry;

  @NonNull
  public final TextView drawSameEntry;

  @NonNull
  public final LinearLayout commentBar;

  @NonNull
  public final TextView commentInputEntry;

  @NonNull
  public final ImageView emojiEntry;

  /**
   * Typed as plain View, so any widget may sit at emoji_new_tip, and callers get only View methods
   * without a cast.
   */
  @NonNull
  public final View emojiNewTip;

  @NonNull
  public final LinearLayout commentEntry;

  @NonNull
  public final TextView tvCommentCount;

  /**
   * The binding never starts or resets this animation; both are left to whoever holds the binding.
   */
  @NonNull
  public final LottieAnimationView likeAnimView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final ImageView donateEntry;

  @NonNull
  public final ImageView reportEntry;

  @NonNull
  public final ImageView ivShare;

  /**
   * Slot 36, the last one mapped.
   */
  @NonNull
  public final EmojiInputView emojiInputView;

  /**
   * Parameter order must match the slot order the implementing constructor passes. Many neighbours
   * share a type, such as the TextViews advanceEntry, marketGoodsEntry and drawSameEntry, so a
   * swap would compile and silently exchange views.
   */
  protected ItemWorkDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView, ImageView ivAvatar,
      LevelColorTextView tvName, TextView tvProfile, ImageView ivAction, TextView tvImageIndex,
      LinearLayout floatTipLayout, TextView tvAdvanceTip, ImageView ivFloatTipClose,
      ImageView ivCompetitionGuide, LinearLayout advanceFloat, TextView tvAdvanceContent,
      ImageView advanceFloatClose, LinearLayout marketGoodsFloat, TextView tvMarketGoods,
      ImageView marketGoodsFloatClose, LinearLayout drawSameFloat, ImageView drawSameFloatClose,
      LinearLayout bottomLayout, TextView advanceEntry, TextView marketGoodsEntry,
      TextView drawSameEntry, LinearLayout commentBar, TextView commentInputEntry,
      ImageView emojiEntry, View emojiNewTip, LinearLayout commentEntry, TextView tvCommentCount,
      LottieAnimationView likeAnimView, ImageView ivCollect, TextView tvCollectCount,
      ImageView donateEntry, ImageView reportEntry, ImageView ivShare,
      EmojiInputView emojiInputView) {
    // _localFieldCount is 0 from the implementation, so the parent tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvProfile = tvProfile;
    this.ivAction = ivAction;
    this.tvImageIndex = tvImageIndex;
    this.floatTipLayout = floatTipLayout;
    this.tvAdvanceTip = tvAdvanceTip;
    this.ivFloatTipClose = ivFloatTipClose;
    this.ivCompetitionGuide = ivCompetitionGuide;
    this.advanceFloat = advanceFloat;
    this.tvAdvanceContent = tvAdvanceContent;
    this.advanceFloatClose = advanceFloatClose;
    this.marketGoodsFloat = marketGoodsFloat;
    this.tvMarketGoods = tvMarketGoods;
    this.marketGoodsFloatClose = marketGoodsFloatClose;
    this.drawSameFloat = drawSameFloat;
    this.drawSameFloatClose = drawSameFloatClose;
    this.bottomLayout = bottomLayout;
    this.advanceEntry = advanceEntry;
    this.marketGoodsEntry = marketGoodsEntry;
    this.drawSameEntry = drawSameEntry;
    this.commentBar = commentBar;
    this.commentInputEntry = commentInputEntry;
    this.emojiEntry = emojiEntry;
    this.emojiNewTip = emojiNewTip;
    this.commentEntry = commentEntry;
    this.tvCommentCount = tvCommentCount;
    this.likeAnimView = likeAnimView;
    this.ivCollect = ivCollect;
    this.tvCollectCount = tvCollectCount;
    this.donateEntry = donateEntry;
    this.reportEntry = reportEntry;
    this.ivShare = ivShare;
    // Last of 36 assignments; each field is final and must be set exactly once here.
    this.emojiInputView = emojiInputView;
  }
}
