/*
 * Gives callers typed, final references to nine views of one layout, including an EditText, two
 * RecyclerViews and an ExceptionView. The constructor hands the binding component, root and
 * observed-field count to ViewDataBinding, then assigns each view argument to the field of the
 * same name.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.ui.widget.ExceptionView;

public abstract class WindowSelectReminderUserBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView tvCacel;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final ExceptionView exceptionView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  /**
   * Arguments are matched by position, so the subclass must cast its slots in exactly this order.
   * parent and fl are both FrameLayouts, so swapping them compiles but binds the wrong views.
   */
  protected WindowSelectReminderUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout parent, EditText inputEdit, TextView tvCacel,
      RecyclerView selectedList, FrameLayout fl, RecyclerView userList,
      ExceptionView exceptionView, TextView cancelText, TextView confirmText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parent = parent;
    this.inputEdit = inputEdit;
    this.tvCacel = tvCacel;
    this.selectedList = selectedList;
    this.fl = fl;
    this.userList = userList;
    this.exceptionView = exceptionView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
  }
}
