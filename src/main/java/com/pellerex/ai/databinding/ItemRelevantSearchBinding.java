/*
 * Keeps the layout's text view as a public final field, passed in by the generated subclass once
 * it has found the view, so adapters use it directly.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A related search word (RelevantSearchAdapter).
 */
public abstract class ItemRelevantSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected ItemRelevantSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
