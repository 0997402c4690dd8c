/*
 * Holds typed, non-null references to five views of one layout, so screen code reads them as
 * fields instead of looking each one up by id. A subclass finds the views and passes them to the
 * constructor in the order its parameters list them.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.pellerex.ai.ui.widget.ExceptionView;

public abstract class ActivitySearchPictureResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ExceptionView exceptionView;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final ShimmerRecyclerView resultRecycler;

  /**
   * Stores each view as passed. The three leading arguments go to the base binding, where the
   * local field count tells it how many observable fields to track.
   */
  protected ActivitySearchPictureResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage,
      TextView emptyText,
      ExceptionView exceptionView,
      ImageView resultImage,
      ShimmerRecyclerView resultRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.emptyText = emptyText;
    this.exceptionView = exceptionView;
    this.resultImage = resultImage;
    this.resultRecycler = resultRecycler;
  }
}
