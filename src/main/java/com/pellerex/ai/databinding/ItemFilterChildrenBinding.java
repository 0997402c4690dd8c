package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A checkable option of a filter or preference group. FilterChildrenAdapter reads it as
 * filterCheckBox and PreferenceWindowAdapter as cbOption: both fields hold the one check box.
 */
public abstract class ItemFilterChildrenBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbOption;

  @NonNull
  public final CheckBox filterCheckBox;

  /**
   * Takes a single view and stores it in both fields.
   */
  protected ItemFilterChildrenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbOption = cbOption;
    // The same object as cbOption, so a state set through either name shows on the one check box.
    this.filterCheckBox = cbOption;
  }
}
