/*
 * Builds an ActivityMineDetailBinding from an inflated view tree whose root is a ScrollView.
 * mapBindings fills a 33-slot array with the root and the 32 views listed in sViewsWithIds. The
 * private constructor casts every slot except 0 into the superclass constructor's arguments and
 * keeps the root as mboundView0. With no variables or observed fields, the rebind cycle only sets
 * and clears mDirtyFlags.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.R;

public class ActivityMineDetailBindingImpl extends ActivityMineDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_top, 1);
        sViewsWithIds.put(R.id.user_bg, 2);
        sViewsWithIds.put(R.id.iv_bg2, 3);
        sViewsWithIds.put(R.id.user_head, 4);
        sViewsWithIds.put(R.id.iv_excellent, 5);
        sViewsWithIds.put(R.id.ll_name, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.iv_new, 8);
        sViewsWithIds.put(R.id.approve_view, 9);
        sViewsWithIds.put(R.id.tv_approve, 10);
        sViewsWithIds.put(R.id.view, 11);
        sViewsWithIds.put(R.id.rl_name, 12);
        sViewsWithIds.put(R.id.tv_nickname, 13);
        sViewsWithIds.put(R.id.rl_gender, 14);
        sViewsWithIds.put(R.id.tv_gender, 15);
        sViewsWithIds.put(R.id.rl_birth, 16);
        sViewsWithIds.put(R.id.tv_birth, 17);
        sViewsWithIds.put(R.id.rl_edu, 18);
        sViewsWithIds.put(R.id.tv_edu_name, 19);
        sViewsWithIds.put(R.id.rl_bio, 20);
        sViewsWithIds.put(R.id.tv_bio, 21);
        sViewsWithIds.put(R.id.rl_phone, 22);
        sViewsWithIds.put(R.id.tv_phone, 23);
        sViewsWithIds.put(R.id.rl_email, 24);
        sViewsWithIds.put(R.id.tv_email, 25);
        sViewsWithIds.put(R.id.rl_id, 26);
        sViewsWithIds.put(R.id.tv_id, 27);
        sViewsWithIds.put(R.id.rl_time, 28);
        sViewsWithIds.put(R.id.switch_update, 29);
        sViewsWithIds.put(R.id.switch_user, 30);
        sViewsWithIds.put(R.id.view_bottom, 31);
        // Indices 1 to 32 follow the order of this list, and each must appear exactly once among
        // the private constructor's casts; tv_del, at 32, is the highest.
        sViewsWithIds.put(R.id.tv_del, 32);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityMineDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is one more than the highest index, 32, so the array has room for the view at slot
        // 32.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityMineDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor's parameters, not the indices: the
        // first argument is bindings[9], a CardView, and the last is bindings[31], a
        // ConstraintLayout. Reordering the super parameters means reordering these casts. A cast
        // whose type differs from the layout's view throws ClassCastException when the binding is
        // created. bindings[11] is cast only to View, so any View subclass fits there.
        super(bindingComponent, root, 0
            , (CardView) bindings[9]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[18]
            , (RelativeLayout) bindings[24]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[20]
            , (RelativeLayout) bindings[26]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[22]
            , (RelativeLayout) bindings[28]
            , (Switch) bindings[29]
            , (Switch) bindings[30]
            , (TextView) bindings[17]
            , (TextView) bindings[10]
            , (TextView) bindings[25]
            , (TextView) bindings[15]
            , (TextView) bindings[21]
            , (TextView) bindings[32]
            , (TextView) bindings[27]
            , (TextView) bindings[19]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[23]
            , (View) bindings[11]
            , (ConstraintLayout) bindings[31]
            );
        // The root comes from slot 0 as a ScrollView. Its tag is cleared and this binding is
        // stored on it before invalidateAll schedules the first rebind.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x1 is the single flag this binding uses. Any nonzero value makes hasPendingBindings return
     * true until executeBindings runs.
     */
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
