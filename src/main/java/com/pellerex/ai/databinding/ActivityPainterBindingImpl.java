/*
 * Drives the painter screen from a PainterViewModel and a PainterActivity. Thirty slots are mapped
 * from the root: slots 0 to 15 hold the root and the fifteen views written in executeBindings, and
 * slots 16 to 29 are id-only views. Five ObservableBoolean fields of the model are watched through
 * listener slots 0 to 4, each setting its own dirty bit (0x1 isExpanded, 0x2 followChecked, 0x4
 * showFollowButton, 0x8 isSelf, 0x10 showClaimButton). A new activity sets 0x20, a new model 0x40
 * and invalidateAll 0x80. executeBindings re-reads only the inputs whose bits are set.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pellerex.ai.BR;
import com.pellerex.ai.R;
import com.pellerex.ai.ui.common.viewadapter.ViewAdapter;
import com.pellerex.ai.ui.module.painter.ui.activity.PainterActivity;
import com.pellerex.ai.ui.module.painter.viewmodel.PainterViewModel;
import com.pellerex.ai.ui.widget.LevelHead;
import com.pellerex.ai.util.binding.ReplyCommand;
import com.pellerex.ai.util.binding.ViewBindingAdapters;

public class ActivityPainterBindingImpl extends ActivityPainterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 16 to 29 are reached only through their ids. Slots 0 to 15 have no entry and are
        // the ones executeBindings writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll2, 16);
        sViewsWithIds.put(R.id.bg_layout, 17);
        sViewsWithIds.put(R.id.bg_image, 18);
        sViewsWithIds.put(R.id.info_layout, 19);
        sViewsWithIds.put(R.id.symbol_icon, 20);
        sViewsWithIds.put(R.id.cid_layout, 21);
        sViewsWithIds.put(R.id.cid_text, 22);
        sViewsWithIds.put(R.id.author_info_layout, 23);
        sViewsWithIds.put(R.id.fans_num_text, 24);
        sViewsWithIds.put(R.id.like_num_text, 25);
        sViewsWithIds.put(R.id.collect_num_text, 26);
        sViewsWithIds.put(R.id.works_num_text, 27);
        sViewsWithIds.put(R.id.tab_layout, 28);
        sViewsWithIds.put(R.id.view_pager, 29);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x80 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityPainterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the size of the bindings array, covering slots 0 to 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityPainterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 reserves the listener slots used as local field ids 0 to 4. The casts pick views out
        // of slot order; for example, actionButton comes from slot 15 and appBar from slot 13.
        super(bindingComponent, root, 5
            , (FrameLayout) bindings[15]
            , (AppBarLayout) bindings[13]
            , (LinearLayout) bindings[23]
            , (ImageView) bindings[18]
            , (FrameLayout) bindings[17]
            , (LinearLayout) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[12]
            , (TextView) bindings[26]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (View) bindings[8]
            , (TextView) bindings[24]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (LevelHead) bindings[1]
            , (LinearLayout) bindings[19]
            , (ImageView) bindings[3]
            , (TextView) bindings[25]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (ImageView) bindings[6]
            , (ImageView) bindings[14]
            , (ImageView) bindings[20]
            , (TabLayout) bindings[28]
            , (ViewPager) bindings[29]
            , (TextView) bindings[27]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.headView.setTag(null);
        this.nameText.setTag(null);
        this.levelIcon.setTag(null);
        this.followButton.setTag(null);
        this.followText.setTag(null);
        this.settingButton.setTag(null);
        this.descText.setTag(null);
        this.expandIcon.setTag(null);
        this.creativityLayout.setTag(null);
        this.goodsLayout.setTag(null);
        this.messageButton.setTag(null);
        this.claimButton.setTag(null);
        this.appBar.setTag(null);
        this.shareButton.setTag(null);
        this.actionButton.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first full pass. Even with no variables set, that pass hides followButton,
        // settingButton and claimButton, shows messageButton, limits descText to 2 lines and gives
        // followText its second label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask that executeBindings tests (0xc1, 0xc2, 0xc4, 0xc8, 0xd0,
                // 0xa0 and 0xc0), so this bit refreshes everything.
                mDirtyFlags = 0x80L;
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
        // The activity is registered under BR.present and the model under BR.viewModel. Any other
        // id returns false, so the caller can tell the value was not taken.
        if (BR.present == variableId) {
            setActivity((PainterActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PainterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable PainterActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x20 appears only in mask 0xa0, so a new activity rebinds just the four activity
            // commands: the head click, the name and description long-presses, and the level-icon
            // click.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.present);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PainterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every mask except 0xa0, because all watched states and all view-model
            // commands come from the model.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the updateRegistration calls in executeBindings: 0 isExpanded, 1
        // followChecked, 2 showFollowButton, 3 isSelf and 4 showClaimButton.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsExpanded((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelFollowChecked((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelShowFollowButton((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsSelf((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelShowClaimButton((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsExpanded(ObservableBoolean ViewModelIsExpanded, int fieldId) {
        // ObservableBoolean.set reports its change as BR._all. Only that id sets bit 0x1 and
        // returns true to request a rebind; the handlers below follow the same rule with their own
        // bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFollowChecked(ObservableBoolean ViewModelFollowChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowFollowButton(ObservableBoolean ViewModelShowFollowButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSelf(ObservableBoolean ViewModelIsSelf, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowClaimButton(ObservableBoolean ViewModelShowClaimButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change arriving mid-pass sets a new
        // bit and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass uses one consistent pair
        // even if a setter runs meanwhile. That setter's dirty bit then causes another pass.
        PainterActivity activity = mActivity;
        PainterViewModel viewModel = mViewModel;
        ObservableBoolean viewModelIsExpanded = null;
        boolean viewModelIsExpandedGet = false;
        // 0xc1 is 0x80 | 0x40 | 0x1. With no model, updateRegistration receives null, which drops
        // the previous listener in slot 0.
        if ((dirtyFlags & 0xc1L) != 0) {
            if (viewModel != null) {
                viewModelIsExpanded = viewModel.isExpanded;
            }
            updateRegistration(0, viewModelIsExpanded);
            if (viewModelIsExpanded != null) {
                viewModelIsExpandedGet = viewModelIsExpanded.get();
            }
        }
        ObservableBoolean viewModelFollowChecked = null;
        boolean viewModelFollowCheckedGet = false;
        // For example, if only followChecked changed, dirtyFlags is 0x2. The test 0xc2 & 0x2 is
        // non-zero, so this block and the followText update run. Masks 0xc1, 0xc4, 0xc8, 0xd0,
        // 0xa0 and 0xc0 all give zero, so every other view is left untouched.
        if ((dirtyFlags & 0xc2L) != 0) {
            if (viewModel != null) {
                viewModelFollowChecked = viewModel.followChecked;
            }
            updateRegistration(1, viewModelFollowChecked);
            if (viewModelFollowChecked != null) {
                viewModelFollowCheckedGet = viewModelFollowChecked.get();
            }
        }
        ObservableBoolean viewModelShowFollowButton = null;
        boolean viewModelShowFollowButtonGet = false;
        if ((dirtyFlags & 0xc4L) != 0) {
            if (viewModel != null) {
                viewModelShowFollowButton = viewModel.showFollowButton;
            }
            updateRegistration(2, viewModelShowFollowButton);
            if (viewModelShowFollowButton != null) {
                viewModelShowFollowButtonGet = viewModelShowFollowButton.get();
            }
        }
        ObservableBoolean viewModelIsSelf = null;
        boolean viewModelIsSelfGet = false;
        // isSelf drives two views at once, settingButton and messageButton, giving them opposite
        // visibility.
        if ((dirtyFlags & 0xc8L) != 0) {
            if (viewModel != null) {
                viewModelIsSelf = viewModel.isSelf;
            }
            updateRegistration(3, viewModelIsSelf);
            if (viewModelIsSelf != null) {
                viewModelIsSelfGet = viewModelIsSelf.get();
            }
        }
        ObservableBoolean viewModelShowClaimButton = null;
        boolean viewModelShowClaimButtonGet = false;
        if ((dirtyFlags & 0xd0L) != 0) {
            if (viewModel != null) {
                viewModelShowClaimButton = viewModel.showClaimButton;
            }
            updateRegistration(4, viewModelShowClaimButton);
            if (viewModelShowClaimButton != null) {
                viewModelShowClaimButtonGet = viewModelShowClaimButton.get();
            }
        }
        ReplyCommand activityLookBigHead = null;
        // The activity commands are plain fields, not observables. Only a new activity or a full
        // invalidate (mask 0xa0) causes them to be re-read.
        if ((dirtyFlags & 0xa0L) != 0 && activity != null) {
            activityLookBigHead = activity.lookBigHead;
        }
        ReplyCommand activityCopyName = null;
        if ((dirtyFlags & 0xa0L) != 0 && activity != null) {
            activityCopyName = activity.copyName;
        }
        ReplyCommand activityCopy = null;
        if ((dirtyFlags & 0xa0L) != 0 && activity != null) {
            activityCopy = activity.copy;
        }
        ReplyCommand activityNameIcon = null;
        if ((dirtyFlags & 0xa0L) != 0 && activity != null) {
            activityNameIcon = activity.nameIcon;
        }
        ReplyCommand viewModelExpandCommand = null;
        // View-model commands are re-read only under mask 0xc0. Reassigning a command field on the
        // same model object takes effect only after setViewModel or invalidateAll.
        if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
            viewModelExpandCommand = viewModel.expandCommand;
        }
        ReplyCommand viewModelFollowCommand = null;
        if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
            viewModelFollowCommand = viewModel.followCommand;
        }
        ReplyCommand viewModelPainterSettingCommand = null;
        if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
            viewModelPainterSettingCommand = viewModel.painterSettingCommand;
        }
        ReplyCommand viewModelCreativityCommand = null;
        if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
            viewModelCreativityCommand = viewModel.creativityCommand;
        }
        ReplyCommand viewModelGoodsCommand = null;
        if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
            viewModelGoodsCommand = viewModel.goodsCommand;
        }
        ReplyCommand viewModelMessageCommand = null;
        if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
            viewModelMessageCommand = viewModel.messageCommand;
        }
        ReplyCommand viewModelClaimCommand = null;
        if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
            viewModelClaimCommand = viewModel.claimCommand;
        }
        ReplyCommand viewModelShareCommand = null;
        if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
            viewModelShareCommand = viewModel.shareCommand;
        }
        ReplyCommand viewModelUploadWorksCommand = null;
        if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
            viewModelUploadWorksCommand = viewModel.uploadWorksCommand;
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The scroll command is read inline. With no model, the adapter receives null.
            ViewAdapter.bindOnOffsetChanged(this.appBar, viewModel != null ? viewModel.scrollCommand : null);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // If isExpanded is true, descText allows 100 lines; if it is false, or there is no
            // model, it allows 2.
            this.descText.setMaxLines(viewModelIsExpandedGet ? 100 : 2);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Chooses between two literal labels based on followChecked. A false value, including
            // the no-model case, selects the second label.
            TextViewBindingAdapter.setText(this.followText, viewModelFollowCheckedGet ? "已关注" : "+ 关注");
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.followButton.setVisibility(viewModelShowFollowButtonGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.settingButton.setVisibility(viewModelIsSelfGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // This is the inverse of the line above: messageButton is shown exactly when
            // settingButton is hidden.
            this.messageButton.setVisibility(viewModelIsSelfGet ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.claimButton.setVisibility(viewModelShowClaimButtonGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            ViewBindingAdapters.bindClickCommand(this.headView, activityLookBigHead, false);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // nameText and descText get long-press handlers rather than tap handlers.
            ViewBindingAdapters.bindLongClickCommand(this.nameText, activityCopyName);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            ViewBindingAdapters.bindLongClickCommand(this.descText, activityCopy);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            ViewBindingAdapters.bindClickCommand(this.levelIcon, activityNameIcon, false);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // A click on expandIcon runs expandCommand. The line limit itself follows isExpanded,
            // not the click.
            ViewBindingAdapters.bindClickCommand(this.expandIcon, viewModelExpandCommand, false);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            ViewBindingAdapters.bindClickCommand(this.followButton, viewModelFollowCommand, false);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            ViewBindingAdapters.bindClickCommand(this.settingButton, viewModelPainterSettingCommand, false);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            ViewBindingAdapters.bindClickCommand(this.creativityLayout, viewModelCreativityCommand, false);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            ViewBindingAdapters.bindClickCommand(this.goodsLayout, viewModelGoodsCommand, false);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            ViewBindingAdapters.bindClickCommand(this.messageButton, viewModelMessageCommand, false);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            ViewBindingAdapters.bindClickCommand(this.claimButton, viewModelClaimCommand, false);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            ViewBindingAdapters.bindClickCommand(this.shareButton, viewModelShareCommand, false);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // A tap on actionButton runs the model's uploadWorksCommand.
            ViewBindingAdapters.bindClickCommand(this.actionButton, viewModelUploadWorksCommand, false);
        }
    }
}
