/*
 * ViewPager adapter that shows one zoomable page per image in the list given at construction.
 * instantiateItem inflates a page and, when no bitmap is cached under the image's original path,
 * subscribes to ImageDownloadProgress updates for that path to drive the page's SectorView, then
 * loads the URL with Glide at original size; on a cache hit it renders the cached bitmap through
 * Glide instead. Both load paths end in showDrawable, which starts GIF, WebP or APNG animations
 * and otherwise rewraps the result as a BitmapDrawable. Pages are kept in views by position for
 * getPhotoView, and the two static LRU caches are shared by every adapter instance.
 */
package com.pellerex.ai.ui.common.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.webp.WebPDrawable;
import com.pellerex.ai.R;
import com.pellerex.ai.glide.progress.ImageDownloadProgress;
import com.pellerex.ai.ui.common.bean.ImagesBean;
import com.pellerex.ai.ui.widget.SectorView;
import com.pellerex.ai.ui.widget.bigimg.PhotoView;
import com.pellerex.ai.util.ActivityUtils;
import com.pellerex.ai.util.DrawableUtil;
import com.pellerex.ai.util.LogUtils;
import com.pellerex.ai.util.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图
 */
public class BigImAdapter extends androidx.viewpager.widget.PagerAdapter {

    /**
     * With LruCache's default entry size of one, this holds at most three drawables and
     * bitmapCache at most one bitmap, evicting the least recently used.
     */
    public static LruCache<String, Drawable> drawableCache = new LruCache<>(3);
    public static LruCache<String, Bitmap> bitmapCache = new LruCache<>(1);
    /**
     * Filled by addAll, so later additions or removals in the caller's list do not change the page
     * count.
     */
    private List<ImagesBean> images = new ArrayList<>();
    /**
     * One slot per image, sized once at construction; instantiateItem fills a slot and destroyItem
     * does not clear it.
     */
    public View[] views;
    private Context context;
    /**
     * True until the first network load is scheduled; only that load is delayed.
     */
    private boolean firstLoad = true;

    public BigImAdapter(Context context, List<ImagesBean> imageList) {
        this.context = context;
        images.addAll(imageList);
        ScreenUtils.init(this.context);
        views = new View[imageList.size()];
    }


