/*
 * Holds a smart refresh layout, a shimmer recycler view and an ExceptionView as final fields, plus
 * two bindable values: a ManageWorksModel and a ManageWorksFragment. Each value has an abstract
 * setter for the subclass to implement, and a getter that returns the stored value or null before
 * that setter has run.
 */
package com.pellerex.ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.pellerex.ai.ui.common.fragment.ManageWorksFragment;
import com.pellerex.ai.ui.common.viewmodel.ManageWorksModel;
import com.pellerex.ai.ui.widget.ExceptionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The works of a collection folder, with selection for removal; ManageWorksFragment drives the
 * list and binds itself as manageFragment.
 */
public abstract class FragmentCollectWorkBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ShimmerRecyclerView listView;

  @NonNull
  public final ExceptionView exceptionView;

  /**
   * Written only by the subclass's setViewModel, and null until then.
   */
  @Bindable
  protected ManageWorksModel viewModel;

  /**
   * Written only by the subclass's setManageFragment, and null until then.
   */
  @Bindable
  protected ManageWorksFragment manageFragment;

  protected FragmentCollectWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout smartRefreshLayout, ShimmerRecyclerView listView,
      ExceptionView exceptionView) {
    // The base class receives the binding component, root and observed-field count before the
    // three views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.smartRefreshLayout = smartRefreshLayout;
    this.listView = listView;
    this.exceptionView = exceptionView;
  }

  public abstract void setViewModel(@Nullable ManageWorksModel viewModel);

  @Nullable
  public ManageWorksModel getViewModel() {
    return viewModel;
  }

  public abstract void setManageFragment(@Nullable ManageWorksFragment manageFragment);

  @Nullable
  public ManageWorksFragment getManageFragment() {
    return manageFragment;
  }
}
