/*
 * Holds the five views of a section list layout as public final fields, so callers reach them
 * without lookups: two ShimmerRecyclerViews, a CheckBox, a SmartRefreshLayout and an
 * ExceptionView. Each is assigned once in the constructor and never reassigned, and the type
 * declares no bound variables.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.pellerex.ai.ui.widget.ExceptionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentSectionBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerRecyclerView secondShimmerRecyclerView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShimmerRecyclerView listView;

  @NonNull
  public final ExceptionView exceptionView;

  /**
   * The view arguments arrive in the order the implementation reads its bindings array, slots 1 to
   * 5.
   */
  protected FragmentSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerRecyclerView secondShimmerRecyclerView, CheckBox checkBox,
      SmartRefreshLayout refreshLayout, ShimmerRecyclerView listView,
      ExceptionView exceptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secondShimmerRecyclerView = secondShimmerRecyclerView;
    this.checkBox = checkBox;
    this.refreshLayout = refreshLayout;
    this.listView = listView;
    this.exceptionView = exceptionView;
  }
}
