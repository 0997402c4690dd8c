/*
 * Holds the reply row's root layout, its emoji-aware text view and its custom emoji image as final
 * fields, filled once by the subclass.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.ui.widget.emoji.EmojiTextView;

/**
 * A reply under a comment, or the "show all replies" line after the last one
 * (ChildrenCommentAdapter).
 */
public abstract class ItemDynamicChildrenCommentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final EmojiTextView tvContent;

  @NonNull
  public final ImageView ivCustomizeEmoji;

  /**
   * Unlike the other fields, layoutComment is the row root itself, so hiding it hides the whole
   * row.
   */
  protected ItemDynamicChildrenCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutComment, EmojiTextView tvContent,
      ImageView ivCustomizeEmoji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutComment = layoutComment;
    this.tvContent = tvContent;
    this.ivCustomizeEmoji = ivCustomizeEmoji;
  }
}
