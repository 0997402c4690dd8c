/*
 * Gives screen code direct, non-null handles to nine views of a settings form: a title, a save
 * text, a back text and two radio groups, each with two radio buttons. Reading a choice means
 * asking a group for its checked button, since this class holds only references and keeps no
 * selection state.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingLayoutWorksBinding extends ViewDataBinding {
  @NonNull
  public final TextView baseTitleTxt;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView ivAppComBack;

  @NonNull
  public final RadioGroup layoutTypeGroup;

  @NonNull
  public final RadioButton layoutTypeOne;

  @NonNull
  public final RadioButton layoutTypeTwo;

  @NonNull
  public final RadioGroup previewTypeGroup;

  @NonNull
  public final RadioButton previewTypeOne;

  @NonNull
  public final RadioButton previewTypeTwo;

  /**
   * Each of the nine views comes in as its own parameter and is stored unchanged. The first three
   * arguments configure the base binding, and a local field count of 0 there means no observable
   * fields are watched.
   */
  protected ActivitySettingLayoutWorksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView baseTitleTxt,
      TextView btnSave,
      TextView ivAppComBack,
      RadioGroup layoutTypeGroup,
      RadioButton layoutTypeOne,
      RadioButton layoutTypeTwo,
      RadioGroup previewTypeGroup,
      RadioButton previewTypeOne,
      RadioButton previewTypeTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitleTxt = baseTitleTxt;
    this.btnSave = btnSave;
    this.ivAppComBack = ivAppComBack;
    this.layoutTypeGroup = layoutTypeGroup;
    this.layoutTypeOne = layoutTypeOne;
    this.layoutTypeTwo = layoutTypeTwo;
    this.previewTypeGroup = previewTypeGroup;
    this.previewTypeOne = previewTypeOne;
    this.previewTypeTwo = previewTypeTwo;
  }
}
