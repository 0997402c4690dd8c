/*
 * Binds the search-picture hint dialog layout. The id table maps ten child view ids to slots 1 to
 * 10. mapBindings fills an eleven-slot array with the root in slot 0, and the private constructor
 * casts each slot to the type of the matching base field. No variables or expressions exist, so a
 * rebind only clears the dirty flag.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.R;

public class DialogSearchPictureHintBindingImpl extends DialogSearchPictureHintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the base constructor's parameter order. For example,
        // R.id.layout_receive is 5 and becomes layoutReceive, and R.id.btn_use is 10 and becomes
        // btnUse.
        sViewsWithIds.put(R.id.layout_unlock, 1);
        sViewsWithIds.put(R.id.unlock_count_icon, 2);
        sViewsWithIds.put(R.id.unlock_count_label, 3);
        sViewsWithIds.put(R.id.btn_unlock, 4);
        sViewsWithIds.put(R.id.layout_receive, 5);
        sViewsWithIds.put(R.id.tv_receive_limit, 6);
        sViewsWithIds.put(R.id.btn_receive, 7);
        sViewsWithIds.put(R.id.use_count_icon, 8);
        sViewsWithIds.put(R.id.use_count_label, 9);
        sViewsWithIds.put(R.id.btn_use, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogSearchPictureHintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogSearchPictureHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 5 are cast to LinearLayout, slots 2 and 8 to ImageView, and the rest to
        // TextView. A view whose type differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Slot 0 is the root. Its tag is cleared before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it and requesting a rebind schedules one
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means the flag word is non-zero. It stays that way from construction until
            // the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for every id while storing nothing.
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
            // Read-and-reset happens inside one lock, so an invalidateAll from another thread is
            // not lost between the two.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits start set, but the constructor's invalidateAll overwrites the word with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
