/*
 * Exposes the ten views of its layout as final fields and declares one bindable variable, a
 * MyLikeActivity. The getter returns the stored field, while the subclass implements the setter.
 * The subclass's executeBindings reads observable state and click commands from that activity to
 * drive tvManage, manageBar, tvMove and an unnamed row.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.ui.module.mine.ui.activity.MyLikeActivity;

public abstract class ActivityMyLikeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final LinearLayout manageBar;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvMove;

  @NonNull
  public final TextView tvSelCount;

  @NonNull
  public final TextView tvTip;

  /**
   * Written only by the subclass's setActivity and may be null. When it is null, executeBindings
   * binds false states and null commands.
   */
  @Bindable
  protected MyLikeActivity mActivity;

  /**
   * _localFieldCount is the number of observable fields the subclass will watch. The views arrive
   * already cast from the mapped array, in alphabetical field order.
   */
  protected ActivityMyLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer,
      ImageView ivBack,
      ImageView ivSelectAll,
      LinearLayout manageBar,
      RelativeLayout rootLayout,
      RelativeLayout titleBar,
      TextView tvManage,
      TextView tvMove,
      TextView tvSelCount,
      TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.ivSelectAll = ivSelectAll;
    this.manageBar = manageBar;
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.tvManage = tvManage;
    this.tvMove = tvMove;
    this.tvSelCount = tvSelCount;
    this.tvTip = tvTip;
  }

  public abstract void setActivity(@Nullable MyLikeActivity activity);

  @Nullable
  public MyLikeActivity getActivity() {
    return mActivity;
  }
}
