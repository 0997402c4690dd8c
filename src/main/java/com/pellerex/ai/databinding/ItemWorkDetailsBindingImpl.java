/*
 * Builds the work-detail page binding: one mapBindings pass over the inflated layout fills 37
 * slots, and the private constructor casts slots 1 to 36 to their widget types for the parent. The
 * id-to-slot map is static, built once when the class loads and shared by every instance. After
 * construction the flag word is 0x1 and a rebind is requested. The rebind only zeroes the flag
 * word, and nothing reacts to variables or field changes.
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

import com.airbnb.lottie.LottieAnimationView;
import com.pellerex.ai.R;
import com.pellerex.ai.ui.widget.LevelColorTextView;
import com.pellerex.ai.ui.widget.emoji.EmojiInputView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * No variables and no expressions: each view is found once by its id, and a rebind only clears
 * the dirty flags.
 */
public class ItemWorkDetailsBindingImpl extends ItemWorkDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no nested binding is created for any child.
        sIncludes = null;
        // view id -> slot in the bindings array; slot 0 is the root, found by its layout tag
        sViewsWithIds = new SparseIntArray();
        // Slots run contiguously from 1 to 36; adding an id means using the next slot, a count of
        // 38 in mapBindings and a new cast in the constructor.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_profile, 5);
        sViewsWithIds.put(R.id.iv_action, 6);
        sViewsWithIds.put(R.id.tv_image_index, 7);
        sViewsWithIds.put(R.id.float_tip_layout, 8);
        sViewsWithIds.put(R.id.tv_advance_tip, 9);
        sViewsWithIds.put(R.id.iv_float_tip_close, 10);
        sViewsWithIds.put(R.id.iv_competition_guide, 11);
        sViewsWithIds.put(R.id.advance_float, 12);
        sViewsWithIds.put(R.id.tv_advance_content, 13);
        sViewsWithIds.put(R.id.advance_float_close, 14);
        sViewsWithIds.put(R.id.market_goods_float, 15);
        sViewsWithIds.put(R.id.tv_market_goods, 16);
        sViewsWithIds.put(R.id.market_goods_float_close, 17);
        sViewsWithIds.put(R.id.draw_same_float, 18);
        sViewsWithIds.put(R.id.draw_same_float_close, 19);
        sViewsWithIds.put(R.id.bottom_layout, 20);
        sViewsWithIds.put(R.id.advance_entry, 21);
        sViewsWithIds.put(R.id.market_goods_entry, 22);
        sViewsWithIds.put(R.id.draw_same_entry, 23);
        sViewsWithIds.put(R.id.comment_bar, 24);
        sViewsWithIds.put(R.id.comment_input_entry, 25);
        sViewsWithIds.put(R.id.emoji_entry, 26);
        sViewsWithIds.put(R.id.emoji_new_tip, 27);
        sViewsWithIds.put(R.id.comment_entry, 28);
        sViewsWithIds.put(R.id.tv_comment_count, 29);
        sViewsWithIds.put(R.id.like_anim_view, 30);
        sViewsWithIds.put(R.id.iv_collect, 31);
        sViewsWithIds.put(R.id.tv_collect_count, 32);
        sViewsWithIds.put(R.id.donate_entry, 33);
        sViewsWithIds.put(R.id.report_entry, 34);
        sViewsWithIds.put(R.id.iv_share, 35);
        sViewsWithIds.put(R.id.emoji_input_view, 36);
    }

    public ItemWorkDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the root slot plus the 36 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ItemWorkDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is argument order: bindings[27], the view under emoji_new_tip, is cast only
        // to View, while bindings[30] must be a LottieAnimationView and bindings[36] an
        // EmojiInputView, or the cast throws ClassCastException during inflation.
        super(bindingComponent, root, 0
            , (SmartRefreshLayout) bindings[1]
            , (RecyclerView) bindings[2]
            , (ImageView) bindings[3]
            , (LevelColorTextView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[13]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[16]
            , (ImageView) bindings[17]
            , (LinearLayout) bindings[18]
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (LinearLayout) bindings[24]
            , (TextView) bindings[25]
            , (ImageView) bindings[26]
            , (View) bindings[27]
            , (LinearLayout) bindings[28]
            , (TextView) bindings[29]
            , (LottieAnimationView) bindings[30]
            , (ImageView) bindings[31]
            , (TextView) bindings[32]
            , (ImageView) bindings[33]
            , (ImageView) bindings[34]
            , (ImageView) bindings[35]
            , (EmojiInputView) bindings[36]
            );
        // Tags the root so a lookup from the root view returns this binding.
        setRootTag(root);
        // Starts the flag word at 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports a pending pass while the flag word is non-zero, read under the lock.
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
     * Accepts any id and keeps nothing, so no value passed here reaches a view.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    /**
     * Returns false for every field, so a field change never schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing to 0 is the whole pass; after it, hasPendingBindings is false until invalidateAll
     * runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All 64 bits set at first; the constructor's invalidateAll overwrites this with 0x1, because
     * the initializer runs before the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
