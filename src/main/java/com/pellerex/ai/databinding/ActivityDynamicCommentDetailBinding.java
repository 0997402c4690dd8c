/*
 * Declares the views of a comment-detail layout and one bindable variable, a
 * CommentDetailViewModel held in mViewModel. setViewModel is abstract so the subclass can mark the
 * variable dirty and schedule a rebind. getViewModel returns the last value stored, which is null
 * until one is set.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.ui.module.comment.CommentDetailViewModel;
import com.pellerex.ai.ui.widget.emoji.EmojiInputView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityDynamicCommentDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout conParent;

  @NonNull
  public final EmojiInputView emojiInputView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final View viewBg;

  @Bindable
  protected CommentDetailViewModel mViewModel;

  /**
   * Receives the resolved views in this fixed order; _localFieldCount is the number of observable
   * slots the subclass watches.
   */
  protected ActivityDynamicCommentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout conParent,
      EmojiInputView emojiInputView,
      ImageView ivClose,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      RelativeLayout titleBar,
      View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conParent = conParent;
    this.emojiInputView = emojiInputView;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.viewBg = viewBg;
  }

  /**
   * Implementations must accept null, which clears the model.
   */
  public abstract void setViewModel(@Nullable CommentDetailViewModel viewModel);

  @Nullable
  public CommentDetailViewModel getViewModel() {
    return mViewModel;
  }
}
