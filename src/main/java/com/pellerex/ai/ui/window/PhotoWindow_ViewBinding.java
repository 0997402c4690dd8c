/*
 * Binds PhotoWindow's container field and routes both button clicks to its onClick through
 * debounced listeners; unbind undoes this and may run only once.
 */
package com.pellerex.ai.ui.window;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.R;

public class PhotoWindow_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private PhotoWindow target;

  private View cancelPhotoView;

  private View choosePhotoView;

  @UiThread
  public PhotoWindow_ViewBinding(PhotoWindow target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the view is missing from source, so a layout without these ids
    // fails at bind time.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.pellerex.ai.R.id.cancel_photo, "method 'onClick'");
    cancelPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.pellerex.ai.R.id.choose_photo, "method 'onClick'");
    choosePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views, so a second call fails at the check above instead of
    // touching fields that are already null.
    this.target = null;

    target.container = null;

    cancelPhotoView.setOnClickListener(null);
    cancelPhotoView = null;
    choosePhotoView.setOnClickListener(null);
    choosePhotoView = null;
  }
}
