/*
 * Binding for the main screen layout, which declares no variables and only locates views.
 * mapBindings fills a 23-slot array with the root RelativeLayout and twenty-two views found by id.
 * The constructor casts each view to its widget type and hands it to the superclass: two
 * FrameLayouts, a view pager, a container, icon, Lottie animation and label for each of four tabs,
 * the tab bar and two text views. Since nothing is bound, executeBindings only clears the dirty
 * flag set by invalidateAll.
 */
package com.pellerex.ai.databinding;

import com.pellerex.ai.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pellerex.ai.ui.widget.DarkModeImageView;
import com.pellerex.ai.ui.widget.NoScrollViewPager;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_tab_model, 1);
        sViewsWithIds.put(R.id.ll_tab_draw, 2);
        sViewsWithIds.put(R.id.fl_content, 3);
        sViewsWithIds.put(R.id.iv_tab_draw, 4);
        sViewsWithIds.put(R.id.lottie_draw, 5);
        sViewsWithIds.put(R.id.tv_tab_draw, 6);
        sViewsWithIds.put(R.id.main_text_2, 7);
        sViewsWithIds.put(R.id.ll_tab_app, 8);
        sViewsWithIds.put(R.id.iv_tab_app, 9);
        sViewsWithIds.put(R.id.lottie_app, 10);
        sViewsWithIds.put(R.id.tv_tab_app, 11);
        sViewsWithIds.put(R.id.ll_tabs, 12);
        sViewsWithIds.put(R.id.iv_tab_my, 13);
        sViewsWithIds.put(R.id.lottie_my, 14);
        sViewsWithIds.put(R.id.tv_tab_my, 15);
        sViewsWithIds.put(R.id.ll_tab_my, 16);
        sViewsWithIds.put(R.id.fl_guide, 17);
        sViewsWithIds.put(R.id.iv_tab_model, 18);
        sViewsWithIds.put(R.id.lottie_model, 19);
        sViewsWithIds.put(R.id.tv_tab_model, 20);
        sViewsWithIds.put(R.id.main_text_1, 21);
        sViewsWithIds.put(R.id.view_pager, 22);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts at -1 with every bit set, so a pending pass is reported from construction on.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the root plus the twenty-two ids; every index in the table above must stay below
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the layout: ll_tab_draw (slot 2) and ll_tab_my (slot 16) are
        // ConstraintLayouts, while ll_tab_model (1), ll_tab_app (8) and ll_tabs (12) are
        // LinearLayouts. Changing a container type in the layout without changing its cast here
        // throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[17]
            , (DarkModeImageView) bindings[9]
            , (DarkModeImageView) bindings[4]
            , (TextView) bindings[21]
            , (TextView) bindings[7]
            , (DarkModeImageView) bindings[18]
            , (DarkModeImageView) bindings[13]
            , (LinearLayout) bindings[8]
            , (ConstraintLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (ConstraintLayout) bindings[16]
            , (LinearLayout) bindings[12]
            , (LottieAnimationView) bindings[10]
            , (LottieAnimationView) bindings[5]
            , (LottieAnimationView) bindings[19]
            , (LottieAnimationView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[20]
            , (TextView) bindings[15]
            , (NoScrollViewPager) bindings[22]
            );
        // Slot 0 is the root, filled by mapBindings from the root view itself rather than from the
        // id table.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first, empty pass, so hasPendingBindings turns false once it has run.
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
        // With no variables there is nothing to assign; any id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist (local field count 0), so there is no field to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no views to update; it only resets the flags.
            mDirtyFlags = 0;
        }
    }
}
