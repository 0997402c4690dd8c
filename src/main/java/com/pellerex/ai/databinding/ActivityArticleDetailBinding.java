/*
 * Gives the article-detail screen typed, non-null references to its web view, top bar, back and
 * share buttons, comment bar and emoji input. It holds no bound variables, so it is only a view
 * holder that ActivityArticleDetailBindingImpl fills.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.base.application.BaseWebView;
import com.pellerex.ai.ui.widget.emoji.EmojiInputView;

public abstract class ActivityArticleDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout commentBottomBar;

  @NonNull
  public final EmojiInputView emojiInput;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final View topBg;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvComments;

  /**
   * The page itself, typed as BaseWebView rather than the platform WebView.
   */
  @NonNull
  public final BaseWebView webView;

  /**
   * Receives each view already cast by the subclass and keeps it in a final field;
   * _localFieldCount is the number of observable slots the base class sets up, and the subclass
   * passes 0 because nothing here is observed.
   */
  protected ActivityArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout commentBottomBar,
      EmojiInputView emojiInput,
      ImageView ivCollect,
      ImageView ivComment,
      ImageView ivEmoji,
      ImageView ivReturn,
      ImageView ivShare,
      View topBg,
      TextView tvCollectCount,
      TextView tvCommentCount,
      TextView tvComments,
      BaseWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentBottomBar = commentBottomBar;
    this.emojiInput = emojiInput;
    this.ivCollect = ivCollect;
    this.ivComment = ivComment;
    this.ivEmoji = ivEmoji;
    this.ivReturn = ivReturn;
    this.ivShare = ivShare;
    this.topBg = topBg;
    this.tvCollectCount = tvCollectCount;
    this.tvCommentCount = tvCommentCount;
    this.tvComments = tvComments;
    this.webView = webView;
  }
}
