/*
 * Fills CommentWindow's inputView field from the view with id inputView inside the given root, and
 * unbind clears that field again.
 */
package com.pellerex.ai.ui.window;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellerex.ai.R;
import com.pellerex.ai.ui.widget.emoji.EmojiInputView;

public class CommentWindow_ViewBinding implements Unbinder {
  private CommentWindow target;

  @UiThread
  public CommentWindow_ViewBinding(CommentWindow target, View source) {
    this.target = target;

    // Throws if the view is missing or is not an EmojiInputView, so the field is non-null after
    // construction.
    target.inputView = Utils.findRequiredViewAsType(source, R.id.inputView, "field 'inputView'", EmojiInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentWindow target = this.target;
    // Binding is one-shot: a second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputView = null;
  }
}
