/*
 * Exposes a header layout's single ImageView as a public final field, set once by the protected
 * constructor after the count is passed to ViewDataBinding.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RefreshHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  protected RefreshHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
