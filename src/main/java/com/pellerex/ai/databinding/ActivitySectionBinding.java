/*
 * Exposes three non-null views of one layout as public fields: a FrameLayout, a title TextView and
 * an arrow ImageView.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySectionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout sectionFragment;

  @NonNull
  public final TextView sectionTitleText;

  @NonNull
  public final ImageView titleBackArrow;

  /**
   * Stores each view in the field it is passed to. Which inflated view lands in which parameter is
   * decided by the subclass, and the parameters follow alphabetical field order.
   */
  protected ActivitySectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout sectionFragment,
      TextView sectionTitleText,
      ImageView titleBackArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionFragment = sectionFragment;
    this.sectionTitleText = sectionTitleText;
    this.titleBackArrow = titleBackArrow;
  }
}
