/*
 * Holds the label's text view and close image as public final fields, passed in by the generated
 * subclass after finding them by id. The root stays with the base class only.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A chosen label with its remove button (SelectedLabelAdapter).
 */
public abstract class ItemSelectedLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView ivClose;

  protected ItemSelectedLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.ivClose = ivClose;
  }
}
