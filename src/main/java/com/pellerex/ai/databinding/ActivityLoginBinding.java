/*
 * Holds the views of one layout plus two bindable ObservableBoolean variables. The protected
 * constructor stores each view once. The variables are read through getAgreed and getLoginMode and
 * can be changed only through the abstract setters, so how a change reaches the views is decided
 * by the implementing subclass.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView mobileIcon;

  @NonNull
  public final ImageView cbDoor;

  @NonNull
  public final ImageView socialIconOne;

  @NonNull
  public final ImageView socialIconTwo;

  @NonNull
  public final ImageView socialIconThree;

  /**
   * Several fields are typed only as View (socialIconFour, socialLine, btnLogin, modeDivider,
   * topBg), so callers must cast them before using any subclass API.
   */
  @NonNull
  public final View socialIconFour;

  @NonNull
  public final View socialLine;

  @NonNull
  public final View btnLogin;

  @NonNull
  public final View modeDivider;

  @NonNull
  public final LinearLayout llVoiceCode;

  @NonNull
  public final TextView mobileLabel;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView switchText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView tvVoiceCode;

  @NonNull
  public final TextView tvVoiceTip;

  @NonNull
  public final View topBg;

  @NonNull
  public final WebView webView;

  /** The view of {@link #accountInput}, under the name the screen reads. */
  @NonNull
  public final EditText etCode;

  /** The view of {@link #mobileLabel}, under the name the screen reads. */
  @NonNull
  public final TextView tvGetCode;

  /**
   * Left null by this class's constructor; getAgreed returns it exactly as it stands.
   */
  @Bindable
  protected ObservableBoolean mAgreed;

  /**
   * Same rule as mAgreed: read by getLoginMode and assigned only outside this class's constructor.
   */
  @Bindable
  protected ObservableBoolean mLoginMode;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout,
      EditText accountInput,
      EditText etPhone,
      ImageView mobileIcon,
      ImageView cbDoor,
      ImageView socialIconOne,
      ImageView socialIconTwo,
      ImageView socialIconThree,
      View socialIconFour,
      View socialLine,
      View btnLogin,
      View modeDivider,
      LinearLayout llVoiceCode,
      TextView mobileLabel,
      TextView submitText,
      TextView tvAgreement,
      TextView termsText,
      TextView switchText,
      TextView tipText,
      TextView tvVoiceCode,
      TextView tvVoiceTip,
      View topBg,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.accountInput = accountInput;
    this.etPhone = etPhone;
    this.mobileIcon = mobileIcon;
    this.cbDoor = cbDoor;
    this.socialIconOne = socialIconOne;
    this.socialIconTwo = socialIconTwo;
    this.socialIconThree = socialIconThree;
    this.socialIconFour = socialIconFour;
    this.socialLine = socialLine;
    this.btnLogin = btnLogin;
    this.modeDivider = modeDivider;
    this.llVoiceCode = llVoiceCode;
    this.mobileLabel = mobileLabel;
    this.submitText = submitText;
    this.tvAgreement = tvAgreement;
    this.termsText = termsText;
    this.switchText = switchText;
    this.tipText = tipText;
    this.tvVoiceCode = tvVoiceCode;
    this.tvVoiceTip = tvVoiceTip;
    this.topBg = topBg;
    this.webView = webView;
    // Assigned from the same parameters as accountInput and mobileLabel, so each alias points to
    // the very same object. Text set through etCode is the text of accountInput.
    this.etCode = accountInput;
    this.tvGetCode = mobileLabel;
  }

  /**
   * The annotation permits null; what a null value does to the views depends on the implementing
   * subclass.
   */
  public abstract void setAgreed(@Nullable ObservableBoolean agreed);

  @Nullable
  public ObservableBoolean getAgreed() {
    return mAgreed;
  }

  public abstract void setLoginMode(@Nullable ObservableBoolean loginMode);

  @Nullable
  public ObservableBoolean getLoginMode() {
    return mLoginMode;
  }
}
