/*
 * Connects a ShareDynamicWindow to its inflated layout. The constructor looks up three views,
 * stores them in the window's fields, and attaches debouncing click listeners to the cancel button
 * and the dynamic-share text; both listeners forward to onViewClicked. unbind() reverses all of
 * this and can be called only once.
 */
package com.pellerex.ai.util.share;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareDynamicWindow_ViewBinding implements Unbinder {
  private ShareDynamicWindow target;

  /**
   * Kept so that unbind() can detach the cancel button's listener.
   */
  private View view2131362897;

  /**
   * Kept so that unbind() can detach the dynamic-share text's listener.
   */
  private View view2131362971;

  @UiThread
  public ShareDynamicWindow_ViewBinding(final ShareDynamicWindow target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception that names the field if the view is absent, so the layout
    // must contain every one of these ids.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.lnShare = Utils.findRequiredViewAsType(source, R.id.ln_share, "field 'lnShare'", LinearLayout.class);
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    view = Utils.findRequiredView(source, R.id.btn_share_cancel, "method 'onViewClicked'");
    view2131362897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_dynamic, "method 'onViewClicked'");
    view2131362971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDynamicWindow target = this.target;
    // target doubles as the "still bound" flag, so a second unbind() throws here before anything
    // is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.lnShare = null;
    target.viewBg = null;

    view2131362897.setOnClickListener(null);
    view2131362897 = null;
    view2131362971.setOnClickListener(null);
    view2131362971 = null;
  }
}
