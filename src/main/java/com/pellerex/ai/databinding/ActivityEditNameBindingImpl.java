/*
 * Two-way binds the text variable to editText. setText, called directly or through setVariable
 * with BR.etStr, stores the string, sets bit 0x1 and schedules executeBindings, which pushes the
 * string into the EditText. A full invalidate (bit 0x2) also installs a text watcher whose
 * listener calls setText with the field's current text, so edits flow back into mText.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pellerex.ai.BR;
import com.pellerex.ai.R;

public class ActivityEditNameBindingImpl extends ActivityEditNameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // editText has no entry here; it is slot 1, found through its binding tag, and the
        // constructor clears that tag.
        sViewsWithIds.put(R.id.rl_app_com_left, 2);
        sViewsWithIds.put(R.id.tv_app_com_title, 3);
        sViewsWithIds.put(R.id.tv_app_com_right, 4);
        sViewsWithIds.put(R.id.tv_one, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // the text typed into editText goes back into the text variable (two-way binding)
    private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Each keystroke therefore sets bit 0x1 and schedules another pass, which passes the
            // same string back to TextViewBindingAdapter.setText.
            setText(TextViewBindingAdapter.getTextString(editText));
        }
    };
    private long mDirtyFlags = -1L;

    public ActivityEditNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, editText at 1 and the four mapped ids at 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityEditNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.editText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. It makes the next pass both set the text and
                // attach the watcher.
                mDirtyFlags = 0x2L;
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
        // The id matched is BR.etStr; any other id returns false and leaves mText unchanged.
        if (BR.etStr == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            // OR-ing keeps a pending 0x2, so a setText before the first pass does not stop the
            // watcher from being attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.etStr);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = mText;
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for either bit, a new value or a full invalidate. On the constructor's first
            // pass mText is null.
            TextViewBindingAdapter.setText(this.editText, text);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only bit 0x2 reaches this, so the watcher is attached on the first pass and after
            // invalidateAll, while a text change alone (flags 0x1) skips it.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextandroidTextAttrChanged);
        }
    }
}
