/*
 * Holds final references to every view of a page built from a header with avatar, name, nickname
 * and id texts, a row of counter layouts with their count texts, several menu rows, and the scroll
 * view and refresh layout that contain them. A subclass passes all twenty-eight views to the
 * constructor in parameter order, and each is stored once. Two bindable variables, a
 * NewMineFragment and a MineViewModel, start out null; they are read back through getFragment and
 * getViewModel, and setFragment is left for the subclass to implement.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.ui.module.mine.ui.fragment.NewMineFragment;
import com.pellerex.ai.ui.module.mine.viewmodel.MineViewModel;
import com.pellerex.ai.ui.widget.DarkModeImageView;
import com.pellerex.ai.ui.widget.LevelColorTextView;
import com.pellerex.ai.ui.widget.LevelHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The "mine" page: the account header, the four counters and the menu rows. The constructor takes
 * the views in the order FragmentNewMineBindingImpl passes them.
 */
public abstract class FragmentNewMineBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMineTop;

  @NonNull
  public final ConstraintLayout clMineWorks;

  @NonNull
  public final ConstraintLayout clMineService;

  @NonNull
  public final DarkModeImageView iconImage;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LevelHead avatarView;

  @NonNull
  public final LinearLayout llCounts;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout aiSpiritLayout;

  @NonNull
  public final LinearLayout worksLayout;

  @NonNull
  public final LinearLayout fansLayout;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout mineDetailLayout;

  @NonNull
  public final RelativeLayout mineSettingLayout;

  @NonNull
  public final RelativeLayout painterBadge;

  @NonNull
  public final RelativeLayout mineServiceLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView aiWorksCountText;

  @NonNull
  public final TextView fansCountText;

  @NonNull
  public final TextView followCountText;

  @NonNull
  public final LevelColorTextView nameText;

  @NonNull
  public final TextView spiritCountText;

  @NonNull
  public final TextView homeEntry;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView cidText;

  @NonNull
  public final View viewMine;

  /**
   * The fragment is bound for its copy-id action.
   */
  @Bindable
  protected NewMineFragment fragment;

  /**
   * Read through getViewModel rather than through a getter named after the field, and null until
   * something outside this class assigns it, because the constructor never sets it.
   */
  @Bindable
  protected MineViewModel mineViewModel;

  /**
   * The argument order is the only thing tying each view to its field; with three
   * ConstraintLayouts, seven LinearLayouts, four RelativeLayouts and seven TextViews among the
   * parameters, a swap between two of the same type compiles and silently binds the wrong view.
   */
  protected FragmentNewMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMineTop, ConstraintLayout clMineWorks, ConstraintLayout clMineService,
      DarkModeImageView iconImage, ImageView ivBg, LevelHead avatarView,
      LinearLayout llCounts, LinearLayout llHead, LinearLayout aiSpiritLayout,
      LinearLayout worksLayout, LinearLayout fansLayout, LinearLayout likeLayout,
      LinearLayout followLayout, SmartRefreshLayout refreshLayout, RelativeLayout mineDetailLayout,
      RelativeLayout mineSettingLayout, RelativeLayout painterBadge,
      RelativeLayout mineServiceLayout, ScrollView scrollView, TextView aiWorksCountText,
      TextView fansCountText, TextView followCountText, LevelColorTextView nameText,
      TextView spiritCountText, TextView homeEntry, TextView nicknameText, TextView cidText,
      View viewMine) {
    // The local field count goes to ViewDataBinding, which allocates one observer slot per
    // observed field from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.clMineTop = clMineTop;
    this.clMineWorks = clMineWorks;
    this.clMineService = clMineService;
    this.iconImage = iconImage;
    this.ivBg = ivBg;
    this.avatarView = avatarView;
    this.llCounts = llCounts;
    this.llHead = llHead;
    this.aiSpiritLayout = aiSpiritLayout;
    this.worksLayout = worksLayout;
    this.fansLayout = fansLayout;
    this.likeLayout = likeLayout;
    this.followLayout = followLayout;
    this.refreshLayout = refreshLayout;
    this.mineDetailLayout = mineDetailLayout;
    this.mineSettingLayout = mineSettingLayout;
    this.painterBadge = painterBadge;
    this.mineServiceLayout = mineServiceLayout;
    this.scrollView = scrollView;
    this.aiWorksCountText = aiWorksCountText;
    this.fansCountText = fansCountText;
    this.followCountText = followCountText;
    this.nameText = nameText;
    this.spiritCountText = spiritCountText;
    this.homeEntry = homeEntry;
    this.nicknameText = nicknameText;
    this.cidText = cidText;
    this.viewMine = viewMine;
  }

  /**
   * Left abstract, so the fragment field is only filled through a subclass implementation of this
   * method.
   */
  public abstract void setFragment(@Nullable NewMineFragment fragment);

  /**
   * Returns whatever the fragment field currently holds, which is null before it is assigned.
   */
  @Nullable
  public NewMineFragment getFragment() {
    return fragment;
  }

  /**
   * The view model variable (BR.viewModel), which the subclass stores in mineViewModel.
   */
  @Nullable
  public MineViewModel getViewModel() {
    return mineViewModel;
  }
}
