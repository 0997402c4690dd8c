/*
 * Holds final references to a layout's refresh container, its two shimmer recycler views and its
 * exception view, each stored once by the subclass constructor. No bindable variables are
 * declared, so the binding gives typed access to these views and nothing more.
 */
package com.pellerex.ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.pellerex.ai.ui.widget.ExceptionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentObserveBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShimmerRecyclerView listView;

  @NonNull
  public final ShimmerRecyclerView painterList;

  @NonNull
  public final ExceptionView exceptionView;

  protected FragmentObserveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, ShimmerRecyclerView listView,
      ShimmerRecyclerView painterList, ExceptionView exceptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.listView = listView;
    this.painterList = painterList;
    this.exceptionView = exceptionView;
  }
}
