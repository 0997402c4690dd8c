/*
 * Holds final public references to twelve views of one layout so callers can reach them without id
 * lookups. The views are an EditText searchInput, a TabLayout with a ViewPager, a RecyclerView
 * resultList, three LinearLayouts, four TextViews and a plain View divider. A concrete subclass
 * resolves the views and passes them to the protected constructor, which stores each one
 * unchanged.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView clearButton;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Declared as plain View, so any view class can fill this field, but only View methods are
   * reachable through it.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView historyLabel;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final LinearLayout searchBarLayout;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow field-name order. The four TextViews and the three LinearLayouts share
   * types, so only their position ties each argument to the right field.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clearButton,
      LinearLayout contentLayout,
      View dividerView,
      TextView emptyText,
      TextView hintText,
      TextView historyLabel,
      RecyclerView resultList,
      LinearLayout searchBarLayout,
      LinearLayout searchContainer,
      EditText searchInput,
      TabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.emptyText = emptyText;
    this.hintText = hintText;
    this.historyLabel = historyLabel;
    this.resultList = resultList;
    this.searchBarLayout = searchBarLayout;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
