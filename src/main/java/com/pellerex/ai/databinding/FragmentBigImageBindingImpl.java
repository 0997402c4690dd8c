/*
 * Binds the big-image layout. mapBindings builds a 14-slot array: the ConstraintLayout root at
 * slot 0, and the thirteen id'd views at slots 1 to 13 as set in sViewsWithIds. The private
 * constructor casts slots 1 to 13 into FragmentBigImageBinding in that order and keeps the root in
 * mboundView0. The one dirty bit is set by invalidateAll and cleared by executeBindings. No
 * variables or observed fields are handled.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.R;

public class FragmentBigImageBindingImpl extends FragmentBigImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot that the private constructor reads for that view. If an entry
        // is moved to a different slot, the casts below have to be moved to match, or the
        // constructor throws ClassCastException or assigns the wrong view.
        sViewsWithIds.put(R.id.viewpager, 1);
        sViewsWithIds.put(R.id.iv_return, 2);
        sViewsWithIds.put(R.id.picture_total, 3);
        sViewsWithIds.put(R.id.iv_download, 4);
        sViewsWithIds.put(R.id.long_press, 5);
        sViewsWithIds.put(R.id.ll_wallpaper, 6);
        sViewsWithIds.put(R.id.tv_wallpaper, 7);
        sViewsWithIds.put(R.id.five_layout, 8);
        sViewsWithIds.put(R.id.four_angle_layout, 9);
        sViewsWithIds.put(R.id.iv_left, 10);
        sViewsWithIds.put(R.id.iv_right, 11);
        sViewsWithIds.put(R.id.iv_up_down_overturn, 12);
        sViewsWithIds.put(R.id.iv_left_right_overturn, 13);
    }
    /**
     * The root layout from slot 0. It has no public field, so only this class keeps it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBigImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 = 13 id'd views + the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentBigImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast has to match the actual class of the view at that slot. A mismatch throws
        // ClassCastException when the binding is constructed.
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding with pending work, so the first scheduled rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, and setting it stands for "rebind all".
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
            // Stores nothing, whatever the id, and returns true.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock that invalidateAll and hasPendingBindings
        // use. The copied flags drive no view updates.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until the constructor calls invalidateAll, which sets 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
