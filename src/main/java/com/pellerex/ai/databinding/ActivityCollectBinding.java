/*
 * Holds every view of the collection-folder screen, header, tabs with pager, edit bar, comment bar
 * and emoji input, together with the CollectActivity and CollectViewModel the layout binds to. The
 * fields are plain references; ActivityCollectBindingImpl fills them, sets their text, visibility
 * and enabled state from the view model's observables and wires their clicks to commands read from
 * the activity and view model.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pellerex.ai.ui.common.activity.CollectActivity;
import com.pellerex.ai.ui.common.viewmodel.CollectViewModel;
import com.pellerex.ai.ui.widget.LevelColorTextView;
import com.pellerex.ai.ui.widget.emoji.EmojiInputView;

public abstract class ActivityCollectBinding extends ViewDataBinding {
  @NonNull
  public final View anchorView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final EmojiInputView inputView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSymbol;

  @NonNull
  public final FrameLayout symbolContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout teenModeLayout;

  @NonNull
  public final TextView teenModeTip;

  /**
   * Bound to the activity's cancel command; enabled and fully opaque only while the view model's
   * loading flag is true.
   */
  @NonNull
  public final TextView tvCancelCollect;

  @NonNull
  public final TextView tvCollectNum;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvDescription;

  /**
   * Shown only to the owner, enabled by the view model's enabled flag, and wired to the activity's
   * edit command.
   */
  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvGoVip;

  /**
   * Reads 完成 while the view model is editing and 批量管理 otherwise; a click runs the view model's
   * toggle-editing command.
   */
  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvMove;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSelectCount;

  /**
   * Hidden for the folder's owner; its text follows the folder's subscribed state and a click runs
   * the view model's subscribe command.
   */
  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final LevelColorTextView tvUserName;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Source of the click and long-click commands; a null activity leaves those views bound with
   * null commands.
   */
  @Bindable
  protected CollectActivity mActivity;

  /**
   * Source of the folder, the owner, privacy, showContent, enabled, editing and loading flags, and
   * the subscribe and toggle-editing commands.
   */
  @Bindable
  protected CollectViewModel mViewModel;

  /**
   * The subclass passes 7 as _localFieldCount, one slot for each observable it watches on the view
   * model.
   */
  protected ActivityCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View anchorView,
      LinearLayout bottomBar,
      LinearLayout editLayout,
      EmojiInputView inputView,
      ImageView ivBack,
      ImageView ivComment,
      ImageView ivCover,
      ImageView ivEmoji,
      ImageView ivPrivacy,
      ImageView ivSelectAll,
      ImageView ivShare,
      ImageView ivSymbol,
      FrameLayout symbolContainer,
      TabLayout tabLayout,
      LinearLayout teenModeLayout,
      TextView teenModeTip,
      TextView tvCancelCollect,
      TextView tvCollectNum,
      TextView tvComments,
      TextView tvDescription,
      TextView tvEdit,
      TextView tvGoVip,
      TextView tvManage,
      TextView tvMove,
      TextView tvName,
      TextView tvSelectCount,
      TextView tvSubscribe,
      TextView tvTip,
      LevelColorTextView tvUserName,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorView = anchorView;
    this.bottomBar = bottomBar;
    this.editLayout = editLayout;
    this.inputView = inputView;
    this.ivBack = ivBack;
    this.ivComment = ivComment;
    this.ivCover = ivCover;
    this.ivEmoji = ivEmoji;
    this.ivPrivacy = ivPrivacy;
    this.ivSelectAll = ivSelectAll;
    this.ivShare = ivShare;
    this.ivSymbol = ivSymbol;
    this.symbolContainer = symbolContainer;
    this.tabLayout = tabLayout;
    this.teenModeLayout = teenModeLayout;
    this.teenModeTip = teenModeTip;
    this.tvCancelCollect = tvCancelCollect;
    this.tvCollectNum = tvCollectNum;
    this.tvComments = tvComments;
    this.tvDescription = tvDescription;
    this.tvEdit = tvEdit;
    this.tvGoVip = tvGoVip;
    this.tvManage = tvManage;
    this.tvMove = tvMove;
    this.tvName = tvName;
    this.tvSelectCount = tvSelectCount;
    this.tvSubscribe = tvSubscribe;
    this.tvTip = tvTip;
    this.tvUserName = tvUserName;
    this.viewPager = viewPager;
  }

  /**
   * Setting either variable schedules a rebind; the two may be set in any order, and views that
   * depend on an unset one get null text or false flags.
   */
  public abstract void setActivity(@Nullable CollectActivity activity);

  @Nullable
  public CollectActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable CollectViewModel viewModel);

  @Nullable
  public CollectViewModel getViewModel() {
    return mViewModel;
  }
}
