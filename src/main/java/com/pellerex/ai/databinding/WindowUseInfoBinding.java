/*
 * Exposes four views of one layout, three TextViews and a CheckBox, as final public fields. The
 * root view is not among them. The constructor passes the binding component, root and
 * observed-field count to ViewDataBinding before assigning each view in parameter order.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WindowUseInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  /**
   * Three parameters are TextViews, so the subclass must pass its casts in exactly this order, or
   * titleText and contentText, for example, would swap silently.
   */
  protected WindowUseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, CheckBox agreeCheckBox, TextView titleText, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.agreeCheckBox = agreeCheckBox;
    this.titleText = titleText;
    this.contentText = contentText;
  }
}
