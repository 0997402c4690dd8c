/*
 * Holds final public references to four views of one layout: an ImageView, a TabLayout, a TextView
 * and a ViewPager. Callers can use these fields directly instead of looking views up by id. A
 * concrete subclass finds the views and passes them to the protected constructor, which only
 * stores them.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityPainterCreativityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView a;

  @NonNull
  public final TabLayout b;

  @NonNull
  public final TextView c;

  @NonNull
  public final ViewPager d;

  protected ActivityPainterCreativityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView a,
      TabLayout b,
      TextView c,
      ViewPager d) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }
}
