/*
 * Holds final references to the nine views of one screen: a constraint layout, a radio group with
 * two radio buttons, two images, a recycler view and two text views. Callers can use these typed
 * fields without looking views up. A subclass finds the views and passes them to the protected
 * constructor, which also hands the binding component, root and observed-field count to
 * ViewDataBinding.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityCollectInfo2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RadioButton firstButton;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioButton secondButton;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView tvComfirm;

  protected ActivityCollectInfo2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout,
      RadioButton firstButton,
      ImageView firstImage,
      RadioGroup radioGroup,
      RecyclerView recyclerView,
      RadioButton secondButton,
      ImageView secondImage,
      TextView secondText,
      TextView tvComfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.firstButton = firstButton;
    this.firstImage = firstImage;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.secondButton = secondButton;
    this.secondImage = secondImage;
    this.secondText = secondText;
    this.tvComfirm = tvComfirm;
  }
}
