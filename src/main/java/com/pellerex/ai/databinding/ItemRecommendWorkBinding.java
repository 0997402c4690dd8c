/*
 * Holds the twelve views of one recommended-work cell as public final fields. The protected
 * constructor stores them once; a generated subclass calls it with the root layout and the views
 * found by id.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * A recommended work (RecommendWorkAdapter); the names are the adapter's: levelImage is the cover
 * over the colour placeholder avatarImage, coverImage the author's avatar, levelText the author's
 * name and authorText the title.
 */
public abstract class ItemRecommendWorkBinding extends ViewDataBinding {
  /**
   * The cell root itself, which the subclass takes from slot 0 rather than by id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * Typed AppCompatImageView rather than ImageView, so the view behind this field must be that
   * class or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final ImageView levelImage;

  @NonNull
  public final TextView statText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final ImageView likeIcon;

  /**
   * Twelve views follow _localFieldCount in field order; five are ImageView and four TextView, so
   * same-typed arguments swapped by a caller compile but land in the wrong fields.
   */
  protected ItemRecommendWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, FrameLayout contentLayout, AppCompatImageView avatarImage,
      ImageView levelImage, TextView statText, ImageView badgeImage, TextView titleText,
      ImageView playIcon, TextView authorText, ImageView coverImage, TextView levelText,
      ImageView likeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.levelImage = levelImage;
    this.statText = statText;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.playIcon = playIcon;
    this.authorText = authorText;
    this.coverImage = coverImage;
    this.levelText = levelText;
    this.likeIcon = likeIcon;
  }
}
