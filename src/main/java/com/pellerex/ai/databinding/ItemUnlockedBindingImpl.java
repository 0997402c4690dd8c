/*
 * Connects an inflated unlock-list row to the twenty-one fields of ItemUnlockedBinding, binding no
 * data into them. mapBindings walks the root once into a twenty-two-slot array. The private
 * constructor casts slots 1 to 21 in parameter order, tags the root and calls invalidateAll. After
 * that, mDirtyFlags is the only changing state: invalidateAll sets it to 1, hasPendingBindings
 * reports whether it is non-zero, and executeBindings sets it to 0, all inside blocks synchronized
 * on this.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.R;
import com.pellerex.ai.ui.widget.CountdownView;

/**
 * No variables and no expressions: each view is found once by its id, and a rebind only clears
 * the dirty flags.
 */
public class ItemUnlockedBindingImpl extends ItemUnlockedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> slot in the bindings array; slot 0 is the root, found by its layout tag
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the super constructor's parameter order. Adding a view means
        // renumbering every later slot and raising the array size together.
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.iv_markup, 3);
        sViewsWithIds.put(R.id.iv_play, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_template, 6);
        sViewsWithIds.put(R.id.tv_resolution, 7);
        sViewsWithIds.put(R.id.tv_size, 8);
        sViewsWithIds.put(R.id.tv_file_size, 9);
        sViewsWithIds.put(R.id.tv_unlock_count, 10);
        sViewsWithIds.put(R.id.countdown_view, 11);
        sViewsWithIds.put(R.id.download_layout, 12);
        sViewsWithIds.put(R.id.tv_action, 13);
        sViewsWithIds.put(R.id.pb_download, 14);
        sViewsWithIds.put(R.id.rv_unlock_users, 15);
        sViewsWithIds.put(R.id.gift_layout, 16);
        sViewsWithIds.put(R.id.gift_cover_layout, 17);
        sViewsWithIds.put(R.id.iv_gift, 18);
        sViewsWithIds.put(R.id.tv_gift_name, 19);
        sViewsWithIds.put(R.id.tv_gift_unlock, 20);
        sViewsWithIds.put(R.id.more_layout, 21);
    }

    public ItemUnlockedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root in slot 0 and the 21 ids above in slots 1 to 21, so bindings[21] is
        // the last valid index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemUnlockedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its view must have: 1, 16 and 21 LinearLayout; 12 and 17
        // FrameLayout; 11 CountdownView; 14 ProgressBar; 15 RecyclerView; 2 to 4 and 18 ImageView;
        // and the rest TextView. Any mismatch throws ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (CountdownView) bindings[11]
            , (FrameLayout) bindings[12]
            , (TextView) bindings[13]
            , (ProgressBar) bindings[14]
            , (RecyclerView) bindings[15]
            , (LinearLayout) bindings[16]
            , (FrameLayout) bindings[17]
            , (ImageView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (LinearLayout) bindings[21]
            );
        setRootTag(root);
        // Starts with the dirty bit set and a rebind requested, so hasPendingBindings is true
        // until the first executeBindings.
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
            // Any id is accepted and nothing is kept, as the layout reads no variable.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, there is never an observed field whose change needs a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 1. Only
     * whether it is zero is ever tested.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
