/*
 * Exposes the web-page screen's views as public final fields. These cover the title bar with its
 * back, close and menu buttons; the BaseWebView with its progress bar and loading overlay; the
 * input bar with its emoji icon and WebEmojiInputView; and the copy-link, refresh and open-browser
 * buttons. It also carries one bindable ObservableBoolean, mSmwObserve. Its setter is left to the
 * subclass so that storing a value can also mark the binding dirty and schedule a rebind, while
 * the getter simply returns the stored reference.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.base.application.BaseWebView;
import com.pellerex.ai.ui.widget.WebEmojiInputView;

public abstract class ActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView copyLinkButton;

  @NonNull
  public final LinearLayout inputBar;

  @NonNull
  public final WebEmojiInputView inputWindow;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final TextView menuHideButton;

  @NonNull
  public final ImageView menuShowButton;

  @NonNull
  public final TextView openBrowserButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView refreshButton;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final BaseWebView webView;

  /** The view of {@link #inputWindow}, under the name the screen reads. */
  @NonNull
  public final WebEmojiInputView inputView;

  /**
   * Null until setSmwObserve is called. The implementing class reads it on each rebind and watches
   * it for changes.
   */
  @Bindable
  protected ObservableBoolean mSmwObserve;

  protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      TextView closeButton,
      TextView copyLinkButton,
      LinearLayout inputBar,
      WebEmojiInputView inputWindow,
      ImageView ivEmoji,
      FrameLayout loadingView,
      TextView menuHideButton,
      ImageView menuShowButton,
      TextView openBrowserButton,
      ProgressBar progressBar,
      TextView refreshButton,
      RelativeLayout titleBar,
      TextView titleText,
      TextView tvComments,
      BaseWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.copyLinkButton = copyLinkButton;
    this.inputBar = inputBar;
    this.inputWindow = inputWindow;
    this.ivEmoji = ivEmoji;
    this.loadingView = loadingView;
    this.menuHideButton = menuHideButton;
    this.menuShowButton = menuShowButton;
    this.openBrowserButton = openBrowserButton;
    this.progressBar = progressBar;
    this.refreshButton = refreshButton;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.tvComments = tvComments;
    this.webView = webView;
    // inputView and inputWindow are the same object, so a change made through either field shows
    // on the one view.
    this.inputView = inputWindow;
  }

  /**
   * Implementations store the observable, mark it dirty and request a rebind; null is accepted.
   */
  public abstract void setSmwObserve(@Nullable ObservableBoolean smwObserve);

  @Nullable
  public ObservableBoolean getSmwObserve() {
    return mSmwObserve;
  }
}
