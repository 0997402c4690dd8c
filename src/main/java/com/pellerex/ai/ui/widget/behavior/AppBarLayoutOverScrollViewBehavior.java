/*
 * Stretches a header view when the user keeps pulling down on a fully expanded AppBarLayout inside
 * a CoordinatorLayout, then springs it back when the gesture stops. onLayoutChild looks up the
 * views tagged "toolbar", "middle" and "overScroll" and records their heights. onNestedPreScroll
 * sends drags that start at or beyond the recorded bar height to applyOverScroll, which scales the
 * tagged view, pushes the bar's bottom down and moves the middle layout with it.
 * onStopNestedScroll calls resetOverScroll, which either animates or snaps everything back, and
 * both paths report a 0–1 progress to an optional ScaleListener. An offset listener also fades the
 * toolbar layout as the bar collapses.
 */
package com.pellerex.ai.ui.widget.behavior;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.pellerex.ai.ui.widget.DisInterceptNestedScrollView;
import com.pellerex.ai.util.LogUtils;

/**
 * 头图背景缩放Behavior
 */

public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior{
    private ConstraintLayout toolbarLayout;
    private ViewGroup middleLayout; //中间布局
    private AppBarLayout appBarLayout; //父布局

    /**
     * Set while a restore is running. It blocks further stretching in onNestedPreScroll and a
     * second restore, and is cleared when the animation ends or after an immediate reset.
     */
    private boolean isResetting = false;//是否正在还原
    /**
     * Accumulated pull distance in pixels, capped at 1500 by applyOverScroll. Only a positive
     * value makes resetOverScroll act.
     */
    private float dragOffset;//拉伸偏移量
    /**
     * Resting bottom of the bar, used as the threshold for stretching and as the target of every
     * restore.
     */
    private int parentHeight;  //AppbarLayout高度
    private int targetHeight ; //缩放视图高度
    private int middleHeight;//中间布局高度
    /**
     * True from onStartNestedScroll until a fling with velocityY above 100 clears it. When false,
     * the restore jumps to the resting state with no animation.
     */
    private boolean scrollStarted ;
    /**
     * Bottom edge set by the latest stretch; the restore animation starts from here.
     */
    private int targetBottom;
    /**
     * Scale set by the latest stretch, used as the start value of the restore animation.
     */
    private float lastScale;//缩放倍数

    private View overScrollView;//需要被缩放的视图

    /**
     * Optional; when null, no progress is reported.
     */
    ScaleListener scaleListener;

    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;


    /**
     * 记录各种 view 的尺寸
     */
    private void recordLayoutSizes() {
        // Returns until onLayoutChild has stored the bar. After that, overScrollView and
        // middleLayout are read directly.
        if (appBarLayout == null) {
            return;
        }
        //允许越界，头图才可以挪出去
        appBarLayout.setClipChildren(false);
        parentHeight = appBarLayout.getHeight(); //appbarlayout的高度
        targetHeight = overScrollView.getHeight();//缩放视图高度
        middleHeight =middleLayout.getHeight();

        LogUtils.logVerbose("AppBarLayout mParentHeight="+parentHeight+",mTargetViewHeight="+targetHeight+",mMiddleHeight="+middleHeight+","+"getBottom="+middleLayout.getBottom());

    }

    /**
     * 还原
     */
    private void resetOverScroll( final AppBarLayout layout) {
        //若在还原，禁止下一次手势事件
        if (isResetting) {
            return;
        }
        //有偏移量时才还原
        if (dragOffset > 0) {
            // The lock and the zeroed offset are set before any visual change, so stretches
            // arriving meanwhile are refused and the next gesture starts from zero.
            isResetting = true;
            dragOffset = 0;
            if(scrollStarted){
                // Animates the scale from the last stretched value back to 1 over 200 ms.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(lastScale, 1.0f).setDuration(200);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float scale =(float) animation.getAnimatedValue();//还原过程中的缩放倍数
                        ViewCompat.setScaleX(overScrollView, scale);//缩放顶图
                        ViewCompat.setScaleY(overScrollView, scale);
                        // 顶部扩大区域减小 = 起始值 - (起始值-原值) * 时间
                        int lastBottom =(int) (targetBottom - ((targetBottom - parentHeight) * animation.getAnimatedFraction())); //appbarlayout ,中间布局的底部位置
                        // The bottom moves linearly with the animated fraction from targetBottom
                        // to parentHeight; for example 860 to 800 at fraction 0.5 gives 830. The
                        // middle layout keeps its height by ending at that same bottom.
                        layout.setBottom(lastBottom);//缩小appbarlayout的高度
                        middleLayout.setBottom(lastBottom);
                        middleLayout.setTop((int) (targetBottom - (targetBottom - parentHeight) * animation.getAnimatedFraction() - middleHeight));
                        LogUtils.logVerbose("AppBarLayout getBottom="+ middleLayout.getBottom());

                        if(scaleListener!=null){
                            // Maps scale 1 to progress 0 and scale 1.3 or more to 1, so a scale of
                            // 1.15 reports 0.5.
                            float progress = Math.min((scale -1)/0.3f,1);
                            scaleListener.onScale(progress,true);
                        }
                    }
                });
                //监听动画结束
                valueAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Only here does an animated restore release the lock.
                        isResetting = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                //开始缩小动画
                valueAnimator.start();

            }else{
                //无动画状态下直接重置
                ViewCompat.setScaleX(overScrollView, 1.0f);
                ViewCompat.setScaleY(overScrollView, 1.0f);
                // Without an animation, the scale, bar and middle layout snap to their resting
                // values at once, and progress 0 is reported.
                layout.setBottom(parentHeight);
                middleLayout.setBottom(parentHeight);
                LogUtils.logVerbose("AppBarLayout getBottom1="+ layout.getBottom());

                middleLayout.setTop(parentHeight-middleHeight);

                isResetting = false;
                if(scaleListener!=null){
                    scaleListener.onScale(0,true);
                }

            }
        }
    }

    /**
     * Down drags arrive with negative dy, so subtracting adds to the offset, while upward drags
     * during a stretch shrink it. The scale is 1 plus offset/1500, floored at 1, so it is at most
     * 2. Example: dy -300 from rest gives offset 300 and scale 1.2; with a 600 px target and an
     * 800 px bar the bottom becomes 800 + 300 × 0.2 = 860.
     */
    private void applyOverScroll( AppBarLayout layout, View target, int dy) {
        //下拉时dy为负值
        dragOffset -= dy;
        //偏移量最多为1500
        dragOffset = Math.min(dragOffset, 1500);
        //计算放大倍数,+1是为了能滑动就要放大
        float scale = Math.max(1, dragOffset / 1500 + 1);
        lastScale = scale;
        //缩放顶图
        ViewCompat.setScaleX(overScrollView, scale);
        ViewCompat.setScaleY(overScrollView, scale);
        //顶部放大挤出区域
        int lastBottom = parentHeight + (int) (targetHeight / 2 * (scale - 1f));
        targetBottom = lastBottom;
        layout.setBottom(lastBottom);//根据 AppbarLayout 可以通过高度值 定位到对应比例的位置
        // Keeps the nested scrolling view pinned at its top while the header stretches.
        target.setScrollY(0);

        // The middle layout is moved, not resized, so its bottom follows the bar's new bottom.
        middleLayout.setTop(targetBottom-middleHeight);
        middleLayout.setBottom(targetBottom);

        LogUtils.logVerbose("AppBarLayout getBottom2="+middleLayout.getBottom()+",mParentHeight="+parentHeight+",mLastScale="+lastScale);
        if(scaleListener!=null){
            // Same mapping as during the restore; 450 px of pull reaches progress 1.
            float progress = Math.min((scale -1)/0.3f,1);
            scaleListener.onScale(progress,false);
        }
    }
    @Override
    protected void layoutChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, int layoutDirection) {
        super.layoutChild(parent, child, layoutDirection);
        // Re-reads the sizes after each child layout so the thresholds follow the current heights.
        recordLayoutSizes();
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {

        // A fling with velocityY above 100 makes the next restore snap instead of animate.
        if (velocityY > 100) {
            scrollStarted = false;
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, final AppBarLayout child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        // The bar is stored first so recordLayoutSizes can run. Each tagged view is searched for
        // only while it is still unfound.
        this.appBarLayout = child;
        if( toolbarLayout== null){
            //获取头图顶部渐变布局
            toolbarLayout = parent.findViewWithTag("toolbar");
        }
        if(  middleLayout== null){
            //获取中间布局
            middleLayout = parent.findViewWithTag("middle");
        }

        if (overScrollView == null) {
            // 通过自定义tag获取需要缩放的 View
            overScrollView = parent.findViewWithTag("overScroll");
            if (overScrollView!=null) {
                recordLayoutSizes();
            }
        }
        // Created once. Alpha is |offset| divided by the total scroll range, so it is 0 when
        // expanded and 1 when fully collapsed; an offset of -150 on a 300 px range gives 0.5.
        if (offsetChangedListener == null) {
            offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                   //设置toolbar渐变
                    if(toolbarLayout!=null){
                        //收起时候verticalOffset为负 totalScrollRange正值 展开时候 都为0
                        toolbarLayout.setAlpha(Float.valueOf(Math.abs(verticalOffset)) / Float.valueOf(appBarLayout.getTotalScrollRange()));
                    }

                }
            };
        }
        // Removing before adding keeps a single registration across repeated layout passes.
        child.removeOnOffsetChangedListener(offsetChangedListener);
        child.addOnOffsetChangedListener(offsetChangedListener);
        return handled;
    }

    @Override
    public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // Heights are read before super measures, so they are those of the previous layout.
        recordLayoutSizes();
        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        //判断整体布局的底部边界，是否在屏幕之外  child.getBottom()>=parentHeight 确保是完全展开状态
        boolean hiddenTop = dy < 0 && (child.getBottom() >= parentHeight);
        // Upward drags are diverted only while the bar is still stretched past its resting bottom.
        // At exactly parentHeight, the normal collapse in super takes over.
        boolean showTop = dy > 0 && child.getBottom() > parentHeight;

        // While a restore runs, or when no tagged view was found, every drag goes to the default
        // AppBarLayout scrolling.
        if (!isResetting && overScrollView != null && (hiddenTop || showTop)) {
            //执行变形放大
            applyOverScroll(child, target, dy);
        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Marks a gesture so that its later restore is animated.
        scrollStarted = true;
        //弹性滚动嵌套滚动view
        if(target instanceof DisInterceptNestedScrollView){
            // Accepting here bypasses super's checks, so drags from this view type always reach
            // onNestedPreScroll.
            return true;
        }
        //根据滚动条件最终确定是否启动嵌套滚动
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        //手指松开恢复
        resetOverScroll(child);
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }
    public AppBarLayoutOverScrollViewBehavior() {
        super();
    }

    /**
     * Needed when the behavior is named in a layout XML attribute, since CoordinatorLayout
     * instantiates it reflectively with this signature.
     */
    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Progress reaches 1 at a scale of 1.3 and stays there for larger stretches.
     */
    public interface ScaleListener{
        /**
         * scale is progress in 0–1. restoring is true for updates sent while restoring and false
         * while stretching.
         */
        void onScale(float scale,boolean restoring);//scale：0-1区间,restoring 为 true 表示正在还原
    }
}
