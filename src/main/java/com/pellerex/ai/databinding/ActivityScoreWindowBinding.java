/*
 * Holds final public references to five views of one layout: a LinearLayout scoreCard, an
 * ImageView scoreImage and three TextViews. A subclass finds these views and passes them to the
 * protected constructor, which stores them.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityScoreWindowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout scoreCard;

  @NonNull
  public final ImageView scoreImage;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGoMarket;

  @NonNull
  public final TextView tvGoTxc;

  /**
   * The three TextViews are told apart only by position: tvCancel comes first, then tvGoMarket,
   * then tvGoTxc.
   */
  protected ActivityScoreWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout scoreCard,
      ImageView scoreImage,
      TextView tvCancel,
      TextView tvGoMarket,
      TextView tvGoTxc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scoreCard = scoreCard;
    this.scoreImage = scoreImage;
    this.tvCancel = tvCancel;
    this.tvGoMarket = tvGoMarket;
    this.tvGoTxc = tvGoTxc;
  }
}
