/*
 * Maps a ten-slot view array onto the settings-form binding. The static table assigns ids to slots
 * 1 to 9, the public constructor fills the array by walking the tree, and the private constructor
 * casts each slot to its field. Checked state lives in the radio views themselves, so
 * executeBindings has nothing to write and only clears the dirty flag.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.R;

public class ActivitySettingLayoutWorksBindingImpl extends ActivitySettingLayoutWorksBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each group is listed just before its two buttons, so the groups take slots 3 and 6 and
        // their buttons take slots 4 to 5 and 7 to 8.
        sViewsWithIds.put(R.id.iv_app_com_back, 1);
        sViewsWithIds.put(R.id.base_title_txt, 2);
        sViewsWithIds.put(R.id.layout_type_group, 3);
        sViewsWithIds.put(R.id.layout_type_one, 4);
        sViewsWithIds.put(R.id.layout_type_two, 5);
        sViewsWithIds.put(R.id.preview_type_group, 6);
        sViewsWithIds.put(R.id.preview_type_one, 7);
        sViewsWithIds.put(R.id.preview_type_two, 8);
        sViewsWithIds.put(R.id.btn_save, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Any nonzero value means a rebind is pending: -1 before the constructor's invalidateAll, 1
     * after it, and 0 once executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingLayoutWorksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the root at slot 0 plus the nine ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySettingLayoutWorksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in the base constructor's order, so btnSave is slot 9 though it is passed
        // second, and the back text ivAppComBack is slot 1 though it is passed third.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[1]
            , (RadioGroup) bindings[3]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            , (RadioGroup) bindings[6]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then attaches this binding to the
        // root so it can be found from the view.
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
        // Returns true for every id and keeps nothing, since the layout has no variables.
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
            mDirtyFlags = 0;
        }
    }
}
