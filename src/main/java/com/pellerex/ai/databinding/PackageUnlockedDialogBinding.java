/*
 * Holds three named views of a layout, a close ImageView, a RecyclerView list and a TextView, as
 * final fields set once in the protected constructor after the parent gets the component, root and
 * field count.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PackageUnlockedDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView tvBt;

  protected PackageUnlockedDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, RecyclerView listView, TextView tvBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.listView = listView;
    this.tvBt = tvBt;
  }
}
