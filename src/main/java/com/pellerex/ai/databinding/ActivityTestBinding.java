/*
 * Holds a single non-null text view from one layout, stored once by the constructor so screen code
 * can read tvLogin without looking it up by id.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLogin;

  protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLogin = tvLogin;
  }
}
