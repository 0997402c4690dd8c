/*
 * Abstract base for the label screen binding. It holds the bindable LabelViewModel and ten views
 * passed in by the generated subclass, and publishes eight of those views a second time under
 * other field names. Both names in each pair point at the same object, so code using either name
 * sees the same view. The view model is read through getViewModel and written by the subclass's
 * setViewModel.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.ui.common.viewmodel.LabelViewModel;

public abstract class ActivityLabelBinding extends ViewDataBinding {
  /**
   * Protected so the implementation class can assign it; it stays null until a view model is set.
   */
  @Bindable
  protected LabelViewModel viewModel;

  @NonNull
  public final TextView countText;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final RecyclerView rvOne;

  @NonNull
  public final RecyclerView rvThree;

  @NonNull
  public final RecyclerView rvTwo;

  @NonNull
  public final RecyclerView rvZero;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSubmit;

  /** The names LabelActivity reads; each is one of the views above. */
  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView ivSearchClose;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final RecyclerView fourthList;

  @NonNull
  public final TextView hintText;

  /**
   * Views arrive by position, so the subclass must pass them in exactly this order; swapping two
   * views of one type, such as rvOne and rvTwo, still compiles but wires the wrong list.
   */
  protected ActivityLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countText, ConstraintLayout layout, EditText etInput, ImageView ivBack,
      ImageView ivVoice, RecyclerView rvOne, RecyclerView rvThree, RecyclerView rvTwo,
      RecyclerView rvZero, TextView textOne, TextView textTwo, TextView tvHint,
      TextView tvSubmit, View extraView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.ivVoice = ivVoice;
    this.rvOne = rvOne;
    this.rvThree = rvThree;
    this.rvTwo = rvTwo;
    this.rvZero = rvZero;
    this.tvHint = tvHint;
    this.tvSubmit = tvSubmit;
    this.edtSearch = etInput;
    this.ivReturn = ivBack;
    this.ivSearchClose = ivVoice;
    this.firstList = rvOne;
    // secondList takes rvThree and thirdList takes rvTwo, so the list aliases do not follow the
    // numeric order of the rv names.
    this.secondList = rvThree;
    this.thirdList = rvTwo;
    this.fourthList = rvZero;
    this.hintText = tvHint;
  }

  /**
   * Returns null until the subclass's setViewModel has stored a model.
   */
  @Nullable
  public LabelViewModel getViewModel() {
    return viewModel;
  }
}
