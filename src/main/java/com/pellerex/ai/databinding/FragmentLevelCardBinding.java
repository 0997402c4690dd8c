/*
 * Abstract binding for the level card layout: it keeps seven of the views passed to its
 * constructor as public final fields and holds the MineViewModel that the concrete subclass reads
 * when it binds.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.ui.module.mine.viewmodel.MineViewModel;
import com.pellerex.ai.ui.widget.RoundTextView;

public abstract class FragmentLevelCardBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView roundTextView;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView valueText;

  /**
   * Null until the subclass's setMineViewModel runs; that setter also marks the binding dirty so
   * executeBindings reads the new value, and a null value there yields no click commands and
   * hidden progress views.
   */
  @Bindable
  protected MineViewModel mineViewModel;

  /**
   * The subclass passes the views in this fixed order, taking each from a fixed slot of its
   * bindings array.
   */
  protected FragmentLevelCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView roundTextView, CardView levelLayout, ConstraintLayout levelContent,
      ImageView levelIcon, ImageView badgeIcon, ConstraintLayout badgeLayout,
      ProgressBar progressBar, RelativeLayout barLayout, TextView titleText, TextView levelText,
      TextView valueText, View level_container, View titleDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roundTextView = roundTextView;
    this.levelIcon = levelIcon;
    this.badgeIcon = badgeIcon;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.levelText = levelText;
    this.valueText = valueText;
  }

  @Nullable
  public MineViewModel getMineViewModel() {
    // Returns the last ViewModel set through the subclass, or null if none was set.
    return mineViewModel;
  }
}
