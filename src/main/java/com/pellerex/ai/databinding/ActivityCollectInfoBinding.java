/*
 * Holds final references to two recycler views and five text views of one screen. A subclass looks
 * up the views and passes them in. The constructor stores them after handing the binding
 * component, root and observed-field count to ViewDataBinding.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityCollectInfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAge;

  @NonNull
  public final RecyclerView rvHobby;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvMale;

  @NonNull
  public final TextView tvSkip;

  protected ActivityCollectInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvAge,
      RecyclerView rvHobby,
      TextView tvCommit,
      TextView tvFemale,
      TextView tvLogin,
      TextView tvMale,
      TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAge = rvAge;
    this.rvHobby = rvHobby;
    this.tvCommit = tvCommit;
    this.tvFemale = tvFemale;
    this.tvLogin = tvLogin;
    this.tvMale = tvMale;
    this.tvSkip = tvSkip;
  }
}
