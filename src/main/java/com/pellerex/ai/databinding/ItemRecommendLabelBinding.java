package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The card in the recommended works that opens the label choice (RecommendWorkAdapter).
 */
public abstract class ItemRecommendLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelText;

  /**
   * Holds only the label. The card's root is reached through getRoot().
   */
  protected ItemRecommendLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
  }
}
