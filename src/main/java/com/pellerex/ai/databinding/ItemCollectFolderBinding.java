package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.ui.widget.LevelColorTextView;

/**
 * A collect folder cell (CollectFolderAdapter); the fields keep the short names the adapter uses:
 * a the cell, b the cover, c the edit button, d the creator's avatar, e the "new" mark, f the edit
 * mark over the cover, g the count, h the default mark, i the name, j the private mark, k the
 * creator's name.
 */
public abstract class ItemCollectFolderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final ImageView b;

  @NonNull
  public final TextView e;

  @NonNull
  public final View f;

  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView h;

  @NonNull
  public final ImageView j;

  @NonNull
  public final ImageView d;

  @NonNull
  public final LevelColorTextView k;

  @NonNull
  public final TextView g;

  /**
   * The parameters run a, b, e, f, c, i, h, j, d, k, g, which is the order of slots 1 to 11, not
   * the alphabet. A new field must go in at its slot position, both here and in the subclass call.
   * k must be a LevelColorTextView.
   */
  protected ItemCollectFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout a, ImageView b, TextView e, View f, ImageView c, TextView i, TextView h,
      ImageView j, ImageView d, LevelColorTextView k, TextView g) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.e = e;
    this.f = f;
    this.c = c;
    this.i = i;
    this.h = h;
    this.j = j;
    this.d = d;
    this.k = k;
    this.g = g;
  }
}
