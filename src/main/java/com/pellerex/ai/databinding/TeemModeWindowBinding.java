/*
 * Gives callers a window layout's container LinearLayout and two TextViews as public final fields.
 * The protected constructor assigns them once, in the order clWindow, tvGoTeemMode, tvComfirm, and
 * subclasses must pass their views in that order.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TeemModeWindowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clWindow;

  @NonNull
  public final TextView tvGoTeemMode;

  @NonNull
  public final TextView tvComfirm;

  protected TeemModeWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clWindow, TextView tvGoTeemMode, TextView tvComfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clWindow = clWindow;
    this.tvGoTeemMode = tvGoTeemMode;
    this.tvComfirm = tvComfirm;
  }
}
