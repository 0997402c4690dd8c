/*
 * Builds the work-information binding by looking up 47 views by id in one pass over the inflated
 * layout, then passes them, cast to their widget types, to the parent's constructor. sViewsWithIds
 * is shared by every instance and fixed once in the static block. Its slot numbers must agree with
 * both the array size given to mapBindings and the indexes read in the private constructor. After
 * construction the flag word holds 0x1 until the requested rebind clears it, and only
 * invalidateAll sets it again.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.R;
import com.pellerex.ai.ui.widget.LevelColorTextView;
import com.pellerex.ai.ui.widget.RoundLayout;

/**
 * No variables and no expressions: each view is found once by its id, and a rebind only clears
 * the dirty flags.
 */
public class ItemUserWorkBindingImpl extends ItemUserWorkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // view id -> slot in the bindings array; slot 0 is the root, found by its layout tag
        sViewsWithIds = new SparseIntArray();
        // The highest slot, 47, plus the root slot gives the 48 passed to mapBindings; a new id
        // needs the next free slot, a larger count and a matching cast.
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_description, 3);
        sViewsWithIds.put(R.id.tv_tags, 4);
        sViewsWithIds.put(R.id.tv_up_at, 5);
        sViewsWithIds.put(R.id.tv_view_num, 6);
        sViewsWithIds.put(R.id.tv_like_num, 7);
        sViewsWithIds.put(R.id.tv_cid, 8);
        sViewsWithIds.put(R.id.btn_copy_cid, 9);
        sViewsWithIds.put(R.id.layout_ai_info, 10);
        sViewsWithIds.put(R.id.tv_ai_info, 11);
        sViewsWithIds.put(R.id.layout_creativity, 12);
        sViewsWithIds.put(R.id.tv_creativity_title, 13);
        sViewsWithIds.put(R.id.layout_source, 14);
        sViewsWithIds.put(R.id.layout_source_top, 15);
        sViewsWithIds.put(R.id.iv_share_user_avatar, 16);
        sViewsWithIds.put(R.id.tv_share_source, 17);
        sViewsWithIds.put(R.id.round_layout, 18);
        sViewsWithIds.put(R.id.layout_source_bottom, 19);
        sViewsWithIds.put(R.id.btn_painter_claim, 20);
        sViewsWithIds.put(R.id.layout_painter, 21);
        // the painter row's views go by the ids WorkDetailActivity's follow updates look up
        sViewsWithIds.put(R.id.headImage, 22);
        sViewsWithIds.put(R.id.idView, 23);
        sViewsWithIds.put(R.id.fansNum, 24);
        sViewsWithIds.put(R.id.goToTab, 25);
        sViewsWithIds.put(R.id.iv_follow_add, 26);
        sViewsWithIds.put(R.id.tv_follow, 27);
        sViewsWithIds.put(R.id.btn_private_message, 28);
        sViewsWithIds.put(R.id.btn_inform, 29);
        sViewsWithIds.put(R.id.iv_banner, 30);
        sViewsWithIds.put(R.id.layout_advance_market, 31);
        sViewsWithIds.put(R.id.layout_advance_entry, 32);
        sViewsWithIds.put(R.id.iv_advance_lock, 33);
        sViewsWithIds.put(R.id.tv_advance_count, 34);
        sViewsWithIds.put(R.id.iv_advance_arrow, 35);
        sViewsWithIds.put(R.id.layout_market_entry, 36);
        sViewsWithIds.put(R.id.tv_market_goods_count, 37);
        sViewsWithIds.put(R.id.layout_advance_content, 38);
        sViewsWithIds.put(R.id.iv_advance_tip, 39);
        sViewsWithIds.put(R.id.tv_advance_tip, 40);
        sViewsWithIds.put(R.id.layout_market_goods, 41);
        sViewsWithIds.put(R.id.tv_market_goods_tip, 42);
        sViewsWithIds.put(R.id.layout_donate, 43);
        sViewsWithIds.put(R.id.tv_donate, 44);
        sViewsWithIds.put(R.id.iv_like, 45);
        sViewsWithIds.put(R.id.rv_recommend_works, 46);
        sViewsWithIds.put(R.id.tv_comment_num, 47);
    }

    public ItemUserWorkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an Object array of 48, placing each view
        // whose id is in sViewsWithIds at its slot; that array feeds the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private ItemUserWorkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, then bindings[1] through bindings[47] in the parent's parameter
        // order; for example bindings[23], the view found under idView, is cast to
        // LevelColorTextView and lands in tvName. A view of the wrong type throws
        // ClassCastException here, during inflation.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[15]
            , (ImageView) bindings[16]
            , (TextView) bindings[17]
            , (RoundLayout) bindings[18]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[20]
            , (LinearLayout) bindings[21]
            , (ImageView) bindings[22]
            , (LevelColorTextView) bindings[23]
            , (TextView) bindings[24]
            , (LinearLayout) bindings[25]
            , (ImageView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (ImageView) bindings[29]
            , (ImageView) bindings[30]
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[32]
            , (ImageView) bindings[33]
            , (TextView) bindings[34]
            , (ImageView) bindings[35]
            , (LinearLayout) bindings[36]
            , (TextView) bindings[37]
            , (LinearLayout) bindings[38]
            , (ImageView) bindings[39]
            , (TextView) bindings[40]
            , (LinearLayout) bindings[41]
            , (TextView) bindings[42]
            , (LinearLayout) bindings[43]
            , (TextView) bindings[44]
            , (ImageView) bindings[45]
            , (RecyclerView) bindings[46]
            , (TextView) bindings[47]
            );
        setRootTag(root);
        // Leaves the flag word at 0x1 with a rebind requested, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    /**
     * Setting bit 0 marks the whole layout dirty, since no variable has a bit of its own;
     * requestRebind then asks the library to schedule the pass that calls executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any bit of the flag word is set; it reads under the same lock that
     * executeBindings clears it under.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every id is reported as accepted and nothing is stored, so a value set here never reaches a
     * view.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    /**
     * No observable fields are registered, the local field count being 0, so this path never marks
     * anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only zeroes the flags under the lock; no view is written here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Every read and write of it sits inside synchronized(this), so an invalidateAll from another
     * thread cannot interleave with the clear in executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
