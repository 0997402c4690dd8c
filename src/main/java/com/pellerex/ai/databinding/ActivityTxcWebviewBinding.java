/*
 * Holds three non-null views of one layout: an ImageView in a, a TextView in b and a WebView in c,
 * each stored once by the constructor.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTxcWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView a;

  @NonNull
  public final TextView b;

  @NonNull
  public final WebView c;

  /**
   * Stores the three views exactly as passed, in a, b, c order.
   */
  protected ActivityTxcWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView a,
      TextView b,
      WebView c) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
  }
}
