/*
 * Holds the thirteen views of a trained model cell as final public fields. A subclass constructor
 * passes them in once, in a fixed parameter order, from views found in the inflated layout.
 * Callers then reach each view directly without searching the view tree on every bind.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * A trained model cell (ModelTrainingAdapter): cover, name, training progress and state, the more
 * button and the selection mark.
 */
public abstract class ItemModelTrainingBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView stateLabel;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView nameText;

  /**
   * Typed as plain View, so nothing here depends on which view class draws the progress.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final ImageView ivMore;

  /**
   * Parameters arrive in the same order as the fields; swapping two of the same type, such as two
   * TextViews, would still compile but would wire the wrong views.
   */
  protected ItemModelTrainingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout parent, ImageView coverImage, ImageView selectIcon,
      TextView stateLabel, LinearLayout infoLayout, LinearLayout titleBar, ImageView timeIcon,
      TextView timeText, LinearLayout nameLayout, TextView nameText, View progressBar,
      ImageView ivMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.parent = parent;
    this.coverImage = coverImage;
    this.selectIcon = selectIcon;
    this.stateLabel = stateLabel;
    this.infoLayout = infoLayout;
    this.titleBar = titleBar;
    this.timeIcon = timeIcon;
    this.timeText = timeText;
    this.nameLayout = nameLayout;
    this.nameText = nameText;
    this.progressBar = progressBar;
    this.ivMore = ivMore;
  }
}
