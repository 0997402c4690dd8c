package com.pellerex.ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The title row above the replies of a comment (CommentDetailsTitleAdapter).
 */
public abstract class ItemCommentDetailsTitleBinding extends ViewDataBinding {
  /**
   * The count of observed fields; the implementation always passes 0, so none are tracked.
   */
  protected ItemCommentDetailsTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
