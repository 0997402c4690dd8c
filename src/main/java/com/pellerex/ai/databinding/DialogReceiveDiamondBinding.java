/*
 * Typed binding base that exposes three text views of a dialog, one text and two buttons, as final
 * public fields.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogReceiveDiamondBinding extends ViewDataBinding {
  @NonNull
  public final TextView tertiaryText;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Assigns each view as passed, in the order the subclass supplies them. The fields are final, so
   * the references never change afterwards.
   */
  protected DialogReceiveDiamondBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tertiaryText, TextView btnCancel, TextView btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tertiaryText = tertiaryText;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }
}
