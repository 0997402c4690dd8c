/*
 * Holds the nineteen views of a comment row as final fields: the author header, the text and emoji
 * area, several labels, action icons, a nested RecyclerView and a divider. The subclass finds each
 * view by id and passes them in slot order through the constructor. The parameter order here must
 * therefore match that subclass's casts.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.ui.widget.DarkModeImageView;
import com.pellerex.ai.ui.widget.LevelColorTextView;
import com.pellerex.ai.ui.widget.LevelHead;
import com.pellerex.ai.ui.widget.emoji.EmojiTextView;

/**
 * A comment with its author, text, likes and the first replies (CommentAdapter); tvNotData is the
 * empty-list line shown instead of a comment.
 */
public abstract class ItemDynamicCommentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNotData;

  /**
   * parentConstraintLayout and contentConstraintLayout are two separate containers, from slots 2
   * and 9; neither is the row root, which no field exposes.
   */
  @NonNull
  public final ConstraintLayout parentConstraintLayout;

  @NonNull
  public final LevelHead ivHead;

  @NonNull
  public final ImageView ivLevelIcon;

  @NonNull
  public final LevelColorTextView tvName;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ConstraintLayout contentConstraintLayout;

  @NonNull
  public final EmojiTextView tvContent;

  @NonNull
  public final ImageView ivCustomizeEmoji;

  @NonNull
  public final DarkModeImageView ivCplus;

  @NonNull
  public final EmojiTextView tvDonate;

  @NonNull
  public final TextView tvCmtDonate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final TextView tvLike;

  /**
   * This class sets no adapter on the nested list, so it shows nothing until the holder of the
   * binding gives it one.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View dividerView;

  /**
   * Parameters follow slots 1 to 19 of the subclass's bindings array; swapping two parameters of
   * the same type would still compile but would put views in the wrong fields.
   */
  protected ItemDynamicCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvNotData, ConstraintLayout parentConstraintLayout, LevelHead ivHead,
      ImageView ivLevelIcon, LevelColorTextView tvName, TextView tvAuthor, TextView tvMine,
      ImageView ivMore, ConstraintLayout contentConstraintLayout, EmojiTextView tvContent,
      ImageView ivCustomizeEmoji, DarkModeImageView ivCplus, EmojiTextView tvDonate,
      TextView tvCmtDonate, TextView tvTime, ImageView ivComment, TextView tvLike,
      RecyclerView recyclerView, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNotData = tvNotData;
    this.parentConstraintLayout = parentConstraintLayout;
    this.ivHead = ivHead;
    this.ivLevelIcon = ivLevelIcon;
    this.tvName = tvName;
    this.tvAuthor = tvAuthor;
    this.tvMine = tvMine;
    this.ivMore = ivMore;
    this.contentConstraintLayout = contentConstraintLayout;
    this.tvContent = tvContent;
    this.ivCustomizeEmoji = ivCustomizeEmoji;
    this.ivCplus = ivCplus;
    this.tvDonate = tvDonate;
    this.tvCmtDonate = tvCmtDonate;
    this.tvTime = tvTime;
    this.ivComment = ivComment;
    this.tvLike = tvLike;
    this.recyclerView = recyclerView;
    this.dividerView = dividerView;
  }
}
