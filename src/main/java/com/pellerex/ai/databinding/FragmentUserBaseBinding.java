package com.pellerex.ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.pellerex.ai.ui.common.viewmodel.UserBaseViewModel;
import com.pellerex.ai.ui.widget.ExceptionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The user search list. The view model is bound only so the fragment can reach it through the
 * binding; the list, refresh and empty views are driven by UserBaseFragment.
 */
public abstract class FragmentUserBaseBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShimmerRecyclerView listView;

  @NonNull
  public final ExceptionView exceptionView;

  /**
   * Only stored here. No view reads it, so changes inside the view model never cause a rebind.
   */
  @Bindable
  protected UserBaseViewModel viewModel;

  protected FragmentUserBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, ShimmerRecyclerView listView,
      ExceptionView exceptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.listView = listView;
    this.exceptionView = exceptionView;
  }

  /**
   * Null is allowed; getViewModel then returns null.
   */
  public abstract void setViewModel(@Nullable UserBaseViewModel viewModel);

  @Nullable
  public UserBaseViewModel getViewModel() {
    return viewModel;
  }
}
