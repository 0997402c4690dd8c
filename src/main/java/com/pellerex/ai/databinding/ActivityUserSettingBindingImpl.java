/*
 * Implements the settings layout's binding with no variables and no observed fields: it only
 * locates views and hands them to ActivityUserSettingBinding. The constructor maps the view tree
 * into 21 slots, clears the tags of the root and content layout, and calls invalidateAll. The
 * single pass that follows just zeroes the dirty flags, so hasPendingBindings stays false
 * afterwards until invalidateAll is called again.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.R;

public class ActivityUserSettingBindingImpl extends ActivityUserSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 20 are looked up by these ids, and slots 0 and 1 are the root frame and the
        // content layout. R is the Material library's, so the container entry uses that library's
        // id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pellerex.ai.R.id.text_un_size_rl, 2);
        sViewsWithIds.put(com.pellerex.ai.R.id.bigger_img, 3);
        sViewsWithIds.put(com.pellerex.ai.R.id.back_image, 4);
        sViewsWithIds.put(com.pellerex.ai.R.id.name_rl, 5);
        sViewsWithIds.put(com.pellerex.ai.R.id.title_text, 6);
        sViewsWithIds.put(com.pellerex.ai.R.id.all, 7);
        sViewsWithIds.put(com.pellerex.ai.R.id.name_edit, 8);
        sViewsWithIds.put(com.pellerex.ai.R.id.star_rl, 9);
        sViewsWithIds.put(com.pellerex.ai.R.id.star_img, 10);
        sViewsWithIds.put(com.pellerex.ai.R.id.hint_text, 11);
        sViewsWithIds.put(com.pellerex.ai.R.id.text_size_rl, 12);
        sViewsWithIds.put(com.pellerex.ai.R.id.littler_img, 13);
        sViewsWithIds.put(com.pellerex.ai.R.id.desc, 14);
        sViewsWithIds.put(com.pellerex.ai.R.id.desc_rl, 15);
        sViewsWithIds.put(com.pellerex.ai.R.id.bigger_text, 16);
        sViewsWithIds.put(com.pellerex.ai.R.id.hide_tool_layout, 17);
        sViewsWithIds.put(R.id.container, 18);
        sViewsWithIds.put(com.pellerex.ai.R.id.name_hint, 19);
        sViewsWithIds.put(com.pellerex.ai.R.id.desc_hint, 20);
    }
    // views
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final LinearLayout contentLayout;

    public ActivityUserSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the slot count, one more than the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityUserSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observables are watched. Slots are handed to the parameters by position:
        // container receives slot 17, the hide_tool_layout view, and descEdit receives slot 6, the
        // title_text view. The public fields therefore follow this order rather than the id names.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[8]
            , (com.pellerex.ai.ui.widget.LevelColorEditText) bindings[6]
            , (android.widget.TextView) bindings[11]
            );
        // The root frame and the content layout are not exposed by the parent class, so they are
        // held here with their binding tags cleared.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because executeBindings has nothing to compute. Setting it
                // only makes hasPendingBindings true until the next pass.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
