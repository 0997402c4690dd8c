/*
 * Lists the contents unlocked by a package: each row shows the name, a 113dp cover cropped from
 * the top with 4dp rounded corners, and a price line. The price line starts with the package price
 * and ends with the unlock price as a smaller, grey, struck-through suffix, in diamonds or in yuan
 * depending on Env.showDiamond and the bean's type.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import androidx.core.content.ContextCompat
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.databinding.PackageUnlockedItemBinding
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.ui.common.bean.AdvanceContentsBean
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.NumberFormatUtils
import jp.wasabeef.glide.transformations.CropTransformation

class PackageUnlockedAdapter(val context: Context, private val data: List<AdvanceContentsBean>) : AbsAdapter<PackageUnlockedItemBinding?>(context) {
    override fun getLayoutId(): Int {
        return R.layout.package_unlocked_item
    }

    /**
     * No per-holder setup is needed; all views are filled in onBindViewItem.
     */
    override fun onViewHolderCreated(binding: PackageUnlockedItemBinding?) {
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewItem(binding: PackageUnlockedItemBinding?, position: Int) {
        val bean: AdvanceContentsBean = data.get(position)
        binding?.let {
            it.tvName.setText(bean.name)
            ImageLoader.getInstance().loadCroppedRounded(context, it.ivCover, bean.file.path,
                    DensityUtils.dp2px(context, 113f), DensityUtils.dp2px(context, 113f),
                    DensityUtils.dp2px(context, 4f),
                    CropTransformation.CropType.TOP)

            var annotation: String
            var price: String
            // Type 3 always shows yuan, even when diamonds are enabled.
            if (Env.showDiamond && bean.type != 3) {
                // 钻石价格
                annotation = NumberFormatUtils.formatPlain(bean.unlockDiamond) + "钻石"
                price = NumberFormatUtils.formatPlain(bean.packageDiamond) + "钻石" + annotation
            } else {
                //人民币价格
                annotation = "￥" + NumberFormatUtils.formatPlain(bean.unlockPrice);
                // Example: if formatPlain gives "20" and "30", annotation is "￥30" and price is
                // "￥20￥30".
                price = "￥" + NumberFormatUtils.formatPlain(bean.packagePrice) + annotation;
            }

            //划线价样式
            val spannableString: SpannableString = SpannableString(price)
            // The span range runs from price.length - annotation.length to the end, which is
            // exactly the appended annotation; in the example that is 3 to 6, covering "￥30".
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.c666666)), price.length - annotation.length,
                    price.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(AbsoluteSizeSpan(DensityUtils.dp2px(context, 11f)),
                    price.length - annotation.length,
                    price.length, SPAN_EXCLUSIVE_EXCLUSIVE)

            spannableString.setSpan(StrikethroughSpan(), price.length - annotation.length,
                    price.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE)
            it.tvPrice.setText(spannableString)
        }
    }
}
