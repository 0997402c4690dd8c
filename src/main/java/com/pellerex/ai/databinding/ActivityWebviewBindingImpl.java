/*
 * Connects the web-page layout to its binding. The constructor maps eighteen views, passes sixteen
 * to ActivityWebviewBinding, and keeps the root RelativeLayout and a FrameLayout, mboundView1,
 * whose visibility is the one bound value. The ObservableBoolean is registered as local field 0,
 * so its own changes reach onFieldChange. mDirtyFlags holds three bits: 0x1 when that value
 * changes, 0x2 when a different observable is set, and 0x4 from invalidateAll.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.BR;
import com.pellerex.ai.R;
import com.pellerex.ai.base.application.BaseWebView;
import com.pellerex.ai.ui.widget.WebEmojiInputView;

public class ActivityWebviewBindingImpl extends ActivityWebviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are absent from this map. Slot 0 is the root and slot 1 is the FrameLayout
        // with a binding expression, which is found without an id mapping and held as mboundView1.
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.close_button, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.menu_show_button, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.webView, 8);
        sViewsWithIds.put(R.id.loading_view, 9);
        sViewsWithIds.put(R.id.input_bar, 10);
        sViewsWithIds.put(R.id.tv_comments, 11);
        sViewsWithIds.put(R.id.iv_emoji, 12);
        sViewsWithIds.put(R.id.input_window, 13);
        sViewsWithIds.put(R.id.copy_link_button, 14);
        sViewsWithIds.put(R.id.refresh_button, 15);
        sViewsWithIds.put(R.id.open_browser_button, 16);
        sViewsWithIds.put(R.id.menu_hide_button, 17);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 0x4 before the
     * first bind.
     */
    private long mDirtyFlags = -1L;

    public ActivityWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 18 is the root, the bound FrameLayout and the sixteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[10]
            , (WebEmojiInputView) bindings[13]
            , (ImageView) bindings[12]
            , (FrameLayout) bindings[9]
            , (TextView) bindings[17]
            , (ImageView) bindings[6]
            , (TextView) bindings[16]
            , (ProgressBar) bindings[7]
            , (TextView) bindings[15]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (BaseWebView) bindings[8]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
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
        // Only BR.showWindow is accepted, and its value must be an ObservableBoolean or null, or
        // the cast throws ClassCastException. Any other id returns false.
        if (BR.showWindow == variableId) {
            setSmwObserve((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSmwObserve(@Nullable ObservableBoolean SmwObserve) {
        this.mSmwObserve = SmwObserve;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showWindow);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, holding the registered ObservableBoolean; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeSmwObserve((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSmwObserve(ObservableBoolean SmwObserve, int fieldId) {
        // ObservableBoolean.set reports its change as BR._all, so that case marks 0x1 and returns
        // true, which makes the library request a rebind. Other field ids return false and are
        // ignored.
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
            // Reading and clearing in one synchronized block means a flag set during the view
            // update stays for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean smwObserve = mSmwObserve;
        boolean smwObserveGet = false;
        // Example: setSmwObserve(flag) with flag.get() true leaves 0x2 set, so flag is registered
        // and mboundView1 becomes VISIBLE. With a null observable, smwObserveGet stays false and
        // the view is GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            // the observable itself is the variable: a new one is observed in place of the old
            updateRegistration(0, smwObserve);
            if (smwObserve != null) {
                smwObserveGet = smwObserve.get();
            }
            // the more-menu shows while smwObserve is true
            this.mboundView1.setVisibility(smwObserveGet ? View.VISIBLE : View.GONE);
        }
    }
}
