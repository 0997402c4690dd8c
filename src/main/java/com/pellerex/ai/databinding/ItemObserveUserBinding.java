/*
 * Holds the nine views of one followed-user cell as public final fields, including a nested
 * RecyclerView for a list inside the cell. A generated subclass passes the views it found to the
 * protected constructor, which stores each one once.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.ui.widget.LevelColorTextView;

/**
 * A followed painter with some of their works (ObserveUserAdapter); RecommendUserAdapter loads an
 * avatar into iv_avatar, the same view as levelBadgeImage.
 */
public abstract class ItemObserveUserBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final ImageView levelBadgeImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LevelColorTextView levelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView descriptionText;

  /**
   * A RecyclerView nested in the cell, so it needs its own adapter and layout manager before it
   * shows anything.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Three ImageView parameters (levelBadgeImage, avatarImage, badgeImage) share a type, so
   * swapping any two compiles but fills the wrong fields.
   */
  protected ItemObserveUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftContainer, ImageView levelBadgeImage, ImageView avatarImage,
      LevelColorTextView levelText, TextView nameText, LinearLayout rightContainer,
      ImageView badgeImage, TextView descriptionText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftContainer = leftContainer;
    this.levelBadgeImage = levelBadgeImage;
    this.avatarImage = avatarImage;
    this.levelText = levelText;
    this.nameText = nameText;
    this.rightContainer = rightContainer;
    this.badgeImage = badgeImage;
    this.descriptionText = descriptionText;
    this.recyclerView = recyclerView;
  }
}
