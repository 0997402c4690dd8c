/*
 * Binds the big-image layout. The constructor maps ten views, passes eight to
 * ActivityWorkBigImgBinding, and keeps the root FrameLayout and a LinearLayout, mboundView1, whose
 * visibility follows the activity's isShow ObservableBoolean. Setting the activity flags 0x2, a
 * change inside the registered isShow flags 0x1 through onFieldChange, and invalidateAll flags
 * 0x4. executeBindings takes and clears these flags, re-reads isShow, re-registers it as local
 * field 0 and updates the visibility.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pellerex.ai.BR;
import com.pellerex.ai.R;
import com.pellerex.ai.ui.common.activity.WorkBigImageActivity;

public class ActivityWorkBigImgBindingImpl extends ActivityWorkBigImgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 hold the root and the LinearLayout with a binding expression, so the
        // id-mapped views start at 2.
        sViewsWithIds.put(R.id.bottom_frame, 2);
        sViewsWithIds.put(R.id.linear_container, 3);
        sViewsWithIds.put(R.id.middle_frame, 4);
        sViewsWithIds.put(R.id.progress_view, 5);
        sViewsWithIds.put(R.id.footer_layout, 6);
        sViewsWithIds.put(R.id.loading_view, 7);
        sViewsWithIds.put(R.id.top_frame, 8);
        sViewsWithIds.put(R.id.content_layout, 9);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    private long mDirtyFlags = -1L;

    public ActivityWorkBigImgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityWorkBigImgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[2]
            , (View) bindings[9]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[3]
            , (LottieAnimationView) bindings[7]
            , (FrameLayout) bindings[4]
            , (LottieAnimationView) bindings[5]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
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
        // The activity arrives under BR.present. A value that is not a WorkBigImageActivity throws
        // ClassCastException, and other ids return false.
        if (BR.present == variableId) {
            setActivity((WorkBigImageActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable WorkBigImageActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x2 records that the activity reference changed; the isShow it points to is looked
            // up only at bind time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.present);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the activity's isShow, registered in executeBindings, and its value
                // changes arrive here.
                return onChangeActivityIsShow((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityIsShow(ObservableBoolean ActivityIsShow, int fieldId) {
        // Only the whole-object id BR._all, which ObservableBoolean.set reports, marks 0x1 and
        // returns true so that a rebind is requested.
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
        WorkBigImageActivity activity = mActivity;
        ObservableBoolean activityIsShow = null;
        boolean activityIsShowGet = false;
        int activityIsShowViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {
                if (activity != null) {
                    // isShow is read afresh on each pass. Reassigning the field on the activity
                    // takes effect only when something else triggers a rebind.
                    activityIsShow = activity.isShow;
                }
                // Registering null or a different observable drops the listener on the previous
                // one, so only the current isShow is watched.
                updateRegistration(0, activityIsShow);

                if (activityIsShow != null) {
                    activityIsShowGet = activityIsShow.get();
                }
                // activity.isShow shows the view, otherwise it is gone
                activityIsShowViewVISIBLEViewGONE = ((activityIsShowGet) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: setActivity(a) with a.isShow true sets 0x2, so the mask 0x7 matches and
        // mboundView1 turns VISIBLE. After a.isShow.set(false), bit 0x1 leads the next pass to
        // GONE. A null activity also gives GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setVisibility(activityIsShowViewVISIBLEViewGONE);
        }
    }
}
