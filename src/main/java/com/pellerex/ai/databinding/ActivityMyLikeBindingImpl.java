/*
 * Connects this layout to a MyLikeActivity by resolving eleven view slots, watching two
 * ObservableBoolean fields of the activity, and redrawing only the views whose inputs changed.
 * Changes arrive as bits in mDirtyFlags: 0x1 for isManager, 0x2 for isCanManager, 0x4 for a new
 * activity and 0x8 for invalidateAll. setActivity and the onChange handlers only set bits and
 * request a rebind. The actual view work happens in executeBindings, which snapshots and clears
 * the bits, re-registers the observables, and applies text, visibility, enabled state, alpha and
 * click commands.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pellerex.ai.BR;
import com.pellerex.ai.R;
import com.pellerex.ai.ui.module.mine.ui.activity.MyLikeActivity;
import com.pellerex.ai.util.binding.ReplyCommand;
import com.pellerex.ai.util.binding.ViewBindingAdapters;

public class ActivityMyLikeBindingImpl extends ActivityMyLikeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 4 have no entry here. They are the root plus the four views that the
        // constructor clears tags on and that executeBindings writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.tv_tip, 7);
        sViewsWithIds.put(R.id.fl_container, 8);
        sViewsWithIds.put(R.id.iv_select_all, 9);
        sViewsWithIds.put(R.id.tv_sel_count, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView3;
    private long mDirtyFlags = -1L;

    public ActivityMyLikeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, covering slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMyLikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves two observable listener slots, used as local field ids 0 (isManager) and 1
        // (isCanManager) in onFieldChange and executeBindings.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[6]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            );
        this.tvManage.setTag(null);
        this.manageBar.setTag(null);
        this.tvMove.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit and schedules the first pass, so the views get values even
        // before setActivity is called. In that case every state reads false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask that executeBindings tests (0xd, 0xe and 0xc), so this bit
                // refreshes every bound view.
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
        // The activity is registered under the variable id BR.present, so a generic setVariable
        // with that id reaches setActivity. Any other id returns false.
        if (BR.present == variableId) {
            setActivity((MyLikeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable MyLikeActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x4 is part of every mask, because a new activity changes the source of all inputs:
            // both observables and all three commands.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.present);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration. Returning true marks the
        // binding dirty so that a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityIsManager((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeActivityIsCanManager((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityIsManager(ObservableBoolean ActivityIsManager, int fieldId) {
        // ObservableBoolean.set reports its change as BR._all. Any other field id is ignored, and
        // returning false requests no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityIsCanManager(ObservableBoolean ActivityIsCanManager, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then clearing the flags under the lock means a change arriving during this
        // pass sets a fresh bit and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyLikeActivity activity = mActivity;
        ObservableBoolean activityIsManager = null;
        boolean activityIsManagerGet = false;
        // 0xd is 0x8 | 0x4 | 0x1. With no activity, updateRegistration receives null, which drops
        // any earlier listener in slot 0, and the value stays false.
        if ((dirtyFlags & 0xdL) != 0) {
            if (activity != null) {
                activityIsManager = activity.isManager;
            }
            updateRegistration(0, activityIsManager);
            if (activityIsManager != null) {
                activityIsManagerGet = activityIsManager.get();
            }
        }
        ObservableBoolean activityIsCanManager = null;
        boolean activityIsCanManagerGet = false;
        // 0xe is 0x8 | 0x4 | 0x2. For example, if only isCanManager changed, dirtyFlags is 0x2: it
        // passes this test but fails 0xd and 0xc, so only tvMove is updated.
        if ((dirtyFlags & 0xeL) != 0) {
            if (activity != null) {
                activityIsCanManager = activity.isCanManager;
            }
            updateRegistration(1, activityIsCanManager);
            if (activityIsCanManager != null) {
                activityIsCanManagerGet = activityIsCanManager.get();
            }
        }
        ReplyCommand activityManagerAction = null;
        // The click commands are plain activity fields rather than observables, so only bits 0x8
        // and 0x4 (mask 0xc) cause them to be re-read.
        if ((dirtyFlags & 0xcL) != 0 && activity != null) {
            activityManagerAction = activity.managerAction;
        }
        ReplyCommand activitySelectAll = null;
        if ((dirtyFlags & 0xcL) != 0 && activity != null) {
            activitySelectAll = activity.selectAll;
        }
        ReplyCommand activityMove = null;
        if ((dirtyFlags & 0xcL) != 0 && activity != null) {
            activityMove = activity.move;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Chooses between two literal labels based on isManager. With no activity the value is
            // false, so the second label shows.
            TextViewBindingAdapter.setText(this.tvManage, activityIsManagerGet ? "完成" : "管理");
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // manageBar is shown only while isManager is true; otherwise it is GONE and takes no
            // space.
            this.manageBar.setVisibility(activityIsManagerGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // tvMove stays disabled, and the next step draws it at half opacity, unless
            // isCanManager is true.
            this.tvMove.setEnabled(activityIsCanManagerGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.tvMove.setAlpha(activityIsCanManagerGet ? 1.0f : 0.5f);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapters.bindClickCommand(this.tvManage, activityManagerAction, false);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // mboundView3 has no public field, and its click goes to the activity's selectAll
            // command.
            ViewBindingAdapters.bindClickCommand(this.mboundView3, activitySelectAll, false);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapters.bindClickCommand(this.tvMove, activityMove, false);
        }
    }
}
