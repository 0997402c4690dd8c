/*
 * Shows a dialog that loads donation goods for one object (objectId, objectType) into a
 * three-column grid and donates the selected goods after checking the user's balance. onCreate
 * binds the layout and wires the views, then loadDonateInfo fetches the config; showDonateInfo
 * fills goodsList and selects the first item through showGoods, which records selectedIndex.
 * Submitting runs doDonate, then purchaseGoods, which fetches the coin or diamond account, then a
 * balance check. If the balance is enough, donateGoods submits the donation and onDonated posts
 * the resulting comment and dismisses the dialog; if not, a top-up web page opens. goodsList,
 * selectedIndex and binding are shared by these steps, and the view-updating methods return early
 * while binding is null.
 */
package com.pellerex.ai.ui.module.donate

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.databinding.DialogDonateBinding
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.ui.common.activity.CommonWebActivity
import com.pellerex.ai.ui.common.adapter.DonateAdapter
import com.pellerex.ai.ui.common.bean.CommentBean
import com.pellerex.ai.ui.common.bean.DonateBean
import com.pellerex.ai.ui.common.bean.Goods
import com.pellerex.ai.ui.module.mine.bean.CBAccountBean
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.EventTracker
import com.pellerex.ai.util.NumberFormatUtils
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener
import org.json.JSONObject

/**
 * Price and counter texts are built by string concatenation in showGoods and InputLimitWatcher.
 */
