/*
 * Holds final references to a frame layout, a radio group with two radio buttons, a relative
 * layout and a title text for one screen. A subclass finds these views and passes them in. The
 * constructor hands the binding component, root and observed-field count to ViewDataBinding.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCommonWorkBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbCommonHot;

  @NonNull
  public final RadioButton rbCommonNewest;

  @NonNull
  public final RelativeLayout rlAppComLeft;

  @NonNull
  public final TextView tvAppComTitle;

  protected ActivityCommonWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout,
      RadioGroup radioGroup,
      RadioButton rbCommonHot,
      RadioButton rbCommonNewest,
      RelativeLayout rlAppComLeft,
      TextView tvAppComTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.radioGroup = radioGroup;
    this.rbCommonHot = rbCommonHot;
    this.rbCommonNewest = rbCommonNewest;
    this.rlAppComLeft = rlAppComLeft;
    this.tvAppComTitle = tvAppComTitle;
  }
}
