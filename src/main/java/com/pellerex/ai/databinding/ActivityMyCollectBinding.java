/*
 * Holds final references to seven views of one layout, among them a TabLayout, a ViewPager, a
 * LinearLayout tipLayout and a TextView tipText. All are set once by the protected constructor
 * from views a subclass has mapped.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMyCollectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView newFolderButton;

  /**
   * tabLayout and viewPager are only held here; nothing in this class connects them, so any
   * pairing is left to the code using the binding.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView tvGoVip;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityMyCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      TextView newFolderButton,
      TabLayout tabLayout,
      LinearLayout tipLayout,
      TextView tipText,
      TextView tvGoVip,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.newFolderButton = newFolderButton;
    this.tabLayout = tabLayout;
    this.tipLayout = tipLayout;
    this.tipText = tipText;
    this.tvGoVip = tvGoVip;
    this.viewPager = viewPager;
  }
}