@SuppressLint("SetTextI18n")
class DonateDialog(
    context: Context,
    private val objectId: Long,
    private val objectType: Int
) : Dialog(context) {
    /**
     * Filled in place by showDonateInfo, which then notifies the adapter that was built with this
     * list.
     */
    private val goodsList: MutableList<Goods> = ArrayList()
    /**
     * Created on first access, which happens when onCreate attaches it to the grid; a tapped
     * item's position is routed to showGoods.
     */
    private val adapter: DonateAdapter by lazy {
        DonateAdapter(context, goodsList) { position: Int -> showGoods(position) }
    }
    /**
     * Stays null until onCreate binds the inflated root.
     */
    private var binding: DialogDonateBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_donate, null)
        binding = DataBindingUtil.bind(root)
        setContentView(root)
        setCanceledOnTouchOutside(true)
        val window = getWindow()
        if (window != null) {
            val lp = window.attributes
            // The dialog is 40dp narrower than the screen, e.g. a 1080px screen at density 3 gives
            // 1080 - 120 = 960px.
            lp.width = AppUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 40f)
            window.setBackgroundDrawableResource(R.color.transparent)
        }
        val b = binding
        if (b != null) {
            b.rvGoods.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            b.rvGoods.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = b.rvGoods.getChildAdapterPosition(view)
                    val countPerLine = 3
                    // Only rows after the first get a 20px top gap: positions 0–2 are row 0, and
                    // position 4 is row 1. A view with no adapter position (-1) gives -1/3 = 0, so
                    // it gets no gap.
                    if (position / countPerLine > 0) {
                        outRect.top = 20
                    }
                }
            })
            b.rvGoods.adapter = adapter
            // Caps the remark at 100 characters and keeps the counter up to date.
            b.etInput.addTextChangedListener(InputLimitWatcher(b))
            b.ivClose.setThrottledClickListener { dismiss() }
            b.btnSubmit.setThrottledClickListener {
                EventTracker.trackEvent(context, "click_submit_donate", null)
                doDonate()
            }
        }
        // The result arrives asynchronously in showDonateInfo, after the views above are wired.
        loadDonateInfo()
    }

    private fun doDonate() {
        // selectedIndex indexes goodsList, so nothing is done while the list is empty.
        if (goodsList.size <= 0) return
        val goods = goodsList[selectedIndex]
        // donateGoods runs only through this callback, i.e. only after a balance check passes.
        purchaseGoods(goods) {
            donateGoods(goods)
        }
    }

    private fun purchaseGoods(goods: Goods, callback: () -> Unit) {
        // currency type 3 is paid in C coins, everything else in diamonds
        if (goods.currencyType == 3) {
            ApiRequest.getInstance().getCoinAccount { cbAccountBean ->
                checkCoinBalance(goods, callback, cbAccountBean)
            }
        } else {
            ApiRequest.getInstance().getDiamondAccount { jsonObject ->
                checkDiamondBalance(goods, callback, jsonObject)
            }
        }
    }

    private fun checkDiamondBalance(goods: Goods, callback: () -> Unit, jsonObject: JSONObject) {
        // optInt yields 0 when the key is absent, so the donation then proceeds only for a price
        // of 0 or less. Example: a count of 50 against a price of 80 opens the diamond page
        // instead.
        if (jsonObject.optInt("currentCount") >= goods.currencyCountPrice) {
            callback()
        } else {
            val urlBean = Env.configBean?.url
            openWebPage(
                if (urlBean == null) ""
                else {
                    // The tracking query is joined with "&" when the base URL already has a query
                    // and with "?" otherwise. When the config has no url block, an empty string is
                    // passed on.
                    if (urlBean.userDiamond.contains("?")) {
                        urlBean.userDiamond + "&fromObjectType=1&fromAction=donate&fromObjectId=" + objectId
                    } else {
                        urlBean.userDiamond + "?fromObjectType=1&fromAction=donate&fromObjectId=" + objectId
                    }
                }
            )
        }
    }

    private fun checkCoinBalance(goods: Goods, callback: () -> Unit, cbAccountBean: CBAccountBean) {
        // Coin shortfalls open the member page with no query added.
        if (cbAccountBean.currentCoinCount >= goods.currencyCountPrice) {
            callback()
        } else {
            val urlBean = Env.configBean?.url
            openWebPage(if (urlBean == null) "" else urlBean.userMember)
        }
    }

    private fun donateGoods(goods: Goods) {
        // The typed message is sent as the remark; a null binding gives the string "null".
        val remark = binding?.etInput?.text.toString()
        ApiRequest.getInstance()
            .submitDonate(objectId, objectType, goods.id, remark) { commentBean: CommentBean? -> onDonated(commentBean) }
    }

    private fun onDonated(commentBean: CommentBean?) {
                // Runs on the submit result. The comment bean is flagged and posted on the default
                // EventBus only when both the binding and the bean exist; the dialog is dismissed
                // in every case.
                EventTracker.trackEvent(context, "donate_success", null)
                ToastUtils.showShortCenter("投喂成功")
                if (binding != null && commentBean != null) {
                    commentBean.isScrollToComment = true
                    org.greenrobot.eventbus.EventBus.getDefault().post(commentBean)
                }
                dismiss()
    }

    private fun openWebPage(url: String) {
        // Without a loaded config, this starts a config reload and shows a retry toast instead of
        // opening the page.
        if (Env.configBean == null) {
            HstApplication.loadConfig()
            ToastUtils.showShort("配置错误,请重试")
            return
        }
        val bundle = Bundle()
        // CommonWebActivity reads the URL from the bundle under this key.
        bundle.putString("CommonWebActivity_weburl", url)
        com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, CommonWebActivity::class.java)
    }

    private fun loadDonateInfo() {
        ApiRequest.getInstance().getDonateConfig(objectId, objectType) { donateBean: DonateBean? -> showDonateInfo(donateBean) }
    }

    private fun showDonateInfo(donateBean: DonateBean?) {
            // A null result or an unbound view leaves the list and the texts unchanged.
            if (donateBean == null || binding == null) return
            binding!!.tvTip.text = donateBean.tipText
            goodsList.clear()
            goodsList.addAll(donateBean.goodsList)
            // The first item is selected by default when the server sends any goods.
            if (goodsList.isNotEmpty()) {
                // The checked flag drives the adapter's highlight, and showGoods(0) sets
                // selectedIndex to match.
                goodsList[0].isChecked = true
                showGoods(0)
            }
            adapter.notifyDataSetChanged()
    }

    /**
     * Called both by the adapter on a tap and by showDonateInfo. position must be within
     * goodsList.
     */
    private fun showGoods(position: Int) {
        if (binding == null) return
        selectedIndex = position
        val goods = goodsList[position]
        binding!!.tvDescription.text = goods.description
        val currencyDrawable: Drawable
        val currencyUnit: String
        // Uses the same currency rule as purchaseGoods: type 3 is C coins, any other type is
        // diamonds.
        if (goods.currencyType == 3) {
            currencyDrawable = context.resources.getDrawable(R.mipmap.c_coin)
            currencyUnit = "C币"
        } else {
            currencyDrawable = context.resources.getDrawable(R.mipmap.icon_money)
            currencyUnit = "钻石"
        }
        binding!!.tvPrice.text =
            NumberFormatUtils.formatPlain(goods.currencyCountPrice.toDouble()) + currencyUnit
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic minimum size first.
        currencyDrawable.setBounds(
            0,
            0,
            currencyDrawable.minimumWidth,
            currencyDrawable.minimumHeight
        )
        binding!!.tvPrice.setCompoundDrawables(currencyDrawable, null, null, null)
    }

    /**
     * Set only by showGoods and read by doDonate.
     */
    var selectedIndex = 0
    private class InputLimitWatcher(private val binding: DialogDonateBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Text longer than 100 characters, e.g. a 120-character paste, is cut to its first 100
            // with the cursor at the end. setText fires this method again at length 100, which
            // skips the cut and refreshes the counter.
            if (binding.etInput.text.length > 100) {
                binding.etInput.setText(s.toString().substring(0, 100))
                binding.etInput.setSelection(100)
                ToastUtils.showShort("最大输入数限制100个字")
            }
            binding.tvCount.text = binding.etInput.text.length.toString() + "/100"
        }
    }

    /** The named callbacks' way in: DonateBeanCallback, DonateCommentCallback, DonateGoodsCallback, DonateOrderCallback. */
    companion object {
        @JvmStatic
        fun onDonateInfo(dialog: DonateDialog, donateBean: DonateBean?) = dialog.showDonateInfo(donateBean)

        @JvmStatic
        fun onDonateSuccess(dialog: DonateDialog, commentBean: CommentBean?) = dialog.onDonated(commentBean)

        @JvmStatic
        fun onCoinBalance(goods: Goods, callback: () -> Unit, dialog: DonateDialog, cbAccountBean: CBAccountBean) =
            dialog.checkCoinBalance(goods, callback, cbAccountBean)

        @JvmStatic
        fun onDiamondBalance(goods: Goods, callback: () -> Unit, dialog: DonateDialog, jsonObject: JSONObject) =
            dialog.checkDiamondBalance(goods, callback, jsonObject)
    }

}
