package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A tag found by the label search, with its parent tag after it (SearchLabelAdapter).
 */
public abstract class ItemLabelSearchBinding extends ViewDataBinding {
  /**
   * This is the layout root itself (bindings slot 0), so it needs no id entry in the mapping.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView labelText;

  protected ItemLabelSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llParent, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llParent = llParent;
    this.labelText = labelText;
  }
}
