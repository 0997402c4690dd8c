/*
 * Holds a smart refresh layout, a shimmer recycler view and an ExceptionView from an article
 * fragment layout. The subclass casts these views from its lookup array and passes them to the
 * protected constructor, which first calls ViewDataBinding and then stores each view in a final
 * field.
 */
package com.pellerex.ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.pellerex.ai.ui.widget.ExceptionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentArticleBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ShimmerRecyclerView listView;

  @NonNull
  public final ExceptionView exceptionView;

  protected FragmentArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout smartRefreshLayout, ShimmerRecyclerView listView,
      ExceptionView exceptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smartRefreshLayout = smartRefreshLayout;
    this.listView = listView;
    this.exceptionView = exceptionView;
  }
}
