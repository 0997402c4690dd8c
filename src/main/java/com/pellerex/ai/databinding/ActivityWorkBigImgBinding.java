/*
 * Gives the big-image work screen typed access to its frames, its loading and progress Lottie
 * views, the top TextView, and the content and footer containers. It also holds one bindable
 * variable, the WorkBigImageActivity. The subclass implements setActivity so that storing the
 * activity also schedules a rebind. getActivity returns whatever was last stored, which is null
 * before any call.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pellerex.ai.ui.common.activity.WorkBigImageActivity;

public abstract class ActivityWorkBigImgBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomFrame;

  /**
   * Typed as a plain View, so callers must cast before using anything beyond View methods.
   */
  @NonNull
  public final View contentLayout;

  @NonNull
  public final FrameLayout footerLayout;

  @NonNull
  public final FrameLayout linearContainer;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final FrameLayout middleFrame;

  @NonNull
  public final LottieAnimationView progressView;

  @NonNull
  public final TextView topFrame;

  /**
   * The implementing class reads this activity's isShow observable during each rebind.
   */
  @Bindable
  protected WorkBigImageActivity mActivity;

  protected ActivityWorkBigImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomFrame,
      View contentLayout,
      FrameLayout footerLayout,
      FrameLayout linearContainer,
      LottieAnimationView loadingView,
      FrameLayout middleFrame,
      LottieAnimationView progressView,
      TextView topFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomFrame = bottomFrame;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.linearContainer = linearContainer;
    this.loadingView = loadingView;
    this.middleFrame = middleFrame;
    this.progressView = progressView;
    this.topFrame = topFrame;
  }

  public abstract void setActivity(@Nullable WorkBigImageActivity activity);

  @Nullable
  public WorkBigImageActivity getActivity() {
    return mActivity;
  }
}
