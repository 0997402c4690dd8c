/*
 * Crops a bitmap to a circle for Glide. transform scales the source so it covers a square whose
 * side is the smaller requested dimension and centres it in that square. It then draws an opaque
 * disc onto a pooled ARGB_8888 bitmap and draws the source over the disc with SRC_IN, so only
 * pixels inside the circle remain. Both paints and the lock are static and set up once at class
 * load. The lock is a real ReentrantLock only when Build.MODEL is in the listed set; on every
 * other device it is a lock that does nothing.
 */
package com.pellerex.ai.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CircleBitmapTransformation extends BitmapTransformation {
    /**
     * Dithering and bitmap filtering; both paints below add anti-aliasing on top of these.
     */
    public static final int PAINT_FLAGS = Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG;

    /**
     * Draws the disc that acts as the mask; it keeps Paint's default opaque colour, and opacity is
     * all that SRC_IN needs from it.
     */
    private static final Paint circlePaint;
    private static final Lock lock;
    /**
     * Read only in the static initializer, where it is compared against Build.MODEL.
     */
    private static final Set<String> modelsRequiringBitmapLock;
    /**
     * With SRC_IN, a source pixel is kept only where the destination is already opaque, which is
     * inside the circle drawn first.
     */
    private static final Paint imagePaint;

    static {
        new Paint(PAINT_FLAGS);
        circlePaint = new Paint(PAINT_FLAGS | Paint.ANTI_ALIAS_FLAG);
        modelsRequiringBitmapLock = new HashSet(
                Arrays.asList("XT1085", "XT1092", "XT1093", "XT1094", "XT1095", "XT1096",
                        "XT1097", "XT1098", "XT1031", "XT1028", "XT937C", "XT1032", "XT1008",
                        "XT1033", "XT1035", "XT1034", "XT939G", "XT1039", "XT1040", "XT1042",
                        "XT1045", "XT1063", "XT1064", "XT1068", "XT1069", "XT1072", "XT1077",
                        "XT1078", "XT1079"));

        // Listed models draw under a real lock; all others use a lock that does nothing
        lock = modelsRequiringBitmapLock.contains(Build.MODEL) ?
                new ReentrantLock() : new NoOpLock();
        imagePaint = new Paint(PAINT_FLAGS | Paint.ANTI_ALIAS_FLAG);
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }


    private static void releaseCanvas(Canvas canvas) {
        canvas.setBitmap(null);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: outWidth 200 and outHeight 100 give diameter 100 and radius 50, so the result
        // is always a square of the smaller side.
        int diameter = Math.min(outWidth, outHeight);
        float radius = (float) diameter / 2.0F;
        int toTransformWidth = toTransform.getWidth();
        int toTransformHeight = toTransform.getHeight();
        float scaleX = (float) diameter / (float) toTransformWidth;
        float scaleY = (float) diameter / (float) toTransformHeight;
        // Taking the larger scale makes the image cover the whole square (centre-crop) instead of
        // fitting inside it. For a 400x300 source and diameter 100, scaleX is 0.25 and scaleY is
        // about 0.333, giving about 133x100 with left near -16.7 and top 0.
        float maxScale = Math.max(scaleX, scaleY);
        float scaledWidth = (float) toTransformWidth * maxScale;
        float scaledHeight = (float) toTransformHeight * maxScale;
        float left = ((float) diameter - scaledWidth) / 2.0F;
        float top = ((float) diameter - scaledHeight) / 2.0F;
        RectF destination = new RectF(left, top, left + scaledWidth, top + scaledHeight);
        Bitmap toReuse = pool.get(diameter, diameter, Bitmap.Config.ARGB_8888);
        // Needed so the corners outside the circle stay transparent instead of being treated as
        // opaque.
        toReuse.setHasAlpha(true);
        // On listed models this serializes all drawing done by this class. The finally block
        // releases the lock even if drawing throws, so it is never left held.
        lock.lock();

        try {
            Canvas canvas = new Canvas(toReuse);
            // Order matters: the disc must exist before the image is drawn, because SRC_IN keeps
            // only the pixels over it.
            canvas.drawCircle(radius, radius, radius, circlePaint);
            canvas.drawBitmap(toTransform, null, destination, imagePaint);
            // Detaches the pooled bitmap from the canvas before the lock is released and the
            // bitmap is returned.
            releaseCanvas(canvas);
        } finally {
            lock.unlock();
        }

        return toReuse;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    /**
     * A Lock whose lock, lockInterruptibly and both tryLock forms return at once (the tryLock
     * forms always return true), and whose unlock does nothing. newCondition throws
     * UnsupportedOperationException, so this lock is usable only for plain lock and unlock pairs
     * like the one in transform.
     */
    private static final class NoOpLock implements Lock {
        NoOpLock() {
        }

        public void lock() {
        }

        public void lockInterruptibly() throws InterruptedException {
        }

        public boolean tryLock() {
            return true;
        }

        public boolean tryLock(long time, @NonNull TimeUnit timeUnit) throws InterruptedException {
            return true;
        }

        public void unlock() {
        }

        @NonNull
        public Condition newCondition() {
            throw new UnsupportedOperationException("Should not be called");
        }
    }
}
