package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The head of the "guess you like" part of a work's detail (GuessLikeTitleAdapter): the row that
 * opens all comments, and the title whose position places the floating entries.
 */
public abstract class ItemGuessLikeHeadBinding extends ViewDataBinding {
  /**
   * Not the layout root: the Impl takes it from slot 1, a child view carrying the root_layout id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout coverFrame;

  /**
   * Views arrive here already cast by the Impl, and the fields are final, so none is looked up
   * again.
   */
  protected ItemGuessLikeHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, FrameLayout coverFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.coverFrame = coverFrame;
  }
}
