/*
 * Holds the six views of one recommended-user cell as public final fields, set once by the
 * protected constructor that a generated subclass calls with the views it found.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.ui.widget.LevelColorTextView;

/**
 * A recommended painter of the followed page's top strip (ObserveTopListAdapter): avatar, name and
 * the follow button.
 */
public abstract class ItemObserveRecommendUserBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView coverImage;

  /**
   * nameView is the app's LevelColorTextView, so the subclass casts its slot to that type rather
   * than to TextView.
   */
  @NonNull
  public final LevelColorTextView nameView;

  @NonNull
  public final LinearLayout followButton;

  @NonNull
  public final ImageView plusIcon;

  @NonNull
  public final TextView followText;

  /**
   * The six views arrive in field order after _localFieldCount; two pairs share a type, so swapped
   * arguments would compile but fill the wrong fields.
   */
  protected ItemObserveRecommendUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout itemLayout, ImageView coverImage,
      LevelColorTextView nameView, LinearLayout followButton, ImageView plusIcon,
      TextView followText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.coverImage = coverImage;
    this.nameView = nameView;
    this.followButton = followButton;
    this.plusIcon = plusIcon;
    this.followText = followText;
  }
}
