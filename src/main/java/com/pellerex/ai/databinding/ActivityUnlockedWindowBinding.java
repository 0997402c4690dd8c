/*
 * Holds six non-null views of one layout: a close image, an unlock-all row, a plain RecyclerView
 * of contents, and three texts for discount, price and tip.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityUnlockedWindowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llUnlockAll;

  @NonNull
  public final RecyclerView rvContents;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTip;

  /**
   * Fields take the arguments unchanged, in alphabetical parameter order; which inflated view
   * fills each one is settled by the subclass.
   */
  protected ActivityUnlockedWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      LinearLayout llUnlockAll,
      RecyclerView rvContents,
      TextView tvDiscount,
      TextView tvPrice,
      TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llUnlockAll = llUnlockAll;
    this.rvContents = rvContents;
    this.tvDiscount = tvDiscount;
    this.tvPrice = tvPrice;
    this.tvTip = tvTip;
  }
}
