/*
 * Holds the two text views of one line of a work's creation info, firstTextView and
 * secondTextView. The Impl subclass finds them once and passes them to this constructor, so
 * callers reach them as fields.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One name/value line of a work's creation info (AIWorkInfoDetailAdapter).
 */
public abstract class ItemAiWorkInfoDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  protected ItemAiWorkInfoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstTextView, TextView secondTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }
}
