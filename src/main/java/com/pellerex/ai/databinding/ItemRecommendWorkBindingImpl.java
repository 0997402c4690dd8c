/*
 * Builds the recommended-work cell binding with no data variables to apply. mapBindings fills a
 * 12-slot array with the root at 0 and the eleven listed ids at 1 to 11. The private constructor
 * casts all twelve slots, root included, into the base class's fields before tagging the root and
 * calling invalidateAll. Later calls only move the dirty flag between 1 and 0 under the instance
 * lock.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.R;

/**
 * No variables and no expressions: each view is found once by its id, and a rebind only clears
 * the dirty flags.
 */
public class ItemRecommendWorkBindingImpl extends ItemRecommendWorkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> slot in the bindings array; slot 0 is the root, found by its layout tag
        sViewsWithIds = new SparseIntArray();
        // The root layout has no entry here: it is found as slot 0 and becomes rootLayout, so the
        // ids start at slot 1.
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.avatar_image, 2);
        sViewsWithIds.put(R.id.level_image, 3);
        sViewsWithIds.put(R.id.stat_text, 4);
        sViewsWithIds.put(R.id.badge_image, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.play_icon, 7);
        sViewsWithIds.put(R.id.author_text, 8);
        sViewsWithIds.put(R.id.cover_image, 9);
        sViewsWithIds.put(R.id.level_text, 10);
        sViewsWithIds.put(R.id.like_icon, 11);
    }

    public ItemRecommendWorkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemRecommendWorkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] must be a LinearLayout and slot 2 an AppCompatImageView; changing either
        // view's class in the layout makes these casts throw ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (FrameLayout) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (ImageView) bindings[11]
            );
        setRootTag(root);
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
            // Returns true for any id and ignores the value; the layout has no variables to
            // receive it.
            return true;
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

    /**
     * Holds all ones only between this initializer and the constructor's invalidateAll, which sets
     * it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
