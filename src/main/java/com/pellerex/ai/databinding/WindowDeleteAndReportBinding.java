/*
 * Holds final references to twelve views of one layout so callers reach them without lookups. A
 * subclass supplies the views already found and cast. The constructor forwards the binding
 * component, root and observed-field count to ViewDataBinding and then stores each view.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WindowDeleteAndReportBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final LinearLayout viewPanel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvInform;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView viewNotice;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComfir;

  /**
   * Views are taken by position, so the implementing class must cast its mapBindings slots in
   * exactly this order. Seven of the arguments are TextViews, so swapping two of them still
   * compiles but binds the wrong views.
   */
  protected WindowDeleteAndReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout parent, LinearLayout viewPanel, ImageView ivClose,
      RecyclerView rvInform, EditText etReason, TextView tvPlaceholder, TextView viewNotice,
      TextView tvReply, TextView tvReport, TextView tvDelete, TextView tvCancel,
      TextView tvComfir) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parent = parent;
    this.viewPanel = viewPanel;
    this.ivClose = ivClose;
    this.rvInform = rvInform;
    this.etReason = etReason;
    this.tvPlaceholder = tvPlaceholder;
    this.viewNotice = viewNotice;
    this.tvReply = tvReply;
    this.tvReport = tvReport;
    this.tvDelete = tvDelete;
    this.tvCancel = tvCancel;
    this.tvComfir = tvComfir;
  }
}
