/*
 * Keeps direct, final references to the views of the own-models screen together with a bindable
 * ModelModel, so callers reach the refresh layout, both recycler views, the empty and exception
 * views and the edit-bar text views without searching the view hierarchy. A concrete subclass
 * supplies every view through the constructor, which stores each one exactly once. The model
 * variable is not assigned anywhere in this class and is only read back through getModel.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.ui.common.viewmodel.ModelModel;
import com.pellerex.ai.ui.widget.ExceptionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The own-models page: banner and model grids, the empty view, and the edit bar (select all,
 * selected count, delete, done) that the model's expanded flag shows in place of "manage". The
 * constructor takes the views in the order FragmentModelBindingImpl passes them.
 */
public abstract class FragmentModelBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ExceptionView exceptionView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RecyclerView rvBanner;

  @NonNull
  public final RecyclerView rvModel;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvGoTraining;

  @NonNull
  public final TextView tvAllSelect;

  @Bindable
  protected ModelModel model;

  /**
   * A subclass must pass the views in exactly this parameter order; six parameters are TextViews
   * and two are RecyclerViews, so a swapped argument still compiles but leaves a field pointing at
   * the wrong view.
   */
  protected FragmentModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, ExceptionView exceptionView, SmartRefreshLayout refreshLayout,
      RelativeLayout rlEmpty, RecyclerView rvBanner, RecyclerView rvModel, TextView descText,
      TextView footerText, TextView tvDelete, TextView tvSelectCount, TextView tvGoTraining,
      TextView tvAllSelect) {
    // ViewDataBinding sizes its table of observed-field listeners from the local field count
    // passed here.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.exceptionView = exceptionView;
    this.refreshLayout = refreshLayout;
    this.rlEmpty = rlEmpty;
    this.rvBanner = rvBanner;
    this.rvModel = rvModel;
    this.descText = descText;
    this.footerText = footerText;
    this.tvDelete = tvDelete;
    this.tvSelectCount = tvSelectCount;
    this.tvGoTraining = tvGoTraining;
    this.tvAllSelect = tvAllSelect;
  }

  /**
   * Nullable because the field holds null until a model has been stored.
   */
  @Nullable
  public ModelModel getModel() {
    return model;
  }
}
