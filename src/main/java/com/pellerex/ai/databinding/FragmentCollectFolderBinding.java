/*
 * Holds a smart refresh layout, a shimmer recycler view and an ExceptionView as public final
 * fields, together with one bindable fragment value. The subclass implements setFragment to store
 * that value and request a rebind. getFragment returns whatever was last stored, or null before
 * any call.
 */
package com.pellerex.ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.pellerex.ai.ui.module.mine.ui.fragment.CollectFolderFragment;
import com.pellerex.ai.ui.widget.ExceptionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The collection folders grid; CollectFolderFragment binds itself as the fragment variable.
 */
public abstract class FragmentCollectFolderBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ShimmerRecyclerView shimmerRecyclerView;

  @NonNull
  public final ExceptionView exceptionView;

  @Bindable
  protected CollectFolderFragment fragment;

  protected FragmentCollectFolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout smartRefreshLayout,
      ShimmerRecyclerView shimmerRecyclerView, ExceptionView exceptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smartRefreshLayout = smartRefreshLayout;
    this.shimmerRecyclerView = shimmerRecyclerView;
    this.exceptionView = exceptionView;
  }

  /**
   * The subclass implements this by storing the value, setting its dirty bit, notifying listeners
   * and requesting a rebind.
   */
  public abstract void setFragment(@Nullable CollectFolderFragment fragment);

  @Nullable
  public CollectFolderFragment getFragment() {
    return fragment;
  }
}
