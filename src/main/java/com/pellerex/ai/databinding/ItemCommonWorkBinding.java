/*
 * Holds the seven views of one grid cell for adapter code to reach directly. The Impl class fills
 * every field once, from the array mapBindings returns, and then never changes them. No variables
 * or observable fields are declared, so the views are only reached this way.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.ui.widget.DarkModeImageView;

/**
 * A work in the two-column work grid (WorkAdapter): the cover over its colour placeholder, the
 * image count, and the like icon and count.
 */
public abstract class ItemCommonWorkBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView primaryImage;

  @NonNull
  public final DarkModeImageView secondaryImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView subtitleText;

  /**
   * contentLayout is taken from slot 0 of the Impl's array, the layout's root, and the other six
   * from slots 1 to 6 in this parameter order; each final field is set exactly once here.
   */
  protected ItemCommonWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, AppCompatImageView primaryImage, DarkModeImageView secondaryImage,
      TextView titleText, LinearLayout footerLayout, ImageView badgeImage, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.badgeImage = badgeImage;
    this.subtitleText = subtitleText;
  }
}
