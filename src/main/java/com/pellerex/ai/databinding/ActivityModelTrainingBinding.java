/*
 * Keeps final references to three views of one layout, a FrameLayout and two TextViews, assigned
 * once by the protected constructor. It declares no variables, so it carries no data state.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityModelTrainingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView tvModelTraining;

  @NonNull
  public final TextView tvToptitle;

  protected ActivityModelTrainingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer,
      TextView tvModelTraining,
      TextView tvToptitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.tvModelTraining = tvModelTraining;
    this.tvToptitle = tvToptitle;
  }
}
