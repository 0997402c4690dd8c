/*
 * Binds the edit-name screen's views and click handlers onto an EditNameActivity, then releases
 * them again. The constructor looks up the required views in the source view and stores three text
 * views in the activity's fields. It also sends clicks on the right title text and on the left
 * title area to the activity's single onClick, through debouncing listeners. unbind() nulls those
 * fields and detaches both listeners, and a binding can be unbound only once.
 */
package com.pellerex.ai.ui.common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellerex.ai.R;

public class EditNameActivity_ViewBinding implements Unbinder {
    private EditNameActivity target;

    /**
     * Kept so unbind() can detach this view's click listener; clearing the activity's field alone
     * would leave the listener attached.
     */
    private View tvAppComRightView;

    private View backView;

    @UiThread
    public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so the error thrown for a missing
        // view says which member needed it.
        view = Utils.findRequiredView(source, R.id.tv_app_com_right, "field 'tvAppComRight' and method 'onClick'");
        target.tvAppComRight = Utils.castView(view, R.id.tv_app_com_right, "field 'tvAppComRight'", TextView.class);
        tvAppComRightView = view;
        // The debouncing wrapper keeps a quick double tap from reaching onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAppComTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_com_title, "field 'tvAppComTitle'", TextView.class);
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
        // rl_app_com_left has only a click handler and no field, so backView is the only handle
        // unbind() can clear.
        view = Utils.findRequiredView(source, R.id.rl_app_com_left, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditNameActivity target = this.target;
        // A second call throws instead of passing silently, because the first call has already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAppComRight = null;
        target.tvAppComTitle = null;
        target.tvOne = null;

        // Listeners are removed before the views are dropped, so the views no longer hold
        // anonymous listeners that reference the activity.
        tvAppComRightView.setOnClickListener(null);
        tvAppComRightView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
