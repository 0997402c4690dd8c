/*
 * Holds typed references to the views of a user profile screen, plus two bindable variables: the
 * screen's activity and its view model. The constructor receives forty-six views, and seven of
 * them are stored a second time under other field names, so appBar and appBarLayout, for example,
 * refer to the same object. Subclasses implement the two setters, and the getters here only return
 * the protected fields those variables live in.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pellerex.ai.ui.common.activity.UserActivity;
import com.pellerex.ai.ui.common.viewmodel.UserViewModel;
import com.pellerex.ai.ui.widget.DarkModeImageView;
import com.pellerex.ai.ui.widget.DisInterceptNestedScrollView;
import com.pellerex.ai.ui.widget.LevelColorTextView;
import com.pellerex.ai.ui.widget.LevelHead;
import com.pellerex.ai.ui.widget.NoScrollViewPager;

public abstract class ActivityUserBinding extends ViewDataBinding {
  /**
   * Final and assigned from the same argument as appBarLayout, so the two names can never point to
   * different views once construction ends.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Declared with the project's own scroll view type, so its extra methods can be called without a
   * cast.
   */
  @NonNull
  public final DisInterceptNestedScrollView scrollView;

  @NonNull
  public final FrameLayout flGuide;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final LevelHead userHead;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Nothing in this class links the collapsed follow icon, text and button to followIcon,
   * followText and followButton. Each set is a separate view and has to be updated on its own.
   */
  @NonNull
  public final ImageView collapsedFollowIcon;

  @NonNull
  public final ImageView followIcon;

  @NonNull
  public final ImageView remarkExpandIcon;

  @NonNull
  public final ImageView imTitleBack;

  /**
   * One of five fields typed DarkModeImageView rather than ImageView, together with levelButton,
   * moreButton, settingButton and shareButton; code holding the binding can use their own methods
   * directly.
   */
  @NonNull
  public final DarkModeImageView collapsedMoreButton;

  @NonNull
  public final ImageView setBgButton;

  @NonNull
  public final ImageView shareUserAvatar;

  @NonNull
  public final DarkModeImageView levelButton;

  @NonNull
  public final DarkModeImageView moreButton;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final DarkModeImageView settingButton;

  @NonNull
  public final ImageView ivDecor;

  @NonNull
  public final DarkModeImageView shareButton;

  @NonNull
  public final ImageView verifiedIcon;

  @NonNull
  public final LinearLayout layoutPager;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout cidLayout;

  @NonNull
  public final LinearLayout collapsedFollowButton;

  @NonNull
  public final LinearLayout followButton;

  @NonNull
  public final RelativeLayout layoutRemark;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView cidText;

  @NonNull
  public final TextView collapsedFollowText;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView followText;

  /**
   * Shares the LevelColorTextView type with nameText, the name shown while the header is expanded;
   * each is a separate view and is updated on its own.
   */
  @NonNull
  public final LevelColorTextView collapsedNameText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView sharePainterText;

  @NonNull
  public final LevelColorTextView nameText;

  @NonNull
  public final TextView verifiedText;

  @NonNull
  public final View viewTabLine;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewTitleLine;

  /**
   * Declared as the project's NoScrollViewPager, so its own methods are available directly on this
   * field.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  /** The view of {@link #appBar}, under the name the screen reads. */
  @NonNull
  public final AppBarLayout appBarLayout;

  /** The view of {@link #userHead}, under the name the screen reads. */
  @NonNull
  public final LevelHead headView;

  /** The view of {@link #backgroundImage}, under the name the screen reads. */
  @NonNull
  public final ImageView ivBg;

  /** The view of {@link #remarkExpandIcon}, under the name the screen reads. */
  @NonNull
  public final ImageView ivExpand;

  /** The view of {@link #remarkText}, under the name the screen reads. */
  @NonNull
  public final TextView tvDes;

  /** The view of {@link #nameText}, under the name the screen reads. */
  @NonNull
  public final LevelColorTextView tvName;

  /** The view of {@link #collapsedNameText}, under the name the screen reads. */
  @NonNull
  public final LevelColorTextView tvTitleName;

  @Bindable
  protected UserActivity mActivity;

  /**
   * Null until a subclass writes it. getViewModel returns it as is, so callers must handle null
   * before the first set.
   */
  @Bindable
  protected UserViewModel mViewModel;

  /**
   * Takes the forty-six views in a fixed order that the subclass has to match argument by
   * argument. Many neighbouring parameters share a type, such as the runs of ImageView and
   * TextView, so a swap would still compile. The first three arguments go to the base binding,
   * where the local field count sets how many observable fields it tracks.
   */
  protected ActivityUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar,
      ConstraintLayout clHead,
      ConstraintLayout clInfo,
      ConstraintLayout clTitle,
      ConstraintLayout container,
      CoordinatorLayout coordinator,
      DisInterceptNestedScrollView scrollView,
      FrameLayout flGuide,
      ImageView imBack,
      LevelHead userHead,
      ImageView avatarImage,
      ImageView backgroundImage,
      ImageView collapsedFollowIcon,
      ImageView followIcon,
      ImageView remarkExpandIcon,
      ImageView imTitleBack,
      DarkModeImageView collapsedMoreButton,
      ImageView setBgButton,
      ImageView shareUserAvatar,
      DarkModeImageView levelButton,
      DarkModeImageView moreButton,
      ImageView ivInfo,
      DarkModeImageView settingButton,
      ImageView ivDecor,
      DarkModeImageView shareButton,
      ImageView verifiedIcon,
      LinearLayout layoutPager,
      CollapsingToolbarLayout collapsingToolbar,
      LinearLayout cidLayout,
      LinearLayout collapsedFollowButton,
      LinearLayout followButton,
      RelativeLayout layoutRemark,
      TabLayout tabLayout,
      TextView cidText,
      TextView collapsedFollowText,
      TextView editButton,
      TextView followText,
      LevelColorTextView collapsedNameText,
      TextView remarkText,
      TextView sharePainterText,
      LevelColorTextView nameText,
      TextView verifiedText,
      View viewTabLine,
      View viewDivider,
      View viewTitleLine,
      NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.clHead = clHead;
    this.clInfo = clInfo;
    this.clTitle = clTitle;
    this.container = container;
    this.coordinator = coordinator;
    this.scrollView = scrollView;
    this.flGuide = flGuide;
    this.imBack = imBack;
    this.userHead = userHead;
    this.avatarImage = avatarImage;
    this.backgroundImage = backgroundImage;
    this.collapsedFollowIcon = collapsedFollowIcon;
    this.followIcon = followIcon;
    this.remarkExpandIcon = remarkExpandIcon;
    this.imTitleBack = imTitleBack;
    this.collapsedMoreButton = collapsedMoreButton;
    this.setBgButton = setBgButton;
    this.shareUserAvatar = shareUserAvatar;
    this.levelButton = levelButton;
    this.moreButton = moreButton;
    this.ivInfo = ivInfo;
    this.settingButton = settingButton;
    this.ivDecor = ivDecor;
    this.shareButton = shareButton;
    this.verifiedIcon = verifiedIcon;
    this.layoutPager = layoutPager;
    this.collapsingToolbar = collapsingToolbar;
    this.cidLayout = cidLayout;
    this.collapsedFollowButton = collapsedFollowButton;
    this.followButton = followButton;
    this.layoutRemark = layoutRemark;
    this.tabLayout = tabLayout;
    this.cidText = cidText;
    this.collapsedFollowText = collapsedFollowText;
    this.editButton = editButton;
    this.followText = followText;
    this.collapsedNameText = collapsedNameText;
    this.remarkText = remarkText;
    this.sharePainterText = sharePainterText;
    this.nameText = nameText;
    this.verifiedText = verifiedText;
    this.viewTabLine = viewTabLine;
    this.viewDivider = viewDivider;
    this.viewTitleLine = viewTitleLine;
    this.viewPager = viewPager;
    // Copies seven arguments a second time into the alias fields, so each pair, such as userHead
    // and headView or nameText and tvName, holds one object. Because every field is final, the
    // pairs stay identical for the binding's lifetime.
    this.appBarLayout = appBar;
    this.headView = userHead;
    this.ivBg = backgroundImage;
    this.ivExpand = remarkExpandIcon;
    this.tvDes = remarkText;
    this.tvName = nameText;
    this.tvTitleName = collapsedNameText;
  }

  public abstract void setActivity(@Nullable UserActivity activity);

  @Nullable
  public UserActivity getActivity() {
    // Returns the field directly; it is null until something has written a value into mActivity.
    return mActivity;
  }

  /**
   * Abstract like setActivity, so storage and any rebind are the subclass's work; null is allowed.
   */
  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    // Returns mViewModel as stored, with no copy or check, or null until it is set.
    return mViewModel;
  }
}
