/*
 * Holds the work-detail screen's views as typed public final fields for callers: a RecyclerView,
 * an ImageView, a ProgressBar, a divider, and top and bottom layouts. There are no bindable
 * variables.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityWorkDetailBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout topLayout;

  /**
   * Subclasses pass the views already cast. _localFieldCount is how many observables the binding
   * may watch, and the implementing class passes zero.
   */
  protected ActivityWorkDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLayout,
      View divider,
      ImageView imageView,
      ProgressBar progressBar,
      RecyclerView recyclerView,
      FrameLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.divider = divider;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.topLayout = topLayout;
  }
}
