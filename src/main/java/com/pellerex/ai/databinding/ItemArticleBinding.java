/*
 * Exposes the views of one article row as fields: the root linear layout item, three text views
 * named only by their order, and the cover image. The Impl subclass finds them once, so callers
 * set text and images on them directly without searching the layout.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * An article row: title, time, read count and cover (ArticleAdapter).
 */
public abstract class ItemArticleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView coverImageView;

  protected ItemArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout item, TextView thirdText, TextView secondText, TextView firstText,
      ImageView coverImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
    this.thirdText = thirdText;
    this.secondText = secondText;
    this.firstText = firstText;
    this.coverImageView = coverImageView;
  }
}
