/*
 * Holds the seventeen views of one dated-works grid cell as public final fields, so adapters reach
 * them without lookups. A generated subclass finds the views and passes them to the protected
 * constructor. That constructor hands the binding component, root and tracked field count to
 * ViewDataBinding and then stores each view; nothing here changes afterwards.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A work of the dated works grid (NewDateWorkAdapter), or the closing tip cell that offers
 * membership: date title, cover over its colour placeholder, markup, image count, title, author
 * and like icons.
 */
public abstract class ItemNewDateWorkBinding extends ViewDataBinding {
  /**
   * The cell's root view itself; the subclass fills it from slot 0 of its mapped views rather than
   * by an id.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvGoVip;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FrameLayout container;

  /**
   * ivCoverBg and ivCover share a type, as do many of the TextView fields, so a caller that swaps
   * two same-typed constructor arguments compiles but fills each field with the other's view.
   */
  @NonNull
  public final ImageView ivCoverBg;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvMarkup;

  @NonNull
  public final ImageView ivMarkup;

  @NonNull
  public final TextView tvImageNum;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView imHead;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView imLike;

  protected ItemNewDateWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutRoot, TextView tvDate, LinearLayout layoutTip, TextView tvTip,
      TextView tvGoVip, LinearLayout layoutContent, FrameLayout container, ImageView ivCoverBg,
      ImageView ivCover, TextView tvMarkup, ImageView ivMarkup, TextView tvImageNum,
      ImageView ivLike, TextView tvTitle, ImageView imHead, TextView tvName, ImageView imLike) {
    // _localFieldCount is how many observable fields the binding watches; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.tvDate = tvDate;
    this.layoutTip = layoutTip;
    this.tvTip = tvTip;
    this.tvGoVip = tvGoVip;
    this.layoutContent = layoutContent;
    this.container = container;
    this.ivCoverBg = ivCoverBg;
    this.ivCover = ivCover;
    this.tvMarkup = tvMarkup;
    this.ivMarkup = ivMarkup;
    this.tvImageNum = tvImageNum;
    this.ivLike = ivLike;
    this.tvTitle = tvTitle;
    this.imHead = imHead;
    this.tvName = tvName;
    this.imLike = imLike;
  }
}
