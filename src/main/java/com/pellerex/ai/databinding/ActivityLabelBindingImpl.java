/*
 * Drives the label screen from a LabelViewModel. setViewModel stores the model and marks it dirty,
 * and executeBindings then reads the model's options list and save command. The options list is
 * watched through observer slot 0, so adding or removing options marks bit 0x1 and triggers
 * another pass. The only view updated is countText: it is enabled and fully opaque while options
 * exist, dimmed to half alpha when the list is empty or missing, and its click is bound to the
 * save command. Dirty bits: 0x1 options changed, 0x2 view model replaced, 0x4 full invalidation.
 */
package com.pellerex.ai.databinding;

import com.pellerex.ai.BR;
import com.pellerex.ai.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.ui.common.bean.Option;
import com.pellerex.ai.ui.common.viewmodel.LabelViewModel;
import com.pellerex.ai.util.binding.ReplyCommand;
import com.pellerex.ai.util.binding.ViewBindingAdapters;

public class ActivityLabelBindingImpl extends ActivityLabelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 2 to 14; slot 0 is the root and slot 1 is countText, which is found by
        // its binding tag rather than by an id here.
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_submit, 3);
        sViewsWithIds.put(R.id.text_one, 4);
        sViewsWithIds.put(R.id.cl_input, 5);
        sViewsWithIds.put(R.id.text_two, 6);
        sViewsWithIds.put(R.id.tv_hint, 7);
        sViewsWithIds.put(R.id.rv_two, 8);
        sViewsWithIds.put(R.id.et_input, 9);
        sViewsWithIds.put(R.id.iv_voice, 10);
        sViewsWithIds.put(R.id.rv_zero, 11);
        sViewsWithIds.put(R.id.extra_view, 12);
        sViewsWithIds.put(R.id.rv_one, 13);
        sViewsWithIds.put(R.id.rv_three, 14);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root, countText and the thirteen views listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the view model's options list.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[5]
            , (EditText) bindings[9]
            , (ImageView) bindings[2]
            , (ImageView) bindings[10]
            , (RecyclerView) bindings[13]
            , (RecyclerView) bindings[14]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (View) bindings[12]
            );
        this.countText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask, so the first pass recomputes both the options
                // state and the click command.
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
        if (BR.viewModel == variableId) {
            setViewModel((LabelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The options list is not registered here; the next executeBindings registers whatever list
     * the new model returns.
     */
    public void setViewModel(@Nullable LabelViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOptions((ObservableArrayList<Option>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOptions(ObservableArrayList<Option> ViewModelOptions, int fieldId) {
        // List changes arrive with BR._all as the field id, so any change to the observed options
        // list marks bit 0x1 and returns true to request a rebind.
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
            // Copying and clearing the flags under the lock means a change that arrives during
            // this pass sets fresh bits and is bound in a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float viewModelOptionsIntGt0Alpha1Alpha05 = 0f;
        ReplyCommand viewModelSaveCommand = null;
        int viewModelOptionsSize = 0;
        LabelViewModel viewModel = this.viewModel;
        ObservableArrayList<Option> viewModelOptions = null;
        boolean viewModelOptionsIntGt0 = false;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {
                    // The command is fetched only when the model itself changed or everything was
                    // invalidated; a change that touched only the list (0x1) leaves the click
                    // binding alone.
                    viewModelSaveCommand = (((dirtyFlags & 0x6L) != 0) && (viewModel != null)) ? viewModel.getSaveCommand() : null;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                    viewModelOptions = (viewModel != null) ? viewModel.getOptions() : null;
            }

            viewModelOptionsSize = 0;
            // Moves observer slot 0 to the current list; with a null model or list, the previous
            // registration is dropped.
            updateRegistration(0, viewModelOptions);

            if (viewModelOptions != null) {
                viewModelOptionsSize = viewModelOptions.size();
            }


            // Example: three options give size 3, so the flag is true and countText is enabled at
            // alpha 1.0; a null model gives size 0, false and alpha 0.5.
            viewModelOptionsIntGt0 = (viewModelOptionsSize) > (0);
            if ((dirtyFlags & 0x7L) != 0) {
                if(viewModelOptionsIntGt0) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // half transparent while no option is available
                viewModelOptionsIntGt0Alpha1Alpha05 = ((viewModelOptionsIntGt0) ? (1.0f) : (0.5f));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // setAlpha exists only from API level 11, so older builds skip the dimming but still
            // get the enabled state.
            if(getBuildSdkInt() >= 11) {
                this.countText.setAlpha(viewModelOptionsIntGt0Alpha1Alpha05);
            }
            this.countText.setEnabled(viewModelOptionsIntGt0);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs under the 0x6 mask, matching where viewModelSaveCommand was read; with a null
            // model the command passed is null.
            ViewBindingAdapters.bindClickCommand(this.countText, viewModelSaveCommand, false);
        }
    }
}
