/*
 * Holds a history row's root constraint layout, both text views and the picture view as public
 * final fields, set once by the constructor from views the generated subclass has already found.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * A picture of the search-by-picture history, with its date title and the unpaid mark
 * (SearchImgHistoryAdapter).
 */
public abstract class ItemSearchImgHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView secondTextView;

  /**
   * constraintLayout and _root are the same view, because the generated subclass passes slot 0 for
   * both.
   */
  protected ItemSearchImgHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, TextView firstTextView, ImageView ivImg,
      TextView secondTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.firstTextView = firstTextView;
    this.ivImg = ivImg;
    this.secondTextView = secondTextView;
  }
}
