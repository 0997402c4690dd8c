/*
 * Adapts a view click listener to CollectFolderWindow$1: view clicks and negative clicks go to
 * DialogUtils with this listener, and a positive click calls the owner's handleViewClick with the
 * Context captured at construction.
 */
package com.pellerex.ai.ui.common.window;

import android.content.Context;
import android.view.View;

import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

/* compiled from: lambda */
public final /* synthetic */ class i implements ViewClickListener {
    public final /* synthetic */ CollectFolderWindow$1 owner;
    public final /* synthetic */ Context context;

    public /* synthetic */ i(CollectFolderWindow$1 owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override // com.pellerex.ai.ui.widget.ViewClickListener
    public /* synthetic */ void onViewClick(View view) {
        DialogUtils.dispatchClick(this, view);
    }

    @Override // com.pellerex.ai.ui.widget.ViewClickListener
    public /* synthetic */ void onNegativeClick(View view) {
        DialogUtils.dispatchCancel(this, view);
    }

    @Override // com.pellerex.ai.ui.widget.ViewClickListener
    public final void onPositiveClick(View view) {
        // The context is the one kept from construction, not one taken from the clicked view.
        owner.handleViewClick(this.context, view);
    }
}
