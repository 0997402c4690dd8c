/*
 * Finds the thirteen views of a collect-work cell in one pass and binds no data to them.
 * mapBindings fills a thirteen-slot array, with the root in slot 0 and twelve ids in slots 1 to
 * 12. The private constructor casts all thirteen into the single-letter fields, tags the root and
 * requests a rebind that only clears the dirty flags.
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

/**
 * No variables and no expressions: each view is found once by its id, and a rebind only clears
 * the dirty flags.
 */
public class ItemCollectWorkBindingImpl extends ItemCollectWorkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> slot in the bindings array; slot 0 is the root, found by its layout tag
        sViewsWithIds = new SparseIntArray();
        // No id is listed for i, because that field takes slot 0, the root. The others are k 1, a
        // 2, d 3, f 4, m 5, h 6, j 7, b 8, c 9, l 10, e 11 and g 12.
        sViewsWithIds.put(R.id.k, 1);
        sViewsWithIds.put(R.id.a, 2);
        sViewsWithIds.put(R.id.d, 3);
        sViewsWithIds.put(R.id.f, 4);
        sViewsWithIds.put(R.id.m, 5);
        sViewsWithIds.put(R.id.h, 6);
        sViewsWithIds.put(R.id.j, 7);
        sViewsWithIds.put(R.id.b, 8);
        sViewsWithIds.put(R.id.c, 9);
        sViewsWithIds.put(R.id.l, 10);
        sViewsWithIds.put(R.id.e, 11);
        sViewsWithIds.put(R.id.g, 12);
    }

    public ItemCollectWorkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 is the highest slot, 12, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemCollectWorkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at its slot. A TextView placed where an ImageView is
        // expected, such as at slot 6 for h, fails with a ClassCastException when the binding is
        // built.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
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

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
