/*
 * Exposes an EditText, a left RelativeLayout, two title TextViews and tvOne, plus one bindable
 * String kept in mText. setText is abstract so the subclass can flag the change and rebind.
 * getText returns mText, which the subclass also updates as the user types, so it reflects edits
 * as well as values set from code.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEditNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout rlAppComLeft;

  @NonNull
  public final TextView tvAppComRight;

  @NonNull
  public final TextView tvAppComTitle;

  @NonNull
  public final TextView tvOne;

  /**
   * Null until setText runs; the subclass writes it both from code and from the EditText's
   * listener.
   */
  @Bindable
  protected String mText;

  protected ActivityEditNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText,
      RelativeLayout rlAppComLeft,
      TextView tvAppComRight,
      TextView tvAppComTitle,
      TextView tvOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.rlAppComLeft = rlAppComLeft;
    this.tvAppComRight = tvAppComRight;
    this.tvAppComTitle = tvAppComTitle;
    this.tvOne = tvOne;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }
}
