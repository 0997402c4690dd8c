/*
 * Exposes the twenty-one views of an unlock-list row as public final fields, among them the
 * containers contentLayout, downloadLayout, giftLayout and moreLayout. The generated subclass
 * finds each view by id and hands them all to the one constructor in a fixed order, and the
 * constructor only stores them. Nothing here reads or changes a view, so which parts show and what
 * they hold is left to the code that uses the binding.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.ui.widget.CountdownView;

/**
 * An advanced content of a work's unlock list, or the closing "more" row (UnlockedAdapter): cover
 * with markup and play mark, title, template, resolution, sizes, the unlock or download action
 * with its progress and discount countdown, the users who unlocked it and its gift.
 */
public abstract class ItemUnlockedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMarkup;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTemplate;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvUnlockCount;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final FrameLayout downloadLayout;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final ProgressBar pbDownload;

  /**
   * A nested RecyclerView of its own: it needs a layout manager and an adapter set by the code
   * using this row, since this binding sets neither.
   */
  @NonNull
  public final RecyclerView rvUnlockUsers;

  @NonNull
  public final LinearLayout giftLayout;

  @NonNull
  public final FrameLayout giftCoverLayout;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftUnlock;

  @NonNull
  public final LinearLayout moreLayout;

  /**
   * Twenty-one views in slot order 1 to 21. Several share a type, nine TextViews and four
   * ImageViews among them, so a swapped argument still compiles but wires the wrong view.
   */
  protected ItemUnlockedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, ImageView ivCover, ImageView ivMarkup, ImageView ivPlay,
      TextView tvTitle, TextView tvTemplate, TextView tvResolution, TextView tvSize,
      TextView tvFileSize, TextView tvUnlockCount, CountdownView countdownView,
      FrameLayout downloadLayout, TextView tvAction, ProgressBar pbDownload,
      RecyclerView rvUnlockUsers, LinearLayout giftLayout, FrameLayout giftCoverLayout,
      ImageView ivGift, TextView tvGiftName, TextView tvGiftUnlock, LinearLayout moreLayout) {
    // The base class receives the root and the local field count; the fields below are set after
    // it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.ivCover = ivCover;
    this.ivMarkup = ivMarkup;
    this.ivPlay = ivPlay;
    this.tvTitle = tvTitle;
    this.tvTemplate = tvTemplate;
    this.tvResolution = tvResolution;
    this.tvSize = tvSize;
    this.tvFileSize = tvFileSize;
    this.tvUnlockCount = tvUnlockCount;
    this.countdownView = countdownView;
    this.downloadLayout = downloadLayout;
    this.tvAction = tvAction;
    this.pbDownload = pbDownload;
    this.rvUnlockUsers = rvUnlockUsers;
    this.giftLayout = giftLayout;
    this.giftCoverLayout = giftCoverLayout;
    this.ivGift = ivGift;
    this.tvGiftName = tvGiftName;
    this.tvGiftUnlock = tvGiftUnlock;
    this.moreLayout = moreLayout;
  }
}
