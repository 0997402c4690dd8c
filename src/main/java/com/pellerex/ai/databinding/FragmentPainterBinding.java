/*
 * Holds final references to a layout's fragment container, a text view and an image view, each
 * stored once by the subclass constructor. There are no bindable variables, so the binding serves
 * only as typed access to views.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPainterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView applyBtn;

  @NonNull
  public final ImageView add;

  protected FragmentPainterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, TextView applyBtn, ImageView add) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.applyBtn = applyBtn;
    this.add = add;
  }
}
