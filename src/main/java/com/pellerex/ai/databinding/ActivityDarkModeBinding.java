/*
 * Exposes a settings layout as public final fields: a RadioGroup with three RadioButtons, a save
 * TextView, a back control and a title. The protected constructor assigns them once after setting
 * up ViewDataBinding. The binding declares no variables, so which radio button is checked is read
 * and set by callers through these fields.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDarkModeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  /**
   * Typed as TextView, not ImageView, so callers must treat this back control as a text view.
   */
  @NonNull
  public final TextView ivAppComBack;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbDarkMode;

  @NonNull
  public final RadioButton rbFollowSystem;

  @NonNull
  public final RadioButton rbNormalMode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters arrive in field order, so the subclass must pass the views in exactly this
   * sequence.
   */
  protected ActivityDarkModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave,
      TextView ivAppComBack,
      RadioGroup radioGroup,
      RadioButton rbDarkMode,
      RadioButton rbFollowSystem,
      RadioButton rbNormalMode,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.ivAppComBack = ivAppComBack;
    this.radioGroup = radioGroup;
    this.rbDarkMode = rbDarkMode;
    this.rbFollowSystem = rbFollowSystem;
    this.rbNormalMode = rbNormalMode;
    this.tvTitle = tvTitle;
  }
}
