/*
 * Holds a layout's inner LinearLayout, WebView and two TextViews as public final fields. The
 * protected constructor fills them once, after passing the component, root and observable field
 * count to ViewDataBinding.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WindowCommentConventionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Subclasses pass the views in slot order, with parentLayout first and tvAgreement last.
   */
  protected WindowCommentConventionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout parentLayout, WebView webView, TextView tvCancel,
      TextView tvAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentLayout = parentLayout;
    this.webView = webView;
    this.tvCancel = tvCancel;
    this.tvAgreement = tvAgreement;
  }
}
