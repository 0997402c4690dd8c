/*
 * Holds the row's root linear layout, its image view and its text view as public final fields,
 * assigned once from views found by the generated subclass.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A user who can be reminded in a comment (SelectReminderUserAdapter).
 */
public abstract class ItemSelectReminderUserBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * parent receives the root view itself, taken from slot 0.
   */
  protected ItemSelectReminderUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout parent, ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parent = parent;
    this.imageView = imageView;
    this.textView = textView;
  }
}
