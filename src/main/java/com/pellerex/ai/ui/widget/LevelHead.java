/*
 * Shows an avatar with an optional pendant frame, level icon and badge, sizing the frame and icon
 * from the avatar's width and height. The constructors inflate the child layout and read those two
 * dimensions from XML attributes, then onFinishInflate looks up the four image views that every
 * other method uses. The public setters hand an image URL to setHead, which skips reloading when
 * it matches the last URL shown, and onMeasure reapplies the avatar and level sizes on each
 * measure pass.
 */
package com.pellerex.ai.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellerex.ai.R;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.ui.module.mine.bean.UserBean;
import com.pellerex.ai.ui.module.painter.bean.PainterBean;
import com.pellerex.ai.util.StringUtils2;

/**
 * @Description: 头像
 */
public class LevelHead extends RelativeLayout {

    private ImageView headImage, pendantImage,levelImage,badgeImage;
    private float headWidth, headHeight;
    /**
     * Starting at the text "null" means the first call to setHead or setPendant proceeds for any
     * argument but that literal string; after that a null argument is stored as "".
     */
    private String headUrl = "null", pendantUrl = "null";

    public LevelHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        // With attachToRoot true the inflated children are added directly to this view; the later
        // casts to ConstraintLayout.LayoutParams only hold if those image views sit inside a
        // ConstraintLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.item_header_level, this, true);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.Header);
        //        获取初始化资源

        headWidth = typedArray.getDimension(R.styleable.Header_avatarWidthI, getWidth() * 0.6f);
        headHeight = typedArray.getDimension(R.styleable.Header_avatarHeightI, getHeight() * 0.6f);

        typedArray.recycle();
    }

    private void updateLevel(boolean visible, int headLevelResId, String headLevel) {
        // The level icon is a quarter of the avatar, so a 100x100 avatar gives a 25x25 icon.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) levelImage.getLayoutParams();
        layoutParams.height = (int) (headHeight / 4);
        layoutParams.width = (int) (headWidth / 4);
        levelImage.setLayoutParams(layoutParams);
        // A level image URL wins over the resource; only without one does the visible flag pick
        // the resource, falling back to the test icon when the id is 0.
        if (StringUtils2.isNotEmpty(headLevel)) {
            levelImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadOriginal(getContext(), levelImage, headLevel);
        } else if (visible) {
            if (headLevelResId == 0) {
                headLevelResId = R.mipmap.icon_level_test;
            }
            levelImage.setImageResource(headLevelResId);
            levelImage.setVisibility(View.VISIBLE);
        } else {
            levelImage.setVisibility(View.GONE);
        }
    }

    private void setHead(String avatar) {
        // With headUrl "" a second empty avatar returns here, but null never equals headUrl, so a
        // null avatar redraws the default image each time.
        if (headUrl.equals(avatar)) return;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) headImage.getLayoutParams();
        layoutParams.height = (int) headHeight;
        layoutParams.width = (int) headWidth;
        headImage.setLayoutParams(layoutParams);
        headUrl = avatar == null ? "" : avatar;
        if (StringUtils2.isEmpty(avatar)) {
            headImage.setImageResource(R.mipmap.default_avatar);
            headImage.setTag(R.id.avatar_frame, null);
        } else {
            ImageLoader.getInstance().loadCircle(getContext(), headImage, avatar);
        }
    }

    @SuppressLint("CheckResult")
    private void setPendant(String pendant) {
        if (pendantUrl.equals(pendant)) return;
        pendantUrl = pendant == null ? "" : pendant;
        if (StringUtils2.isEmpty(pendant)) {
            pendantImage.setVisibility(GONE);
        } else {
            pendantImage.setVisibility(VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) pendantImage.getLayoutParams();
            // The frame is larger than the avatar by two fifths of its height and three fifths of
            // its width, so a 100x100 avatar gets a 160 wide, 140 high pendant.
            layoutParams.height = (int) (headHeight + headHeight / 5 * 2);
            layoutParams.width = (int) (headWidth + headWidth / 5 * 3);
            pendantImage.setLayoutParams(layoutParams);
            ImageLoader.getInstance().loadOriginal(getContext(), pendantImage, pendantUrl);
        }
    }

    public void showBadge(){
        badgeImage.setVisibility(VISIBLE);
    }

    public BitmapDrawable getHeadDrawable() {
        // Returns null when nothing has been set yet or the loader put a non-bitmap drawable in
        // place.
        if (headImage.getDrawable() instanceof BitmapDrawable) {
            return (BitmapDrawable) headImage.getDrawable();
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups run only when the view is inflated from XML; every sizing and loading
        // method depends on them being non-null.
        headImage = findViewById(R.id.header);
        pendantImage = findViewById(R.id.pendant);
        levelImage = findViewById(R.id.level);
        badgeImage = findViewById(R.id.badgeImage);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes are pushed again after each measure so the avatar and level icon keep the
        // dimensions read in initAttrs.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) levelImage.getLayoutParams();
        layoutParams.height = (int) (headHeight / 4);
        layoutParams.width = (int) (headWidth / 4);
        levelImage.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams headParams = (ConstraintLayout.LayoutParams) headImage.getLayoutParams();
        headParams.height = (int) headHeight;
        headParams.width = (int) headWidth;
        headImage.setLayoutParams(headParams);
    }


    public LevelHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    public void setHeadAndPendant(UserBean user) {
        // A null user resets the avatar to the default image and hides the pendant and level icon.
        if (user == null) {
            setHead("");
            setPendant("");
            updateLevel(false, 0, "");
        } else {
            setHead(user.getFaceUrl());
        }
    }
    public void setPainterHeadAndPendant(PainterBean user) {
        if (user == null) {
            setHead("");
            setPendant("");
            updateLevel(false, 0, "");
        } else {
            setHead(user.getCoverImageUrl());
        }
    }
}
