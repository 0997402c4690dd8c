/*
 * Exposes the six views of a showcase layout as public final fields: a LinearLayout top bar, three
 * TextView buttons, a RecyclerView and an ExceptionView used as its empty view. All are assigned
 * once in the constructor, in the order the implementation reads slots 1 to 6, and the type
 * declares no bound variables.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.ui.widget.ExceptionView;

public abstract class FragmentShowcaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView btnQa;

  @NonNull
  public final TextView btnManage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ExceptionView emptyView;

  @NonNull
  public final TextView btnCreate;

  protected FragmentShowcaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout topBar, TextView btnQa, TextView btnManage, RecyclerView recyclerView,
      ExceptionView emptyView, TextView btnCreate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.btnQa = btnQa;
    this.btnManage = btnManage;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.btnCreate = btnCreate;
  }
}
