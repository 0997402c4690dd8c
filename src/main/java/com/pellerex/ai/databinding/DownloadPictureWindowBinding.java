/*
 * Typed binding base for a download sheet. It exposes six views as final fields and carries one
 * bindable popup variable, which the subclass turns into a click listener.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.ui.common.window.DownloadPicturePopup;

/**
 * The download sheet: the level and remaining downloads, the picture sizes and the C+ offer,
 * whose row opens the member page through the popup.
 */
public abstract class DownloadPictureWindowBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvDownloadTimes;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout layoutCplus;

  @NonNull
  public final TextView btnOpenCplus;

  /**
   * Written only through the subclass's setPopup, which also flags and schedules the rebind that
   * applies it. getPopup reads it back.
   */
  @Bindable
  protected DownloadPicturePopup popup;

  /**
   * Stores the six views in parameter order. layoutCplus sits fifth here, even though the subclass
   * fills it from slot 1.
   */
  protected DownloadPictureWindowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle, TextView tvLevel, TextView tvDownloadTimes,
      RecyclerView recyclerView, LinearLayout layoutCplus, TextView btnOpenCplus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvLevel = tvLevel;
    this.tvDownloadTimes = tvDownloadTimes;
    this.recyclerView = recyclerView;
    this.layoutCplus = layoutCplus;
    this.btnOpenCplus = btnOpenCplus;
  }

  /**
   * The implementation must store the popup and request a rebind. Passing null removes the click
   * listener on the next pass.
   */
  public abstract void setPopup(@Nullable DownloadPicturePopup popup);

  @Nullable
  public DownloadPicturePopup getPopup() {
    return popup;
  }
}
