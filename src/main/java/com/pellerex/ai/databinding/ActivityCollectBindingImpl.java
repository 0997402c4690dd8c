/*
 * Binds the collection-folder screen to a CollectActivity and a CollectViewModel. Each setter or
 * observable change sets one bit in mDirtyFlags and requests a rebind; executeBindings then
 * rereads only the parts whose mask meets the saved bits, re-registers listeners on the view
 * model's seven observables and pushes text, visibility, enabled state, alpha and click commands
 * into the views. Bits 0x1 to 0x40 stand for the folder, owner, privacy, showContent, enabled,
 * editing and loading observables, 0x80 for a new activity, 0x100 for a new view model and 0x200
 * for a full refresh.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pellerex.ai.BR;
import com.pellerex.ai.R;
import com.pellerex.ai.ui.common.activity.CollectActivity;
import com.pellerex.ai.ui.common.viewmodel.CollectViewModel;
import com.pellerex.ai.ui.module.mine.bean.CollectFolder;
import com.pellerex.ai.ui.widget.LevelColorTextView;
import com.pellerex.ai.ui.widget.emoji.EmojiInputView;
import com.pellerex.ai.util.binding.ReplyCommand;
import com.pellerex.ai.util.binding.ViewBindingAdapters;

public class ActivityCollectBindingImpl extends ActivityCollectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 16 to 33; slots 0 to 15 hold the root and the views whose
        // values or clicks are bound, which have no entry here.
        sViewsWithIds.put(R.id.iv_cover, 16);
        sViewsWithIds.put(R.id.symbol_container, 17);
        sViewsWithIds.put(R.id.iv_symbol, 18);
        sViewsWithIds.put(R.id.teen_mode_layout, 19);
        sViewsWithIds.put(R.id.teen_mode_tip, 20);
        sViewsWithIds.put(R.id.edit_layout, 21);
        sViewsWithIds.put(R.id.tv_tip, 22);
        sViewsWithIds.put(R.id.tv_go_vip, 23);
        sViewsWithIds.put(R.id.tab_layout, 24);
        sViewsWithIds.put(R.id.view_pager, 25);
        sViewsWithIds.put(R.id.bottom_bar, 26);
        sViewsWithIds.put(R.id.tv_comments, 27);
        sViewsWithIds.put(R.id.iv_emoji, 28);
        sViewsWithIds.put(R.id.iv_comment, 29);
        sViewsWithIds.put(R.id.iv_select_all, 30);
        sViewsWithIds.put(R.id.tv_select_count, 31);
        sViewsWithIds.put(R.id.anchor_view, 32);
        sViewsWithIds.put(R.id.input_view, 33);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final LinearLayout mboundView12;
    @NonNull
    private final LinearLayout mboundView13;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;

    public ActivityCollectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 slots: the root at 0, bound views 1 to 15 and id-mapped views 16 to 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityCollectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 reserves one listener slot for each view-model observable; slot numbers 0 to 6 match
        // the cases in onFieldChange and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 7
            , (View) bindings[32]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[21]
            , (EmojiInputView) bindings[33]
            , (ImageView) bindings[1]
            , (ImageView) bindings[29]
            , (ImageView) bindings[16]
            , (ImageView) bindings[28]
            , (ImageView) bindings[6]
            , (ImageView) bindings[30]
            , (ImageView) bindings[2]
            , (ImageView) bindings[18]
            , (FrameLayout) bindings[17]
            , (TabLayout) bindings[24]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[15]
            , (TextView) bindings[8]
            , (TextView) bindings[27]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[23]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[5]
            , (TextView) bindings[31]
            , (TextView) bindings[9]
            , (TextView) bindings[22]
            , (LevelColorTextView) bindings[7]
            , (ViewPager) bindings[25]
            );
        // Clears the tags of the bound views once they have been mapped into slots.
        this.ivBack.setTag(null);
        this.ivShare.setTag(null);
        this.tvEdit.setTag(null);
        this.tvName.setTag(null);
        this.ivPrivacy.setTag(null);
        this.tvUserName.setTag(null);
        this.tvCollectNum.setTag(null);
        this.tvSubscribe.setTag(null);
        this.tvDescription.setTag(null);
        this.tvManage.setTag(null);
        this.tvMove.setTag(null);
        this.tvCancelCollect.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        setRootTag(root);
        // Runs every binding step on the first pass; with no variables set yet, texts go to null
        // or their fixed fallbacks and flags read as false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask used in executeBindings, so it alone reruns every
                // step.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit is set, including one left by a change that came
        // after the last pass.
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
        // The activity comes under BR.present and the view model under BR.viewModel; other ids
        // return false so the caller knows nothing was set.
        if (BR.present == variableId) {
            setActivity((CollectActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CollectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable CollectActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x80 reruns only the steps masked 0x280, the activity's click commands; view-model
            // values are not reread.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.present);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CollectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in the masks 0x301 through 0x340 and 0x300, so a new view model rereads all
            // seven observables and both of its commands, and moves each listener to the new
            // objects.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the listener slot that fired to the bit for that observable; for example a change
        // to owner arrives as slot 1 and sets 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFolder((ObservableField<CollectFolder>) object, fieldId);
            case 1 :
                return onChangeViewModelOwner((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelPrivacy((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelShowContent((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelEditing((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFolder(ObservableField<CollectFolder> ViewModelFolder, int fieldId) {
        // Only a whole-object change marks the folder dirty; returning true tells the base class
        // to schedule a rebind, while other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOwner(ObservableBoolean ViewModelOwner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrivacy(ObservableBoolean ViewModelPrivacy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowContent(ObservableBoolean ViewModelShowContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditing(ObservableBoolean ViewModelEditing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags together under the lock, so changes made during this pass
            // set new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables once into locals so the whole pass uses one pair even if a setter
        // runs meanwhile.
        CollectActivity activity = mActivity;
        CollectViewModel viewModel = mViewModel;
        ObservableField<CollectFolder> viewModelFolder = null;
        CollectFolder viewModelFolderGet = null;
        // Example: after setViewModel the saved flags are 0x100, and 0x100 & 0x301 is 0x100, so
        // the folder is read again; an activity-only change, 0x80, gives 0 and skips it.
        if ((dirtyFlags & 0x301L) != 0) {
            if (viewModel != null) {
                viewModelFolder = viewModel.getFolder();
            }
            // Re-registers slot 0 on the current folder observable, or clears it when the view
            // model is null, so edits to an old view model's folder stop reaching this binding.
            updateRegistration(0, viewModelFolder);
            if (viewModelFolder != null) {
                viewModelFolderGet = viewModelFolder.get();
            }
        }
        ObservableBoolean viewModelOwner = null;
        boolean viewModelOwnerGet = false;
        // Owner is reread on 0x2, 0x100 or 0x200; a null view model leaves it false, so subscribe
        // is shown and edit hidden.
        if ((dirtyFlags & 0x302L) != 0) {
            if (viewModel != null) {
                viewModelOwner = viewModel.getOwner();
            }
            updateRegistration(1, viewModelOwner);
            if (viewModelOwner != null) {
                viewModelOwnerGet = viewModelOwner.get();
            }
        }
        ObservableBoolean viewModelPrivacy = null;
        boolean viewModelPrivacyGet = false;
        if ((dirtyFlags & 0x304L) != 0) {
            if (viewModel != null) {
                viewModelPrivacy = viewModel.getPrivacy();
            }
            updateRegistration(2, viewModelPrivacy);
            if (viewModelPrivacy != null) {
                viewModelPrivacyGet = viewModelPrivacy.get();
            }
        }
        ObservableBoolean viewModelShowContent = null;
        boolean viewModelShowContentGet = false;
        // showContent, privacy and enabled follow the same pattern: their own bit, a new view
        // model or a full refresh rereads them, and an absent value counts as false.
        if ((dirtyFlags & 0x308L) != 0) {
            if (viewModel != null) {
                viewModelShowContent = viewModel.getShowContent();
            }
            updateRegistration(3, viewModelShowContent);
            if (viewModelShowContent != null) {
                viewModelShowContentGet = viewModelShowContent.get();
            }
        }
        ObservableBoolean viewModelEnabled = null;
        boolean viewModelEnabledGet = false;
        if ((dirtyFlags & 0x310L) != 0) {
            if (viewModel != null) {
                viewModelEnabled = viewModel.getEnabled();
            }
            updateRegistration(4, viewModelEnabled);
            if (viewModelEnabled != null) {
                viewModelEnabledGet = viewModelEnabled.get();
            }
        }
        ObservableBoolean viewModelEditing = null;
        boolean viewModelEditingGet = false;
        if ((dirtyFlags & 0x320L) != 0) {
            if (viewModel != null) {
                viewModelEditing = viewModel.getEditing();
            }
            updateRegistration(5, viewModelEditing);
            if (viewModelEditing != null) {
                viewModelEditingGet = viewModelEditing.get();
            }
        }
        ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        // Loading defaults to false when absent, which leaves move and cancel disabled.
        if ((dirtyFlags & 0x340L) != 0) {
            if (viewModel != null) {
                viewModelLoading = viewModel.getLoading();
            }
            updateRegistration(6, viewModelLoading);
            if (viewModelLoading != null) {
                viewModelLoadingGet = viewModelLoading.get();
            }
        }
        ReplyCommand activityGetClose = null;
        // Activity commands are read only for bits 0x80 or 0x200; with a null activity each stays
        // null and its view is bound with null.
        if ((dirtyFlags & 0x280L) != 0 && activity != null) {
            activityGetClose = activity.getClose();
        }
        ReplyCommand activityGetShare = null;
        if ((dirtyFlags & 0x280L) != 0 && activity != null) {
            activityGetShare = activity.getShare();
        }
        ReplyCommand activityGetEdit = null;
        if ((dirtyFlags & 0x280L) != 0 && activity != null) {
            activityGetEdit = activity.getEdit();
        }
        ReplyCommand activityGetNameAction = null;
        if ((dirtyFlags & 0x280L) != 0 && activity != null) {
            activityGetNameAction = activity.getNameAction();
        }
        ReplyCommand activityGetCopyName = null;
        if ((dirtyFlags & 0x280L) != 0 && activity != null) {
            activityGetCopyName = activity.getCopyName();
        }
        ReplyCommand activityGetDescriptionAction = null;
        if ((dirtyFlags & 0x280L) != 0 && activity != null) {
            activityGetDescriptionAction = activity.getDescriptionAction();
        }
        ReplyCommand activityGetCopy = null;
        if ((dirtyFlags & 0x280L) != 0 && activity != null) {
            activityGetCopy = activity.getCopy();
        }
        ReplyCommand activityGetGoUserInfo = null;
        if ((dirtyFlags & 0x280L) != 0 && activity != null) {
            activityGetGoUserInfo = activity.getGoUserInfo();
        }
        ReplyCommand viewModelGetSubscribeCommand = null;
        // The two view-model commands are reread only on a new view model or a full refresh, not
        // when one of its observables fires.
        if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
            viewModelGetSubscribeCommand = viewModel.getSubscribeCommand();
        }
        ReplyCommand viewModelGetToggleEditingCommand = null;
        if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
            viewModelGetToggleEditingCommand = viewModel.getToggleEditingCommand();
        }
        ReplyCommand activityGetSelectAll = null;
        if ((dirtyFlags & 0x280L) != 0 && activity != null) {
            activityGetSelectAll = activity.getSelectAll();
        }
        ReplyCommand activityGetMove = null;
        if ((dirtyFlags & 0x280L) != 0 && activity != null) {
            activityGetMove = activity.getMove();
        }
        ReplyCommand activityGetCancelCol = null;
        if ((dirtyFlags & 0x280L) != 0 && activity != null) {
            activityGetCancelCol = activity.getCancelCol();
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // A null folder sets null text on the folder views; tvUserName also needs the folder's
            // user to be non-null before the name is read.
            TextViewBindingAdapter.setText(this.tvName, viewModelFolderGet != null ? viewModelFolderGet.getName() : null);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.tvDescription, viewModelFolderGet != null ? viewModelFolderGet.getDescription() : null);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.tvUserName, viewModelFolderGet != null && viewModelFolderGet.getUser() != null ? viewModelFolderGet.getUser().getName() : null);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // The count is framed by fixed text, so a count string of 12 shows 共 12 个作品.
            TextViewBindingAdapter.setText(this.tvCollectNum, viewModelFolderGet != null ? "共 " + viewModelFolderGet.getCollectNumStr() + " 个作品" : null);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // A null folder shows 订阅, the same as an unsubscribed one.
            TextViewBindingAdapter.setText(this.tvSubscribe, viewModelFolderGet != null && viewModelFolderGet.isUserSubscribed() ? "已订阅" : "订阅");
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // The owner sees edit with subscribe hidden, and a non-owner sees the reverse; both
            // follow bit 0x2.
            this.tvSubscribe.setVisibility(viewModelOwnerGet ? View.GONE : View.VISIBLE);
            this.tvEdit.setVisibility(viewModelOwnerGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.ivPrivacy.setVisibility(viewModelPrivacyGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // mboundView4 is visible only while showContent is true.
            this.mboundView4.setVisibility(viewModelShowContentGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // The enabled flag governs share and edit together.
            this.ivShare.setEnabled(viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.tvEdit.setEnabled(viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.tvManage, viewModelEditingGet ? "完成" : "批量管理");
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // mboundView12 appears only during editing, together with the 完成 label on tvManage.
            this.mboundView12.setVisibility(viewModelEditingGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // Move and cancel are enabled at full alpha while loading is true, and disabled at
            // half alpha when it is false or the view model is null.
            this.tvMove.setEnabled(viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.tvMove.setAlpha(viewModelLoadingGet ? 1.0f : 0.5f);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.tvCancelCollect.setEnabled(viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.tvCancelCollect.setAlpha(viewModelLoadingGet ? 1.0f : 0.5f);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // Every click binding here passes false as its last argument; tvName and tvDescription
            // also get long-click commands from getCopyName and getCopy.
            ViewBindingAdapters.bindClickCommand(this.ivBack, activityGetClose, false);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            ViewBindingAdapters.bindClickCommand(this.ivShare, activityGetShare, false);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            ViewBindingAdapters.bindClickCommand(this.tvEdit, activityGetEdit, false);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            ViewBindingAdapters.bindClickCommand(this.tvName, activityGetNameAction, false);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            ViewBindingAdapters.bindLongClickCommand(this.tvName, activityGetCopyName);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            ViewBindingAdapters.bindClickCommand(this.tvDescription, activityGetDescriptionAction, false);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            ViewBindingAdapters.bindLongClickCommand(this.tvDescription, activityGetCopy);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            ViewBindingAdapters.bindClickCommand(this.tvUserName, activityGetGoUserInfo, false);
        }
        // Subscribe and manage clicks come from the view model, not the activity, so they change
        // only with bits 0x100 or 0x200.
        if ((dirtyFlags & 0x300L) != 0) {
            ViewBindingAdapters.bindClickCommand(this.tvSubscribe, viewModelGetSubscribeCommand, false);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            ViewBindingAdapters.bindClickCommand(this.tvManage, viewModelGetToggleEditingCommand, false);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // The whole mboundView13 layout takes the select-all click, not ivSelectAll itself.
            ViewBindingAdapters.bindClickCommand(this.mboundView13, activityGetSelectAll, false);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            ViewBindingAdapters.bindClickCommand(this.tvMove, activityGetMove, false);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            ViewBindingAdapters.bindClickCommand(this.tvCancelCollect, activityGetCancelCol, false);
        }
    }
}
