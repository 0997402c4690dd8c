/*
 * Binds the level card to a MineViewModel: clicks on roundTextView and levelIcon go to its
 * signinClick and memberClick commands, and progressBar and levelText are visible only while its
 * isPainter flag is true. setMineViewModel sets bit 0x2, the isPainter listener sets 0x1 and
 * invalidateAll sets 0x4, and each then asks for a rebind. executeBindings takes and clears the
 * bits under the lock, re-registers isPainter so the listener follows the current ViewModel, and
 * updates only the views whose masks match.
 */
package com.pellerex.ai.databinding;

import com.pellerex.ai.BR;
import com.pellerex.ai.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.ui.module.mine.viewmodel.MineViewModel;
import com.pellerex.ai.util.binding.ReplyCommand;
import com.pellerex.ai.util.binding.ViewBindingAdapters;

public class FragmentLevelCardBindingImpl extends FragmentLevelCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id and fill slots 5 to 13; slots 0 to 4
        // hold the root and the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.level_layout, 5);
        sViewsWithIds.put(R.id.level_content, 6);
        sViewsWithIds.put(R.id.badge_icon, 7);
        sViewsWithIds.put(R.id.badge_layout, 8);
        sViewsWithIds.put(R.id.value_text, 9);
        sViewsWithIds.put(R.id.view_container, 10);
        sViewsWithIds.put(R.id.bar_layout, 11);
        sViewsWithIds.put(R.id.name_edit, 12);
        sViewsWithIds.put(R.id.title_divider, 13);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentLevelCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover indices 0 to 13, the highest being title_divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentLevelCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.pellerex.ai.ui.widget.RoundTextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[13]
            );
        this.levelIcon.setTag(null);
        this.levelText.setTag(null);
        this.roundTextView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Starts with the full-invalidation bit so the first pass binds every view.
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
        // Only BR.viewModel belongs to this layout; any other id returns false.
        if (BR.viewModel == variableId) {
            setMineViewModel((com.pellerex.ai.ui.module.mine.viewmodel.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMineViewModel(@Nullable com.pellerex.ai.ui.module.mine.viewmodel.MineViewModel MineViewModel) {
        this.mineViewModel = MineViewModel;
        synchronized(this) {
            // Bit 0x2 falls in both masks used by executeBindings, so a new ViewModel rebinds the
            // click commands as well as the visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIsLoginChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onIsLoginChanged(androidx.databinding.ObservableBoolean isLogin, int fieldId) {
        // Only a BR._all notification marks the flag dirty; returning true makes the base class
        // request a rebind.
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
            // Reading and zeroing together under the lock means bits set by listeners after this
            // point stay in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReplyCommand<Object> mineViewModelSigninCommand = null;
        ReplyCommand<Object> mineViewModelMemberCommand = null;
        int isLoginVisibility = 0;
        MineViewModel mineViewModel = this.mineViewModel;
        ObservableBoolean mineViewModelIsLogin = null;
        boolean mineViewModelIsLoginGet = false;

        // Mask 0x7 is any of the isPainter change, a replaced ViewModel or a full invalidation;
        // each requires isPainter to be read again.
        if ((dirtyFlags & 0x7L) != 0) {
            // The commands are plain fields, so they are read only for 0x2 or 0x4; an isPainter
            // change alone (0x1) leaves them null, and the click step below is skipped in that
            // case too.
            if ((dirtyFlags & 0x6L) != 0 && mineViewModel != null) {
                // read mineViewModel.memberClick
                mineViewModelMemberCommand = mineViewModel.memberClick;
                // read mineViewModel.signinClick
                mineViewModelSigninCommand = mineViewModel.signinClick;
            }

                if (mineViewModel != null) {
                    // read mineViewModel.isPainter
                    mineViewModelIsLogin = mineViewModel.isPainter;
                }
                // Moves listener id 0 to the current ViewModel's isPainter, or drops it when there
                // is no ViewModel.
                updateRegistration(0, mineViewModelIsLogin);

                if (mineViewModelIsLogin != null) {
                    // read mineViewModel.isPainter.get()
                    mineViewModelIsLoginGet = mineViewModelIsLogin.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                // Bits 0x10 and 0x8 record which branch was taken; nothing later in this method
                // reads them.
                if(mineViewModelIsLoginGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // Example: setting a ViewModel whose isPainter is false gives flags 0x2, so this
                // yields GONE for both views and both click commands are bound; a null ViewModel
                // also yields GONE.
                isLoginVisibility = mineViewModelIsLoginGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.bindClickCommand(this.roundTextView, mineViewModelSigninCommand, false);
            ViewBindingAdapters.bindClickCommand(this.levelIcon, mineViewModelMemberCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBar.setVisibility(isLoginVisibility);
            this.levelText.setVisibility(isLoginVisibility);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
