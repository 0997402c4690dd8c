/*
 * Exposes four views of a list layout as public final fields: a SmartRefreshLayout, a
 * ShimmerRecyclerView, a plain View placeholder and an ExceptionView. They are assigned once in
 * the constructor, in the order the implementation reads slots 1 to 4, and the type has no bound
 * variables.
 */
package com.pellerex.ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.pellerex.ai.ui.widget.ExceptionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentWorkBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShimmerRecyclerView shimmerRecyclerView;

  /**
   * Typed only as View, so callers can change its visibility or layout but no widget-specific
   * state.
   */
  @NonNull
  public final View placeholderView;

  @NonNull
  public final ExceptionView exceptionView;

  protected FragmentWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, ShimmerRecyclerView shimmerRecyclerView,
      View placeholderView, ExceptionView exceptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.shimmerRecyclerView = shimmerRecyclerView;
    this.placeholderView = placeholderView;
    this.exceptionView = exceptionView;
  }
}
