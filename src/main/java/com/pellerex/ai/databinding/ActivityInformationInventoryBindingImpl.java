/*
 * Binds a layout that declares no variables. The constructor has mapBindings collect the root
 * LinearLayout and three RelativeLayouts into a four-slot array, passes the RelativeLayouts to the
 * superclass and tags the root with this binding. The dirty flag only records that a first pass is
 * due, and executeBindings has no views to update, so a pass just clears the flag.
 */
package com.pellerex.ai.databinding;

import com.pellerex.ai.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityInformationInventoryBindingImpl extends ActivityInformationInventoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 3 are looked up by id; index 0 is left for the root container.
        sViewsWithIds.put(R.id.rl_inventory_3, 1);
        sViewsWithIds.put(R.id.rl_inventory_1, 2);
        sViewsWithIds.put(R.id.rl_inventory_2, 3);
    }
    // views
    @NonNull
    private final LinearLayout container;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityInformationInventoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityInformationInventoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, so slot 2 goes first and slot
        // 1 last; a cast that does not match the layout fails here at construction.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[1]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses; requestRebind schedules the pass that
                // clears it.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the flag, and hasPendingBindings returns
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
}
