/*
 * Builds the profile page: name, avatar, CID and the work, fan, follow and spirit counters. The
 * MineViewModel is scoped to this fragment. User info is reloaded in afterInit, in onResume after
 * a 450 ms delay, each time the page becomes visible, and from the refresh listener. EventBus
 * delivers a tap counter, which scrolls to the top and refreshes, and UserBean updates. The
 * UserBean path, onResume's neighbours and refreshData all call updateLoginState, which clears the
 * page for a guest or writes the given user into the view model and header. A flag keeps
 * page-start and page-end tracking calls paired.
 */
package com.pellerex.ai.ui.module.mine.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pellerex.ai.BR
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.BaseFragments
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.databinding.FragmentNewMineBinding
import com.pellerex.ai.data.event.CountHolder
import com.pellerex.ai.ui.module.mine.bean.CountInfoBean
import com.pellerex.ai.ui.module.mine.bean.UserBean
import com.pellerex.ai.ui.module.mine.viewmodel.MineViewModel
import com.pellerex.ai.util.AppHelper
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.EventTracker
import com.pellerex.ai.util.NumberFormatUtils
import com.pellerex.ai.util.RxTimer
import com.pellerex.ai.util.binding.Action
import com.pellerex.ai.util.binding.ReplyCommand
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 新版"我的"页面Fragment
 * 主要显示用户信息、创作数据、作品列表等
 */
class NewMineFragment : BaseFragments<FragmentNewMineBinding, MineViewModel>() {
    
    // 页面访问状态跟踪
    private var hasReportedPageView = false
    
