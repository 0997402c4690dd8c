/*
 * Holds final references to a CropImageView and a save text view. A subclass passes them in, along
 * with the root, for ViewDataBinding.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.ui.widget.CropImageView;

public abstract class ActivityCropModelTrainingBinding extends ViewDataBinding {
  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final TextView tvSave;

  /**
   * Both views are stored once, in field order, and a view must be passed for each.
   */
  protected ActivityCropModelTrainingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CropImageView cropView,
      TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cropView = cropView;
    this.tvSave = tvSave;
  }
}
