/*
 * Fills the article-detail binding from an inflated root. mapBindings collects thirteen slots, the
 * RelativeLayout root at 0 and the twelve id-mapped views at 1 through 12, and the private
 * constructor casts each slot to the type its field expects. With no variables or expressions,
 * executeBindings only clears mDirtyFlags, and invalidateAll and hasPendingBindings only set and
 * read that one bit.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.R;
import com.pellerex.ai.base.application.BaseWebView;
import com.pellerex.ai.ui.widget.emoji.EmojiInputView;

public class ActivityArticleDetailBindingImpl extends ActivityArticleDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts in the private constructor; the view in slot 5 is
        // read as the LinearLayout comment bar, so a changed number or view type fails with a
        // ClassCastException at inflation.
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.top_bg, 2);
        sViewsWithIds.put(R.id.iv_return, 3);
        sViewsWithIds.put(R.id.iv_share, 4);
        sViewsWithIds.put(R.id.comment_bottom_bar, 5);
        sViewsWithIds.put(R.id.tv_comments, 6);
        sViewsWithIds.put(R.id.iv_emoji, 7);
        sViewsWithIds.put(R.id.iv_comment, 8);
        sViewsWithIds.put(R.id.tv_comment_count, 9);
        sViewsWithIds.put(R.id.iv_collect, 10);
        sViewsWithIds.put(R.id.tv_collect_count, 11);
        sViewsWithIds.put(R.id.emoji_input, 12);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityArticleDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: one root slot plus the twelve entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityArticleDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (EmojiInputView) bindings[12]
            , (ImageView) bindings[10]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (View) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (BaseWebView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag now that mapping is done; setRootTag then records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, which here only resets the flag.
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
