/*
 * Holds the five views of a user row (avatar, level label, badge, subtitle and title) as final
 * fields, set once by the subclass.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.ui.widget.LevelColorTextView;

/**
 * A user of a fans or follow list, with the follow button (UserListAdapter).
 */
public abstract class ItemFansFollowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LevelColorTextView levelText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Parameter order follows slots 1 to 5 of the subclass's bindings array; subtitleView comes
   * before titleView there, and since both are TextView, swapping them would still compile.
   */
  protected ItemFansFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, LevelColorTextView levelText, ImageView badgeImage,
      TextView subtitleView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.levelText = levelText;
    this.badgeImage = badgeImage;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }
}
