/*
 * Builds the content-screen binding from its inflated tree. The static table places seventeen ids
 * in slots 1 to 17, the public constructor walks the tree into an eighteen-slot array, and the
 * private constructor casts each slot into the base class's alphabetical parameter list. The
 * layout binds no data, so invalidateAll, executeBindings and hasPendingBindings only move a dirty
 * flag between 1 and 0.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.pellerex.ai.R;
import com.pellerex.ai.ui.widget.ExceptionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityUnlockContentBindingImpl extends ActivityUnlockContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // A slot number fixes where a view lands in the array. For example, cancel_button is 17,
        // so bindings[17] is cast to TextView and passed first as cancelButton.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.toolbar_return, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.teen_mode_layout, 4);
        sViewsWithIds.put(R.id.teen_mode_tip, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.empty_view, 8);
        sViewsWithIds.put(R.id.mask_view, 9);
        sViewsWithIds.put(R.id.window_layout, 10);
        sViewsWithIds.put(R.id.open_button, 11);
        sViewsWithIds.put(R.id.open_other_button, 12);
        sViewsWithIds.put(R.id.wallpaper_button, 13);
        sViewsWithIds.put(R.id.save_album_button, 14);
        sViewsWithIds.put(R.id.download_button, 15);
        sViewsWithIds.put(R.id.delete_button, 16);
        sViewsWithIds.put(R.id.cancel_button, 17);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Nonzero means work is pending; the constructor's invalidateAll sets it to 1 before the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityUnlockContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 is the root at slot 0 plus seventeen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityUnlockContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots and parameters cross over: the first argument is slot 17, the fourth is slot 8 for
        // the empty view, and the fifth is slot 9, cast to plain View. Renumbering the table
        // requires matching edits to these indexes.
        super(bindingComponent, root, 0
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (ExceptionView) bindings[8]
            , (View) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (ShimmerRecyclerView) bindings[7]
            , (SmartRefreshLayout) bindings[6]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[10]
            );
        // Here the root is a RelativeLayout, and bindings[0] is the root itself, so this cast has
        // to agree with the inflated root's type.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Reports any variable id as set and stores nothing, since there are no variables to hold.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, under the same lock that invalidateAll and hasPendingBindings
        // use.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
