/*
 * Gathers twenty-two views of one layout into final fields so callers use them without id lookups.
 * Most come in sets named One to Four, each with a container (lnOne to lnFour), a
 * DarkModeImageView, a LottieAnimationView and a TextView. The rest are the LinearLayout lnTab,
 * two FrameLayouts, two TextViews named ivRedMine and ivRedNew, and a NoScrollViewPager. All are
 * assigned once by the protected constructor.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pellerex.ai.ui.widget.DarkModeImageView;
import com.pellerex.ai.ui.widget.NoScrollViewPager;

public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * Only the One and Three sets have a FrameLayout (flOne, flThree); there is none for Two or
   * Four.
   */
  @NonNull
  public final FrameLayout flOne;

  @NonNull
  public final FrameLayout flThree;

  @NonNull
  public final DarkModeImageView ivFour;

  @NonNull
  public final DarkModeImageView ivOne;

  /**
   * Declared as TextView despite the iv prefix, as is ivRedNew, so treat both as TextView, not
   * ImageView.
   */
  @NonNull
  public final TextView ivRedMine;

  @NonNull
  public final TextView ivRedNew;

  @NonNull
  public final DarkModeImageView ivThree;

  @NonNull
  public final DarkModeImageView ivTwo;

  @NonNull
  public final LinearLayout lnFour;

  /**
   * lnOne and lnThree are ConstraintLayout while lnTwo and lnFour are LinearLayout. Code that
   * handles the four containers together can rely only on their common ViewGroup type.
   */
  @NonNull
  public final ConstraintLayout lnOne;

  @NonNull
  public final LinearLayout lnTab;

  @NonNull
  public final ConstraintLayout lnThree;

  @NonNull
  public final LinearLayout lnTwo;

  @NonNull
  public final LottieAnimationView lottieFour;

  @NonNull
  public final LottieAnimationView lottieOne;

  @NonNull
  public final LottieAnimationView lottieThree;

  @NonNull
  public final LottieAnimationView lottieTwo;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Parameters come in alphabetical order rather than by set, so a subclass passes ivFour before
   * ivOne, for example. Swapping two arguments of the same type would still compile and attach the
   * views to the wrong fields.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flOne,
      FrameLayout flThree,
      DarkModeImageView ivFour,
      DarkModeImageView ivOne,
      TextView ivRedMine,
      TextView ivRedNew,
      DarkModeImageView ivThree,
      DarkModeImageView ivTwo,
      LinearLayout lnFour,
      ConstraintLayout lnOne,
      LinearLayout lnTab,
      ConstraintLayout lnThree,
      LinearLayout lnTwo,
      LottieAnimationView lottieFour,
      LottieAnimationView lottieOne,
      LottieAnimationView lottieThree,
      LottieAnimationView lottieTwo,
      TextView tvFour,
      TextView tvOne,
      TextView tvThree,
      TextView tvTwo,
      NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flOne = flOne;
    this.flThree = flThree;
    this.ivFour = ivFour;
    this.ivOne = ivOne;
    this.ivRedMine = ivRedMine;
    this.ivRedNew = ivRedNew;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.lnFour = lnFour;
    this.lnOne = lnOne;
    this.lnTab = lnTab;
    this.lnThree = lnThree;
    this.lnTwo = lnTwo;
    this.lottieFour = lottieFour;
    this.lottieOne = lottieOne;
    this.lottieThree = lottieThree;
    this.lottieTwo = lottieTwo;
    this.tvFour = tvFour;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.viewPager = viewPager;
  }
}
