/*
 * Binds an ObserveViewModel to its layout through one view property: the exception view is shown
 * when the model's emptyVisible observable holds true and hidden otherwise. Three dirty bits
 * record what changed: 0x4 for a full invalidation, 0x2 for a new view model and 0x1 for a change
 * reported by emptyVisible. The base class requests a rebind after setViewModel, or after
 * onFieldChange returns true, and executeBindings then clears the bits, re-registers slot 0 and
 * sets the visibility.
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
import com.pellerex.ai.ui.common.databinding.FoObservableBoolean;
import com.pellerex.ai.ui.common.viewmodel.ObserveViewModel;

public class FragmentObserveuserBindingImpl extends FragmentObserveuserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root FrameLayout and slots 1 to 3 hold the views with ids, which is why
        // mapBindings is asked for an array of four.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.shimmer_recycler_view, 2);
        sViewsWithIds.put(R.id.exception_view, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentObserveuserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentObserveuserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, which updateRegistration and onFieldChange both use for
        // emptyVisible.
        super(bindingComponent, root, 1
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[2]
            , (com.pellerex.ai.ui.widget.ExceptionView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Any other variable id returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.pellerex.ai.ui.common.viewmodel.ObserveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pellerex.ai.ui.common.viewmodel.ObserveViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Flags the model as replaced; the next executeBindings reads emptyVisible from the
            // new model, so swapping models moves the observer onto the new observable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelEmptyVisibleChanged((com.pellerex.ai.ui.common.databinding.FoObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelEmptyVisibleChanged(com.pellerex.ai.ui.common.databinding.FoObservableBoolean viewModelEmptyVisible, int fieldId) {
        // Only a whole-object notification (BR._all) counts as a change; any other field id
        // returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: for a model whose emptyVisible holds true, this pass shows the exception view;
        // once it is set to false and notifies with BR._all, bit 0x1 is set and the next pass
        // hides the view.
        com.pellerex.ai.ui.common.viewmodel.ObserveViewModel viewModel = this.viewModel;
        com.pellerex.ai.ui.common.databinding.FoObservableBoolean viewModelEmptyVisible = viewModel != null ? viewModel.emptyVisible : null;
        // Registering slot 0 on the current observable replaces any listener left on a previous
        // model's emptyVisible, and passing null drops the registration.
        updateRegistration(0, viewModelEmptyVisible);
        // 0 is VISIBLE and 8 is GONE; without a view model the exception view stays hidden.
        boolean emptyVisible = viewModelEmptyVisible != null && viewModelEmptyVisible.get();
        this.exceptionView.setVisibility(emptyVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * All bits are set at declaration, but the constructor's invalidateAll narrows the value to
     * 0x4 before any binding pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
