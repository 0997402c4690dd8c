/*
 * Typed binding base for a fragment layout. It exposes eight child views as final public fields,
 * among them a SmartRefreshLayout, a TabLayout, two RecyclerViews and a FrameLayout.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentAiZoneBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Stores the eight views in parameter order. The two RecyclerViews and the two ViewGroup
   * containers are distinguished only by position, so the subclass must keep this order.
   */
  protected FragmentAiZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlSearch, SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
      TabLayout tabLayout, ImageView ivFilter, RecyclerView secondRecyclerView,
      LinearLayout contentLayout, FrameLayout frameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlSearch = rlSearch;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.ivFilter = ivFilter;
    this.secondRecyclerView = secondRecyclerView;
    this.contentLayout = contentLayout;
    this.frameContainer = frameContainer;
  }
}
