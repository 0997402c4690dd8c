/*
 * Exposes a list screen's views as public final fields: a back ImageView, a title TextView, a
 * SmartRefreshLayout wrapping a ShimmerRecyclerView, and an ExceptionView. The protected
 * constructor stores each view once after ViewDataBinding is set up. The layout has no bindable
 * variables, so callers drive loading, list and error state through these fields.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.pellerex.ai.ui.widget.ExceptionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityFansAndFollowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ExceptionView exceptionView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShimmerRecyclerView shimmerRecyclerView;

  @NonNull
  public final TextView title;

  /**
   * Parameter order is alphabetical by field, not layout order, so the subclass must pass the
   * views in this sequence.
   */
  protected ActivityFansAndFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn,
      ExceptionView exceptionView,
      SmartRefreshLayout refreshLayout,
      ShimmerRecyclerView shimmerRecyclerView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.exceptionView = exceptionView;
    this.refreshLayout = refreshLayout;
    this.shimmerRecyclerView = shimmerRecyclerView;
    this.title = title;
  }
}
