/*
 * Typed binding base that exposes eight child views of a dialog layout as final public fields, set
 * once when the binding is built.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogDonateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Stores each view exactly as passed. The subclass supplies them in this parameter order, and
   * because the fields are final they are fixed for the binding's lifetime.
   */
  protected DialogDonateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView tvDescription, RecyclerView rvGoods, EditText etInput,
      TextView tvCount, TextView tvTip, TextView tvPrice, TextView btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvDescription = tvDescription;
    this.rvGoods = rvGoods;
    this.etInput = etInput;
    this.tvCount = tvCount;
    this.tvTip = tvTip;
    this.tvPrice = tvPrice;
    this.btnSubmit = btnSubmit;
  }
}
