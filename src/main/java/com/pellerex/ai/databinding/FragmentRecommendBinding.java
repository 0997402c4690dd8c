/*
 * Holds final references to a layout's refresh container, one shimmer list and an exception view,
 * each stored once by the subclass constructor. No bindable variables are declared, so the binding
 * gives typed view access only.
 */
package com.pellerex.ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.pellerex.ai.ui.widget.ExceptionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentRecommendBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShimmerRecyclerView shimmerRecyclerView;

  @NonNull
  public final ExceptionView exceptionView;

  protected FragmentRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, ShimmerRecyclerView shimmerRecyclerView,
      ExceptionView exceptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.shimmerRecyclerView = shimmerRecyclerView;
    this.exceptionView = exceptionView;
  }
}
