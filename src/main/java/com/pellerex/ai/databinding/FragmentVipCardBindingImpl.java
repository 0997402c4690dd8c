/*
 * Binds the member card layout to a MineViewModel and, from it, attaches a click command to the
 * title text. mapBindings fills six slots: the LinearLayout root at 0, the title at 1 and the
 * other four TextViews at 2 to 5. setViewModel marks bit 0x1 and schedules a rebind.
 * executeBindings passes viewModel.cplusClick to ViewBindingAdapters.bindClickCommand whenever
 * either flag bit is set and a model is present.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.BR;
import com.pellerex.ai.R;
import com.pellerex.ai.ui.module.mine.viewmodel.MineViewModel;
import com.pellerex.ai.util.binding.ViewBindingAdapters;

public class FragmentVipCardBindingImpl extends FragmentVipCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 has no entry because the title view is found through its binding tag rather than
        // its id; the constructor clears that tag.
        sViewsWithIds.put(R.id.expiry_text, 2);
        sViewsWithIds.put(R.id.coin_count_text, 3);
        sViewsWithIds.put(R.id.diamond_count_text, 4);
        sViewsWithIds.put(R.id.tip_text, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentVipCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root, title and the four ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentVipCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Removes the binding tag mapBindings used to locate the title, as was just done for the
        // root.
        this.vipTitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests a full rebind; with the view model bit 0x1, these are the two bits
                // executeBindings tests with mask 0x3.
                mDirtyFlags = 0x2L;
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
        // Any id other than BR.viewModel returns false, and a non-MineViewModel value throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.pellerex.ai.ui.module.mine.viewmodel.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pellerex.ai.ui.module.mine.viewmodel.MineViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Set under the lock before requestRebind so the pending pass sees the new model's
            // bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
        // Read once into a local so the whole pass works with one model.
        com.pellerex.ai.ui.module.mine.viewmodel.MineViewModel viewModel = this.viewModel;
        // Either bit passes: after invalidateAll the flags are 0x2, after setViewModel they
        // include 0x1, and both 0x2 & 0x3 and 0x1 & 0x3 are non-zero. With a null model nothing is
        // called, so the title keeps any click command it already had.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            ViewBindingAdapters.bindClickCommand(this.vipTitleText, viewModel.cplusClick, false);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
