/*
 * A dialog that offers to unlock a work's advance contents as one package. onCreate lists the
 * contents in a vertical RecyclerView and builds a single button label. The label shows the
 * package price and a struck-through original price, in diamonds or yuan depending on
 * Env.showDiamond. Tapping the label records an event and requires a loaded config. It then opens
 * either login or the order web page for worksId, posts DefaultVisibleFlag(false), optionally
 * finishes the host activity and dismisses.
 */
package com.pellerex.ai.ui.common.window

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.data.event.DefaultVisibleFlag
import com.pellerex.ai.databinding.PackageUnlockedDialogBinding
import com.pellerex.ai.ui.common.activity.CommonWebActivity
import com.pellerex.ai.ui.common.activity.LoginActivity
import com.pellerex.ai.ui.common.adapter.PackageUnlockedAdapter
import com.pellerex.ai.ui.common.bean.AdvanceContentsBean
import com.pellerex.ai.ui.common.bean.PackagePriceBean
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.EventTracker
import com.pellerex.ai.util.NumberFormatUtils
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener
import org.greenrobot.eventbus.EventBus

class PackageUnlockedDialog(
    context: Activity,
    private val finishOnUnlock: Boolean,
    data: List<AdvanceContentsBean>,
    packagePriceBean: PackagePriceBean,
    private val worksId: Long
) : Dialog(context) {
    private var binding: PackageUnlockedDialogBinding? = null
    val activity: Activity = context
    val contents: List<AdvanceContentsBean> = data
    private val adapter by lazy {
        PackageUnlockedAdapter(activity, contents)
    }
    var packagePrice: PackagePriceBean = packagePriceBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(activity)
        val contentView = inflater.inflate(R.layout.package_unlocked_dialog, null)
        binding = DataBindingUtil.bind(contentView)
        setContentView(contentView)
        setCanceledOnTouchOutside(true)
        val lp = window?.attributes!!
        // The width is set to 50 less than the screen width that AppUtils reports, on the window's
        // attributes object.
        lp.width = AppUtils.getScreenWidth(activity) - 50
        binding?.apply {
            listView.layoutManager = LinearLayoutManager(activity)
            listView.adapter = adapter
            var priceStr = ""
            var originPriceStr = ""
            if (Env.showDiamond) {
                priceStr = "${packagePrice.totalDiamond.toString()}钻石"
                originPriceStr =  "${packagePrice.originDiamond.toString()}钻石"
            } else {
                priceStr = "¥${NumberFormatUtils.formatPlain(packagePrice.totalPrice)}"
                originPriceStr = "¥${NumberFormatUtils.formatPlain(packagePrice.originPrice)}"
            }
            // The span offsets below count back from the end and depend on "原价" being two
            // characters and "\t" one. For example, prices 9.9 and 19.9 give "仅需¥9.9解锁\t原价¥19.9",
            // length 16, with originPriceStr of length 5. The size span starts at 16-5-2=9 and
            // covers "原价¥19.9". The strike and colour spans start at 8 and also cover the tab.
            // Changing the template shifts all three spans.
            val text = "仅需${priceStr}解锁\t原价$originPriceStr"
            val spannableString = SpannableString(text)
            spannableString.setSpan(
                AbsoluteSizeSpan(DensityUtils.dpToPx(activity, 11f)),
                text.length - originPriceStr.length - 2,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StrikethroughSpan(),
                text.length - originPriceStr.length - 3,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_ED4466)),
                text.length - originPriceStr.length - 3,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvBt.text = spannableString
            ivClose.setThrottledClickListener {
                EventTracker.trackEvent(HstApplication.getContext(), "android_kjsnryl_guanbi", null)
                dismiss()
            }
            tvBt.setThrottledClickListener {
                EventTracker.trackEvent(HstApplication.getContext(), "android_kjsnryl_jiesuo", null)
                // Without config it starts a reload, shows a toast and returns without dismissing,
                // so the user can tap again.
                if (Env.configBean == null) {
                    HstApplication.loadConfig()
                    ToastUtils.showShort("配置错误,请重试")
                    return@setThrottledClickListener
                }
                // Both branches go on to post the flag, optionally finish the activity and
                // dismiss, so a user sent to login also loses this dialog.
                if (Env.noLogin()) {
                    ActivityUtils.startActivity(LoginActivity::class.java)
                } else {
                    var url: String = Env.configBean.url.worksAdvanceCollectionOrderUrl
                    // String.replace substitutes every "{id}" placeholder in the configured order
                    // URL with the work id.
                    url = url.replace("{id}", worksId.toString())
                    CommonWebActivity.goWeb(url)
                }
                EventBus.getDefault().post(DefaultVisibleFlag(false))
                if (finishOnUnlock) {
                    activity.finish()
                }
                dismiss()
            }
        }
    }

}
