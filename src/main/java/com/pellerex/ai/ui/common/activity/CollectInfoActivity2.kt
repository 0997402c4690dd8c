/*
 * Lets the user pick a gender and up to a server-given number of preference tags, then submits
 * them and moves on. Groups from getPreferenceOptionList fill list, which CollectInfoAdapter2
 * renders. Check changes come back through onOptionChecked, which keeps selectList of option keys
 * in step and updates the confirm button. sexType starts at -2, becomes -1 when the server already
 * knows a gender, or 1 or 2 from the radio buttons. Network callbacks are companion functions that
 * take the activity and run inside with(activity).
 */
package com.pellerex.ai.ui.common.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.api.bean.RefreshRecommendEvent
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.databinding.ActivityCollectInfo2Binding
import com.pellerex.ai.net.api.event.CollectInfoCloseEvent
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.ui.common.adapter.CollectInfoAdapter2
import com.pellerex.ai.ui.common.adapter.CollectInfoChildrenAdapter
import com.pellerex.ai.ui.common.bean.PreferenceGroup
import com.pellerex.ai.ui.common.bean.PreferenceOptionListBean
import com.pellerex.ai.ui.widget.CommonDialog.DialogBuilder
import com.pellerex.ai.util.ActivityStackManager
import com.pellerex.ai.util.RadioGroupCheckWrapper
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class CollectInfoActivity2 : BasesActivity<ActivityCollectInfo2Binding, BaseViewModel<*>>() {
    /**
     * Preference groups in server order, shared by reference with the adapter, so positions
     * reported by the listener index straight into this list.
     */
    private val  list: MutableList<PreferenceGroup> = mutableListOf()
    /**
     * Created on first access in initView; the listener closes over this activity's list,
     * selectList and sexType.
     */
    private val adapter: CollectInfoAdapter2 by lazy {
        CollectInfoAdapter2(this, list, object : CollectInfoChildrenAdapter.OnOptionCheckedListener {
            override fun onOptionChecked(groupPosition: Int, childPosition: Int, isChecked: Boolean) {
                // Selection limit reached: undo the check and show the upgrade hint
                if (isChecked && selectableNum <= selectList.size) {
                    // Example: with selectableNum 3 and three keys already in selectList, a fourth
                    // check is reverted here and its group row redrawn, so this path never lets
                    // selectList pass the limit.
                    list[groupPosition].optionList[childPosition].isChecked = false
                    adapter.notifyItemChanged(groupPosition)
                    showHint()
                    return
                }
                // Unchecking removes the option's key and checking appends it; this list is what
                // preferenceSubmit sends.
                list[groupPosition]?.let { group ->
                    val option = group.optionList[childPosition]
                    if (!isChecked) {
                        selectList.remove(option.key)
                    } else {
                        selectList.add(option.key)
                    }
                }
                // Confirm is enabled only when sexType is not -2 and at least one tag is checked;
                // otherwise the text asks for a gender first (sexType -2), then for a tag.
                binding?.run {
                    if (isChecked && sexType != -2) {
                        tvComfirm.text = "选好了，触站AI"
                        tvComfirm.isEnabled = true
                    } else {
                        if (selectList.size > 0 && sexType != -2) {
                            tvComfirm.text = "选好了，触站AI"
                            tvComfirm.isEnabled = true
                        } else {
                            if (sexType < -1) {
                                tvComfirm.text = "请选择您的性别"
                            } else {
                                tvComfirm.text = "请至少选择一个偏好"
                            }
                            tvComfirm.isEnabled = false
                        }
                    }
                }
            }

        })
    }
    /**
     * -2 means no gender chosen; -1 means the server already has one and the gender section is
     * hidden; 1 or 2 come from the radio buttons.
     */
    private var sexType = -2
    /**
     * Tag limit; stays 3 until getPreferenceCount answers, and becomes 0 if the response has no
     * "count", since optInt falls back to 0.
     */
    private var selectableNum = 3
    /**
     * Keys of checked options in the order they were checked; sent as an array on submit.
     */
    val selectList: MutableList<String> = mutableListOf()

    // The back key sends the app to the home screen instead of leaving this page
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when(keyCode){
            KeyEvent.KEYCODE_BACK ->{
                val home =  Intent("android.intent.action.MAIN").apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    addCategory("android.intent.category.HOME")
                }
                startActivity(home)
                // Returning true consumes the key, so the default back handling that would finish
                // the activity never runs.
                true
            }
            else ->super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Returns early while the base dialog mDialog is showing, so repeated over-limit taps do not
     * stack dialogs. Visitors get a register prompt leading to login; logged-in users get an
     * upgrade prompt handled by onMemberHintClick.
     */
    public fun showHint() {
        if (mDialog != null) {
            if (mDialog.isShowing) {
                return
            }
        }
        if (Env.noLogin()) {
            val builder = DialogBuilder(this)
            builder.setMessage("访客最多选择" + selectableNum + "个标签，注册会员可选择更多")
            builder.setLayoutRes(R.layout.dialog_common)
            builder.setConfirmText("去注册")
            builder.setTitle("提示")
            builder.setCancelText("取消")
            showNormalDialog(builder) { onLoginHintClick(this, it) }
        } else {
            val builder = DialogBuilder(this)
            builder.setMessage("可选标签数量到上限，升级可添加更多标签")
            builder.setLayoutRes(R.layout.dialog_common)
            builder.setConfirmText("去升级")
            builder.setCancelText("取消")
            showNormalDialog(builder) { onMemberHintClick(this, it) }
        }
    }

    override fun initView() {
        super.initView()
        binding?.run {
            recyclerView.layoutManager = LinearLayoutManager(this@CollectInfoActivity2)
            recyclerView.adapter = adapter
        }
    }

    override fun initData() {
        super.initData()
        // The option list and the tag limit are requested separately and may arrive in either
        // order; a check made before the limit arrives is measured against the default 3.
        ApiRequest.getInstance().getPreferenceOptionList { bean -> onPreferenceBeanLoaded(this, bean) }
        getSelectableNum()
    }

    fun getSelectableNum() {
        ApiRequest.getInstance().getPreferenceCount { json -> onSelectableNumLoaded(this, json) }
    }

    override fun initEvent() {
        super.initEvent()
        binding?.run {
            // Sets sexType from the chosen button and shows its marker image, then re-evaluates
            // the confirm button from whether any option is checked.
            radioGroup.setOnCheckedChangeListener(RadioGroupCheckWrapper { group, checkedId ->
                when(checkedId) {
                    R.id.first_button -> {
                        firstImage.visibility =  View.VISIBLE
                        secondImage.visibility =  View.INVISIBLE
                        sexType = 1
                    }
                    R.id.second_button -> {
                        firstImage.visibility =  View.INVISIBLE
                        secondImage.visibility =  View.VISIBLE
                        sexType = 2
                    }
                }
                // True when any option in any group is checked, given sexType is no longer -2.
                val needUpdate = list.any { item ->
                    item?.optionList?.any {
                        it.isChecked && sexType != -2
                    } ?: false
                }
                if (needUpdate) {
                    tvComfirm.text = "选好了，触站AI"
                    tvComfirm.isEnabled = true
                } else {
                    tvComfirm.text = "请至少选择一个偏好"
                }
            })

            tvComfirm.setThrottledClickListener {
                // goVipPage false makes the result lead to the main screen rather than the member
                // page.
                preferenceSubmit(false)
            }
        }
    }

    private fun preferenceSubmit(goVipPage: Boolean) {
        ApiRequest.getInstance().submitPreference(sexType, selectList.toTypedArray()) { onPreferenceSubmitResult(goVipPage, this, it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every way out of the page, including close() after a successful submit.
        EventBus.getDefault().post(CollectInfoCloseEvent())
    }

    override fun loadViewLayout(bundle: Bundle?): Int {
        return  R.layout.activity_collect_info2
    }

    /**
     * Each callback takes the activity explicitly and uses with(activity) to reach its private
     * state.
     */
    companion object {
        @JvmStatic
        fun onLoginHintClick(activity: CollectInfoActivity2, view: View?) = with(activity) {
            startActivity(LoginActivity::class.java)
        }

        @JvmStatic
        fun onMemberHintClick(activity: CollectInfoActivity2, view: View?) = with(activity) {
            // Checked in order: no account sends to login, missing config starts a reload and
            // shows a retry toast, and only with both present does it submit with goVipPage true.
            if (Env.accountVo == null) {
                ActivityUtils.startActivity(LoginActivity::class.java)
            } else if (Env.configBean == null) {
                HstApplication.loadConfig()
                ToastUtils.showShort("配置错误,请重试")
            } else {
                preferenceSubmit(true)
            }
        }

        @JvmStatic
        fun onPreferenceBeanLoaded(activity: CollectInfoActivity2, bean: PreferenceOptionListBean?) = with(activity) {
            // A null bean or null group list leaves the page empty and sexType unchanged.
            if (bean != null) {
                val preferenceGroup = bean.preferenceGroup
                if (preferenceGroup != null) {
                    // With a known gender, sexType -1 lets the confirm button enable while the
                    // radio group stays hidden.
                    if (bean.hasGender) {
                        sexType = -1
                        binding.constraintLayout.visibility = View.GONE
                        binding.secondText.visibility =  View.GONE
                    } else {
                        binding.constraintLayout.visibility = View.VISIBLE
                        binding.secondText.visibility = View.VISIBLE
                    }
                    // Appends rather than replaces, so each successful load adds its groups after
                    // any already present.
                    list.addAll(preferenceGroup)
                    adapter.notifyDataSetChanged()
                }
            }
        }

        @JvmStatic
        fun onSelectableNumLoaded(activity: CollectInfoActivity2, json: JSONObject?) = with(activity) {
            // A null response keeps the current limit.
            json?.run {
                selectableNum = optInt("count")
            }
        }

        @JvmStatic
        fun onPreferenceSubmitResult(goVipPage: Boolean, activity: CollectInfoActivity2, result: String?) = with(activity) {
            // Posted before navigation; the result string does not change the path taken.
            EventBus.getDefault().post(RefreshRecommendEvent())

            // Member path opens the web page at configBean.url.userMember; otherwise the page
            // closes if MainActivity is in the stack, or starts it if not.
            if (goVipPage) {
                val bundle = Bundle()
                bundle.putString("CommonWebActivity_weburl", Env.configBean.url.userMember)
                startActivity(CommonWebActivity::class.java, bundle)
            } else if (ActivityStackManager.getInstance().hasActivity(MainActivity::class.java)) {
                close()
            } else {
                startActivity(MainActivity::class.java)
            }
        }
    }
}
