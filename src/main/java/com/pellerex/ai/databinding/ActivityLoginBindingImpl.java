/*
 * Updates the login screen from two ObservableBooleans held by the superclass: agreed, observed in
 * slot 0, and loginMode, observed in slot 1. Each setter registers the new value, records a dirty
 * bit and requests a rebind. A later change to either boolean comes back through onFieldChange and
 * sets the same bit. executeBindings splits its work by mask: 0x11 (agreed or full invalidation)
 * shows or hides the social login icons, line and terms text; 0x12 (loginMode or full
 * invalidation) switches the account hint, mobile views, divider, tip and the two label colors.
 */
package com.pellerex.ai.databinding;

import com.pellerex.ai.BR;
import com.pellerex.ai.R;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slots 14 to 22 are looked up by id; slots 0 to 13 have no entry here and are found by
        // their binding tags.
        sViewsWithIds.put(R.id.cb_door, 14);
        sViewsWithIds.put(R.id.line_login, 15);
        sViewsWithIds.put(R.id.view_login, 16);
        sViewsWithIds.put(R.id.et_code, 17);
        sViewsWithIds.put(R.id.ll_voice_code, 18);
        sViewsWithIds.put(R.id.tv_voice_tip, 19);
        sViewsWithIds.put(R.id.tv_voice_code, 20);
        sViewsWithIds.put(R.id.tv_get_code, 21);
        sViewsWithIds.put(R.id.web_view, 22);
    }
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-three slots: fourteen tagged views plus the nine ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, 0 for agreed and 1 for loginMode; the view order must match the
        // superclass constructor's parameters.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (EditText) bindings[4]
            , (EditText) bindings[17]
            , (ImageView) bindings[6]
            , (ImageView) bindings[14]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[8]
            , (View) bindings[12]
            , (View) bindings[13]
            , (View) bindings[15]
            , (View) bindings[3]
            , (LinearLayout) bindings[18]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[21]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (View) bindings[16]
            , (WebView) bindings[22]
            );
        this.rootLayout.setTag(null);
        this.accountInput.setTag(null);
        this.mobileIcon.setTag(null);
        this.socialIconOne.setTag(null);
        this.socialIconTwo.setTag(null);
        this.socialIconThree.setTag(null);
        this.socialIconFour.setTag(null);
        this.socialLine.setTag(null);
        this.modeDivider.setTag(null);
        this.mobileLabel.setTag(null);
        this.submitText.setTag(null);
        this.termsText.setTag(null);
        this.switchText.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is inside both the 0x11 and 0x12 masks, so the first pass sets every view
                // that depends on either boolean.
                mDirtyFlags = 0x10L;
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
        // Returns true for the four handled ids and false for any other id, storing nothing in
        // that case.
        boolean variableSet = true;
        if (BR.showOtherLogin == variableId) {
            setAgreed((ObservableBoolean) variable);
        }
        else if (BR.code == variableId) {
            setHintText((String) variable);
        }
        else if (BR.phone == variableId) {
            setTipText((String) variable);
        }
        else if (BR.loginWay == variableId) {
            setLoginMode((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAgreed(@Nullable ObservableBoolean Agreed) {
        // Registration comes before the field assignment; it replaces whatever boolean was
        // observed in slot 0, and a null argument leaves slot 0 with nothing observed.
        updateRegistration(0, Agreed);
        this.mAgreed = Agreed;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showOtherLogin);
        super.requestRebind();
    }
    public void setHintText(@Nullable String HintText) {
    }
    public void setTipText(@Nullable String TipText) {
    }
    @Override
    public void setLoginMode(@Nullable ObservableBoolean LoginMode) {
        // Same pattern on slot 1 with bit 0x2; notifying BR.loginWay lets listeners on this
        // binding see the new object.
        updateRegistration(1, LoginMode);
        this.mLoginMode = LoginMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loginWay);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers must match the ones the two setters pass to updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeAgreed((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLoginMode((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAgreed(ObservableBoolean Agreed, int fieldId) {
        // ObservableBoolean reports its changes with BR._all, so each set to a different value
        // marks bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginMode(ObservableBoolean LoginMode, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a change during this pass
            // schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean agreed = mAgreed;
        String accountHint = null;
        ObservableBoolean loginMode = mLoginMode;
        int agreedVisibility = 0;
        boolean agreedValue = false;
        boolean loginModeValue = false;
        int switchTextColor = 0;
        int tipTextVisibility = 0;
        int modeDividerVisibility = 0;
        int mobileVisibility = 0;
        int submitTextColor = 0;

        if ((dirtyFlags & 0x11L) != 0) {
            if (agreed != null) {
                // A null agreed leaves agreedValue false, so the social views are hidden.
                agreedValue = agreed.get();
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(agreedValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // Example: agreed true gives VISIBLE for the four icons, the line and termsText; false
            // or null gives GONE, which also frees their space.
            agreedVisibility = ((agreedValue) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            if (loginMode != null) {
                // With loginMode null the value stays false, and the views take the false-mode
                // settings.
                loginModeValue = loginMode.get();
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(loginModeValue) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
            }

            // the two mode labels swap their colors
            switchTextColor = ((loginModeValue) ? (getColorFromResource(this.switchText, R.color.color_222222)) : (getColorFromResource(this.switchText, R.color.color_999999)));
            // Example: loginMode true uses hint_phone_or_account, hides tipText, makes mobileIcon
            // and mobileLabel INVISIBLE so they keep their space, shows modeDivider, and colors
            // switchText color_222222 and submitText color_999999; false reverses each of these.
            accountHint = this.accountInput.getResources().getString(loginModeValue ? R.string.hint_phone_or_account : R.string.hint_mobile);
            tipTextVisibility = ((loginModeValue) ? (View.GONE) : (View.VISIBLE));
            mobileVisibility = ((loginModeValue) ? (View.INVISIBLE) : (View.VISIBLE));
            modeDividerVisibility = ((loginModeValue) ? (View.VISIBLE) : (View.GONE));
            submitTextColor = ((loginModeValue) ? (getColorFromResource(this.submitText, R.color.color_999999)) : (getColorFromResource(this.submitText, R.color.color_222222)));
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Applied only under 0x12, so a change to agreed alone does not touch these views.
            this.accountInput.setHint(accountHint);
            this.mobileIcon.setVisibility(mobileVisibility);
            this.modeDivider.setVisibility(modeDividerVisibility);
            this.mobileLabel.setVisibility(mobileVisibility);
            this.submitText.setTextColor(submitTextColor);
            this.switchText.setTextColor(switchTextColor);
            this.tipText.setVisibility(tipTextVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // All six views share one visibility value, so they always appear and disappear
            // together.
            this.socialIconOne.setVisibility(agreedVisibility);
            this.socialIconTwo.setVisibility(agreedVisibility);
            this.socialIconThree.setVisibility(agreedVisibility);
            this.socialIconFour.setVisibility(agreedVisibility);
            this.socialLine.setVisibility(agreedVisibility);
            this.termsText.setVisibility(agreedVisibility);
        }
    }
}
