/*
 * Binds the big-image layout to a BigImageActivity and keeps one unnamed LinearLayout, slot 1,
 * visible only while the activity's isShow observable is true. setActivity and changes to isShow
 * set bits in mDirtyFlags and ask for a rebind; executeBindings then reads the activity,
 * re-registers a listener on its current isShow and sets the visibility. Bit 0x1 stands for isShow
 * changing, 0x2 for a new activity and 0x4 for a full refresh.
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

import com.pellerex.ai.BR;
import com.pellerex.ai.R;
import com.pellerex.ai.ui.common.activity.BigImageActivity;

public class ActivityBigImgBindingImpl extends ActivityBigImgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views take slots 2 to 9; slot 0 is the root and slot 1 the bound LinearLayout,
        // which has no entry here.
        sViewsWithIds.put(R.id.fl_container, 2);
        sViewsWithIds.put(R.id.iv_submit, 3);
        sViewsWithIds.put(R.id.iv_inpaint, 4);
        sViewsWithIds.put(R.id.iv_zoom_in, 5);
        sViewsWithIds.put(R.id.zoom_in_tip, 6);
        sViewsWithIds.put(R.id.layout_audit_tip, 7);
        sViewsWithIds.put(R.id.tv_audit_msg, 8);
        sViewsWithIds.put(R.id.iv_close_tip, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    private long mDirtyFlags = -1L;

    public ActivityBigImgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityBigImgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives the base class one observable slot, used for activity.isShow through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[9]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone makes the mask in executeBindings match, so a full pass rereads
                // isShow.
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
        // The activity arrives under BR.present; any other id is refused with false.
        if (BR.present == variableId) {
            setActivity((BigImageActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable BigImageActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.present);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityIsShow((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityIsShow(ObservableBoolean ActivityIsShow, int fieldId) {
        // Only a whole-object change marks bit 0x1, and returning true tells the base class the
        // binding is now dirty; any other field id is ignored.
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
            // Copying and clearing the flags together under the lock means a change arriving
            // during this pass sets fresh bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BigImageActivity activity = mActivity;
        ObservableBoolean activityIsShow = null;
        boolean activityIsShowGet = false;
        int activityIsShowViewVISIBLEViewGONE = 0;

        // 0x7 covers all three bits, so any of them reruns the visibility step; for example
        // setActivity alone leaves 0x2, and 0x2 & 0x7 is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {
                if (activity != null) {
                    activityIsShow = activity.isShow;
                }
                // Moves the slot-0 listener to the current isShow, or drops it when the activity
                // or its field is null, so changes to an earlier activity's flag no longer mark
                // this binding dirty.
                updateRegistration(0, activityIsShow);

                if (activityIsShow != null) {
                    activityIsShowGet = activityIsShow.get();
                }
                // activity.isShow shows the view, otherwise it is gone
                activityIsShowViewVISIBLEViewGONE = ((activityIsShowGet) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setVisibility(activityIsShowViewVISIBLEViewGONE);
        }
    }
}
