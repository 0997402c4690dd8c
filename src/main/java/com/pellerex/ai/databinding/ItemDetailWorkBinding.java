/*
 * Exposes six views of one detail image row so adapter code can reach them without lookups. The
 * Impl class fills all six final fields once from the array mapBindings returns; the root is not
 * among them and stays reachable through getRoot().
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.ui.widget.DarkModeImageView;

/**
 * An image of a work's detail (DetailWorkAdapter): the image over its colour placeholder, the
 * "show the remaining images" cover with its text, and the market goods entry.
 */
public abstract class ItemDetailWorkBinding extends ViewDataBinding {
  @NonNull
  public final DarkModeImageView secondDarkModeImageView;

  @NonNull
  public final DarkModeImageView firstDarkModeImageView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView firstTextView;

  /**
   * Parameters arrive in the order of slots 1 to 6 in the Impl's bindings array, which is also the
   * order of the fields; reordering one side means reordering the other.
   */
  protected ItemDetailWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DarkModeImageView secondDarkModeImageView, DarkModeImageView firstDarkModeImageView,
      TextView secondTextView, ImageView imageView, LinearLayout linearLayout,
      TextView firstTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secondDarkModeImageView = secondDarkModeImageView;
    this.firstDarkModeImageView = firstDarkModeImageView;
    this.secondTextView = secondTextView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.firstTextView = firstTextView;
  }
}
