/*
 * Abstract base for the login selection screen binding; it keeps the icon and line views passed in
 * by its subclass and publishes the line a second time as divider.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final View line;

  /** LoginSelectActivity reads the line under this name. */
  @NonNull
  public final View divider;

  protected ActivityLoginSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pwd, TextView register, TextView subPwd, TextView subSms, ImageView icon,
      View line) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.line = line;
    // line and divider hold the same View object.
    this.divider = line;
  }
}
