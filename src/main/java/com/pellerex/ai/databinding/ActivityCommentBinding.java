/*
 * Holds final references to one screen's emoji input, back view, recycler view, SmartRefreshLayout
 * and title text. A subclass resolves these views and passes them to the protected constructor.
 * The constructor forwards the binding component, root and observed-field count to
 * ViewDataBinding.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.ui.widget.emoji.EmojiInputView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityCommentBinding extends ViewDataBinding {
  @NonNull
  public final EmojiInputView emojiInput;

  @NonNull
  public final View ivAppComBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCommentTitle;

  /**
   * ivAppComBack is typed as a plain View, so any view class fits that slot. Every other argument
   * must match its declared widget type.
   */
  protected ActivityCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmojiInputView emojiInput,
      View ivAppComBack,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      TextView tvCommentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emojiInput = emojiInput;
    this.ivAppComBack = ivAppComBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvCommentTitle = tvCommentTitle;
  }
}
