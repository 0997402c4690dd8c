/*
 * Bitmap and image-path helpers for picked photos. URIs resolve to file paths, either directly for
 * file: URIs or through a MediaStore DATA query. Bitmaps decode from a content stream at full
 * size, and the EXIF orientation check plus matrix rotation let callers turn a photo upright. Most
 * failures are logged and reported as an empty string, false or null instead of being thrown.
 */
package com.pellerex.ai.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import com.pellerex.ai.util.cropphoto.CropPhotoUtils
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URI

object ImageUtils {
    /**
     * Uri转换成真实地址
     */
    private fun getFilePathFromUri(context: Context, imageUri: Uri): String {
        val contentResolver = context.contentResolver

        val cursor = contentResolver.query(imageUri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
        // Without a cursor the URI's own path is used; a cursor with no rows gives an empty
        // string.
        if (cursor == null) {
            return imageUri.path.toString()
        } else {
            var filePath = ""
            if (cursor.moveToFirst()) {
                val dataColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                filePath = cursor.getString(dataColumn)
            }
            cursor.close()
            return filePath
        }
    }

    fun loadBitmap(context: Context, targetUri: Uri): Bitmap? {
        var iStr: InputStream? = null
        try {
            // On an IOException the stream stays null, and the decode below then yields no bitmap.
            iStr = CropPhotoUtils.getInputStream(context, targetUri)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        /*
		 * BitmapFactory.Options用于设定BitmapFactory进行解码时的参数特征
		 */
        val options = BitmapFactory.Options()
        // 为1时按原图尺寸解码
        options.inSampleSize = 1
        /*
		 * BitmapFactory：解析文件，字节数组，输入流等来创建Bitmap
		 * BitmapFactory.decodeStream(iStr, null, options)：从一个输入流中解析返回一个位图(Bitmap)，可以设
		 * 定Options参数。
		 */
        return try {
            // The finally block closes the stream whether decoding returns or throws, and ignores
            // any error from close.
            return BitmapFactory.decodeStream(iStr, null, options)
        } finally {
            try {
                iStr?.close()
            } catch (ignored: IOException) {
            }

        }
    }

    fun getRealPath(activity: Activity, targetUri: Uri): String {
        var realPath = ""

        try {
            // file: URIs map straight to a File; other schemes, such as content:, go through the
            // MediaStore query. Any exception leaves the result as an empty string.
            realPath = if (targetUri.scheme == "file") {
                File(URI(targetUri.toString())).absolutePath
            } else {
                getFilePathFromUri(activity, targetUri)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return realPath
    }

    // 判断图片是否需要旋转
    fun isRotated90(path: String): Boolean {
        // Only ORIENTATION_ROTATE_90 counts. 180, 270 and flipped orientations all return false,
        // as do an empty path and unreadable EXIF data.
        if (StringUtils2.isEmpty(path))
            return false
        try {
            val ei = ExifInterface(path)
            val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return true
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return false
    }

    // 旋转图片
    fun rotateBitmap(mBitmap: Bitmap, rotation: Float): Bitmap? {
        val mt = Matrix()
        mt.setRotate(rotation)
        val mw = mBitmap.width
        val mh = mBitmap.height
        var bitmap: Bitmap? = null
        try {
            // Passing filter as true smooths the rotated pixels, and the output takes the rotated
            // bounds: at 90 degrees a 400x300 source becomes 300x400. An Error such as
            // OutOfMemoryError is caught, and null is returned.
            bitmap = Bitmap.createBitmap(mBitmap, 0, 0, mw, mh, mt, true)
        } catch (error: Error) {
            error.printStackTrace()
        }

        return bitmap
    }
}
