/*
 * Adapts dialog button callbacks for a UserViewModel. Cancel and plain view clicks go to
 * DialogUtils along with this listener. The positive button calls
 * UserViewModel.onFollowButtonClick with the held view model and the clicked view.
 */
package com.pellerex.ai.ui.common.viewmodel;

import android.view.View;

import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

public final class UserViewClickListener implements ViewClickListener {
    public final UserViewModel viewModel;

    public UserViewClickListener(UserViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNegativeClick(View view) {
        DialogUtils.dispatchCancel(this, view);
    }

    @Override
    public void onViewClick(View view) {
        DialogUtils.dispatchClick(this, view);
    }

    @Override
    public final void onPositiveClick(View view) {
        UserViewModel.onFollowButtonClick(viewModel, view);
    }
}
