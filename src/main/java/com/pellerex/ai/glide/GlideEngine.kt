/*
 * Implements the picture selector's image-loading engine on top of Glide, as one singleton shared
 * by all callers. Every load method first checks the context with ContextUtils.isValid and returns
 * without loading if the check fails. It then builds a Glide request for that context. Pause and
 * resume act on the same per-context request manager. Bitmap loads go to BitmapTarget instead of a
 * view, and BitmapTarget reports success or failure to a callback.
 */
package com.pellerex.ai.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lib.picture_selector.engine.ImageEngine
import com.lib.picture_selector.listener.ResultCallback
import com.lib.picture_selector.utils.ContextUtils

object GlideEngine : ImageEngine {

    const val TAG = "GlideEngine"

    /**
     * The !! makes a null context throw, and unlike the load methods there is no validity check
     * before calling Glide.
     */
    override fun pauseRequests(context: Context?) {
        Glide.with(context!!).pauseRequests()
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        // skip loading when the context is no longer usable
        if (!ContextUtils.isValid(context)) return
        Glide.with(context).load(url).into(imageView)
    }

    override fun resumeRequests(context: Context?) {
        Glide.with(context!!).resumeRequests()
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!ContextUtils.isValid(context)) return
        // Requests 180x180, which sizeMultiplier(0.5f) halves to about 90x90 before decoding.
        // CenterCrop runs before the 8-pixel RoundedCorners, so the corners are rounded on the
        // cropped square.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8))
            .into(imageView)
    }

    override fun loadImageBitmap(
        context: Context,
        url: String,
        width: Int,
        height: Int,
        callback: ResultCallback<Bitmap>?
    ) {
        if (!ContextUtils.isValid(context)) return
        // Width and height go straight to override, and the result is delivered through a new
        // BitmapTarget rather than into a view.
        Glide.with(context)
            .asBitmap()
            .override(width, height)
            .load(url)
            .into(BitmapTarget(callback))
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ContextUtils.isValid(context)) return
        // Grid cells are decoded at 200x200 and center-cropped so each cell is filled.
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .into(imageView)
    }

    /**
     * Passes the loaded bitmap, or null on failure, to the callback.
     */
    class BitmapTarget internal constructor(private val callback: ResultCallback<Bitmap>?) :
        CustomTarget<Bitmap>() {

        /**
         * A null callback means the decoded bitmap is simply dropped.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            callback?.onResult(resource)
        }

        /**
         * Nothing to release, because this target keeps no reference to the bitmap.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // Failure reaches the callback as a null result, so callers must handle null.
            callback?.onResult(null)
        }
    }
}
