package com.pellerex.ai.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * @Description bitmap工具类
 */
public class BitmapUtils {

    /**
     * Base64转为Bitmap
     *
     * @param imageBase64
     */
    public static Bitmap decodeBase64ToBitmap(String imageBase64) {
        byte[] bytes = Base64.decode(imageBase64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * @param filePath
     * @param ww:
     *            要求的宽度
     * @param hh:
     *            要求的高度
     * @param maxSizeKb:
     *            要求的大小(KB)
     * @return 压缩后的JPEG字节数组
     */
    public static byte[] compressImageFile(String filePath, float ww, float hh, int maxSizeKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the dimensions and allocates no pixels; line 62 must reset
        // the flag, or the real decode also returns no bitmap.
        options.inJustDecodeBounds = true;// 只读取图片尺寸
        BitmapFactory.decodeFile(filePath, options);

        options.inJustDecodeBounds = false;
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int inSampleSize = 1;

        // The sample size comes from the longer side's ratio. For example, 4000x3000 with ww 1000
        // gives 4. Square images keep 1.
        if (outWidth > outHeight && outWidth > ww) {
            inSampleSize = (int) (outWidth / ww);
        } else if (outWidth < outHeight && outHeight > hh) {
            inSampleSize = (int) (options.outHeight / hh);
        }
        // This happens when the side is below ww or hh: a ratio under 1 truncates to 0.
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }

        options.inSampleSize = inSampleSize;

        Bitmap targetBitmap = BitmapFactory.decodeFile(filePath, options);
        //压缩图片

        byte[] compressBitmapToSize = compressBitmapToSize(targetBitmap, maxSizeKb);

        // Recycling is safe here because the JPEG bytes have already been produced.
        if (targetBitmap != null && !targetBitmap.isRecycled()) {
            targetBitmap.recycle();
        }

        return compressBitmapToSize;
    }

    public static byte[] compressBitmapToSize(Bitmap targetBitmap, int maxSizeKb) {
        ByteArrayOutputStream baos = null;
        try {
            //压缩图片
            baos = new ByteArrayOutputStream();

            int quality = 100;

            targetBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

            // The starting quality is estimated from the size ratio. For example, 800 KB at
            // quality 100 with maxSizeKb 200 gives a ratio of 4, so quality 25. A ratio of exactly
            // 1 keeps 100. A maxSizeKb of 0 throws and returns an empty array.
            if ((baos.toByteArray().length / 1024) / maxSizeKb > 1) {
                quality = 100 / ((baos.toByteArray().length / 1024) / maxSizeKb);
            }

            while (true) {
                // 当前压缩结果大小(KB)
                int byte_length = (baos.toByteArray().length) / 1024;
                // Each pass recompresses at the current quality, then lowers it: by 10 while above
                // 20, otherwise by a fifth (at least 1), stopping once quality 0 has been tried.
                if (byte_length > maxSizeKb && quality >= 0) {
                    baos.reset();
                    targetBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    if (quality > 20) {
                        quality = quality - 10;
                    } else {
                        quality = quality - Math.max(1, quality / 5);
                    }
                } else {
                    break;
                }
            }

            return baos.toByteArray();
        } catch (Exception e) {
            // 失败时返回空数组
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new byte[0];
    }

}
