/*
 * Exposes seven views of one layout as final public fields: a FrameLayout, a plain View, a
 * ConstraintLayout, two RecyclerViews and two TextViews. The constructor forwards the binding
 * component, root and observed-field count to ViewDataBinding and then stores each view.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WindowStyleFilterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final RecyclerView styleList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Views are assigned by position. categoryList and styleList share a type, as do tvCancel and
   * tvConfirm, so a swapped cast order in the subclass still compiles but wires the wrong views.
   */
  protected WindowStyleFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout parent, View divider, ConstraintLayout clInfo, RecyclerView categoryList,
      RecyclerView styleList, TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parent = parent;
    this.divider = divider;
    this.clInfo = clInfo;
    this.categoryList = categoryList;
    this.styleList = styleList;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }
}
