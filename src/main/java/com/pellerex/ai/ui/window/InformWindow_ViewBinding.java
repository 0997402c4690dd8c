/*
 * Connects InformWindow's annotated fields and its onClick method to views in the popup's content
 * view. Six fields are looked up by id, and six clickable views each get a
 * DebouncingOnClickListener that forwards to target.onClick. The clickable views are kept in
 * fields so that unbind can remove their listeners. unbind also nulls every bound field and can
 * run only once.
 */
package com.pellerex.ai.ui.window;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellerex.ai.R;

public class InformWindow_ViewBinding implements Unbinder {
  private InformWindow target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View tvDeleteView;

  private View cancelView;

  private View reportView;

  private View confirmView;

  private View closeView;

  private View submitView;

  @UiThread
  public InformWindow_ViewBinding(final InformWindow target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so after construction
    // every bound field is non-null.
    target.lnContainer = Utils.findRequiredViewAsType(source, R.id.lnContainer, "field 'lnContainer'", LinearLayout.class);
    target.reInform = Utils.findRequiredViewAsType(source, R.id.reInform, "field 'reInform'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", RecyclerView.class);
    // tvDelete is both a field and a click source, so it is found once as a plain View and then
    // cast for the field. The description names both uses in any error.
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    // The debouncing listener drops a further click that arrives before the main thread has moved
    // on. A double tap therefore calls onClick only once, so submit sends just one report.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tvTextCount, "field 'tvTextCount'", TextView.class);
    target.edtReportInput = Utils.findRequiredViewAsType(source, R.id.edtReportInput, "field 'edtReportInput'", EditText.class);
    // Cancel, report, confirm, close and submit are click sources only and have no field on the
    // target.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReport, "method 'onClick'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformWindow target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnContainer = null;
    target.reInform = null;
    target.listView = null;
    target.tvDelete = null;
    target.tvTextCount = null;
    target.edtReportInput = null;

    // Removing the listeners drops their references to the window, and nulling the fields releases
    // the views.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
