/*
 * Routes clicks from the unfollow confirmation dialog: the positive button calls unfollow on the
 * held PainterActivity, while cancel and generic view clicks are passed to DialogUtils together
 * with this listener.
 */
package com.pellerex.ai.ui.module.painter.ui.activity;

import android.view.View;

import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

public final class UnfollowListener implements ViewClickListener {
	public final PainterActivity activity;

	public UnfollowListener(PainterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNegativeClick(View v) {
		DialogUtils.dispatchCancel(this, v);
	}

	@Override
	public void onViewClick(View v) {
		DialogUtils.dispatchClick(this, v);
	}

	@Override
	public final void onPositiveClick(View v) {
		activity.unfollow(v);
	}
}
