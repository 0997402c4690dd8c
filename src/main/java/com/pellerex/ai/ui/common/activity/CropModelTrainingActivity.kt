/*
 * Shows a bitmap in a crop view fitted to the screen and hands the cropped image back to the
 * caller. start stores the input in a companion field and launches for result with RESULT_CODE and
 * the caller's index. On save the crop replaces that same field and the index returns in the
 * result intent, so the caller reads the crop through getBitmap.
 */
package com.pellerex.ai.ui.common.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import com.pellerex.ai.R
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.databinding.ActivityCropModelTrainingBinding
import com.pellerex.ai.util.ActivityNavigator
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.setThrottledClickListener
import kotlin.math.min
import kotlin.math.roundToInt

class CropModelTrainingActivity : BasesActivity<ActivityCropModelTrainingBinding, BaseViewModel<*>>() {
    /**
     * -1 when the launching intent carries no index.
     */
    val index: Int by lazy {
        intent.getIntExtra(INDEX_KEY, -1)
    }

    override fun initEvent() {
        super.initEvent()
        binding?.run {
            tvSave.setThrottledClickListener {
                // Overwrites the shared bitmap before returning, so getBitmap now yields the crop,
                // not the original.
                bitmap = cropView.getCropImage()
                val intent = Intent()
                intent.putExtra(INDEX_KEY, index)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }


    override fun initView() {
        super.initView()
        binding?.run {
            // With no bitmap set, the crop view keeps its layout size and receives no drawable.
            bitmap?.let {bp ->
                // Fit the crop view into the screen minus 50dp while keeping the bitmap's aspect ratio
                val h = (AppUtils.getScreenHeight(this@CropModelTrainingActivity) - DensityUtils.dp2px(this@CropModelTrainingActivity, 50f)).toFloat()
                val screenW = AppUtils.getScreenWidth(this@CropModelTrainingActivity)
                // Example: 1080 px wide and 2190 px tall after the 50dp margin gives about 0.49; a
                // 1000×1000 bitmap has ratio 1, so width becomes 1080 and height 1080.
                val bgRatio = screenW / h
                val bpRatio = bp.width.toFloat() / bp.height.toFloat()

                val p = cropView.layoutParams
                if (bgRatio < bpRatio) {
                    p.width = AppUtils.getScreenWidth(this@CropModelTrainingActivity)
                    p.height = (p.width / bpRatio).roundToInt()
                } else {
                    p.height = h.toInt()
                    p.width = (h * bpRatio).roundToInt()
                }
                cropView.layoutParams = p

                // The crop frame is a square as wide as the view's shorter side.
                cropView.setDrawable(
                    BitmapDrawable(Resources.getSystem(), bp),
                    min(p.width, p.height),
                    min(p.width, p.height)
                )

            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun loadViewLayout(bundle: Bundle?): Int = R.layout.activity_crop_model_training


    companion object {
        /**
         * Shared by all instances; holds the input until save replaces it with the crop.
         */
        private var bitmap: Bitmap? = null
        fun getBitmap() = bitmap
        fun setBitmap(bitmap: Bitmap?) {
            this.bitmap = bitmap
        }
        fun start(context: Context, bitmap: Bitmap?,index: Int) {
            setBitmap(bitmap)
            val bundle = Bundle()
            bundle.putInt(INDEX_KEY, index)
            ActivityNavigator.startActivityForResult(
                context,
                CropModelTrainingActivity::class.java,
                false,
                bundle,
                RESULT_CODE
            )
        }
        const val INDEX_KEY = "index"
        const val RESULT_CODE =  9091
    }
}
