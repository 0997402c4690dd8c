/*
 * Exposes one category block of the application centre as fields: the root linear layout, its
 * title text and the recycler view for the category's items. The Impl subclass supplies all three,
 * with rootLayout being the root view.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One category of the application centre: its title above a two-column grid
 * (ApplicationCentreTitleAdapter).
 */
public abstract class ItemApplicationCentreTitleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  protected ItemApplicationCentreTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, TextView titleText,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }
}
