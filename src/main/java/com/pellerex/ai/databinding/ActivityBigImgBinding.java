/*
 * Holds the big-image screen's views, the container, submit, inpaint and zoom buttons, the audit
 * tip and its close button, together with the BigImageActivity the layout binds to.
 * ActivityBigImgBindingImpl stores the activity and shows or hides one layout from its state.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.ui.common.activity.BigImageActivity;

public abstract class ActivityBigImgBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivCloseTip;

  @NonNull
  public final ImageView ivInpaint;

  @NonNull
  public final ImageView ivSubmit;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final LinearLayout layoutAuditTip;

  @NonNull
  public final TextView tvAuditMsg;

  @NonNull
  public final TextView zoomInTip;

  /**
   * Read by the subclass's executeBindings for its isShow flag; it may be null, and then the bound
   * layout is hidden.
   */
  @Bindable
  protected BigImageActivity mActivity;

  protected ActivityBigImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer,
      ImageView ivCloseTip,
      ImageView ivInpaint,
      ImageView ivSubmit,
      ImageView ivZoomIn,
      LinearLayout layoutAuditTip,
      TextView tvAuditMsg,
      TextView zoomInTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.ivCloseTip = ivCloseTip;
    this.ivInpaint = ivInpaint;
    this.ivSubmit = ivSubmit;
    this.ivZoomIn = ivZoomIn;
    this.layoutAuditTip = layoutAuditTip;
    this.tvAuditMsg = tvAuditMsg;
    this.zoomInTip = zoomInTip;
  }

  /**
   * Implemented by the subclass to store the activity, mark it dirty and schedule a rebind.
   */
  public abstract void setActivity(@Nullable BigImageActivity activity);

  @Nullable
  public BigImageActivity getActivity() {
    return mActivity;
  }
}
