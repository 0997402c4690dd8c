/*
 * Builds the recommended-user cell binding with no data variables. mapBindings collects the views
 * with the six listed ids into slots 1 to 6 of a 7-slot array. The private constructor casts them,
 * in the base class's parameter order, into its fields, then tags the root and marks a rebind
 * pending. executeBindings has no views to update and only clears that mark.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.R;
import com.pellerex.ai.ui.widget.LevelColorTextView;

/**
 * No variables and no expressions: each view is found once by its id, and a rebind only clears
 * the dirty flags.
 */
public class ItemObserveRecommendUserBindingImpl extends ItemObserveRecommendUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> slot in the bindings array; slot 0 is the root, found by its layout tag
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_layout, 1);
        sViewsWithIds.put(R.id.cover_image, 2);
        // Slot 3 is cast to LevelColorTextView, so the view with this id must be that class or a
        // subclass of it.
        sViewsWithIds.put(R.id.name_view, 3);
        sViewsWithIds.put(R.id.follow_button, 4);
        sViewsWithIds.put(R.id.plus_icon, 5);
        sViewsWithIds.put(R.id.follow_text, 6);
    }

    public ItemObserveRecommendUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemObserveRecommendUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (LevelColorTextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            );
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings is true until the first executeBindings.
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
            // Takes any id and value without storing them and always returns true; no layout
            // variable exists to set.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