    @SuppressLint("CheckResult")
    private void loadImage(Context context, String url, PhotoView iv) {
        // Contexts that are not an Activity skip this check and always load.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            // 若此时context对应的activity已被销毁，禁止再次请求
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        // A drawable cached under the URL is shown as the placeholder while the request runs;
        // otherwise the bundled placeholder image is used.
        Drawable drawable = drawableCache.get(url);
        if (drawable == null) {
            requestOptions.placeholder(R.mipmap.big_image_placeholder);
        } else {
            requestOptions.placeholder(drawable);
        }
        // SIZE_ORIGINAL on both axes makes Glide decode at the image's own dimensions instead of
        // the target view's size.
        Glide.with(context).load(url).apply(requestOptions).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ImageDownloadProgress.removeListener(url); // 移除下载进度监听器
                        // Returning false from either listener method lets Glide go on to deliver
                        // the result or failure to the target as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // 移除下载进度监听器
                        ImageDownloadProgress.removeListener(url);
                        return false;
                    }
                })
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The result goes through showDrawable instead of straight into the view
                        // so animated formats get started.
                        showDrawable(resource, iv);
                    }

                    // Nothing happens when Glide clears this target, so the view keeps the
                    // drawable it last received.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadBitmap(Context context, Bitmap bitmap, PhotoView iv) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            // 若此时context对应的activity已被销毁，禁止再次请求
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        // A cached bitmap still goes through Glide with the same size override and showDrawable
        // path, but with no placeholder and no progress listener.
        Glide.with(context).load(bitmap).apply(requestOptions).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        showDrawable(resource, iv);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    private void showDrawable(Drawable resource, ImageView imageView) {
        boolean isGifAnim = resource instanceof GifDrawable;
        if (isGifAnim) {
            ((GifDrawable) resource).start();
        }
        boolean isWebP = resource instanceof WebPDrawable;
        if (isWebP) {
            ((WebPDrawable) resource).start();
        }
        boolean isAPNG = resource instanceof APNGDrawable;
        if (isAPNG) {
            ((APNGDrawable) resource).start();
        }
        // Any drawable that is none of the three animated types is flattened to a Bitmap and
        // rewrapped with the adapter context's resources; animated ones are set as they are so
        // they keep playing.
        if (!isGifAnim && !isWebP && !isAPNG) {
            Bitmap bitmap = DrawableUtil.drawableToBitmap(resource);
            imageView.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
        } else {
            imageView.setImageDrawable(resource);
        }
    }


    @Nullable
    public PhotoView getPhotoView(int position) {
        // Returns null when views is null, the position is past the array, or that page was never
        // instantiated; position must not be negative or the array access throws.
        if (views != null && views.length > position && views[position] != null) {
            return views[position].findViewById(R.id.iv);
        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the page from the container; its slot in views still refers to it.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the root view itself as the page key, so identity comparison
        // matches a page to its view.
        return view == object;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent, so the layout root's own layout parameters are not applied
        // and addView supplies defaults.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_big_img, null);
        PhotoView iv = rootView.findViewById(R.id.iv);
        final SectorView progressForCircleImage = rootView.findViewById(R.id.progress_for_circle_image);
        iv.init();
        String path = images.get(position).getOriginalPath();
        // The cache is keyed by the image's original path: a miss takes the network route with
        // progress, a hit renders the cached bitmap with no progress shown.
        if (bitmapCache.get(path) == null) {
            boolean contextAlive = ActivityUtils.isContextAlive(context);
            // The SectorView is held weakly so the progress stream does not keep the page's view
            // alive; each update returns early once the view has been collected.
            WeakReference<SectorView> sectorViewWeakReference = new WeakReference<SectorView>(progressForCircleImage);
            // 将下载进度发送到主线程并显示在进度控件上
            Observable.<Integer>create(emitter -> ImageDownloadProgress.addListener(path, emitter::onNext))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(progress -> {
                if (sectorViewWeakReference.get() == null) {
                    return;
                }
                LogUtils.logVerbose("integer=" + progress);
                // Progress below 10 is raised to 10, so the sector never shows nearly empty: 3
                // shows as 10, 45 stays 45.
                if (progress < 10) {
                    progress = 10;
                }
                sectorViewWeakReference.get().setVisibility(View.VISIBLE);
                sectorViewWeakReference.get().setPercent(progress);
                // At exactly 100 the indicator is hidden right after being set; any value from 10
                // to 99 leaves it visible.
                if (progress == 100) {
                    sectorViewWeakReference.get().setVisibility(View.GONE);
                }
            });
            // Shows whatever drawable is cached under the path at once; a cache miss gives null,
            // which clears the view.
            iv.setImageDrawable(drawableCache.get(path));
            if (contextAlive) {
                // Only this adapter's first network load waits 500 ms on a Handler tied to the
                // calling thread's Looper; later pages load at once. firstLoad is cleared when the
                // delay is scheduled, not when the load runs.
                if (firstLoad) {
                    new Handler().postDelayed(() -> {
                        loadImage(context, path, iv);
                    }, 500);
                    firstLoad = false;
                } else {
                    loadImage(context, path, iv);
                }
            }
        } else {
            loadBitmap(context, bitmapCache.get(path), iv);
        }
        // Overwrites the slot each time this position is re-instantiated, so getPhotoView sees the
        // latest page.
        views[position] = rootView;
        container.addView(rootView);
        return rootView;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Whenever this page becomes the current one, its PhotoView's scale type is reset to
        // CENTER_INSIDE.
        PhotoView imageView = ((View) object).findViewById(R.id.iv);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page reports POSITION_NONE, so notifyDataSetChanged makes the ViewPager destroy
        // and re-instantiate all current pages, reloading their images.
        return POSITION_NONE;
    }
}
