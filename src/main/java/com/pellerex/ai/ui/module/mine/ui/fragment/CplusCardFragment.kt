/*
 * Shows a member card's coin count, diamond count and expiry text by registering data-binding
 * callbacks on the userTip and userInfo fields of a MineViewModel. initData takes that view model
 * from the binding and stores it, along with both callbacks. Each callback writes straight into
 * the card's views when its field changes. onDestroyView removes both callbacks from that same
 * stored view model before the base class tears the view down, so a view model that outlives this
 * view no longer writes into a dead binding.
 */
package com.pellerex.ai.ui.module.mine.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProviders
import com.pellerex.ai.BR
import com.pellerex.ai.R
import com.pellerex.ai.base.BaseFragments
import com.pellerex.ai.databinding.FragmentVipCardBinding
import com.pellerex.ai.ui.common.databinding.FoObservableField
import com.pellerex.ai.ui.module.mine.bean.UserBean
import com.pellerex.ai.ui.module.mine.viewmodel.MineViewModel
import com.pellerex.ai.util.NumberFormatUtils

/**
 * C+ 会员信息卡片Fragment
 * 展示会员的金币、钻石数量和有效期
 */
class CplusCardFragment : BaseFragments<FragmentVipCardBinding, MineViewModel>() {
    private val viewCache = mutableMapOf<Int, View>()
    // 当前视图注册到 ViewModel 上的回调，视图销毁时移除
    private var observedViewModel: MineViewModel? = null
    private var userTipCallback: Observable.OnPropertyChangedCallback? = null
    private var userInfoCallback: Observable.OnPropertyChangedCallback? = null
    // 数据绑定中 ViewModel 变量的 id
    override fun getVariableId(): Int = BR.viewModel

    override fun getLayoutId(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int = R.layout.fragment_vip_card

    /**
     * 提供ViewModel实例
     */
    override fun provideViewModel(): MineViewModel {
        // The view model is scoped to the parent fragment, so this card shares the parent's
        // MineViewModel instance; the !! throws if this fragment is not nested in another
        // fragment.
        return ViewModelProviders.of(parentFragment!!).get(MineViewModel::class.java)
    }

    /**
     * 初始化数据绑定
     */
    override fun initData() {
        super.initData()
        // With no binding, or no viewModel variable bound, nothing is registered and the three
        // stored fields stay null.
        binding?.let { binding ->
            binding.viewModel?.let { viewModel ->
                observedViewModel = viewModel
                // 绑定用户提示信息变化
                viewModel.userTip.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                    // Property-change callbacks fire only on later changes, not for the value
                    // already held, so the tip text keeps its layout value until userTip next
                    // changes.
                    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                        val userTip = (sender as ObservableField<*>).get() as String?
                        binding.tipText.text = userTip
                    }
                }.also { userTipCallback = it })
                // 绑定用户信息变化，更新C+会员相关信息
                viewModel.userInfo.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                        // A null user, or a user without cplus, leaves the previous counts and
                        // expiry text as they were.
                        val user = (sender as FoObservableField<*>).get() as UserBean?
                        user?.cplus?.let { cplus ->
                            binding.coinCountText.text = NumberFormatUtils.formatCount(cplus.getCoinCount)
                            binding.diamondCountText.text = NumberFormatUtils.formatCount(cplus.getDiamondCount)
                            // Keeps the text before the first space and swaps dashes for slashes,
                            // so a value shaped yyyy-MM-dd HH:mm:ss shows as yyyy/MM/dd; a value
                            // with no space is kept whole.
                            val expiryDate = cplus.expiryAt.split(" ")[0].replace("-", "/")
                            val expiryText = "有效期至$expiryDate"
                            binding.expiryText.text = expiryText
                        }
                    }
                }.also { userInfoCallback = it })
            }
        }
    }
    
    /**
     * 初始化事件处理
     */
    override fun initEvent() {
        super.initEvent()
        binding?.let { }
    }

    /**
     * 清理视图缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        // Removal uses the stored view model and callback objects because only those exact
        // instances were added.
        observedViewModel?.let { vm ->
            userTipCallback?.let { vm.userTip.removeOnPropertyChangedCallback(it) }
            userInfoCallback?.let { vm.userInfo.removeOnPropertyChangedCallback(it) }
        }
        userTipCallback = null
        userInfoCallback = null
        observedViewModel = null
        super.onDestroyView()
        clearViewCache()
    }

}
