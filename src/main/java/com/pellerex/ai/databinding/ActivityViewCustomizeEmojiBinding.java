/*
 * Holds the views of the customize-emoji screen as public final fields, so callers reach the title
 * bar, back icon, report text, PhotoView and add button without findViewById. It declares no
 * bindable variables.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.ui.widget.bigimg.PhotoView;

public abstract class ActivityViewCustomizeEmojiBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final ImageView ivAppComBack;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvReport;

  /**
   * Subclasses pass each view already cast to its type. _localFieldCount is the number of
   * observables the binding can watch.
   */
  protected ActivityViewCustomizeEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAdd,
      ImageView ivAppComBack,
      PhotoView photoView,
      RelativeLayout titleBar,
      TextView tvReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.ivAppComBack = ivAppComBack;
    this.photoView = photoView;
    this.titleBar = titleBar;
    this.tvReport = tvReport;
  }
}
