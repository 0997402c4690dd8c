/*
 * Holds the confirm TextView, the back ImageView and the PhotoView of a preview layout as public
 * final fields. The protected constructor fills them once from the views the subclass resolves,
 * after it sets up ViewDataBinding with the binding component, root and observed-field count.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.ui.widget.bigimg.PhotoView;

public abstract class ActivityCustomizeEmojiPreviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivAppComBack;

  @NonNull
  public final PhotoView photoView;

  protected ActivityCustomizeEmojiPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfirm,
      ImageView ivAppComBack,
      PhotoView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ivAppComBack = ivAppComBack;
    this.photoView = photoView;
  }
}
