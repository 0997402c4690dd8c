/*
 * Binds a user profile layout to two variables, a UserActivity and a UserViewModel, and to two
 * observables taken from the view model: the user data field and the toggle flag. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * copies and clears those bits, reads the variables, works out texts, colors, drawables,
 * visibilities and commands, and pushes them onto the views held by the base class. Bit 0x1 marks
 * the user data, 0x2 the toggle flag, 0x4 the activity, 0x20 the view model and 0x40 a full
 * refresh, so each group of views is refreshed only when a bit it depends on is set.
 */
package com.pellerex.ai.databinding;

import com.pellerex.ai.BR;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.R;
import com.pellerex.ai.ui.common.activity.UserActivity;
import com.pellerex.ai.ui.common.bean.UserUIDataBean;
import com.pellerex.ai.ui.common.databinding.FoObservableField;
import com.pellerex.ai.ui.common.viewadapter.ViewAdapter;
import com.pellerex.ai.ui.common.viewmodel.UserViewModel;
import com.pellerex.ai.ui.module.painter.bean.PainterBean;
import com.pellerex.ai.util.binding.ReplyCommand;
import com.pellerex.ai.util.binding.ViewBindingAdapters;

public class ActivityUserBindingImpl extends ActivityUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps views that are found by id to the fixed slots 29 to 47 of the 48-entry bindings
        // array. Slots 0 to 28 are the views the layout marks for binding, and the constructor
        // clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pellerex.ai.R.id.coordinator_layout, 29);
        sViewsWithIds.put(com.pellerex.ai.R.id.ll_head, 30);
        sViewsWithIds.put(com.pellerex.ai.R.id.cl_head, 31);
        sViewsWithIds.put(com.pellerex.ai.R.id.im_back, 32);
        sViewsWithIds.put(com.pellerex.ai.R.id.dis_scroll_view, 33);
        // R here is the Material library's R, so this entry uses that library's container id,
        // while the other entries use the app's own ids.
        sViewsWithIds.put(R.id.container, 34);
        sViewsWithIds.put(com.pellerex.ai.R.id.view_container, 35);
        sViewsWithIds.put(com.pellerex.ai.R.id.cl_title, 36);
        sViewsWithIds.put(com.pellerex.ai.R.id.iv_expand, 37);
        sViewsWithIds.put(com.pellerex.ai.R.id.rl_title, 38);
        sViewsWithIds.put(com.pellerex.ai.R.id.ll_info, 39);
        sViewsWithIds.put(com.pellerex.ai.R.id.iv_bg, 40);
        sViewsWithIds.put(com.pellerex.ai.R.id.view_placeholder, 41);
        sViewsWithIds.put(com.pellerex.ai.R.id.cl_user, 42);
        sViewsWithIds.put(com.pellerex.ai.R.id.im_title_back, 43);
        sViewsWithIds.put(com.pellerex.ai.R.id.view_shadow, 44);
        sViewsWithIds.put(com.pellerex.ai.R.id.tab_layout, 45);
        sViewsWithIds.put(com.pellerex.ai.R.id.vp_works, 46);
        sViewsWithIds.put(com.pellerex.ai.R.id.fl_works, 47);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView10;

    public ActivityUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 48-entry array indexed through
        // sViewsWithIds and the layout's binding markers. The private constructor below then picks
        // the entries out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private ActivityUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observables this binding watches. Local field 0 is the view
        // model's user data field and 1 is its toggle flag, which match the ids used in
        // updateRegistration and onFieldChange. The casts that follow must keep the parameter
        // order of ActivityUserBinding; reordering either side gives views of the wrong kind or a
        // ClassCastException.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[29]
            , (com.pellerex.ai.ui.widget.DisInterceptNestedScrollView) bindings[33]
            , (android.widget.FrameLayout) bindings[47]
            , (android.widget.ImageView) bindings[32]
            , (com.pellerex.ai.ui.widget.LevelHead) bindings[22]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[43]
            , (com.pellerex.ai.ui.widget.DarkModeImageView) bindings[23]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[25]
            , (com.pellerex.ai.ui.widget.DarkModeImageView) bindings[14]
            , (com.pellerex.ai.ui.widget.DarkModeImageView) bindings[2]
            , (android.widget.ImageView) bindings[40]
            , (com.pellerex.ai.ui.widget.DarkModeImageView) bindings[13]
            , (android.widget.ImageView) bindings[37]
            , (com.pellerex.ai.ui.widget.DarkModeImageView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[39]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[38]
            , (com.google.android.material.tabs.TabLayout) bindings[45]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (com.pellerex.ai.ui.widget.LevelColorTextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (com.pellerex.ai.ui.widget.LevelColorTextView) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[44]
            , (com.pellerex.ai.ui.widget.NoScrollViewPager) bindings[46]
            );
        // Each bound view's tag is cleared once mapBindings has located it.
        this.appBar.setTag(null);
        this.userHead.setTag(null);
        this.followIcon.setTag(null);
        this.settingButton.setTag(null);
        this.moreButton.setTag(null);
        this.shareUserAvatar.setTag(null);
        this.remarkExpandIcon.setTag(null);
        this.avatarImage.setTag(null);
        this.collapsedFollowIcon.setTag(null);
        this.collapsedMoreButton.setTag(null);
        this.verifiedIcon.setTag(null);
        // backgroundImage is the exception: it is given the string tag overScroll instead of null.
        this.backgroundImage.setTag("overScroll");
        this.levelButton.setTag(null);
        this.shareButton.setTag(null);
        this.setBgButton.setTag(null);
        this.cidLayout.setTag(null);
        this.followButton.setTag(null);
        this.collapsedFollowButton.setTag(null);
        // The root layout and the layout in slot 10 are not exposed by ActivityUserBinding, so
        // they are held here. Slot 10 is shown or hidden by letterVisibility and its click runs
        // sendPmCommand.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.verifiedText.setTag(null);
        this.cidText.setTag(null);
        this.remarkText.setTag(null);
        this.editButton.setTag(null);
        this.nameText.setTag(null);
        this.followText.setTag(null);
        this.sharePainterText.setTag(null);
        this.collapsedNameText.setTag(null);
        this.collapsedFollowText.setTag(null);
        setRootTag(root);
        // invalidateAll sets the full-refresh bit and schedules the first pass, so every group in
        // executeBindings runs once even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x40 instead of OR-ing it replaces any pending bits. This is enough because
        // 0x40 is part of every mask that executeBindings tests: 0x44, 0x60, 0x61, 0x62 and 0x63.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set. That covers the time between a setter, an observable
        // change or invalidateAll and the start of the next executeBindings, which zeroes the
        // flags.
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
        if (BR.present == variableId) {
            setActivity((com.pellerex.ai.ui.common.activity.UserActivity) variable);
        }
        else if (BR.view == variableId) {
            setCustomView((android.view.View) variable);
        }
        else if (BR.stringUtil == variableId) {
            setClickHandler((com.pellerex.ai.util.StringUtils2) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.pellerex.ai.ui.common.viewmodel.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.pellerex.ai.ui.common.activity.UserActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.present);
        super.requestRebind();
    }
    public void setCustomView(@Nullable android.view.View CustomView) {
    }
    public void setClickHandler(@Nullable com.pellerex.ai.util.StringUtils2 ClickHandler) {
    }
    /**
     * Sets bit 0x20, which appears in the 0x60, 0x61 and 0x62 masks. A new view model therefore
     * refreshes the commands, and also re-registers and re-reads both its user data field and its
     * toggle flag.
     */
    public void setViewModel(@Nullable com.pellerex.ai.ui.common.viewmodel.UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserData((com.pellerex.ai.ui.common.databinding.FoObservableField<com.pellerex.ai.ui.common.bean.UserUIDataBean>) object, fieldId);
            case 1 :
                return onChangeViewModelToggleFlag((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // field id 0 is BR._all
    private boolean onChangeUserData(com.pellerex.ai.ui.common.databinding.FoObservableField<com.pellerex.ai.ui.common.bean.UserUIDataBean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same pattern for the toggle flag. Bit 0x2 sits only in the 0x62 and 0x63 masks,
     * so the remark line limit is the only thing recomputed.
     */
    private boolean onChangeViewModelToggleFlag(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock. A setter that runs during this pass adds
        // its bit to the fresh value and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading each field once keeps the whole pass consistent if a setter replaces a variable
        // meanwhile. The replacement is picked up on the next pass through its dirty bit.
        UserActivity activity = mActivity;
        UserViewModel viewModel = mViewModel;
        ReplyCommand activityHeadCommand;
        ReplyCommand activityBgCommand;
        ReplyCommand<Object> activityCopyDesCommand;
        ReplyCommand<Float> activityShowHeadCommand;
        ReplyCommand<Object> activityCopyNameCommand;
        // 0x44 is the activity bit plus the full-refresh bit. With no activity the commands stay
        // null, and null is what gets bound below.
        if ((dirtyFlags & 0x44L) != 0L && activity != null) {
            activityHeadCommand = activity.getHeadCommand();
            activityBgCommand = activity.getBgCommand();
            activityCopyDesCommand = activity.getCopyDesCommand();
            activityShowHeadCommand = activity.getShowHeadCommand();
            activityCopyNameCommand = activity.getCopyNameCommand();
        } else {
            activityCopyNameCommand = null;
            activityHeadCommand = null;
            activityBgCommand = null;
            activityCopyDesCommand = null;
            activityShowHeadCommand = null;
        }
        float headPaddingLeft;
        String followString;
        String userDataRemark;
        int followTextColor;
        ReplyCommand sendPmCommand;
        ReplyCommand editCommand;
        String userDataCoverImageUrl;
        ReplyCommand shareCommand;
        ReplyCommand levelCommand;
        ReplyCommand copyCidCommand;
        ReplyCommand remarkCommand;
        ReplyCommand setBgCommand;
        ReplyCommand shareUserCommand;
        ReplyCommand settingCommand;
        int setBgVisibility;
        String collapsedFollowString;
        String userDataWapHomepageImageUrl;
        Drawable followBackground;
        String userDataSharePainterString;
        int settingVisibility;
        String shareUserFaceUrl;
        int editVisibility;
        // Starts at 0, the value of View.VISIBLE, and is assigned only in the user data branch. It
        // is applied only under the same 0x61 condition that runs that branch, so the starting
        // value is never pushed to a view.
        int letterVisibility = 0;
        String userDataCid;
        int followIconVisibility;
        int collapsedFollowTextColor;
        int remarkMaxLines;
        String userDataVerifiedString;
        int shareUserVisibility;
        int remarkVisibility;
        Drawable collapsedFollowBackground;
        int userDataVerifiedIcon;
        int followVisibility;
        String userDataName;
        ReplyCommand moreCommand;
        ReplyCommand followCommand;
        // 0x63 covers every bit that feeds values taken from the view model: user data 0x1, toggle
        // flag 0x2, view model 0x20 and full refresh 0x40. When none of them is set, the final
        // else only fills the locals with defaults, and no later block applies them.
        if ((0x63L & dirtyFlags) != 0L) {
            // Commands are re-read only when the view model changed or on a full refresh. A user
            // data or toggle change alone leaves them null here, and the 0x60 block that binds
            // them is skipped in that case.
            if ((dirtyFlags & 0x60L) != 0L && viewModel != null) {
                sendPmCommand = viewModel.getSendPmCommand();
                editCommand = viewModel.getPainterCommand();
                followCommand = viewModel.getFollowCommand();
                shareCommand = viewModel.getShareCommand();
                levelCommand = viewModel.getLevelCommand();
                copyCidCommand = viewModel.getCopyCidCommand();
                // moreCommand is the same getShareCommand result as shareCommand, so the share
                // button and both more buttons run one command.
                moreCommand = viewModel.getShareCommand();
                remarkCommand = viewModel.getToggleCommand();
                setBgCommand = viewModel.getHomepageCommand();
                shareUserCommand = viewModel.getShareUserCommand();
                settingCommand = viewModel.getSettingsCommand();
            } else {
                sendPmCommand = null;
                editCommand = null;
                followCommand = null;
                shareCommand = null;
                levelCommand = null;
                copyCidCommand = null;
                moreCommand = null;
                remarkCommand = null;
                setBgCommand = null;
                shareUserCommand = null;
                settingCommand = null;
            }
            // 0x61 means the user data changed, the view model was replaced, or a full refresh is
            // due. Each of these requires fetching the field again, because a new view model can
            // return a different field.
            long userDataDirty = dirtyFlags & 0x61L;
            if (userDataDirty != 0L) {
                FoObservableField<UserUIDataBean> userDataField;
                if (viewModel != null) {
                    userDataField = viewModel.getUserUiData();
                } else {
                    userDataField = null;
                }
                // Registers a listener on the field under local id 0. Any listener on a previously
                // registered field is replaced, or removed when the field is null, and later
                // changes to this field arrive in onChangeUserData.
                updateRegistration(0, userDataField);
                UserUIDataBean userData;
                if (userDataField != null) {
                    userData = userDataField.get();
                } else {
                    userData = null;
                }
                boolean follow;
                boolean showSetBg;
                boolean showHeadwear;
                boolean showSetting;
                PainterBean.ShareUserBean shareUser;
                boolean showEdit;
                boolean showFollow;
                // A null field or null value sets texts to null, flags to false and the verified
                // icon resource to 0, so stale values on the views are overwritten.
                if (userData != null) {
                    userDataRemark = userData.getRemark();
                    userDataCoverImageUrl = userData.getCoverImageUrl();
                    userDataName = userData.getName();
                    follow = userData.getFollow();
                    userDataWapHomepageImageUrl = userData.getWapHomepageImageUrl();
                    showSetBg = userData.getShowSetBg();
                    userDataSharePainterString = userData.getSharePainterString();
                    showHeadwear = userData.getShowHeadwear();
                    userDataVerifiedIcon = userData.getVerifiedICon();
                    showSetting = userData.getShowSetting();
                    shareUser = userData.getShareUser();
                    showEdit = userData.getShowEdit();
                    userDataCid = userData.getCid();
                    showFollow = userData.getShowFollow();
                    userDataVerifiedString = userData.getVerifiedString();
                } else {
                    userDataVerifiedString = null;
                    userDataRemark = null;
                    userDataCoverImageUrl = null;
                    userDataName = null;
                    follow = false;
                    userDataWapHomepageImageUrl = null;
                    showSetBg = false;
                    userDataSharePainterString = null;
                    showHeadwear = false;
                    userDataVerifiedIcon = 0;
                    showSetting = false;
                    shareUser = null;
                    showEdit = false;
                    userDataCid = null;
                    showFollow = false;
                }
                // These bits only record which side of each condition was taken. Every one lies
                // above bit 6, so none of them changes the outcome of the 0x44, 0x60, 0x61 or 0x62
                // tests that decide which views are updated. The repeated 0x61 tests therefore
                // keep holding inside this branch.
                if (userDataDirty != 0L) {
                    long followFlags;
                    long followExtraFlag;
                    if (follow) {
                        followFlags = dirtyFlags | 0x400L | 0x1000L | 0x10000L | 0x40000L | 0x100000L | 0x100000000L;
                        followExtraFlag = 17179869184L;
                    } else {
                        followFlags = dirtyFlags | 0x200L | 0x800L | 0x8000L | 0x20000L | 0x80000L | 0x80000000L;
                        followExtraFlag = 8589934592L;
                    }
                    dirtyFlags = followFlags | followExtraFlag;
                }
                if ((dirtyFlags & 0x61L) != 0L) {
                    dirtyFlags |= showSetBg ? 67108864L : 33554432L;
                }
                if ((dirtyFlags & 0x61L) != 0L) {
                    dirtyFlags |= showHeadwear ? 16777216L : 8388608L;
                }
                if ((dirtyFlags & 0x61L) != 0L) {
                    dirtyFlags |= showSetting ? 1073741824L : 536870912L;
                }
                if ((dirtyFlags & 0x61L) != 0L) {
                    dirtyFlags |= showEdit ? 4194304L : 2097152L;
                }
                if ((dirtyFlags & 0x61L) != 0L) {
                    dirtyFlags |= showFollow ? 256L : 128L;
                }
                // Example: a remark of "hi" gives length 2, remarkEmpty 0 and VISIBLE for both the
                // remark text and its expand icon. A null or empty remark gives length 0 and
                // leaves both GONE.
                int remarkLength = userDataRemark != null ? userDataRemark.length() : 0;
                remarkVisibility = View.GONE;
                // follow styles the expanded and collapsed follow controls together. When it is
                // true, both icons are hidden and both buttons use shape_f3f3f3_stroke0 with
                // color_333333 text reading followed. When it is false, the icons show and the
                // buttons use bg_green_fill with black text reading to_follow.
                if (follow) {
                    followIconVisibility = View.GONE;
                } else {
                    followIconVisibility = View.VISIBLE;
                }
                // Drawables, colors and strings are resolved through the target view's own context
                // or resources, so they follow that view's theme and configuration.
                Context collapsedFollowContext = collapsedFollowButton.getContext();
                if (follow) {
                    collapsedFollowBackground = AppCompatResources.getDrawable(collapsedFollowContext, com.pellerex.ai.R.drawable.shape_f3f3f3_stroke0);
                } else {
                    collapsedFollowBackground = AppCompatResources.getDrawable(collapsedFollowContext, com.pellerex.ai.R.drawable.bg_green_fill);
                }
                TextView followTextView = followText;
                followTextColor = follow ? ViewDataBinding.getColorFromResource(followTextView, com.pellerex.ai.R.color.color_333333)
                        : ViewDataBinding.getColorFromResource(followTextView, com.pellerex.ai.R.color.black);
                followString = followText.getResources().getString(!follow ? com.pellerex.ai.R.string.to_follow : com.pellerex.ai.R.string.followed);
                if (follow) {
                    collapsedFollowTextColor = ViewDataBinding.getColorFromResource(collapsedFollowText, com.pellerex.ai.R.color.color_333333);
                } else {
                    collapsedFollowTextColor = ViewDataBinding.getColorFromResource(collapsedFollowText, com.pellerex.ai.R.color.black);
                }
                if (follow) {
                    collapsedFollowString = collapsedFollowText.getResources().getString(com.pellerex.ai.R.string.followed);
                } else {
                    collapsedFollowString = collapsedFollowText.getResources().getString(com.pellerex.ai.R.string.to_follow);
                }
                if (follow) {
                    followBackground = AppCompatResources.getDrawable(followButton.getContext(), com.pellerex.ai.R.drawable.shape_f3f3f3_stroke0);
                } else {
                    followBackground = AppCompatResources.getDrawable(followButton.getContext(), com.pellerex.ai.R.drawable.bg_green_fill);
                }
                setBgVisibility = showSetBg ? View.VISIBLE : View.GONE;
                Resources resources;
                int paddingRes;
                // Example: with showHeadwear true the avatar's left padding is
                // head_padding_with_headwear, otherwise head_padding. getDimension returns the
                // size in pixels as a float, which setPaddingLeft applies.
                if (showHeadwear) {
                    resources = userHead.getResources();
                    paddingRes = com.pellerex.ai.R.dimen.head_padding_with_headwear;
                } else {
                    resources = userHead.getResources();
                    paddingRes = com.pellerex.ai.R.dimen.head_padding;
                }
                headPaddingLeft = resources.getDimension(paddingRes);
                settingVisibility = showSetting ? View.VISIBLE : View.GONE;
                int noShareUser;
                // A share user is shown only when present. Null gives noShareUser 1, which hides
                // both the share avatar and the share painter text and leaves the face URL null.
                if (shareUser == null) {
                    noShareUser = 1;
                } else {
                    noShareUser = 0;
                }
                if (showEdit) {
                    editVisibility = View.VISIBLE;
                } else {
                    editVisibility = View.GONE;
                }
                if (showFollow) {
                    followVisibility = View.VISIBLE;
                } else {
                    followVisibility = View.GONE;
                }
                // Unlike the other flags, showLetter is read straight from userData here, and a
                // null userData gives GONE.
                letterVisibility = userData != null && userData.getShowLetter() ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x61L) != 0L) {
                    dirtyFlags |= noShareUser != 0 ? 68719476736L : 34359738368L;
                }
                if (shareUser != null) {
                    shareUserFaceUrl = shareUser.getFaceUrl();
                } else {
                    shareUserFaceUrl = null;
                }
                int remarkEmpty;
                if (remarkLength == 0) {
                    remarkEmpty = 1;
                } else {
                    remarkEmpty = 0;
                }
                if (noShareUser != 0) {
                    shareUserVisibility = View.GONE;
                } else {
                    shareUserVisibility = View.VISIBLE;
                }
                if ((dirtyFlags & 0x61L) != 0L) {
                    dirtyFlags |= remarkEmpty != 0 ? 268435456L : 134217728L;
                }
                if (remarkEmpty == 0) {
                    remarkVisibility = View.VISIBLE;
                }
            } else {
                // Reached when only the toggle flag changed. These defaults are never applied,
                // because the 0x61 block below is skipped in the same case.
                collapsedFollowBackground = null;
                followString = null;
                headPaddingLeft = 0.0F;
                userDataVerifiedString = null;
                userDataRemark = null;
                followTextColor = 0;
                userDataCoverImageUrl = null;
                setBgVisibility = 0;
                userDataName = null;
                collapsedFollowString = null;
                userDataWapHomepageImageUrl = null;
                followBackground = null;
                userDataSharePainterString = null;
                settingVisibility = 0;
                userDataVerifiedIcon = 0;
                shareUserVisibility = 0;
                shareUserFaceUrl = null;
                editVisibility = 0;
                userDataCid = null;
                followVisibility = 0;
                remarkVisibility = 0;
                followIconVisibility = 0;
                collapsedFollowTextColor = 0;
            }
            // 0x62 means the toggle flag changed, the view model was replaced, or a full refresh
            // is due. Registration id 1 follows the same replace-or-remove rule as id 0 above.
            long toggleFlagDirty = dirtyFlags & 0x62L;
            if (toggleFlagDirty != 0L) {
                ObservableBoolean viewModelToggleFlag;
                if (viewModel != null) {
                    viewModelToggleFlag = viewModel.getToggleFlag();
                } else {
                    viewModelToggleFlag = null;
                }
                updateRegistration(1, viewModelToggleFlag);
                boolean toggleFlagGet;
                if (viewModelToggleFlag != null) {
                    toggleFlagGet = viewModelToggleFlag.get();
                } else {
                    toggleFlagGet = false;
                }
                if (toggleFlagDirty != 0L) {
                    dirtyFlags |= toggleFlagGet ? 16384L : 8192L;
                }
                // Example: a true toggle flag gives 100 remark lines, while false or a null flag
                // gives 2. The value reaches remarkText only through the 0x62 block at the end.
                remarkMaxLines = toggleFlagGet ? 100 : 2;
            } else {
                remarkMaxLines = 0;
            }
        } else {
            remarkVisibility = 0;
            userDataCoverImageUrl = null;
            headPaddingLeft = 0.0F;
            followIconVisibility = 0;
            shareUserVisibility = 0;
            userDataVerifiedIcon = 0;
            shareUserFaceUrl = null;
            settingVisibility = 0;
            remarkMaxLines = 0;
            userDataCid = null;
            userDataVerifiedString = null;
            collapsedFollowBackground = null;
            followBackground = null;
            setBgVisibility = 0;
            userDataWapHomepageImageUrl = null;
            userDataRemark = null;
            userDataName = null;
            followString = null;
            followTextColor = 0;
            userDataSharePainterString = null;
            collapsedFollowString = null;
            settingCommand = null;
            moreCommand = null;
            shareUserCommand = null;
            levelCommand = null;
            shareCommand = null;
            setBgCommand = null;
            copyCidCommand = null;
            followCommand = null;
            sendPmCommand = null;
            remarkCommand = null;
            editCommand = null;
            editVisibility = 0;
            followVisibility = 0;
            collapsedFollowTextColor = 0;
        }
        // The app bar offset listener and the head, avatar and background clicks come from the
        // activity, and avatarImage shares headCommand with userHead. The remark and the name take
        // long clicks for their copy commands, while remarkText also gets a normal click from the
        // view model below.
        if ((dirtyFlags & 0x44L) != 0L) {
            ViewAdapter.bindOnOffsetChanged(this.appBar, activityShowHeadCommand);
            ViewBindingAdapters.bindClickCommand(this.userHead, activityHeadCommand, false);
            ViewBindingAdapters.bindClickCommand(this.avatarImage, activityHeadCommand, false);
            ViewBindingAdapters.bindClickCommand(this.backgroundImage, activityBgCommand, false);
            ViewBindingAdapters.bindLongClickCommand(this.remarkText, activityCopyDesCommand);
            ViewBindingAdapters.bindLongClickCommand(this.nameText, activityCopyNameCommand);
        }
        // Every value applied here was computed in the user data branch of the same pass, because
        // this test and that branch use the same 0x61 bits. The expanded and collapsed variants
        // share values: followIconVisibility drives both icons, followVisibility both buttons,
        // userDataName both name texts, and shareUserVisibility both the share avatar and the
        // share painter text.
        if ((dirtyFlags & 0x61L) != 0L) {
            ViewBindingAdapter.setPaddingLeft(this.userHead, headPaddingLeft);
            this.followIcon.setVisibility(followIconVisibility);
            this.settingButton.setVisibility(settingVisibility);
            ViewAdapter.bindAvatarUrl(this.shareUserAvatar, shareUserFaceUrl);
            this.shareUserAvatar.setVisibility(shareUserVisibility);
            this.remarkExpandIcon.setVisibility(remarkVisibility);
            ViewAdapter.bindAvatarUrl(this.avatarImage, userDataCoverImageUrl);
            this.collapsedFollowIcon.setVisibility(followIconVisibility);
            ViewAdapter.bindImageResource(this.verifiedIcon, userDataVerifiedIcon);
            ViewAdapter.bindLoadBg(this.backgroundImage, userDataWapHomepageImageUrl);
            this.setBgButton.setVisibility(setBgVisibility);
            ViewBindingAdapter.setBackground(this.followButton, followBackground);
            this.followButton.setVisibility(followVisibility);
            ViewBindingAdapter.setBackground(this.collapsedFollowButton, collapsedFollowBackground);
            this.collapsedFollowButton.setVisibility(followVisibility);
            TextViewBindingAdapter.setText(this.verifiedText, userDataVerifiedString);
            TextViewBindingAdapter.setText(this.cidText, userDataCid);
            TextViewBindingAdapter.setText(this.remarkText, userDataRemark);
            this.remarkText.setVisibility(remarkVisibility);
            this.editButton.setVisibility(editVisibility);
            this.mboundView10.setVisibility(letterVisibility);
            TextViewBindingAdapter.setText(this.nameText, userDataName);
            TextViewBindingAdapter.setText(this.followText, followString);
            this.followText.setTextColor(followTextColor);
            TextViewBindingAdapter.setText(this.sharePainterText, userDataSharePainterString);
            this.sharePainterText.setVisibility(shareUserVisibility);
            TextViewBindingAdapter.setText(this.collapsedNameText, userDataName);
            TextViewBindingAdapter.setText(this.collapsedFollowText, collapsedFollowString);
            this.collapsedFollowText.setTextColor(collapsedFollowTextColor);
        }
        // Binds the view model's commands. Both follow buttons share followCommand, and the slot
        // 10 layout runs sendPmCommand. A null view model binds null commands.
        if ((dirtyFlags & 0x60L) != 0L) {
            ViewBindingAdapters.bindClickCommand(this.settingButton, settingCommand, false);
            ViewBindingAdapters.bindClickCommand(this.moreButton, moreCommand, false);
            ViewBindingAdapters.bindClickCommand(this.shareUserAvatar, shareUserCommand, false);
            ViewBindingAdapters.bindClickCommand(this.collapsedMoreButton, moreCommand, false);
            ViewBindingAdapters.bindClickCommand(this.levelButton, levelCommand, false);
            ViewBindingAdapters.bindClickCommand(this.shareButton, shareCommand, false);
            ViewBindingAdapters.bindClickCommand(this.setBgButton, setBgCommand, false);
            ViewBindingAdapters.bindClickCommand(this.cidLayout, copyCidCommand, false);
            ViewBindingAdapters.bindClickCommand(this.followButton, followCommand, false);
            ViewBindingAdapters.bindClickCommand(this.collapsedFollowButton, followCommand, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView10, sendPmCommand, false);
            ViewBindingAdapters.bindClickCommand(this.remarkText, remarkCommand, false);
            ViewBindingAdapters.bindClickCommand(this.editButton, editCommand, false);
        }
        // Applied only when the toggle flag or the view model changed, or on a full refresh. A
        // user data change alone leaves the current line limit in place.
        if ((dirtyFlags & 0x62L) != 0L) {
            this.remarkText.setMaxLines(remarkMaxLines);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
