/*
 * Finds the eleven child views of a collect folder cell in one pass and binds no data to them.
 * mapBindings fills a twelve-slot array. The private constructor casts slots 1 to 11 into the
 * single-letter fields, tags the root and marks the binding dirty; every later rebind just clears
 * the flags.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.R;
import com.pellerex.ai.ui.widget.LevelColorTextView;

/**
 * No variables and no expressions: each view is found once by its id, and a rebind only clears
 * the dirty flags.
 */
public class ItemCollectFolderBindingImpl extends ItemCollectFolderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> slot in the bindings array; slot 0 is the root, found by its layout tag
        sViewsWithIds = new SparseIntArray();
        // The slots follow this order, not the alphabet: a 1, b 2, e 3, f 4, c 5, i 6, h 7, j 8, d
        // 9, k 10, g 11. The casts in the private constructor must list them in the same order.
        sViewsWithIds.put(R.id.a, 1);
        sViewsWithIds.put(R.id.b, 2);
        sViewsWithIds.put(R.id.e, 3);
        sViewsWithIds.put(R.id.f, 4);
        sViewsWithIds.put(R.id.c, 5);
        sViewsWithIds.put(R.id.i, 6);
        sViewsWithIds.put(R.id.h, 7);
        sViewsWithIds.put(R.id.j, 8);
        sViewsWithIds.put(R.id.d, 9);
        sViewsWithIds.put(R.id.k, 10);
        sViewsWithIds.put(R.id.g, 11);
    }

    public ItemCollectFolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve is the highest slot, 11, plus one for the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemCollectFolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is not kept, so field a is a child layout with id a rather than the root. Slot
        // 10 must be a LevelColorTextView, while slot 4 may be any View.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (LevelColorTextView) bindings[10]
            , (TextView) bindings[11]
            );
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Set to 0x1 by the constructor's invalidateAll right after this initialiser runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
