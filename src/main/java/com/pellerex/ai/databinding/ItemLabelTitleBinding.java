/*
 * Keeps the title row's container, its text and the underline view as final public fields. A
 * subclass constructor supplies them once from the inflated layout, and nothing here changes them
 * afterwards.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A label group title of the label screen, underlined while chosen (LabelTitleAdapter).
 */
public abstract class ItemLabelTitleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  protected ItemLabelTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llParent, TextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llParent = llParent;
    this.titleText = titleText;
    this.divider = divider;
  }
}
