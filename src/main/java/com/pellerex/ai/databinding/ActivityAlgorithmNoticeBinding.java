/*
 * Holds direct references to the two views of the algorithm-notice layout, the back image and the
 * title text, so a screen reaches them without lookups; it carries no bound variables.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAlgorithmNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAppComBack;

  @NonNull
  public final TextView title;

  protected ActivityAlgorithmNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAppComBack,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppComBack = ivAppComBack;
    this.title = title;
  }
}
