/*
 * Crops a square from an image. onCreate decodes the incoming Uri at reduced size, shows it fitted
 * in an ImageView under a HighlightView, and tells the highlight the image's on-screen bounds
 * after each size change. On confirm, saveCrop maps the highlight's rectangle back into bitmap
 * pixels through the inverted image matrix, cuts a square, scales it down to at most 500 pixels
 * and writes it as JPEG. A failed decode ends the screen with a toast.
 */
package com.pellerex.ai.util.cropphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellerex.ai.ui.widget.HighlightView;
import com.pellerex.ai.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 头像裁剪：显示extra "image_uri"的图片，用户拖动正方形裁剪框后确定，裁剪结果（最大500像素）存为
 * 缓存文件，以file Uri放在"crop_image_uri"里返回
 */
public class CropActivity extends Activity {

    /**
     * Longest side allowed for the decoded source, which bounds its memory.
     */
    private static final int MAX_SOURCE = 2048;
    /**
     * Side of the saved square when the cut is larger.
     */
    private static final int MAX_OUTPUT = 500;

    private Bitmap bitmap;
    private ImageView imageView;
    private HighlightView highlightView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getParcelableExtra("image_uri");
        // A missing extra and a failed decode both give null, and the screen then ends without
        // setting a result.
        bitmap = uri == null ? null : decode(uri);
        if (bitmap == null) {
            ToastUtils.showShort("图片读取失败");
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        highlightView = new HighlightView(this);
        root.addView(highlightView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(this);
        bar.addView(button("取消", false), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("确定", true), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        // The FIT_CENTER image matrix depends on the view's size, so the bounds are pushed to the
        // highlight only when the width or height actually changes, not on every layout pass.
        imageView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (r - l != or - ol || b - t != ob - ot) {
                highlightView.setImageBounds(imageBounds());
            }
        });
    }

    private TextView button(String text, boolean confirm) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(v -> {
            if (confirm) {
                saveCrop();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        return button;
    }

    /**
     * Decoded at most MAX_SOURCE pixels a side.
     */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The first pass reads only the size. The stream is opened again for the real decode
            // because the first one has been consumed.
            try (InputStream in = CropPhotoUtils.getInputStream(this, uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // Doubles the sample until both sides fit. For example, 5000×3000 goes 1 → 2 (2500 is
            // still too wide) → 4 (1250×750). If the bounds could not be read, the sizes are -1
            // and the sample stays 1.
            while (options.outWidth / sample > MAX_SOURCE || options.outHeight / sample > MAX_SOURCE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = CropPhotoUtils.getInputStream(this, uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The bitmap's rectangle in view coordinates. The image matrix places the picture inside the
     * content area, and the padding shifts that to the view's origin.
     */
    private RectF imageBounds() {
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageView.getImageMatrix().mapRect(rect);
        rect.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
        return rect;
    }

    /**
     * The crop square in the bitmap's pixels.
     */
    RectF cropInBitmap() {
        RectF crop = highlightView.getCropRect();
        // Undoes imageBounds step by step: the padding comes off, the inverse matrix maps back to
        // bitmap pixels, and the result is clipped to the bitmap so the cut never reaches past its
        // edges.
        crop.offset(-imageView.getPaddingLeft(), -imageView.getPaddingTop());
        Matrix inverse = new Matrix();
        imageView.getImageMatrix().invert(inverse);
        inverse.mapRect(crop);
        crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return crop;
    }

    private void saveCrop() {
        RectF crop = cropInBitmap();
        int left = Math.round(crop.left);
        int top = Math.round(crop.top);
        // Example: a 1000×800 bitmap with crop left 700.4, top 300 and size 350×349.6 gives left
        // 700, top 300 and side min(350, min(300, 500)) = 300, so the square fits. The side is
        // never below 1 pixel.
        int size = Math.max(1, Math.min(Math.round(Math.min(crop.width(), crop.height())),
                Math.min(bitmap.getWidth() - left, bitmap.getHeight() - top)));
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, size, size);
        if (size > MAX_OUTPUT) {
            cropped = Bitmap.createScaledBitmap(cropped, MAX_OUTPUT, MAX_OUTPUT, true);
        }
        String name = getIntent().getStringExtra("name");
        File dir = CropPhotoUtils.getTempDir();
        // A timestamped name gives each result its own file.
        File file = new File(dir, (name == null ? "crop" : name) + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            ToastUtils.showShort("裁剪失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("crop_image_uri", Uri.fromFile(file)));
        finish();
    }
}
