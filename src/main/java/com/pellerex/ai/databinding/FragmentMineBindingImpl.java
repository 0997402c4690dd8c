/*
 * Binds the mine page to a MineViewModel. The constructor pulls 53 slots of views out of the
 * inflated tree, hands them to the parent and requests a first pass. One 64-bit dirty word drives
 * everything: bits 0x1 to 0x40 stand for the seven observables read from the view model, 0x80 for
 * a new view model, 0x100 for new handlers and 0x200 for a full invalidation. Setters and
 * observable callbacks OR in their bit and request a rebind. executeBindings then takes and clears
 * the word, re-registers the current model's observables, rewrites the text and banner views, and
 * rebinds click commands only when 0x80 or 0x200 was set.
 */
package com.pellerex.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pellerex.ai.BR;
import com.pellerex.ai.R;
import com.pellerex.ai.ui.common.databinding.FoObservableField;
import com.pellerex.ai.ui.module.mine.ui.fragment.MineFragment;
import com.pellerex.ai.ui.module.mine.viewmodel.MineViewModel;
import com.pellerex.ai.util.binding.ViewBindingAdapters;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id map covers only slots 29 to 52. Slots 0 to 28 hold the root and the views the
        // binding writes or wires, which mapBindings places without this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 29);
        sViewsWithIds.put(R.id.iv_bg, 30);
        sViewsWithIds.put(R.id.view_bg, 31);
        sViewsWithIds.put(R.id.view_status_bar, 32);
        sViewsWithIds.put(R.id.view_title_bar, 33);
        sViewsWithIds.put(R.id.iv_dark_mode, 34);
        sViewsWithIds.put(R.id.tv_msg_count, 35);
        sViewsWithIds.put(R.id.cl_header, 36);
        sViewsWithIds.put(R.id.cl_content, 37);
        sViewsWithIds.put(R.id.cl_info, 38);
        sViewsWithIds.put(R.id.tv_cid, 39);
        sViewsWithIds.put(R.id.count_layout, 40);
        sViewsWithIds.put(R.id.tv_works_num, 41);
        sViewsWithIds.put(R.id.tv_fans_num, 42);
        sViewsWithIds.put(R.id.tv_follow_num, 43);
        sViewsWithIds.put(R.id.tv_coin_num, 44);
        sViewsWithIds.put(R.id.tv_diamond_num, 45);
        sViewsWithIds.put(R.id.card_layout, 46);
        sViewsWithIds.put(R.id.layout_front, 47);
        sViewsWithIds.put(R.id.iv_cplus, 48);
        sViewsWithIds.put(R.id.body_layout, 49);
        sViewsWithIds.put(R.id.vp_card, 50);
        sViewsWithIds.put(R.id.iv_dot_first, 51);
        sViewsWithIds.put(R.id.iv_dot_second, 52);
    }

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sized 53 because the highest slot in use is 52.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 7 as the local field count, matching the seven updateRegistration slots 0 to 6 in
        // executeBindings and the seven cases of onFieldChange.
        super(bindingComponent, root, 7
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (com.pellerex.ai.ui.widget.LevelHead) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.TextView) bindings[3]
            , (com.pellerex.ai.ui.widget.LevelColorTextView) bindings[4]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[41]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[42]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[43]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[44]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[45]
            , (android.widget.FrameLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[49]
            , (androidx.viewpager.widget.ViewPager) bindings[50]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[52]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the tags of the root and of each view at slots 1 to 28, the ones mapBindings
        // placed without the id map.
        this.refreshLayout.setTag(null);
        this.messageLayout.setTag(null);
        this.ivAvatar.setTag(null);
        this.tvNickname.setTag(null);
        this.tvTag.setTag(null);
        this.tvUserTip.setTag(null);
        this.tvVipTitle.setTag(null);
        this.layoutBack.setTag(null);
        this.rvBanner.setTag(null);
        this.aiPaintingRow.setTag(null);
        this.aiSpiritRow.setTag(null);
        this.myLikeRow.setTag(null);
        this.worksUploadRow.setTag(null);
        this.worksNumLayout.setTag(null);
        this.fansNumLayout.setTag(null);
        this.followNumLayout.setTag(null);
        this.coinLayout.setTag(null);
        this.diamondLayout.setTag(null);
        this.tvVersion.setTag(null);
        this.mineDetailRow.setTag(null);
        this.collectFolderRow.setTag(null);
        this.historyRow.setTag(null);
        this.messageCenterRow.setTag(null);
        this.unlockContentRow.setTag(null);
        this.coinMarketRow.setTag(null);
        this.teenModeRow.setTag(null);
        this.algorithmNoticeRow.setTag(null);
        this.serviceChatRow.setTag(null);
        this.shareRow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only 0x200 and wipes any pending bits, because this one bit already
                // forces every part of executeBindings, command wiring included.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including 0x100 from setHandlers.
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
            setViewModel((com.pellerex.ai.ui.module.mine.viewmodel.MineViewModel) variable);
        }
        else if (BR.presenter == variableId) {
            setHandlers((com.pellerex.ai.ui.module.mine.ui.fragment.MineFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pellerex.ai.ui.module.mine.viewmodel.MineViewModel viewModel) {
        // The model is stored before its bit is set, so a pass triggered by that bit reads the new
        // model.
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x80 is one of the two bits that make executeBindings rebind the click commands
            // to this model.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setHandlers(@Nullable com.pellerex.ai.ui.module.mine.ui.fragment.MineFragment handlers) {
        this.handlers = handlers;
        synchronized(this) {
            // Records bit 0x100 and requests a pass; the text bindings are reapplied on every
            // pass.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateRegistration, so case n handles slot n and
        // sets the bit 1 shifted left by n; for example, slot 3 (userTip) sets 0x8.
        switch (localFieldId) {
            case 0 :
                // Each cast relies on slot n always holding the observable type that
                // executeBindings registers there. Changing a slot's type means updating both
                // places.
                return onViewModelIsPainterChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelUserInfoChanged((com.pellerex.ai.ui.common.databinding.FoObservableField<com.pellerex.ai.ui.module.mine.bean.UserBean>) object, fieldId);
            case 2 :
                return onViewModelBioChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onViewModelUserTipChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onViewModelVipTitleChanged((com.pellerex.ai.ui.common.databinding.FoObservableField<android.text.SpannableString>) object, fieldId);
            case 5 :
                return onViewModelShowBannerChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onViewModelNicknameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelIsPainterChanged(androidx.databinding.ObservableBoolean viewModelIsPainter, int fieldId) {
        // Only a whole-value change notification (BR._all) marks the bit and returns true to
        // request a rebind; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelUserInfoChanged(com.pellerex.ai.ui.common.databinding.FoObservableField<com.pellerex.ai.ui.module.mine.bean.UserBean> viewModelUserInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelBioChanged(androidx.databinding.ObservableField<java.lang.String> viewModelBio, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelUserTipChanged(androidx.databinding.ObservableField<java.lang.String> viewModelUserTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelVipTitleChanged(com.pellerex.ai.ui.common.databinding.FoObservableField<android.text.SpannableString> viewModelVipTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelShowBannerChanged(androidx.databinding.ObservableBoolean viewModelShowBanner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelNicknameChanged(androidx.databinding.ObservableField<java.lang.String> viewModelNickname, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the word under the lock means a change that arrives mid-pass sets
            // a fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Reads the field once into a local, so the whole pass works on one model even if
        // setViewModel runs meanwhile.
        com.pellerex.ai.ui.module.mine.viewmodel.MineViewModel viewModel = this.viewModel;
        // Each observable is read from the current model, or is null without one.
        // updateRegistration then moves the listener for that slot, so fields of a replaced model
        // stop triggering rebinds.
        androidx.databinding.ObservableBoolean viewModelIsPainter = viewModel != null ? viewModel.isPainter : null;
        updateRegistration(0, viewModelIsPainter);
        com.pellerex.ai.ui.common.databinding.FoObservableField<com.pellerex.ai.ui.module.mine.bean.UserBean> viewModelUserInfo = viewModel != null ? viewModel.userInfo : null;
        updateRegistration(1, viewModelUserInfo);
        androidx.databinding.ObservableField<java.lang.String> viewModelBio = viewModel != null ? viewModel.bio : null;
        updateRegistration(2, viewModelBio);
        androidx.databinding.ObservableField<java.lang.String> viewModelUserTip = viewModel != null ? viewModel.userTip : null;
        updateRegistration(3, viewModelUserTip);
        com.pellerex.ai.ui.common.databinding.FoObservableField<android.text.SpannableString> viewModelVipTitle = viewModel != null ? viewModel.vipTitle : null;
        updateRegistration(4, viewModelVipTitle);
        androidx.databinding.ObservableBoolean viewModelShowBanner = viewModel != null ? viewModel.showBanner : null;
        updateRegistration(5, viewModelShowBanner);
        androidx.databinding.ObservableField<java.lang.String> viewModelNickname = viewModel != null ? viewModel.nickname : null;
        updateRegistration(6, viewModelNickname);
        // Counts as false when either the model or the observable is missing.
        boolean isPainter = viewModelIsPainter != null && viewModelIsPainter.get();
        // With isPainter true but no user info, the name line still shows the placeholder.
        com.pellerex.ai.ui.module.mine.bean.UserBean userInfo = viewModelUserInfo != null ? viewModelUserInfo.get() : null;
        // Logged out, the name line invites to log in.
        TextViewBindingAdapter.setText(this.tvNickname, isPainter && userInfo != null ? userInfo.getName() : "点击登录");
        // Passes the bio text, or null when it is absent; the adapter sets it on the view each
        // pass.
        TextViewBindingAdapter.setText(this.tvTag, viewModelBio != null ? viewModelBio.get() : null);
        TextViewBindingAdapter.setText(this.tvUserTip, viewModelUserTip != null ? viewModelUserTip.get() : null);
        android.text.SpannableString vipTitle = viewModelVipTitle != null ? viewModelVipTitle.get() : null;
        // A null title skips the call, so the view keeps whatever text it had, for example after
        // the model is cleared.
        if (vipTitle != null) {
            TextViewBindingAdapter.setText(this.tvVipTitle, vipTitle);
        }
        // Example: with showBanner false or no model the result is GONE, so the list takes no
        // space in the layout.
        this.rvBanner.setVisibility(viewModelShowBanner != null && viewModelShowBanner.get() ? View.VISIBLE : View.GONE);
        TextViewBindingAdapter.setText(this.tvVersion, viewModelNickname != null ? viewModelNickname.get() : null);
        // Commands are plain fields of the view model, so they are bound again only when it is replaced.
        if ((dirtyFlags & 0x280L) != 0 && viewModel != null) {
            // Unlike the text bindings above, this block needs 0x80 or 0x200. After setViewModel,
            // 0x80 & 0x280 is non-zero and the block runs; after a userTip change, 0x8 & 0x280 is
            // zero and the block is skipped.
            ViewBindingAdapters.bindClickCommand(this.messageLayout, viewModel.messageCenterClick, false);
            ViewBindingAdapters.bindClickCommand(this.ivAvatar, viewModel.avatarClick, false);
            // The card's back layout gets signinClick.
            ViewBindingAdapters.bindClickCommand(this.layoutBack, viewModel.signinClick, false);
            ViewBindingAdapters.bindClickCommand(this.aiPaintingRow, viewModel.aiPaintingClick, false);
            ViewBindingAdapters.bindClickCommand(this.aiSpiritRow, viewModel.aiSpiritClick, false);
            ViewBindingAdapters.bindClickCommand(this.myLikeRow, viewModel.myLikeClick, false);
            ViewBindingAdapters.bindClickCommand(this.worksUploadRow, viewModel.worksUploadClick, false);
            // The counter layouts get their own commands: works count to worksManageClick, fans to
            // fansClick, follow to followClick, coins to coinMarketClick and diamonds to
            // diamondClick.
            ViewBindingAdapters.bindClickCommand(this.worksNumLayout, viewModel.worksManageClick, false);
            ViewBindingAdapters.bindClickCommand(this.fansNumLayout, viewModel.fansClick, false);
            ViewBindingAdapters.bindClickCommand(this.followNumLayout, viewModel.followClick, false);
            ViewBindingAdapters.bindClickCommand(this.coinLayout, viewModel.coinMarketClick, false);
            ViewBindingAdapters.bindClickCommand(this.diamondLayout, viewModel.diamondClick, false);
            ViewBindingAdapters.bindClickCommand(this.mineDetailRow, viewModel.mineDetailClick, false);
            ViewBindingAdapters.bindClickCommand(this.collectFolderRow, viewModel.collectFolderClick, false);
            ViewBindingAdapters.bindClickCommand(this.historyRow, viewModel.historyClick, false);
            // messageLayout and this row share messageCenterClick, just as coinLayout and
            // coinMarketRow share coinMarketClick.
            ViewBindingAdapters.bindClickCommand(this.messageCenterRow, viewModel.messageCenterClick, false);
            ViewBindingAdapters.bindClickCommand(this.unlockContentRow, viewModel.unlockContentClick, false);
            ViewBindingAdapters.bindClickCommand(this.coinMarketRow, viewModel.coinMarketClick, false);
            ViewBindingAdapters.bindClickCommand(this.teenModeRow, viewModel.teenModeClick, false);
            ViewBindingAdapters.bindClickCommand(this.algorithmNoticeRow, viewModel.algorithmNoticeClick, false);
            ViewBindingAdapters.bindClickCommand(this.serviceChatRow, viewModel.serviceChatClick, false);
            ViewBindingAdapters.bindClickCommand(this.shareRow, viewModel.shareClick, false);
        }
    }

    /**
     * Starts as all ones, so the binding reports pending work until the constructor's
     * invalidateAll narrows the word to 0x200.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
