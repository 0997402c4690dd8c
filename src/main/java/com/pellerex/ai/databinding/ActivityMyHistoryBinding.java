/*
 * Holds typed references to the eight id-mapped views of its layout, so callers reach them as
 * fields. The subclass pulls these views from the mapped view array. This class declares no
 * bindable variables, so it only exposes views.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMyHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llTeenMode;

  @NonNull
  public final LinearLayout openPlusLayout;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTeenModeTip;

  @NonNull
  public final TextView tvTip;

  /**
   * Passes the binding component, the root view and the number of observable fields to watch up to
   * ViewDataBinding. It then stores each already-cast view in its final field.
   */
  protected ActivityMyHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn,
      FrameLayout flContainer,
      LinearLayout llTeenMode,
      LinearLayout openPlusLayout,
      TextView rightTv,
      TextView title,
      TextView tvTeenModeTip,
      TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.flContainer = flContainer;
    this.llTeenMode = llTeenMode;
    this.openPlusLayout = openPlusLayout;
    this.rightTv = rightTv;
    this.title = title;
    this.tvTeenModeTip = tvTeenModeTip;
    this.tvTip = tvTip;
  }
}
