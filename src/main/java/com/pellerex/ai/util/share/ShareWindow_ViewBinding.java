/*
 * Connects a ShareWindow to its layout. The constructor fills the window's list, container and
 * background fields and forwards debounced clicks on the cancel button to onViewClicked. unbind()
 * clears all of this and can be called only once.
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

public class ShareWindow_ViewBinding implements Unbinder {
  private ShareWindow target;

  /**
   * Kept so that unbind() can remove the cancel button's listener.
   */
  private View view2131362897;

  @UiThread
  public ShareWindow_ViewBinding(final ShareWindow target, View source) {
    this.target = target;

    View view;
    // A missing view id makes the lookup throw, so construction fails if the layout lacks any of
    // these views.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareWindow target = this.target;
    // A null target means unbind() has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.lnShare = null;
    target.viewBg = null;

    view2131362897.setOnClickListener(null);
    view2131362897 = null;
  }
}
