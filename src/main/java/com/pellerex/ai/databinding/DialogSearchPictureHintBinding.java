/*
 * Typed binding base that exposes ten child views of a hint dialog as final public fields. They
 * form three groups: two LinearLayouts, each with its own icon, label and button or limit text,
 * plus a third icon, label and button.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSearchPictureHintBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutUnlock;

  @NonNull
  public final ImageView unlockCountIcon;

  @NonNull
  public final TextView unlockCountLabel;

  @NonNull
  public final TextView btnUnlock;

  @NonNull
  public final LinearLayout layoutReceive;

  @NonNull
  public final TextView tvReceiveLimit;

  @NonNull
  public final TextView btnReceive;

  @NonNull
  public final ImageView useCountIcon;

  @NonNull
  public final TextView useCountLabel;

  @NonNull
  public final TextView btnUse;

  /**
   * Stores the ten views in parameter order. The subclass must pass them in this same order, since
   * the two LinearLayouts, two ImageViews and six TextViews are told apart only by position.
   */
  protected DialogSearchPictureHintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutUnlock, ImageView unlockCountIcon,
      TextView unlockCountLabel, TextView btnUnlock, LinearLayout layoutReceive,
      TextView tvReceiveLimit, TextView btnReceive, ImageView useCountIcon, TextView useCountLabel,
      TextView btnUse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutUnlock = layoutUnlock;
    this.unlockCountIcon = unlockCountIcon;
    this.unlockCountLabel = unlockCountLabel;
    this.btnUnlock = btnUnlock;
    this.layoutReceive = layoutReceive;
    this.tvReceiveLimit = tvReceiveLimit;
    this.btnReceive = btnReceive;
    this.useCountIcon = useCountIcon;
    this.useCountLabel = useCountLabel;
    this.btnUse = btnUse;
  }
}
