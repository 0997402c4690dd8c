/*
 * Holds the single emoji image of a keyboard key as a final field, supplied already found and cast
 * by the subclass.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * An emoji key of the emoji keyboard (EmojiInputAdapter).
 */
public abstract class ItemEmojiInputBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEmoji;

  /**
   * Stores the view once; the field never changes afterwards.
   */
  protected ItemEmojiInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEmoji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmoji = ivEmoji;
  }
}
