package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One option of a preference group, with a mark shown while it is checked
 * (CollectInfoChildrenAdapter).
 */
public abstract class ItemCollectChildrenBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageView;

  /**
   * Nothing in this binding sets checkBox or imageView. The check state is whatever the CheckBox
   * itself holds.
   */
  protected ItemCollectChildrenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.imageView = imageView;
  }
}
