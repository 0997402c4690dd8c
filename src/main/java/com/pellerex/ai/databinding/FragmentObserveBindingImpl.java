/*
 * Builds the concrete binding for a layout whose root FrameLayout holds a refresh layout, two
 * shimmer lists and an exception view. The static id table tells mapBindings which array slot each
 * view goes into, and the constructor casts those slots into the parent's fields. The dirty-flag
 * methods only record whether a pass is pending, because the layout has no variables or
 * expressions and executeBindings just clears the flags.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.R;

public class FragmentObserveBindingImpl extends FragmentObserveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is taken by the root, and the four ids map to slots 1 to 4, which is why
        // mapBindings is asked for an array of five.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.list_view, 2);
        sViewsWithIds.put(R.id.painter_list, 3);
        sViewsWithIds.put(R.id.exception_view, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentObserveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentObserveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[2]
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[3]
            , (com.pellerex.ai.ui.widget.ExceptionView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag the root carried, then setRootTag records this binding on the root
        // so it can be looked up from the view later.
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
            return true;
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
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, but the field initializer runs before the constructor body, whose
     * invalidateAll call replaces it with the single bit 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
