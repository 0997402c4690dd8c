package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One filter group of the filter window: its name above a two-column grid of options
 * (FilterAdapter).
 */
public abstract class ItemFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final RecyclerView filterList;

  /**
   * filterTitle and filterList come from slots 1 and 2. No layout manager or adapter is set on the
   * list here.
   */
  protected ItemFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView filterTitle, RecyclerView filterList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterTitle = filterTitle;
    this.filterList = filterList;
  }
}
