/*
 * Abstract base for the profile detail screen binding. It publishes twelve views as public final
 * fields assigned once in its constructor, among them the two switches, the name, bio, education
 * and approval texts, and the top and bottom containers. The generated subclass supplies every
 * view by position.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMineDetailBinding extends ViewDataBinding {
  /**
   * Marked non-null, so the subclass must give a real view for each field.
   */
  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final RelativeLayout rlBio;

  @NonNull
  public final Switch switchUpdate;

  @NonNull
  public final Switch switchUser;

  @NonNull
  public final TextView tvApprove;

  @NonNull
  public final TextView tvBio;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvEduName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View view;

  @NonNull
  public final ConstraintLayout viewBottom;

  /**
   * Arguments are matched by position only, so the subclass must pass views in this order;
   * swapping two of one type, such as tvBio and tvDel, still compiles but wires each field to the
   * other view.
   */
  protected ActivityMineDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView approveView, ConstraintLayout layoutTop, ImageView userBg, ImageView userHead,
      ImageView ivBg2, ImageView ivExcellent, ImageView ivNew, LinearLayout llName,
      RelativeLayout rlBirth, RelativeLayout rlEdu, RelativeLayout rlEmail, RelativeLayout rlGender,
      RelativeLayout rlBio, RelativeLayout rlId, RelativeLayout rlName, RelativeLayout rlPhone,
      RelativeLayout rlTime, Switch switchUpdate, Switch switchUser, TextView tvBirth,
      TextView tvApprove, TextView tvEmail, TextView tvGender, TextView tvBio, TextView tvDel,
      TextView tvId, TextView tvEduName, TextView tvName, TextView tvNickname, TextView tvPhone,
      View view, ConstraintLayout viewBottom) {
    // The superclass receives the observable slot count before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTop = layoutTop;
    this.llName = llName;
    this.rlBio = rlBio;
    this.switchUpdate = switchUpdate;
    this.switchUser = switchUser;
    this.tvApprove = tvApprove;
    this.tvBio = tvBio;
    this.tvDel = tvDel;
    this.tvEduName = tvEduName;
    this.tvName = tvName;
    this.view = view;
    this.viewBottom = viewBottom;
  }
}
