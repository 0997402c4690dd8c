/*
 * Holds typed, non-null references to six views of an all-works fragment layout: two linear
 * layouts, a constraint layout, a tab layout, an image view and a view pager. The subclass finds
 * the views and passes them to the protected constructor, which stores each one in a public final
 * field.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentAllWorksBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout tabBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout layoutSwitch;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentAllWorksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ConstraintLayout tabBar, TabLayout tabLayout,
      LinearLayout layoutSwitch, ImageView imageView, ViewPager viewPager) {
    // ViewDataBinding has to receive the binding component, root and observed-field count before
    // the view fields are set. The fields are final, so these assignments fix each view for the
    // life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tabBar = tabBar;
    this.tabLayout = tabLayout;
    this.layoutSwitch = layoutSwitch;
    this.imageView = imageView;
    this.viewPager = viewPager;
  }
}
