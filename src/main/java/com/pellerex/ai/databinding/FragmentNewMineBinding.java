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
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout countLayout;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final DarkModeImageView darkModeIcon;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LevelHead avatarView;

  @NonNull
  public final LinearLayout aiWorksLayout;

  @NonNull
  public final LinearLayout menuList;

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
  public final View statusBarView;

  /**
   * The fragment is bound for its copy-id action.
   */
  @Bindable
  protected NewMineFragment fragment;

  @Bindable
  protected MineViewModel mineViewModel;

  protected FragmentNewMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, ConstraintLayout countLayout, ConstraintLayout menuLayout,
      DarkModeImageView darkModeIcon, ImageView iconImage, LevelHead avatarView,
      LinearLayout aiWorksLayout, LinearLayout menuList, LinearLayout aiSpiritLayout,
      LinearLayout worksLayout, LinearLayout fansLayout, LinearLayout likeLayout,
      LinearLayout followLayout, SmartRefreshLayout refreshLayout, RelativeLayout mineDetailLayout,
      RelativeLayout mineSettingLayout, RelativeLayout painterBadge,
      RelativeLayout mineServiceLayout, ScrollView scrollView, TextView aiWorksCountText,
      TextView fansCountText, TextView followCountText, LevelColorTextView nameText,
      TextView spiritCountText, TextView homeEntry, TextView nicknameText, TextView cidText,
      View statusBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.countLayout = countLayout;
    this.menuLayout = menuLayout;
    this.darkModeIcon = darkModeIcon;
    this.iconImage = iconImage;
    this.avatarView = avatarView;
    this.aiWorksLayout = aiWorksLayout;
    this.menuList = menuList;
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
    this.statusBarView = statusBarView;
  }

  public abstract void setFragment(@Nullable NewMineFragment fragment);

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
