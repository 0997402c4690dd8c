package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A work of a collect folder in the staggered grid (ManageWorksAdapter); the fields keep the
 * adapter's short names: i the cell, k the date title, a the work, f the cover over the colour
 * placeholder d, b the selection mark, j the image count, m and h the text and image markup, c the
 * author's avatar, l the author's name, e and g the like icons.
 */
public abstract class ItemCollectWorkBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout i;

  @NonNull
  public final TextView k;

  @NonNull
  public final LinearLayout a;

  @NonNull
  public final ImageView d;

  @NonNull
  public final ImageView f;

  @NonNull
  public final TextView m;

  @NonNull
  public final ImageView h;

  @NonNull
  public final TextView j;

  @NonNull
  public final ImageView b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView l;

  @NonNull
  public final ImageView e;

  @NonNull
  public final ImageView g;

  /**
   * The parameters run i, k, a, d, f, m, h, j, b, c, l, e, g. i is the root from slot 0, and the
   * rest follow slots 1 to 12. A swap between two fields of the same type compiles and runs with
   * views on the wrong fields.
   */
  protected ItemCollectWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout i, TextView k, LinearLayout a, ImageView d, ImageView f, TextView m, ImageView h,
      TextView j, ImageView b, ImageView c, TextView l, ImageView e, ImageView g) {
    super(_bindingComponent, _root, _localFieldCount);
    this.i = i;
    this.k = k;
    this.a = a;
    this.d = d;
    this.f = f;
    this.m = m;
    this.h = h;
    this.j = j;
    this.b = b;
    this.c = c;
    this.l = l;
    this.e = e;
    this.g = g;
  }
}
