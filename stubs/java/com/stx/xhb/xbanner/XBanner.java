/*
 * Hosts a ViewPager whose adapter builds one CENTER_CROP ImageView per page, maps each page to an
 * item by page % size and passes that item to the loader and the click listener. With hand loop on
 * and more than one item, the page count is 1000 times the item count and paging starts in the
 * middle: 3 items give 3000 pages, starting at page 1500. Auto-play posts a main-thread runnable
 * that moves on one page and wraps to page 0 at the end; it is restarted on new data, on attach
 * and by setAutoPlayAble, and removed on detach.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the XBanner carousel (com.stx.xhb.xbanner, served by no registry): a ViewPager of image pages,
 * each filled by the given loader, turning by itself at the set interval and reporting clicks.
 */
public class XBanner extends FrameLayout {

    /** Fills the page view (an ImageView) for one item. */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private static final int LOOP_ROUNDS = 1000;

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> data = new ArrayList<>();
    private XBannerAdapter loader;
    private OnItemClickListener clickListener;
    private int autoPlayTime = 5000;
    private boolean autoPlayAble = true;
    private boolean handLoop;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (pageCount() > 1) pager.setCurrentItem(pager.getCurrentItem() + 1 < pageCount() ? pager.getCurrentItem() + 1 : 0);
            handler.postDelayed(this, autoPlayTime);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Whether neighbouring pages show beside the current one. */
    public void setIsClipChildrenMode(boolean mode) {
        int inset = mode ? getResources().getDisplayMetrics().widthPixels / 10 : 0;
        pager.setClipToPadding(!mode);
        setClipChildren(!mode);
        pager.setPadding(inset, 0, inset, 0);
    }

    public void setAutoPalyTime(int millis) {
        autoPlayTime = millis;
    }

    public void setAutoPlayAble(boolean able) {
        autoPlayAble = able;
        restartAutoPlay();
    }

    /** Whether swiping past the last page comes round to the first. */
    public void setHandLoop(boolean loop) {
        handLoop = loop;
    }

    public void loadImage(XBannerAdapter adapter) {
        loader = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setCustomPageTransformer(ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(true, transformer);
    }

    public void setBannerData(List<?> models) {
        data.clear();
        data.addAll(models);
        pager.setAdapter(new Pages());
        if (handLoop && data.size() > 1) pager.setCurrentItem(LOOP_ROUNDS / 2 * data.size(), false);
        restartAutoPlay();
    }

    private int pageCount() {
        return handLoop && data.size() > 1 ? LOOP_ROUNDS * data.size() : data.size();
    }

    private void restartAutoPlay() {
        handler.removeCallbacks(turn);
        if (autoPlayAble && isAttachedToWindow() && data.size() > 1) handler.postDelayed(turn, autoPlayTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return pageCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            int position = page % data.size();
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Object model = data.get(position);
            if (loader != null) loader.loadBanner(XBanner.this, model, view, position);
            view.setOnClickListener(v -> {
                if (clickListener != null) clickListener.onItemClick(XBanner.this, model, v, position);
            });
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
