/*
 * Holds typed references to the three views of the date-grouped works layout and to the bindable
 * view model. The setter is left abstract so the concrete binding can record the change and
 * request a rebind.
 */
package com.pellerex.ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.pellerex.ai.ui.common.viewmodel.DateWorkViewModel;
import com.pellerex.ai.ui.widget.ExceptionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Works grouped by date. The view model (BR.vm) is reached through the binding; DateWorkFragment
 * drives the list, the shimmer and the exception view itself.
 */
public abstract class FragmentDateWorkBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShimmerRecyclerView shimmerRecyclerView;

  @NonNull
  public final ExceptionView exception;

  /**
   * Written by the concrete setVm, so getVm returns null until a model has been set.
   */
  @Bindable
  protected DateWorkViewModel vm;

  protected FragmentDateWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, ShimmerRecyclerView shimmerRecyclerView,
      ExceptionView exception) {
    // The local field count tells the base class how many observable slots the subclass may
    // register; the concrete binding passes zero here.
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.shimmerRecyclerView = shimmerRecyclerView;
    this.exception = exception;
  }

  public abstract void setVm(@Nullable DateWorkViewModel vm);

  @Nullable
  public DateWorkViewModel getVm() {
    return vm;
  }
}
