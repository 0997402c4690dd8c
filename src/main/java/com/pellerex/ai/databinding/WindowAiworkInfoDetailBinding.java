/*
 * Declares ten views of a window layout as public final fields. A subclass supplies them once
 * through the protected constructor, which first hands the binding component, root and observable
 * field count to ViewDataBinding. Because the fields are final, callers see the same view objects
 * for the life of the binding.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WindowAiworkInfoDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final View viewBg;

  @NonNull
  public final LinearLayout clInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvGoWork;

  @NonNull
  public final LinearLayout llDrawSame;

  @NonNull
  public final TextView tvLingzhiCount;

  @NonNull
  public final ImageView ivImage;

  /**
   * Views are stored in argument order; WindowAiworkInfoDetailBindingImpl passes its root as
   * parent and bindings[1] to bindings[9] after it.
   */
  protected WindowAiworkInfoDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout parent, View viewBg, LinearLayout clInfo, TextView tvTitle,
      ImageView ivClose, RecyclerView rvList, TextView tvGoWork, LinearLayout llDrawSame,
      TextView tvLingzhiCount, ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parent = parent;
    this.viewBg = viewBg;
    this.clInfo = clInfo;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.tvGoWork = tvGoWork;
    this.llDrawSame = llDrawSame;
    this.tvLingzhiCount = tvLingzhiCount;
    this.ivImage = ivImage;
  }
}
