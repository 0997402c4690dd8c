/*
 * Binds this layout to a ModelModel: its expanded flag shows tvAllSelect, descText, tvDelete and
 * tvSelectCount and hides footerText, its loading flag picks the start drawable of tvAllSelect,
 * and its toggle command handles clicks on descText and footerText. setModel, the two field
 * listeners and invalidateAll only set dirty bits and request a rebind. executeBindings later
 * takes and clears all bits at once and rebinds just the views whose inputs changed. Both
 * observables are registered again on every pass that reads them, so replacing the model moves the
 * listeners to the new one.
 */
package com.pellerex.ai.databinding;

import com.pellerex.ai.BR;
import com.pellerex.ai.R;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pellerex.ai.ui.common.viewmodel.ModelModel;
import com.pellerex.ai.util.binding.ReplyCommand;
import com.pellerex.ai.util.binding.ViewBindingAdapters;

/**
 * Dirty bits: 0x1 expanded (contentVisible), 0x2 loading (changeSelected), 0x4 model replaced, 0x8 full invalidation;
 * higher bits record branch choices.
 */
public class FragmentModelBindingImpl extends FragmentModelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expression are found by id and fill slots 6 to 12; slots 0 to 5
        // are the root and the five views whose tags are cleared below.
        sViewsWithIds.put(R.id.rv_banner, 6);
        sViewsWithIds.put(R.id.rl_empty, 7);
        sViewsWithIds.put(R.id.tv_go_training, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.rv_model, 10);
        sViewsWithIds.put(R.id.exception_view, 11);
        sViewsWithIds.put(R.id.cl_content, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentModelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover indices 0 to 12, the highest being cl_content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: expanded under id 0 and loading under id 1.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.pellerex.ai.ui.widget.ExceptionView) bindings[11]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAllSelect.setTag(null);
        this.descText.setTag(null);
        this.tvDelete.setTag(null);
        this.tvSelectCount.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones initial value; 0x8 alone is
                // enough because every mask in executeBindings includes it.
                mDirtyFlags = 0x8L;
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
            setModel((com.pellerex.ai.ui.common.viewmodel.ModelModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.pellerex.ai.ui.common.viewmodel.ModelModel Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 0x4 lies in the 0xd, 0xe and 0xc masks, so a new model rebinds visibility, the
            // drawable and the click commands.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onContentVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedChanged(androidx.databinding.ObservableBoolean changeSelected, int fieldId) {
        // Returning true tells the base class the change needs a rebind; notifications for any
        // field id other than BR._all are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onContentVisibleChanged(androidx.databinding.ObservableBoolean contentVisible, int fieldId) {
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
            // Taking and zeroing the bits in one locked step keeps any bit set by a listener after
            // it for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ModelModel model = this.model;
        int footerVisibility = 0;
        int contentVisibility = 0;
        Drawable changeDrawable = null;
        ReplyCommand modelClickCommand = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xd is expanded changed, model replaced or full invalidation; a loading change
            // alone (0x2) skips this block and leaves visibility untouched.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableBoolean contentVisible = null;
                boolean contentVisibleGet = false;

                    if (model != null) {
                        // read model.getExpanded()
                        contentVisible = model.getExpanded();
                    }
                    // Moves listener id 0 to the current model's expanded observable, or drops it
                    // when the model is null.
                    updateRegistration(0, contentVisible);

                    if (contentVisible != null) {
                        contentVisibleGet = contentVisible.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    // The high bits only record which branch was taken; nothing later in this
                    // method reads them.
                    if(contentVisibleGet) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                    }
                }

                    // Example: expanded true gives VISIBLE for the four control views and GONE for
                    // footerText; false, or a null model, gives the reverse.
                    contentVisibility = contentVisibleGet ? View.VISIBLE : View.GONE;
                    footerVisibility = contentVisibleGet ? View.GONE : View.VISIBLE;
            }
            // Mask 0xe is loading changed, model replaced or full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableBoolean changeSelected = null;
                boolean changeSelectedGet = false;

                    if (model != null) {
                        // read model.getLoading()
                        changeSelected = model.getLoading();
                    }
                    updateRegistration(1, changeSelected);

                    if (changeSelected != null) {
                        changeSelectedGet = changeSelected.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(changeSelectedGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // Example: loading true picks shape_change_selected, while false or a missing
                // observable picks shape_change_unselected; the drawable is resolved with
                // tvAllSelect's context.
                changeDrawable = AppCompatResources.getDrawable(this.tvAllSelect.getContext(), changeSelectedGet ? R.drawable.shape_change_selected : R.drawable.shape_change_unselected);
            }
            // The toggle command is read only for a replaced model or a full invalidation, because
            // neither field listener sets these bits.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (model != null) {
                        // read model.getToggleCommand()
                        modelClickCommand = model.getToggleCommand();
                    }
            }
        }
        // Each apply step uses the same mask as its compute step, so a value is pushed only when
        // it was just computed; flags 0x2 alone, for example, apply only the drawable.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.tvAllSelect, changeDrawable);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.tvAllSelect.setVisibility(contentVisibility);
            this.descText.setVisibility(contentVisibility);
            this.tvDelete.setVisibility(contentVisibility);
            this.tvSelectCount.setVisibility(contentVisibility);
            this.footerText.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // descText and footerText share one command, and both receive null when the model is
            // null.
            ViewBindingAdapters.bindClickCommand(this.descText, modelClickCommand, false);
            ViewBindingAdapters.bindClickCommand(this.footerText, modelClickCommand, false);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
