/*
 * Builds the binding for this layout by walking the inflated hierarchy once. The static id table
 * tells mapBindings which array slot each view fills, and the private constructor casts each slot
 * to its field type. It then tags the root and marks the binding dirty. The layout has no
 * variables and no observed fields, so a rebind only clears the dirty flag.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.R;

public class ActivityCollectInfo2BindingImpl extends ActivityCollectInfo2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 of the mapped array belongs to the root, so view ids take slots 1 to 9 and the
        // array size passed below is 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.second_text, 1);
        sViewsWithIds.put(R.id.constraint_layout, 2);
        sViewsWithIds.put(R.id.radio_group, 3);
        sViewsWithIds.put(R.id.first_button, 4);
        sViewsWithIds.put(R.id.second_button, 5);
        sViewsWithIds.put(R.id.first_image, 6);
        sViewsWithIds.put(R.id.second_image, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.tv_comfirm, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits are set at first, so the binding counts as pending even before invalidateAll runs.
     * After that, 1 means a rebind is due and 0 means none.
     */
    private long mDirtyFlags = -1L;

    public ActivityCollectInfo2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCollectInfo2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the id table. For example, first_button was put at 4, so bindings[4]
        // becomes firstButton. A view of another class under that id throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[2]
            , (RadioButton) bindings[4]
            , (ImageView) bindings[6]
            , (RadioGroup) bindings[3]
            , (RecyclerView) bindings[8]
            , (RadioButton) bindings[5]
            , (ImageView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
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
            // Only the dirty flag is cleared and no view is changed, so hasPendingBindings returns
            // false after this runs.
            mDirtyFlags = 0;
        }
    }
}
