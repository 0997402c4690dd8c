/*
 * Declares the typed view references and the bindable ObserveViewModel for a layout with a refresh
 * container, one shimmer list and an exception view. The subclass constructor fills the three
 * final fields once. The view model is stored by FragmentObserveuserBindingImpl.setViewModel and
 * read back here through getViewModel, which returns null until that call.
 */
package com.pellerex.ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.pellerex.ai.ui.common.viewmodel.ObserveViewModel;
import com.pellerex.ai.ui.widget.ExceptionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The followed painters list; the exception view follows the view model's emptyVisible flag.
 */
public abstract class FragmentObserveuserBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShimmerRecyclerView shimmerRecyclerView;

  @NonNull
  public final ExceptionView exceptionView;

  @Bindable
  protected ObserveViewModel viewModel;

  protected FragmentObserveuserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, ShimmerRecyclerView shimmerRecyclerView,
      ExceptionView exceptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.shimmerRecyclerView = shimmerRecyclerView;
    this.exceptionView = exceptionView;
  }

  /**
   * Implemented in the subclass, which stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable ObserveViewModel viewModel);

  @Nullable
  public ObserveViewModel getViewModel() {
    return viewModel;
  }
}
