/*
 * Maps this layout's seven views into an array through mapBindings and the static id table, then
 * casts each slot to its field. It tags the root with the binding and requests the first rebind.
 * The layout binds no data, so executeBindings only clears the dirty flag, and setVariable and
 * onFieldChange do nothing.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.R;

public class ActivityCommonWorkBindingImpl extends ActivityCommonWorkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 holds the root, so these six ids use slots 1 to 6 and the array below has size 7.
        sViewsWithIds.put(R.id.rl_app_com_left, 1);
        sViewsWithIds.put(R.id.tv_app_com_title, 2);
        sViewsWithIds.put(R.id.radio_group, 3);
        sViewsWithIds.put(R.id.rb_common_hot, 4);
        sViewsWithIds.put(R.id.rb_common_newest, 5);
        sViewsWithIds.put(R.id.frame_layout, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, then is set to 1 by invalidateAll and to 0 by executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityCommonWorkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCommonWorkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts match the table. For example, frame_layout at 6 becomes frameLayout, and
        // rl_app_com_left at 1 becomes rlAppComLeft.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[6]
            , (RadioGroup) bindings[3]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[2]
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
            // No variables are declared, so nothing is stored and true is returned for every id.
            return variableSet;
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
}
