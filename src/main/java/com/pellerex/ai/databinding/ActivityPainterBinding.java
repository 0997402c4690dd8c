/*
 * Declares the binding for the painter screen: 29 view references, including counters, follow,
 * message and claim controls, and a TabLayout with a ViewPager, plus two bindable variables, a
 * PainterActivity and a PainterViewModel. The subclass implements both setters, and the getters
 * here return the stored fields. In the subclass, most views read state and commands from the view
 * model, while the activity supplies the head, name, description and level-icon gestures.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pellerex.ai.ui.module.painter.ui.activity.PainterActivity;
import com.pellerex.ai.ui.module.painter.viewmodel.PainterViewModel;
import com.pellerex.ai.ui.widget.LevelHead;

public abstract class ActivityPainterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout actionButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout authorInfoLayout;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final FrameLayout bgLayout;

  @NonNull
  public final LinearLayout cidLayout;

  @NonNull
  public final TextView cidText;

  @NonNull
  public final TextView claimButton;

  @NonNull
  public final TextView collectNumText;

  @NonNull
  public final TextView creativityLayout;

  @NonNull
  public final TextView descText;

  /**
   * Typed as a plain View. The subclass only attaches the view model's expandCommand click to it.
   */
  @NonNull
  public final View expandIcon;

  @NonNull
  public final TextView fansNumText;

  @NonNull
  public final LinearLayout followButton;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView goodsLayout;

  /**
   * LevelHead is a custom widget. The subclass binds the activity's lookBigHead click command to
   * it.
   */
  @NonNull
  public final LevelHead headView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final TextView likeNumText;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final TextView messageButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView settingButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView symbolIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView worksNumText;

  /**
   * Source of the head and level-icon click commands and the name and description long-press
   * commands. A null value leaves those views with null commands.
   */
  @Bindable
  protected PainterActivity mActivity;

  /**
   * Source of the five watched ObservableBoolean states and of the remaining click and scroll
   * commands. A null value makes every state read as false.
   */
  @Bindable
  protected PainterViewModel mViewModel;

  /**
   * Parameters come in alphabetical field order, and that order must match the casts in the
   * subclass constructor, which pulls each view from its numbered slot.
   */
  protected ActivityPainterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout actionButton,
      AppBarLayout appBar,
      LinearLayout authorInfoLayout,
      ImageView bgImage,
      FrameLayout bgLayout,
      LinearLayout cidLayout,
      TextView cidText,
      TextView claimButton,
      TextView collectNumText,
      TextView creativityLayout,
      TextView descText,
      View expandIcon,
      TextView fansNumText,
      LinearLayout followButton,
      TextView followText,
      TextView goodsLayout,
      LevelHead headView,
      LinearLayout infoLayout,
      ImageView levelIcon,
      TextView likeNumText,
      LinearLayout ll2,
      TextView messageButton,
      TextView nameText,
      ImageView settingButton,
      ImageView shareButton,
      ImageView symbolIcon,
      TabLayout tabLayout,
      ViewPager viewPager,
      TextView worksNumText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.appBar = appBar;
    this.authorInfoLayout = authorInfoLayout;
    this.bgImage = bgImage;
    this.bgLayout = bgLayout;
    this.cidLayout = cidLayout;
    this.cidText = cidText;
    this.claimButton = claimButton;
    this.collectNumText = collectNumText;
    this.creativityLayout = creativityLayout;
    this.descText = descText;
    this.expandIcon = expandIcon;
    this.fansNumText = fansNumText;
    this.followButton = followButton;
    this.followText = followText;
    this.goodsLayout = goodsLayout;
    this.headView = headView;
    this.infoLayout = infoLayout;
    this.levelIcon = levelIcon;
    this.likeNumText = likeNumText;
    this.ll2 = ll2;
    this.messageButton = messageButton;
    this.nameText = nameText;
    this.settingButton = settingButton;
    this.shareButton = shareButton;
    this.symbolIcon = symbolIcon;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.worksNumText = worksNumText;
  }

  public abstract void setActivity(@Nullable PainterActivity activity);

  @Nullable
  public PainterActivity getActivity() {
    return mActivity;
  }

  /**
   * The subclass stores the model, sets its dirty bit and requests a rebind. The views follow the
   * new model only after that pass runs.
   */
  public abstract void setViewModel(@Nullable PainterViewModel viewModel);

  @Nullable
  public PainterViewModel getViewModel() {
    return mViewModel;
  }
}
