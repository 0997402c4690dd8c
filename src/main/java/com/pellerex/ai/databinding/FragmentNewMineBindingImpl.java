/*
 * Binds the layout to a NewMineFragment and a MineViewModel: the ViewModel supplies nine click
 * commands, the nickname, the isPainter flag and the userInfo bean, and the fragment supplies the
 * copy-id command for painterBadge. The two setters and the three field listeners for nickname,
 * isPainter and userInfo, under local ids 0 to 2, only set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits and computes values for the bits that are
 * set. It records the isPainter branch in higher bits and then applies each value only where its
 * mask matched.
 */
package com.pellerex.ai.databinding;

import com.pellerex.ai.BR;
import com.pellerex.ai.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pellerex.ai.ui.common.bean.TextGradientColorBean;
import com.pellerex.ai.ui.common.databinding.FoObservableField;
import com.pellerex.ai.ui.module.mine.bean.UserBean;
import com.pellerex.ai.ui.module.mine.ui.fragment.NewMineFragment;
import com.pellerex.ai.ui.module.mine.viewmodel.MineViewModel;
import com.pellerex.ai.util.binding.ReplyCommand;
import com.pellerex.ai.util.binding.ViewBindingAdapters;

public class FragmentNewMineBindingImpl extends FragmentNewMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill slots 14 to 27; slots 0 to 13 are the root SmartRefreshLayout and
        // the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 14);
        sViewsWithIds.put(R.id.cl_mine_top, 15);
        sViewsWithIds.put(R.id.icon_image, 16);
        sViewsWithIds.put(R.id.view_mine, 17);
        sViewsWithIds.put(R.id.cl_mine_works, 18);
        sViewsWithIds.put(R.id.tv_mine_1, 19);
        sViewsWithIds.put(R.id.iv_bg, 20);
        sViewsWithIds.put(R.id.cl_mine_service, 21);
        sViewsWithIds.put(R.id.ll_counts, 22);
        sViewsWithIds.put(R.id.tv_mine_4, 23);
        sViewsWithIds.put(R.id.tv_mine_5, 24);
        sViewsWithIds.put(R.id.tv_mine_2, 25);
        sViewsWithIds.put(R.id.tv_mine_3, 26);
        sViewsWithIds.put(R.id.ll_head, 27);
    }

    public FragmentNewMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-eight slots cover indices 0 to 27, the highest being ll_head.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentNewMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, matching the listener ids 0 to 2 handled in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.pellerex.ai.ui.widget.DarkModeImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (com.pellerex.ai.ui.widget.LevelHead) bindings[1]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ScrollView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (com.pellerex.ai.ui.widget.LevelColorTextView) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[17]
            );
        this.avatarView.setTag(null);
        this.painterBadge.setTag(null);
        this.aiSpiritLayout.setTag(null);
        this.worksLayout.setTag(null);
        this.followLayout.setTag(null);
        this.fansLayout.setTag(null);
        this.refreshLayout.setTag(null);
        this.likeLayout.setTag(null);
        this.mineDetailLayout.setTag(null);
        this.mineSettingLayout.setTag(null);
        this.mineServiceLayout.setTag(null);
        this.nameText.setTag(null);
        this.homeEntry.setTag(null);
        this.nicknameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask that executeBindings tests except 0x200, so the first pass
                // computes and applies every value; the user name still arrives through the
                // isPainter branch.
                mDirtyFlags = 0x20L;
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
        // BR.present carries the fragment and BR.viewModel the ViewModel; any other id returns
        // false.
        if (BR.present == variableId) {
            setFragment((com.pellerex.ai.ui.module.mine.ui.fragment.NewMineFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setMineViewModel((com.pellerex.ai.ui.module.mine.viewmodel.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.pellerex.ai.ui.module.mine.ui.fragment.NewMineFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // 0x8 appears only in mask 0x28, so a new fragment rebinds nothing but painterBadge's
            // click command.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.present);
        super.requestRebind();
    }
    public void setMineViewModel(@Nullable com.pellerex.ai.ui.module.mine.viewmodel.MineViewModel MineViewModel) {
        this.mineViewModel = MineViewModel;
        synchronized(this) {
            // 0x10 is in every ViewModel mask (0x30, 0x31, 0x32, 0x34, 0x36), so a new ViewModel
            // rebinds all views that depend on it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts hold because ids 0, 1 and 2 are registered in executeBindings only
                // with the nickname, isPainter and userInfo observables respectively.
                return onNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onUserChanged((com.pellerex.ai.ui.common.databinding.FoObservableField<com.pellerex.ai.ui.module.mine.bean.UserBean>) object, fieldId);
        }
        return false;
    }
    private boolean onNameChanged(androidx.databinding.ObservableField<java.lang.String> nickname, int fieldId) {
        // Only a BR._all notification marks the nickname dirty; returning true asks the base class
        // for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlagChanged(androidx.databinding.ObservableBoolean isPainter, int fieldId) {
        // Bit 0x2 feeds both the painterBadge and homeEntry visibility and the choice of text for
        // nameText.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onUserChanged(com.pellerex.ai.ui.common.databinding.FoObservableField<com.pellerex.ai.ui.module.mine.bean.UserBean> User, int fieldId) {
        // Bit 0x4 feeds the name color and, through mask 0x36, the nameText text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 nickname, 0x2 isPainter, 0x4 userInfo, 0x8 fragment, 0x10 ViewModel, 0x20 full
        // invalidation; 0x40 and 0x80 record isPainter false or true for visibility, and 0x100 and
        // 0x200 do so for the name text.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under one lock keeps any bit a listener sets after this point
            // for the next pass.
            mDirtyFlags = 0;
        }
        NewMineFragment fragment = this.fragment;
        MineViewModel mineViewModel = this.mineViewModel;
        // Read only when the fragment bit or the full-invalidation bit is set and a fragment
        // exists; otherwise it is null.
        ReplyCommand fragmentCopyIdAction = (dirtyFlags & 0x28L) != 0 && fragment != null ? fragment.getCopyIdAction() : null;
        UserBean mineViewModelUserGet;
        boolean mineViewModelIsLoginGet;
        ReplyCommand<Object> mineViewModelWorksManageCommand;
        ReplyCommand<Object> mineViewModelAlgorithmNoticeCommand;
        ReplyCommand<Object> mineViewModelAiSpiritCommand;
        ReplyCommand<Object> mineViewModelMyLikeCommand;
        String mineViewModelNicknameGet;
        int isLoginVisibility;
        ReplyCommand<Object> mineViewModelUserHomeCommand;
        ReplyCommand<Object> mineViewModelServiceChatCommand;
        ReplyCommand<Object> mineViewModelMineDetailCommand;
        ReplyCommand<Object> mineViewModelFansCommand;
        ReplyCommand<Object> mineViewModelFollowCommand;
        FoObservableField<UserBean> mineViewModelUser;
        TextGradientColorBean mineViewModelUserGetNameColor;

        // Mask 0x37 covers every input bit except the fragment's, so a fragment-only change (0x8)
        // skips all ViewModel reads and leaves every local at its default.
        if ((dirtyFlags & 0x37L) != 0) {
            // The commands are plain fields rather than observables, so they are read only when
            // the ViewModel is replaced or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0 && mineViewModel != null) {
                mineViewModelMineDetailCommand = mineViewModel.mineDetailClick;
                mineViewModelAiSpiritCommand = mineViewModel.aiSpiritClick;
                mineViewModelFansCommand = mineViewModel.fansClick;
                mineViewModelMyLikeCommand = mineViewModel.myLikeClick;
                mineViewModelWorksManageCommand = mineViewModel.worksManageClick;
                mineViewModelAlgorithmNoticeCommand = mineViewModel.algorithmNoticeClick;
                mineViewModelUserHomeCommand = mineViewModel.userHomeClick;
                mineViewModelServiceChatCommand = mineViewModel.serviceChatClick;
                mineViewModelFollowCommand = mineViewModel.followClick;
            } else {
                mineViewModelFollowCommand = null;
                mineViewModelFansCommand = null;
                mineViewModelMyLikeCommand = null;
                mineViewModelMineDetailCommand = null;
                mineViewModelAiSpiritCommand = null;
                mineViewModelServiceChatCommand = null;
                mineViewModelAlgorithmNoticeCommand = null;
                mineViewModelUserHomeCommand = null;
                mineViewModelWorksManageCommand = null;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<String> mineViewModelNickname;
                if (mineViewModel != null) {
                    // read mineViewModel.nickname
                    mineViewModelNickname = mineViewModel.nickname;
                } else {
                    mineViewModelNickname = null;
                }
                // Moves listener id 0 to the current ViewModel's nickname, or drops it when the
                // ViewModel is null.
                updateRegistration(0, mineViewModelNickname);
                if (mineViewModelNickname != null) {
                    mineViewModelNicknameGet = mineViewModelNickname.get();
                } else {
                    mineViewModelNicknameGet = null;
                }
            } else {
                mineViewModelNicknameGet = null;
            }
            // Mask 0x36 also includes the userInfo bit because the name text depends on both
            // isPainter and the user bean.
            if ((dirtyFlags & 0x36L) != 0) {
                ObservableBoolean mineViewModelIsLogin;
                if (mineViewModel != null) {
                    // read mineViewModel.isPainter
                    mineViewModelIsLogin = mineViewModel.isPainter;
                } else {
                    mineViewModelIsLogin = null;
                }
                // Moves listener id 1 to the current isPainter, or drops it when there is no
                // ViewModel.
                updateRegistration(1, mineViewModelIsLogin);
                if (mineViewModelIsLogin != null) {
                    mineViewModelIsLoginGet = mineViewModelIsLogin.get();
                } else {
                    mineViewModelIsLoginGet = false;
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    // Of the branch bits set here, only 0x200 is read later, to decide whether the
                    // user name must be fetched.
                    dirtyFlags |= mineViewModelIsLoginGet ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x36L) != 0) {
                    if (mineViewModelIsLoginGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // Example: setting a ViewModel whose isPainter is false gives flags 0x10, mask
                // 0x32 matches and painterBadge and homeEntry become GONE; when only userInfo
                // changed (0x4) this yields VISIBLE but is not applied, since 0x32 does not match.
                if ((dirtyFlags & 0x32L) != 0 && !mineViewModelIsLoginGet) {
                    isLoginVisibility = View.GONE;
                } else {
                    isLoginVisibility = View.VISIBLE;
                }
            } else {
                mineViewModelIsLoginGet = false;
                isLoginVisibility = 0;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (mineViewModel != null) {
                    // read mineViewModel.userInfo
                    mineViewModelUser = mineViewModel.userInfo;
                } else {
                    mineViewModelUser = null;
                }
                // Moves listener id 2 to the current userInfo field, or drops it when there is no
                // ViewModel.
                updateRegistration(2, mineViewModelUser);
                if (mineViewModelUser != null) {
                    mineViewModelUserGet = mineViewModelUser.get();
                } else {
                    mineViewModelUserGet = null;
                }
                if (mineViewModelUserGet != null) {
                    // A null bean gives a null color, which is still passed to bindLevelColor
                    // below.
                    mineViewModelUserGetNameColor = mineViewModelUserGet.getNameColor();
                } else {
                    mineViewModelUserGetNameColor = null;
                }
            } else {
                mineViewModelUserGet = null;
                mineViewModelUserGetNameColor = null;
                mineViewModelUser = null;
            }
        } else {
            mineViewModelWorksManageCommand = null;
            isLoginVisibility = 0;
            mineViewModelFollowCommand = null;
            mineViewModelUserGetNameColor = null;
            mineViewModelFansCommand = null;
            mineViewModelMyLikeCommand = null;
            mineViewModelMineDetailCommand = null;
            mineViewModelAiSpiritCommand = null;
            mineViewModelServiceChatCommand = null;
            mineViewModelAlgorithmNoticeCommand = null;
            mineViewModelUserHomeCommand = null;
            mineViewModelUser = null;
            mineViewModelUserGet = null;
            mineViewModelIsLoginGet = false;
            mineViewModelNicknameGet = null;
        }

        String nameTextValue;
        // Runs only when isPainter was true on this pass, and reads userInfo again because the
        // 0x34 block is skipped when only isPainter changed; for example, flags 0x2 with isPainter
        // now true set 0x200, and this block fetches the bean and its name for nameText.
        if ((dirtyFlags & 0x200L) != 0) {
            if (mineViewModel != null) {
                mineViewModelUser = mineViewModel.userInfo;
            }
            updateRegistration(2, mineViewModelUser);
            if (mineViewModelUser != null) {
                mineViewModelUserGet = mineViewModelUser.get();
            }
            if (mineViewModelUserGet != null) {
                nameTextValue = mineViewModelUserGet.getName();
            } else {
                nameTextValue = null;
            }
        } else {
            nameTextValue = null;
        }
        // Mask 0x36 is isPainter, userInfo, ViewModel or full invalidation, any of which can
        // change what nameText shows.
        boolean nameTextDirty = (dirtyFlags & 0x36L) != 0;
        if (nameTextDirty) {
            // when not logged in the name text shows a string resource instead of the user name
            if (!mineViewModelIsLoginGet) {
                nameTextValue = this.nameText.getResources().getString(R.string.not_logged_in);
            }
        } else {
            nameTextValue = null;
        }

        // nameText and homeEntry share avatarView's userHomeClick command, and mineSettingLayout
        // receives algorithmNoticeClick.
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindingAdapters.bindClickCommand(this.avatarView, mineViewModelUserHomeCommand, false);
            ViewBindingAdapters.bindClickCommand(this.aiSpiritLayout, mineViewModelAiSpiritCommand, false);
            ViewBindingAdapters.bindClickCommand(this.worksLayout, mineViewModelWorksManageCommand, false);
            ViewBindingAdapters.bindClickCommand(this.followLayout, mineViewModelFollowCommand, false);
            ViewBindingAdapters.bindClickCommand(this.fansLayout, mineViewModelFansCommand, false);
            ViewBindingAdapters.bindClickCommand(this.likeLayout, mineViewModelMyLikeCommand, false);
            ViewBindingAdapters.bindClickCommand(this.mineDetailLayout, mineViewModelMineDetailCommand, false);
            ViewBindingAdapters.bindClickCommand(this.mineSettingLayout, mineViewModelAlgorithmNoticeCommand, false);
            ViewBindingAdapters.bindClickCommand(this.mineServiceLayout, mineViewModelServiceChatCommand, false);
            ViewBindingAdapters.bindClickCommand(this.nameText, mineViewModelUserHomeCommand, false);
            ViewBindingAdapters.bindClickCommand(this.homeEntry, mineViewModelUserHomeCommand, false);
        }
        // Applied only for isPainter, ViewModel or full invalidation, the cases in which
        // isLoginVisibility was actually decided.
        if ((dirtyFlags & 0x32L) != 0) {
            this.painterBadge.setVisibility(isLoginVisibility);
            this.homeEntry.setVisibility(isLoginVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Both a new fragment and a full invalidation rebind this command; a null fragment
            // passes null.
            ViewBindingAdapters.bindClickCommand(this.painterBadge, fragmentCopyIdAction, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Runs for userInfo, ViewModel or full invalidation, with the color taken from the
            // current bean or null.
            ViewBindingAdapters.bindLevelColor(this.nameText, mineViewModelUserGetNameColor);
        }
        if (nameTextDirty) {
            TextViewBindingAdapter.setText(this.nameText, nameTextValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Shows the nickname observable's value, or null when the ViewModel or its nickname
            // field is missing.
            TextViewBindingAdapter.setText(this.nicknameText, mineViewModelNicknameGet);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
