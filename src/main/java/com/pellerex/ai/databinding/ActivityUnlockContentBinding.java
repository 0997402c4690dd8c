/*
 * Exposes seventeen non-null views of one screen as fields. They include a title bar with a return
 * image and a title, a teen-mode layout and tip, a refresh layout, a shimmer list, an empty-state
 * view, a mask view, a window layout, and seven action texts such as open, wallpaper, download,
 * delete and cancel. The class stores references only; showing, hiding or wiring the views is left
 * to the code holding the binding.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.pellerex.ai.ui.widget.ExceptionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityUnlockContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView downloadButton;

  @NonNull
  public final ExceptionView emptyView;

  /**
   * Typed as plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final TextView openButton;

  @NonNull
  public final TextView openOtherButton;

  @NonNull
  public final ShimmerRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView saveAlbumButton;

  @NonNull
  public final LinearLayout teenModeLayout;

  @NonNull
  public final TextView teenModeTip;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView toolbarReturn;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView wallpaperButton;

  @NonNull
  public final LinearLayout windowLayout;

  /**
   * Parameters arrive in alphabetical order by field name, not in the order the views appear on
   * screen, and each is stored as passed. The subclass supplies the view for each parameter.
   */
  protected ActivityUnlockContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton,
      TextView deleteButton,
      TextView downloadButton,
      ExceptionView emptyView,
      View maskView,
      TextView openButton,
      TextView openOtherButton,
      ShimmerRecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      TextView saveAlbumButton,
      LinearLayout teenModeLayout,
      TextView teenModeTip,
      RelativeLayout titleBar,
      ImageView toolbarReturn,
      TextView toolbarTitle,
      TextView wallpaperButton,
      LinearLayout windowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.downloadButton = downloadButton;
    this.emptyView = emptyView;
    this.maskView = maskView;
    this.openButton = openButton;
    this.openOtherButton = openOtherButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.saveAlbumButton = saveAlbumButton;
    this.teenModeLayout = teenModeLayout;
    this.teenModeTip = teenModeTip;
    this.titleBar = titleBar;
    this.toolbarReturn = toolbarReturn;
    this.toolbarTitle = toolbarTitle;
    this.wallpaperButton = wallpaperButton;
    this.windowLayout = windowLayout;
  }
}
