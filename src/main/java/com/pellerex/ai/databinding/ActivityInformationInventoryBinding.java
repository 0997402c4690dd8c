/*
 * Exposes three RelativeLayout views of one layout as final fields, each assigned once by the
 * protected constructor from views a subclass has already looked up. No variables are declared, so
 * the binding carries view references only.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityInformationInventoryBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlDeviceInfo;

  @NonNull
  public final RelativeLayout rlDevicePermission;

  @NonNull
  public final RelativeLayout rlUserInfo;

  protected ActivityInformationInventoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlDeviceInfo,
      RelativeLayout rlDevicePermission,
      RelativeLayout rlUserInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlDeviceInfo = rlDeviceInfo;
    this.rlDevicePermission = rlDevicePermission;
    this.rlUserInfo = rlUserInfo;
  }
}
