/*
 * Declares nine views of a window layout as public final fields: one RecyclerView, one ImageView
 * and seven TextViews. Each is assigned once by the protected constructor, after ViewDataBinding
 * receives the component, root and observable field count.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WindowCollectFolderBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView limitView;

  @NonNull
  public final TextView createButton;

  @NonNull
  public final TextView extendedButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * Argument order matters: the subclass passes bindings[1] to bindings[9] in this order, so two
   * TextView parameters given in swapped positions would swap the views without any error.
   */
  protected WindowCollectFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView closeButton, TextView hintView, RecyclerView recyclerView,
      TextView limitView, TextView createButton, TextView extendedButton, TextView cancelButton,
      TextView confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.hintView = hintView;
    this.recyclerView = recyclerView;
    this.limitView = limitView;
    this.createButton = createButton;
    this.extendedButton = extendedButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }
}
