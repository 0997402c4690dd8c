/*
 * Binds the download sheet and its one variable, a DownloadPicturePopup. setVariable routes the
 * BR.presenter id to setPopup, which stores the popup, raises bit 0 and requests a rebind.
 * executeBindings then sets or clears the click listener on layoutCplus. invalidateAll raises bit
 * 1 instead, and executeBindings reacts to either bit. The other five views are only exposed.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.BR;
import com.pellerex.ai.R;
import com.pellerex.ai.ui.common.window.DownloadPicturePopup;

public class DownloadPictureWindowBindingImpl extends DownloadPictureWindowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 2. Slot 1 is layoutCplus, which has no entry here and is filled by
        // mapBindings from its binding tag rather than its id.
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_level, 3);
        sViewsWithIds.put(R.id.tv_download_times, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.btn_open_cplus, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DownloadPictureWindowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, layoutCplus and the five ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DownloadPictureWindowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order, not slot order. bindings[1] is passed fifth, as
        // layoutCplus.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // layoutCplus was found by its binding tag, which is cleared once the view is captured.
        this.layoutCplus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, above the popup bit 0x1. Either bit makes
                // executeBindings reapply the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the BR.presenter id is accepted. Any other id returns false and leaves the popup
        // unchanged.
        if (BR.presenter == variableId) {
            setPopup((com.pellerex.ai.ui.common.window.DownloadPicturePopup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPopup(@Nullable com.pellerex.ai.ui.common.window.DownloadPicturePopup popup) {
        // The field is written before the flag is raised, so the next executeBindings reads the
        // new popup.
        this.popup = popup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners watching BR.presenter are told of the change before the rebind is scheduled.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock. A setPopup that lands after this point raises bit
            // 0 again and gets its own pass.
            mDirtyFlags = 0;
        }
        // Copied into a local so the listener captures the popup present at binding time. A later
        // setPopup only takes effect after its own rebind.
        com.pellerex.ai.ui.common.window.DownloadPicturePopup popup = this.popup;
        // Mask 0x3 covers the popup bit and the invalidate bit. After construction the flags are
        // 0x2, and 0x2 & 0x3 is 2, so the listener is applied even before any popup is set.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null popup the listener is set to null, so taps on layoutCplus do nothing.
            this.layoutCplus.setOnClickListener(popup != null ? v -> popup.openMemberPage() : null);
        }
    }

    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
