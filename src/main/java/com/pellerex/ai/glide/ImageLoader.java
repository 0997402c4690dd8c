/*
 * A single shared helper that loads image URLs into ImageViews with Glide; each load method sets
 * up a different request and then returns. Every load first does nothing if the context is an
 * Activity that is already destroyed. Loads into custom targets show their result through
 * applyDrawable, which starts GIF, WebP and APNG animations. loadWork tags the view with its URL
 * so a late result for a reused view is dropped, and it cross-fades once per bean. The cache
 * helpers clear Glide's caches and report the size of a folder in external cache storage.
 */
package com.pellerex.ai.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.penfeizhou.animation.glide.RoundedAnimationOption;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.webp.WebPDrawable;
import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.glide.progress.ImageDownloadProgress;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

import jp.wasabeef.glide.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoader {

    /**
     * Created once by getInstance and shared by all callers.
     */
    private static ImageLoader imageLoader;

    private ImageLoader() {
        new LruCache<>(5);
    }

    /**
     * Reuses an existing TransitionDrawable by replacing its layer 1; otherwise it builds a new
     * two-layer drawable that starts from transparent. The ids are set after creation so that the
     * next call can find layer 1 with setDrawableByLayerId.
     */
    private TransitionDrawable crossFade(Drawable from, Drawable to) {
        TransitionDrawable result;
        if (from instanceof TransitionDrawable) {
            result = (TransitionDrawable) from;
            result.setDrawableByLayerId(1, to);
        } else {
            Drawable[] current = new Drawable[2];
            current[0] = new ColorDrawable(Color.parseColor("#00000000"));
            current[1] = to;
            result = new TransitionDrawable(current);
        }
        result.setId(0, 0);
        result.setId(1, 1);
        // With cross-fade on, the first layer fades out while the second fades in, instead of the
        // first staying opaque underneath.
        result.setCrossFadeEnabled(true);
        return result;
    }

    /**
     * Sums file lengths recursively. If listFiles returns null (path missing or not a directory),
     * the resulting exception is caught here and the total gathered so far is returned, for
     * example 0 for a missing folder.
     */
    private long directorySize(File dir) throws Exception {
        long size = 0;
        try {
            File[] array = dir.listFiles();
            for (File f : array) {
                size += f.isDirectory() ? directorySize(f) : f.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Rounds half-up to two decimals in the largest unit below 1024. For example, 1536 bytes gives
     * 1.5 KB, shown as "1.50KB", and 5242880 bytes gives "5.00MB". Anything under 1024 bytes is
     * shown as "0B".
     */
    private static String formatSize(double bytes) {
        double kb = bytes / 1024;
        if (kb < 1) {
            return "0B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(kb));
            return bd.setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(mb));
            return bd.setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
        }
        double tb = gb / 1024;
        if (tb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(gb));
            return bd.setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
        } else {
            BigDecimal bd = new BigDecimal(tb);
            return bd.setScale(2, RoundingMode.HALF_UP).toPlainString() + "TB";
        }
    }


    /**
     * Double-checked locking: the synchronized block is entered only while no instance exists yet.
     */
    public static ImageLoader getInstance() {
        if (imageLoader == null) {
            synchronized (ImageLoader.class) {
                if (imageLoader == null) {
                    imageLoader = new ImageLoader();
                }
            }
        }
        return imageLoader;
    }

    /**
     * Contexts that are not an Activity, such as the application context, never count as
     * destroyed.
     */
    private static boolean isActivityDestroyed(Context context) {
        return context instanceof Activity ? ((Activity) context).isDestroyed() : false;
    }


    /**
     * Animated drawables are started before being shown; otherwise they would stay on their first
     * frame.
     */
    private void applyDrawable(Drawable drawable, ImageView target) {
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).start();
        }
        if (drawable instanceof WebPDrawable) {
            ((WebPDrawable) drawable).start();
        }
        if (drawable instanceof APNGDrawable) {
            ((APNGDrawable) drawable).start();
        }
        target.setImageDrawable(drawable);
    }

    /**
     * 清除硬盘缓存
     */
    public void clearDiskCache(Context context) {
        // Glide requires clearDiskCache to run off the main thread, so it runs on a new thread and
        // returns at once.
        new Thread(() -> {
            Glide.get(context).clearDiskCache();
        }).start();
    }

    /**
     * 清除内存缓存
     */
    public void clearMemory(Context context) {
        // Unlike the disk cache, Glide requires clearMemory to be called on the main thread.
        Glide.get(context).clearMemory();
    }

    /**
     * 从硬盘获取缓存大小
     */
    public String getCacheSize(Context context) {
        try {
            // If getExternalCacheDir returns null, the path becomes "null/cache". That folder does
            // not exist, so this returns "0B". Any exception that escapes returns an empty string.
            return formatSize(directorySize(new File(context.getExternalCacheDir() + "/cache")));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 加载圆形图片
     *
     * @param context   Context
     * @param imageView ImageView
     * @param url       String
     */
    public void loadCircle(Context context, ImageView imageView, String url) {
        if (isActivityDestroyed(context)) return;
        // The same error image is used for every failed circle load; the RoundedAnimationOption
        // flag is set on the request together with the bitmap transforms.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .error(R.mipmap.icon_read_lvopu)
                        .optionalTransform(new CircleCrop())
                        .transform(new CircleBitmapTransformation()))
                .set(RoundedAnimationOption.ANIMATION_ROUNDED, true)
                .into(imageView);
    }


    /**
     * Shows default_img2 while loading and on error. It also restores default_img2 in
     * onLoadCleared, because after clearing Glide may reuse the loaded resource, so the view must
     * stop showing it.
     */
    public void loadWithPlaceholder(Context context, ImageView imageView, String url) {
        if (isActivityDestroyed(context)) return;
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.default_img2)
                .error(R.mipmap.default_img2)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        applyDrawable(resource, imageView);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        imageView.setImageResource(R.mipmap.default_img2);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        imageView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        imageView.setImageDrawable(errorDrawable);
                    }
                });
    }

    public void loadSimple(Context context, ImageView imageView, String url) {
        if (isActivityDestroyed(context)) return;
        Glide.with(context)
                .load(url)
                .into(imageView);
    }


    public void loadWork(Context context, ImageView imageView, String url, WorksBean worksBean) {
        if (isActivityDestroyed(context)) return;
        // Clears the old image and records the wanted URL before loading, so the check in
        // onResourceReady can drop results meant for an earlier URL.
        imageView.setImageDrawable(null);
        imageView.setTag(R.id.load,url);
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .optionalTransform(new CenterCrop()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The view may have been reused for another url in the meantime
                        if(!Objects.equals(String.valueOf(imageView.getTag(R.id.load)),url)){
                            return;
                        }
                        // Animated images skip the cross-fade and are started and shown directly.
                        if (resource instanceof GifDrawable
                                || resource instanceof WebPDrawable
                                || resource instanceof APNGDrawable
                        ) {
                            applyDrawable(resource, imageView);
                        } else if (worksBean.getShowAnimation()) {
                            // Clearing the flag makes the fade run only once per bean; later binds
                            // of the same bean show the image at once.
                            worksBean.setShowAnimation(false);
                            // The view was cleared before loading, so the current drawable is
                            // usually null and the 500 ms fade starts from transparent.
                            TransitionDrawable drawable = crossFade(imageView.getDrawable(), resource);
                            imageView.setImageDrawable(drawable);
                            drawable.startTransition(500);
                        } else {
                            imageView.setImageDrawable(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

   

    public void loadCropped(Context context, ImageView imageView, String url, int width, int height, CropTransformation.CropType type) {
        if (isActivityDestroyed(context)) return;
        Glide.with(context)
                .load(url)
                .optionalTransform(new CenterCrop())
                .transform(new CropTransformation(width, height, type))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ImageDownloadProgress.finish(url);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ImageDownloadProgress.finish(url);
                        return false;
                    }
                })
                .into(imageView);
    }


    public void loadOriginal(Context context, ImageView imageView, String url) {
        if (isActivityDestroyed(context)) return;
        Glide.with(context)
                .load(url)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        applyDrawable(resource, imageView);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    public void loadRounded(Context context, ImageView imageView, String url, int rounded) {
        if (isActivityDestroyed(context)) return;
        Glide.with(context)
                .load(url)
                .transform(new RoundedCornersTransformation(rounded, 0))
                .set(RoundedAnimationOption.ANIMATION_RADIUS, rounded)
                .into(imageView);
    }

    public void loadCroppedRounded(Context context, ImageView imageView, String url, int width, int height, int rounded, CropTransformation.CropType type) {
        if (isActivityDestroyed(context)) return;
        Glide.with(context)
                .load(url)
                .transform(
                        new CropTransformation(width, height, type),
                        new RoundedCornersTransformation(rounded, 0)
                )
                .set(RoundedAnimationOption.ANIMATION_RADIUS, rounded)
                .into(imageView);
    }

}
