/*
 * Holds the member card's five TextViews as public final fields plus a bindable MineViewModel. The
 * views are fixed in the constructor. The model is written only through setViewModel, which the
 * implementation overrides to record a dirty bit and request a rebind, and is read back through
 * getViewModel.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.ui.module.mine.viewmodel.MineViewModel;

/**
 * The C+ member card: coins, diamonds and the expiry date, which CplusCardFragment fills from
 * the user; the title opens the C+ page through the view model.
 */
public abstract class FragmentVipCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView vipTitleText;

  @NonNull
  public final TextView expiryText;

  @NonNull
  public final TextView coinCountText;

  @NonNull
  public final TextView diamondCountText;

  @NonNull
  public final TextView tipText;

  /**
   * Null until setViewModel is first called; protected so the implementation can both store and
   * read it.
   */
  @Bindable
  protected MineViewModel viewModel;

  protected FragmentVipCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView vipTitleText, TextView expiryText, TextView coinCountText,
      TextView diamondCountText, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vipTitleText = vipTitleText;
    this.expiryText = expiryText;
    this.coinCountText = coinCountText;
    this.diamondCountText = diamondCountText;
    this.tipText = tipText;
  }

  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  /**
   * Returns the model last passed to setViewModel, or null before any call.
   */
  @Nullable
  public MineViewModel getViewModel() {
    return viewModel;
  }
}
