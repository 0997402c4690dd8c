/*
 * Holds typed references to six views of its layout, including a RecyclerView, an rlEmpty layout
 * and a tvStartTraining view, and declares no bindable variables. The subclass supplies every view
 * from its mapped slots.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityNewModelTrainingBinding extends ViewDataBinding {
  @NonNull
  public final TextView headText;

  /**
   * Typed as a TextView, so any code that reads this field gets a TextView.
   */
  @NonNull
  public final TextView ivAppComBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvStartTraining;

  /**
   * Forwards the binding component, the root and the observable field count to ViewDataBinding,
   * then stores each view.
   */
  protected ActivityNewModelTrainingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headText,
      TextView ivAppComBack,
      RecyclerView recyclerView,
      RelativeLayout rlEmpty,
      RelativeLayout titleBar,
      TextView tvStartTraining) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headText = headText;
    this.ivAppComBack = ivAppComBack;
    this.recyclerView = recyclerView;
    this.rlEmpty = rlEmpty;
    this.titleBar = titleBar;
    this.tvStartTraining = tvStartTraining;
  }
}
