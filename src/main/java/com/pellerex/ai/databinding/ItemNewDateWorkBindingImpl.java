/*
 * Builds the dated-works cell binding from an inflated root, with no data variables to apply.
 * mapBindings fills a 17-slot array with the root in slot 0 and the views whose ids are listed
 * below in slots 1 to 16. The private constructor casts each slot into the base class constructor,
 * tags the root and calls invalidateAll. Afterwards only mDirtyFlags changes: invalidateAll sets
 * it and asks for a rebind, executeBindings clears it, and hasPendingBindings tests it, each under
 * the instance lock.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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
public class ItemNewDateWorkBindingImpl extends ItemNewDateWorkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> slot in the bindings array; slot 0 is the root, found by its layout tag
        sViewsWithIds = new SparseIntArray();
        // The slots run in the order of the base class constructor's parameters after layoutRoot;
        // adding an id means a new slot here, a cast at the same index below and a larger array
        // size.
        sViewsWithIds.put(R.id.tv_date, 1);
        sViewsWithIds.put(R.id.layout_tip, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.tv_go_vip, 4);
        sViewsWithIds.put(R.id.layout_content, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.iv_cover_bg, 7);
        sViewsWithIds.put(R.id.iv_cover, 8);
        sViewsWithIds.put(R.id.tv_markup, 9);
        sViewsWithIds.put(R.id.iv_markup, 10);
        sViewsWithIds.put(R.id.tv_image_num, 11);
        sViewsWithIds.put(R.id.iv_like, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
        sViewsWithIds.put(R.id.im_head, 14);
        sViewsWithIds.put(R.id.tv_name, 15);
        sViewsWithIds.put(R.id.im_like, 16);
    }

    public ItemNewDateWorkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemNewDateWorkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must name the class the layout gives that view, or construction throws
        // ClassCastException; slot 0 needs no id because it is the root.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[5]
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (ImageView) bindings[10]
            , (TextView) bindings[11]
            , (ImageView) bindings[12]
            , (TextView) bindings[13]
            , (ImageView) bindings[14]
            , (TextView) bindings[15]
            , (ImageView) bindings[16]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag: with no variables there is nothing finer to mark dirty.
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
            // Ignores both arguments and returns true, since the layout declares no variables to
            // store.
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
