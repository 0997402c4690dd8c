/*
 * Gives typed, final access to nine views of one layout: an ImageView inside the FrameLayout
 * paletteAvatar, an EditText, a RadioGroup, two RadioButtons, two further ImageViews and a
 * TextView. The subclass maps each view and passes it to the protected constructor, which assigns
 * it once.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityImprovePersonalInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final FrameLayout paletteAvatar;

  @NonNull
  public final RadioButton rbBoy;

  @NonNull
  public final RadioButton rbGirl;

  @NonNull
  public final RadioGroup rgSex;

  @NonNull
  public final ImageView selBoy;

  @NonNull
  public final ImageView selGirl;

  /**
   * Views arrive here in field-declaration order, which is alphabetical. This differs from the
   * index order used to map them.
   */
  protected ActivityImprovePersonalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfirm,
      EditText etNickName,
      ImageView ivAvatar,
      FrameLayout paletteAvatar,
      RadioButton rbBoy,
      RadioButton rbGirl,
      RadioGroup rgSex,
      ImageView selBoy,
      ImageView selGirl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etNickName = etNickName;
    this.ivAvatar = ivAvatar;
    this.paletteAvatar = paletteAvatar;
    this.rbBoy = rbBoy;
    this.rbGirl = rbGirl;
    this.rgSex = rgSex;
    this.selBoy = selBoy;
    this.selGirl = selGirl;
  }
}
