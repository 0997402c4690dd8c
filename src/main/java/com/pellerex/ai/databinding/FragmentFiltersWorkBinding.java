/*
 * Holds references to the filters layout's radio group, its three radio buttons and the view
 * pager. No bindable variables exist, so callers drive selection and paging on these views
 * directly.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class FragmentFiltersWorkBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbRearSynthesize;

  @NonNull
  public final RadioButton rbRearHottest;

  @NonNull
  public final RadioButton rbRearNewest;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Each reference is final and assigned once here, in the same order in which the concrete
   * binding passes array slots 1 to 5.
   */
  protected FragmentFiltersWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup radioGroup, RadioButton rbRearSynthesize, RadioButton rbRearHottest,
      RadioButton rbRearNewest, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroup = radioGroup;
    this.rbRearSynthesize = rbRearSynthesize;
    this.rbRearHottest = rbRearHottest;
    this.rbRearNewest = rbRearNewest;
    this.viewPager = viewPager;
  }
}
