/*
 * Declares the views of the user settings layout and stores some of the views its subclass passes
 * in by position in public fields, several of them under two names.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.ui.widget.LevelColorEditText;

public abstract class ActivityUserSettingBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final LevelColorEditText descEdit;
    @NonNull
    public final TextView hintText;
    /** The names UserSettingActivity reads; each is one of the views above. */
    @NonNull
    public final ImageView headIv;
    @NonNull
    public final EditText nickNameTv;
    @NonNull
    public final LevelColorEditText descriptionEt;
    @NonNull
    public final android.widget.TextView sexTv;
    @NonNull
    public final android.widget.TextView birthTv;
    @NonNull
    public final FrameLayout hideToolLayout;
    protected ActivityUserSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView biggerText, android.widget.LinearLayout containerLayout
        , android.widget.FrameLayout container, android.widget.ImageView backImage
        , android.widget.ImageView biggerImg, android.widget.ImageView littlerImg
        , android.widget.ImageView starImg, android.widget.LinearLayout all
        , android.widget.RelativeLayout textSizeRl, android.widget.RelativeLayout textUnSizeRl
        , android.widget.RelativeLayout nameRl, android.widget.RelativeLayout descRl
        , android.widget.RelativeLayout starRl, android.widget.TextView desc
        , android.widget.TextView descHint, android.widget.TextView nameHint
        , android.widget.EditText nameEdit, com.pellerex.ai.ui.widget.LevelColorEditText descEdit
        , android.widget.TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        // contentFrame and hideToolLayout both receive container, so they refer to one view.
        // Likewise backImage and headIv, nameEdit and nickNameTv, descEdit and descriptionEt, and
        // hintText and sexTv are pairs of names for the same view.
        this.contentFrame = container;
        this.backImage = backImage;
        this.titleText = desc;
        this.nameEdit = nameEdit;
        this.descEdit = descEdit;
        this.hintText = hintText;
        this.headIv = backImage;
        this.nickNameTv = nameEdit;
        this.descriptionEt = descEdit;
        this.sexTv = hintText;
        // birthTv comes from biggerText, the first view parameter, while titleText comes from
        // desc.
        this.birthTv = biggerText;
        this.hideToolLayout = container;
    }
}
