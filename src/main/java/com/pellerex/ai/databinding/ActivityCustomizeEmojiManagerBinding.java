/*
 * Exposes the views of a layout with a LinearLayout bottom bar, a RecyclerView and five TextViews
 * as public final fields, so callers reach them without findViewById. A subclass resolves each
 * view and passes it to the protected constructor. The constructor first sets up ViewDataBinding
 * with the binding component, root and observed-field count, then stores the views.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityCustomizeEmojiManagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvEmoji;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observable slots the subclass watches, and the shown
   * subclass passes 0.
   */
  protected ActivityCustomizeEmojiManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBottom,
      RecyclerView rvEmoji,
      TextView tvClose,
      TextView tvComplete,
      TextView tvDelete,
      TextView tvManager,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottom = llBottom;
    this.rvEmoji = rvEmoji;
    this.tvClose = tvClose;
    this.tvComplete = tvComplete;
    this.tvDelete = tvDelete;
    this.tvManager = tvManager;
    this.tvTitle = tvTitle;
  }
}
