/*
 * Exposes the banner carousel view and a plain separator view of one home-list row as fields,
 * filled once by the Impl subclass.
 */
package com.pellerex.ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.stx.xhb.xbanner.XBanner;

/**
 * The banner carousel row of the home list (BannerAdapter).
 */
public abstract class ItemBannerBinding extends ViewDataBinding {
  @NonNull
  public final XBanner bannerView;

  @NonNull
  public final View separatorView;

  protected ItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XBanner bannerView, View separatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.separatorView = separatorView;
  }
}
