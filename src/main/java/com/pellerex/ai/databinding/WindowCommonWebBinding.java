/*
 * Declares seven views of a window layout as public final fields, including a BaseWebView from
 * this app's base package. The protected constructor passes the binding component, root and
 * observable field count to ViewDataBinding, then stores each view once, so callers see the same
 * objects for the life of the binding.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.base.application.BaseWebView;

public abstract class WindowCommonWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final View viewBg;

  @NonNull
  public final LinearLayout clInfo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final BaseWebView webView;

  @NonNull
  public final View divider;

  /**
   * Two parameters, viewBg and divider, are typed as plain View, so any view type fits those
   * positions.
   */
  protected WindowCommonWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout parent, View viewBg, LinearLayout clInfo, TextView titleText, ImageView ivClose,
      BaseWebView webView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parent = parent;
    this.viewBg = viewBg;
    this.clInfo = clInfo;
    this.titleText = titleText;
    this.ivClose = ivClose;
    this.webView = webView;
    this.divider = divider;
  }
}
