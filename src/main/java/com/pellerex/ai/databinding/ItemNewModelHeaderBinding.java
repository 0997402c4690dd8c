package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The head of the new model screen: name input, model types, the remaining spirit with the buy
 * button, the tutorial link and the upload button (NewModelHeaderAdapter).
 */
public abstract class ItemNewModelHeaderBinding extends ViewDataBinding {
  /**
   * Holds typed text. A rebind writes no view, so the binding never resets the input.
   */
  @NonNull
  public final EditText etName;

  /**
   * Only the reference is held. Nothing in the binding gives it an adapter or a layout manager.
   */
  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final TextView tvSpirit;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvUseInstructions;

  @NonNull
  public final TextView tvUpload;

  protected ItemNewModelHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName, RecyclerView rvType, TextView tvSpirit, TextView tvBuy,
      TextView tvUseInstructions, TextView tvUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.rvType = rvType;
    this.tvSpirit = tvSpirit;
    this.tvBuy = tvBuy;
    this.tvUseInstructions = tvUseInstructions;
    this.tvUpload = tvUpload;
  }
}
