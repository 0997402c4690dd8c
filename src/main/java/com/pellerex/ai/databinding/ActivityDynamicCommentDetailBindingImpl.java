/*
 * Binds the comment-detail layout and keeps the refresh layout's load-more state in step with the
 * view model's hasMore flag. setViewModel, called directly or through setVariable, stores the
 * model and sets bit 0x2. executeBindings then reads getHasMore, registers it in observed slot 0
 * and passes its value to ViewAdapter.bindFinishLoadMore. Later changes to that ObservableBoolean
 * arrive through onFieldChange, set bit 0x1 and trigger another pass. In mDirtyFlags, 0x1 marks
 * hasMore, 0x2 the model and 0x4 a full invalidate.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.BR;
import com.pellerex.ai.R;
import com.pellerex.ai.ui.common.viewadapter.ViewAdapter;
import com.pellerex.ai.ui.module.comment.CommentDetailViewModel;
import com.pellerex.ai.ui.widget.emoji.EmojiInputView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityDynamicCommentDetailBindingImpl extends ActivityDynamicCommentDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is missing here because the refresh layout is found by its binding tag rather
        // than by id, which is why the constructor also clears its tag.
        sViewsWithIds.put(R.id.view_bg, 2);
        sViewsWithIds.put(R.id.con_parent, 3);
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.emoji_input_view, 7);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityDynamicCommentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDynamicCommentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots, and slot 0 holds the hasMore ObservableBoolean.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[3]
            , (EmojiInputView) bindings[7]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[6]
            , (SmartRefreshLayout) bindings[1]
            , (RelativeLayout) bindings[4]
            , (View) bindings[2]
            );
        this.refreshLayout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits above both variable bits, and the 0x7 mask in executeBindings includes
                // it, so a full invalidate re-runs the binding.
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
        if (BR.viewModel == variableId) {
            setViewModel((CommentDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommentDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps any pending hasMore bit instead of overwriting it.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the viewModel property changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is ever registered, so any other slot falls through to false.
                return onChangeViewModelHasMore((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasMore(ObservableBoolean ViewModelHasMore, int fieldId) {
        // ObservableBoolean notifies with BR._all, so this is the path its set() takes. Returning
        // true makes the base class schedule a rebind.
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
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so changes that arrive during the pass
            // set new bits for the next pass.
            mDirtyFlags = 0;
        }
        CommentDetailViewModel viewModel = mViewModel;
        ObservableBoolean viewModelHasMore = null;
        boolean viewModelHasMoreGet = false;
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelHasMore = viewModel.getHasMore();
            }
            // Runs even when viewModelHasMore is null, which drops the listener on a previous
            // model's flag; a non-null value gets a listener that feeds onFieldChange.
            updateRegistration(0, viewModelHasMore);
            if (viewModelHasMore != null) {
                viewModelHasMoreGet = viewModelHasMore.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Trace: with a model whose hasMore is true, the refresh layout gets true. If the
            // model or its hasMore is null, the call still runs with false.
            ViewAdapter.bindFinishLoadMore(this.refreshLayout, viewModelHasMoreGet);
        }
    }
}
