/*
 * Holds thirteen views of a big-image fragment layout: one view pager, six image views, three text
 * views and three linear layouts. The subclass casts each view from its lookup array and passes
 * them all to the protected constructor, which forwards the first three arguments to
 * ViewDataBinding and stores each view in a public final field.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class FragmentBigImageBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final TextView pictureTotal;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final TextView longPress;

  @NonNull
  public final LinearLayout llWallpaper;

  @NonNull
  public final TextView tvWallpaper;

  @NonNull
  public final LinearLayout fiveLayout;

  @NonNull
  public final LinearLayout fourAngleLayout;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivUpDownOverturn;

  @NonNull
  public final ImageView ivLeftRightOverturn;

  protected FragmentBigImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewpager, ImageView ivReturn, TextView pictureTotal, ImageView ivDownload,
      TextView longPress, LinearLayout llWallpaper, TextView tvWallpaper, LinearLayout fiveLayout,
      LinearLayout fourAngleLayout, ImageView ivLeft, ImageView ivRight,
      ImageView ivUpDownOverturn, ImageView ivLeftRightOverturn) {
    // The constructor's parameter order must match the order of the subclass's casts. Because
    // several arguments share a type, for example ivLeft and ivRight, swapping two of them would
    // still compile but would put the wrong view in each field.
    super(_bindingComponent, _root, _localFieldCount);
    this.viewpager = viewpager;
    this.ivReturn = ivReturn;
    this.pictureTotal = pictureTotal;
    this.ivDownload = ivDownload;
    this.longPress = longPress;
    this.llWallpaper = llWallpaper;
    this.tvWallpaper = tvWallpaper;
    this.fiveLayout = fiveLayout;
    this.fourAngleLayout = fourAngleLayout;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivUpDownOverturn = ivUpDownOverturn;
    this.ivLeftRightOverturn = ivLeftRightOverturn;
  }
}
