/*
 * Holds final public references to six views of one layout: three TextViews, an ExceptionView, a
 * ShimmerRecyclerView historyList and a SmartRefreshLayout. A subclass finds each view and hands
 * it to the protected constructor, which stores it unchanged for direct use by callers.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.pellerex.ai.ui.widget.ExceptionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivitySearchImgHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView clearText;

  @NonNull
  public final ExceptionView exceptionView;

  @NonNull
  public final ShimmerRecyclerView historyList;

  /**
   * Typed as TextView, not ImageView, so only TextView methods are reachable through this field.
   */
  @NonNull
  public final TextView ivAppComBack;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  /**
   * clearText, ivAppComBack and titleText are all TextViews, so their positions alone keep them
   * apart.
   */
  protected ActivitySearchImgHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clearText,
      ExceptionView exceptionView,
      ShimmerRecyclerView historyList,
      TextView ivAppComBack,
      SmartRefreshLayout refreshLayout,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearText = clearText;
    this.exceptionView = exceptionView;
    this.historyList = historyList;
    this.ivAppComBack = ivAppComBack;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
  }
}
