/*
 * Holds the model type choice's icon and name views as final public fields. A subclass constructor
 * assigns them once from the inflated layout, so callers reach both directly, and they are never
 * reassigned.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A model type choice of the training header (ModelTypeAdapter).
 */
public abstract class ItemModelTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final TextView tvName;

  protected ItemModelTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBtn, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBtn = ivBtn;
    this.tvName = tvName;
  }
}