    // 数据绑定中 ViewModel 变量的 id
    override fun getVariableId(): Int = BR.viewModel

    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    override fun getLayoutId(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int = R.layout.fragment_new_mine

    /**
     * The base class receives this name, and the same text is sent with the page start and end
     * tracking events.
     */
    override fun getPageName(): String? {
        return "我的"
    }

    /**
     * 复制用户ID操作
     * 
     * @return ReplyCommand 复制操作命令
     */
    val copyIdAction: ReplyCommand<Any> = ReplyCommand(Action { copyAccountId() })
    
    /**
     * 复制账户ID到剪贴板
     */
    private fun copyAccountId() {
        val accountVo = Env.accountVo
        // Nothing is copied for a guest or once the view is gone.
        if (accountVo != null && binding != null) {
            AppHelper.copyToClipboard(requireContext(), accountVo.id.toString() + "")
        }
    }
    /**
     * 提供ViewModel实例
     * 
     * @return MineViewModel 我的页面ViewModel
     */
    override fun provideViewModel(): MineViewModel {
        // Unlike CplusCardFragment and LevelCardFragment, which use their parent fragment's store,
        // this scopes the view model to this fragment.
        return ViewModelProviders.of(this).get(MineViewModel::class.java)
    }

    /**
     * 处理双击事件
     * 双击时滚动到顶部
     *
     * @param countHolder 计数持有者
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doubleClick(countHolder: CountHolder) {
        // Only a count of exactly 2 acts. The binding is null-checked because this subscription
        // lives until onDestroy, after the view may be gone.
        if (countHolder.count == 2) {
            binding?.let { binding ->
                binding.scrollView.scrollTo(0, 0)
                // Scrolls to the top first, then asks the refresh layout to start a refresh, whose
                // listener is set in initData.
                binding.refreshLayout.autoRefresh()
            }
        }
    }

    /**
     * 初始化完成后执行
     */
    override fun afterInit() {
        // 初始化完成后刷新用户信息
        viewModel.refreshUserInfo()
    }

    /**
     * 初始化数据绑定
     */
    override fun initData() {
        // Turns off the user's pull-to-refresh and load-more gestures on this layout.
        binding?.let { binding ->
            binding.refreshLayout.setEnableRefresh(false)
            binding.refreshLayout.setEnableLoadMore(false)
            
            // 设置刷新监听器
            binding.refreshLayout.setOnRefreshListener { layout: RefreshLayout -> refreshData(binding, layout) }
            
            // 绑定画师状态变化
            binding.viewModel?.isPainter?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    // Only the switch to false is handled; setting isPainter back to true does not
                    // restore the gradient, colour or icon here.
                    if (!(sender as ObservableBoolean).get()) {
                        // 非画师时清除渐变色并恢复默认样式
                        binding.nameText.setGradientColorBean(null)
                        binding.nameText.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_item))
                        binding.iconImage.setImageResource(R.mipmap.icon_work_eye)
                    }
                }
            })
            
            // 绑定用户计数信息
            binding.viewModel?.countInfoEvent?.observe(this, Observer<CountInfoBean> { countInfoBean: CountInfoBean ->
                bindCountInfo(binding, countInfoBean)
            })
        }
    }

    /**
     * 初始化事件处理
     */
    override fun initEvent() {
        binding.setFragment(this)

        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check stops a repeated initEvent from registering twice, which
            // EventBus rejects by throwing.
            EventBus.getDefault().register(this)
        }
        // Draws the header from the cached account before any reload finishes.
        updateLoginState(Env.accountVo)
        // The nickname field is set to fixed text plus the app version name.
        viewModel.nickname.set("示例应用 V" + AppUtils.getAppVersionName())
    }

    /**
     * 页面销毁时取消EventBus注册
     */
    override fun onDestroy() {
        super.onDestroy()
        // Unregistering happens in onDestroy rather than onDestroyView, so events can still arrive
        // while the view is gone; handlers therefore null-check binding.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 页面恢复时刷新数据
     */
    override fun onResume() {
        super.onResume()
        // Runs only when the base class reports the page as visible; a hidden page is refreshed
        // later from updateVisibility.
        if (getUserVisibleHint()) {
            // A guest, or an account without painterId, gets 0.
            viewModel.painterId.set(Env.accountVo?.painterId ?: 0L)
            // 延迟加载数据
            RxTimer().startTimer(450) { tick -> 
                viewModel.refreshUserInfo()
            }
        }
    }
    
    /**
     * 重写updateVisibility方法，在Fragment显示时刷新数据
     */
    override fun updateVisibility(isVisibleToUser: Boolean) {
        super.updateVisibility(isVisibleToUser)
        // Every switch to visible reloads user info, so together with onResume the same reload can
        // be requested more than once.
        if (isVisibleToUser) {
            viewModel.painterId.set(Env.accountVo?.painterId ?: 0L)
            updateLoginState(Env.accountVo)
            viewModel.refreshUserInfo()
            
            // 页面显示时上报页面开始（只发送一次）
            if (!hasReportedPageView) {
                // The flag makes start and end alternate: repeated visible calls do not send a
                // second start, and a hide with no earlier start sends nothing.
                hasReportedPageView = true
                EventTracker.trackPageStart(HstApplication.getAppContext(), "我的")
            }
        } else {
            // 页面隐藏时上报页面结束（只发送一次）
            if (hasReportedPageView) {
                hasReportedPageView = false
                EventTracker.trackPageEnd(HstApplication.getAppContext(), "我的")
            }
        }
    }

    /**
     * 刷新数据
     * 
     * @param binding 布局绑定
     * @param layout 刷新布局
     */
    private fun refreshData(binding: FragmentNewMineBinding, layout: RefreshLayout) {
        // A guest's page is cleared right away; a logged-in user's header stays as it is until new
        // data arrives.
        if (Env.noLogin()) {
            updateLoginState(Env.accountVo)
        }
        binding.viewModel?.refreshUserInfo()
        // Ends the refresh indicator as soon as refreshUserInfo returns.
        binding.refreshLayout.finishRefresh()
    }

    /**
     * 用户信息更新事件处理
     * 收到用户信息事件时更新UI
     * 
     * @param event 用户信息更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserInfo(event: UserBean?) {
        // A null event during a logged-in session sets userInfo to null, and the CID line then
        // shows null.
        updateLoginState(event)
    }
    
    /**
     * 更新登录状态
     * 根据用户登录状态更新UI显示
     * 
     * @param userBean 用户信息
     */
    private fun updateLoginState(userBean: UserBean?) {
        binding?.let { binding ->
            // 更新c+会员状态
            binding.viewModel?.isCplus?.set(Env.isCplus())
            
            // Login state comes from Env, not from userBean, so a non-null userBean is ignored
            // while logged out.
            if (Env.noLogin()) {
                // 未登录状态
                binding.viewModel?.let { model ->
                    model.isPainter.set(false)
                    // Clears the lists and counters so the previous account's data does not stay
                    // on screen after logout.
                    model.worksList.clear()
                    model.recentWorks.clear()

                    // 清空用户信息显示
                    binding.aiWorksCountText.setText("0")
                    binding.fansCountText.setText("0")
                    binding.followCountText.setText("0")
                    binding.spiritCountText.setText("0")
                }
                binding.avatarView.setHeadAndPendant(null)
            } else {
                // 已登录状态，刷新用户信息
                binding.viewModel?.isPainter?.set(true)
                // isPainter is set to true for every logged-in user just above, so the non-painter
                // styling from initData only appears after logout.
                binding.viewModel?.userInfo?.set(userBean)
                binding.avatarView.setHeadAndPendant(userBean)
                binding.cidText.setText("CID："+userBean?.id)
            }
        }
    }

    /**
     * 绑定计数信息
     * 
     * @param binding 布局绑定
     * @param countInfoBean 计数信息
     */
    private fun bindCountInfo(binding: FragmentNewMineBinding, countInfoBean: CountInfoBean) {
        // Works and spirit counts use the double formatter, while fans and follows use formatCount.
        binding.aiWorksCountText.setText(NumberFormatUtils.formatCountDouble(countInfoBean.aiWorksNum))
        binding.fansCountText.setText(NumberFormatUtils.formatCount(countInfoBean.fansNum))
        binding.followCountText.setText(NumberFormatUtils.formatCount(countInfoBean.followNum))
        binding.spiritCountText.setText(NumberFormatUtils.formatCountDouble(countInfoBean.spiritNum))
    }


    /**
     * 清理视图缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared after the base class has finished tearing down the view.
        clearViewCache()
    }
}
