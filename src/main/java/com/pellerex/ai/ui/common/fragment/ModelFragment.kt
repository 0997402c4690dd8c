/*
 * Shows a grid of the user's trained models under a top banner, with a select mode for deleting
 * several at once. The list call in ModelApi fills viewModel.models, which the grid adapter draws.
 * Each model still in training state 1 gets its own progress request, which updates that item in
 * place. Selection state lives in the view model: expanded switches select mode, selectedCount
 * drives the count label, and loading marks the all-selected state. Deleting gathers the ids of
 * selected non-training models into selectedIds, asks for confirmation, then resets the count and
 * reloads the list.
 */
package com.pellerex.ai.ui.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.google.gson.reflect.TypeToken
import com.pellerex.ai.BR
import com.pellerex.ai.R
import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.base.BaseFragments
import com.pellerex.ai.databinding.FragmentModelBinding
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.api.request.ModelApi
import com.pellerex.ai.ui.common.activity.NewModelTrainingActivity
import com.pellerex.ai.ui.common.adapter.ModelTrainingAdapter
import com.pellerex.ai.ui.common.bean.ModelListBean
import com.pellerex.ai.ui.common.bean.ModelTrainProgressBean
import com.pellerex.ai.ui.common.viewmodel.ModelModel
import com.pellerex.ai.ui.module.home.adapter.BannerAdapter
import com.pellerex.ai.ui.module.home.bean.BannerBean
import com.pellerex.ai.ui.widget.CommonDialog
import com.pellerex.ai.util.CustomAliLayoutManager
import com.pellerex.ai.util.JsonUtils
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener
import org.json.JSONObject

class ModelFragment : BaseFragments<FragmentModelBinding, ModelModel>() {

    companion object {
        /**
         * initView reads this flag into lazyLoadEnabled. When it is true, the first load waits
         * until the fragment is visible (afterInit or updateVisibility). When it is false,
         * afterInit loads at once.
         */
        fun create(isSection: Boolean): ModelFragment {
            val args = Bundle()
            args.putBoolean("IS_SECTION", isSection)
            val fragment = ModelFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Lazy, so requireContext and viewModel are first touched in initView, when the adapter is set
     * on rvBanner.
     */
    private val bannerAdapter by lazy {
        BannerAdapter(
            requireContext(),
            SingleLayoutHelper(),
            viewModel.banners,
            "AI_MODEL_TOP_BANNER",
            getPageName()
        )
    }

    private val modelAdapter by lazy {
        ModelTrainingAdapter(
            requireContext(),
            viewModel.models,
            object : ModelTrainingAdapter.ItemCallback {
                // Marks only the first model with a matching id, then opens the delete dialog.
                // That dialog gathers every selected non-training model, so models ticked earlier
                // are offered for deletion along with the clicked one.
                override fun onModelClick(id: Long) {
                    for (model in viewModel.models) {
                        if (id == model.id) {
                            model.select = true
                            break
                        }
                    }
                    showDeleteDialog()
                }

                // Moves the count by one per toggle instead of recounting the list. The all-select
                // button in initEvent recounts on its own.
                override fun onSelectChanged(selected: Boolean) {
                    viewModel?.run {
                        selectedCount.set(
                            if (selected) {
                                selectedCount.get() + 1
                            } else {
                                selectedCount.get() - 1
                            }
                        )
                        // The loading flag doubles as the "all selected" state here: it turns true
                        // only when the selected count equals selectableCount, the count of selectable
                        // models. For example, with 5 models of which 2 are training, selecting
                        // the 3rd selectable one sets it true.
                        loading.set(selectedCount.get() == selectableCount)
                    }
                }
            })
    }
    /**
     * Rebuilt by showDeleteDialog, sent by deleteModels and emptied by onModelsDeleted.
     */
    val selectedIds = mutableListOf<Long?>()
    override fun provideViewModel(): ModelModel {
        return ViewModelProviders.of(this).get(ModelModel::class.java)
    }

    override fun getVariableId(): Int {
        // 数据绑定变量 id
        return BR.viewModel
    }

    override fun getPageName(): String {
        return "自制模型"
    }

    override fun afterInit() {
        super.afterInit()
        // With lazy loading on and the fragment hidden, nothing loads here; updateVisibility(true)
        // starts the first load.
        if (isFragmentVisible() || !lazyLoadEnabled) {
            loadBanner()
            loadModels()
        }
    }

    override fun initEvent() {
        super.initEvent()
        viewModel?.run viewModelRun@{
            binding?.run binding@{
                this@binding.tvGoTraining.setThrottledClickListener {
                    NewModelTrainingActivity.start(requireActivity())
                }
                this@binding.refreshLayout.setOnRefreshListener { loadModels() }
                // Leaving select mode clears every model's select flag, the all-selected flag and
                // the count. Pull-to-refresh stays off while selecting, so a reload cannot swap
                // the list during a selection.
                expanded.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                        modelAdapter.setSelectMode((sender as ObservableBoolean).get())
                        refreshLayout.setEnableRefresh(!modelAdapter.isSelectMode())
                        if (!modelAdapter.isSelectMode()) {
                            for (bean in models) {
                                bean.select = false
                            }
                            loading.set(false)
                            selectedCount.set(0)
                        }
                        modelAdapter.notifyDataSetChanged()
                    }
                })
                // Flips all-selected, then recounts from zero, skipping models in training state
                // 1. For example, with 5 models of which 2 are training, turning it on selects 3
                // and sets the count to 3. Turning it off deselects those 3 and leaves the count
                // at 0.
                tvAllSelect.setThrottledClickListener {
                    loading.set(!loading.get())
                    modelAdapter.setSelectAll(loading.get())
                    selectedCount.set(0)
                    for (bean in models) {
                        if (bean.aiTrainingState != 1) {
                            bean.select = loading.get()
                            if (loading.get()) {
                                selectedCount.set(selectedCount.get() + 1)
                            }
                        }
                    }
                    modelAdapter.notifyDataSetChanged()
                }
                selectedCount.addOnPropertyChangedCallback(object :
                    Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                        // Runs on every set, so resets to 0 after a mode exit or deletion also
                        // update the label.
                        tvSelectCount.text = "已选${(sender as ObservableInt).get()}个模型"
                    }
                })
                tvDelete.setThrottledClickListener {
                    showDeleteDialog()
                }
            }
        }
    }

    override fun initView() {
        super.initView()

        binding?.run {
            // A missing arguments bundle or key gives false, which means load without waiting for
            // visibility.
            lazyLoadEnabled = arguments?.getBoolean("IS_SECTION") == true
            refreshLayout.setEnableLoadMore(false)
            rvBanner.layoutManager = CustomAliLayoutManager(requireContext())
            rvBanner.adapter = bannerAdapter
            rvModel.layoutManager = GridLayoutManager(requireContext(), 2)
            rvModel.adapter = modelAdapter
            rlEmpty.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bg_main))
        }
    }

    private fun loadModels() {
        ModelApi.getInstance().getModelList(object : ResponseListener<JSONObject> {
            override fun onMessage(message: String?) {
                super.onMessage(message)
                // On this path only the refresh spinner is stopped; the current list and
                // modelsLoaded stay as they were.
                binding?.run { refreshLayout?.finishRefresh() }
            }

            override fun onSuccess(data: JSONObject) {
                // org.json's getString throws if "datas" is absent. modelsLoaded is set only after
                // this line, so onResume reloads only once a list has arrived.
                val datas = data.getString("datas")
                viewModel.modelsLoaded = true
                binding?.run { refreshLayout?.finishRefresh() }
                // Cleared before parsing, so the grid empties even when the result has no models.
                viewModel.models.clear()
                val models = JsonUtils.listFromJson(datas, ModelListBean::class.java)
                // On an empty result the list is already cleared and the empty view shown, so
                // selectableCount keeps its previous value and no progress requests are made.
                if (models.size <= 0) {
                    binding?.rlEmpty?.visibility = View.VISIBLE
                    modelAdapter.notifyDataSetChanged()
                    return
                } else {
                    binding?.rlEmpty?.visibility = View.GONE
                }
                viewModel.models.addAll(models)
                modelAdapter.notifyDataSetChanged()
                // selectableCount ends up as the number of models not in training state 1, which are the
                // only selectable ones; onSelectChanged compares the selected count against it
                // to decide whether "select all" is lit.
                viewModel.selectableCount = 0
                for (bean in viewModel.models) {
                    if (bean.aiTrainingState == 1) {
                        // One request per training model. updateProgress writes into this same
                        // bean object and redraws the grid.
                        ModelApi.getInstance().getTrainProgress(bean.paintingSign) { progressBean ->
                            updateProgress(bean, progressBean)
                        }
                    } else {
                        viewModel.selectableCount++
                    }
                }
            }
        })
    }

    fun updateProgress(bean: ModelListBean, progressBean: ModelTrainProgressBean?) {
        // A null progress result leaves the bean's progress and seconds as they were, with no
        // redraw.
        if (null != progressBean) {
            bean.progress = progressBean.progress
            bean.seconds = progressBean.seconds
            modelAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Skipped until the first successful list, so the first load stays with afterInit or
        // updateVisibility.
        if (viewModel.modelsLoaded) {
            loadModels()
        }
    }

    override fun updateVisibility(visible: Boolean) {
        super.updateVisibility(visible)
        if (visible) {
            // The banner is fetched at most once per view model, while models reload every time
            // the fragment becomes visible.
            if (!viewModel.bannersLoaded) {
                loadBanner()
            }
            loadModels()
        }
    }

    private fun loadBanner() {
        ApiRequest.getInstance()
            .getLayoutsByCodes(arrayOf("AI_MODEL_TOP_BANNER")) { data -> onBannerLoaded(data) }
    }

    fun onBannerLoaded(data: JSONObject) {
        // Set even when the result is empty, so an empty banner is not fetched again on later
        // visibility.
        viewModel.bannersLoaded = true
        val banner = JsonUtils.fromJsonType<List<BannerBean>>(
            data.optString("AI_MODEL_TOP_BANNER"),
            object : TypeToken<ArrayList<BannerBean?>?>() {}.type
        )
        if (!banner.isNullOrEmpty()) {
            // Old items are reported removed before the list is cleared. The new items are then
            // announced with a full data-set change.
            if (viewModel.banners.size > 0) {
                bannerAdapter.notifyItemRangeRemoved(0, viewModel.banners.size)
                viewModel.banners.clear()
            }
            viewModel.banners.addAll(banner)
            bannerAdapter.notifyDataSetChanged()
        } else {
            // With no banners the banner list is hidden, and no code here makes it visible again.
            binding?.rvBanner?.visibility = View.GONE
        }
    }

    fun deleteModels() {
        // The shared selectedIds list is passed as is; onModelsDeleted runs from ModelApi's
        // callback.
        ModelApi.getInstance().deleteModels(selectedIds) { onModelsDeleted() }
    }

    fun onModelsDeleted() {
        // Resets ids and count, then reloads. The expanded select mode and the loading flag keep
        // their values.
        selectedIds.clear()
        viewModel.selectedCount.set(0)
        loadModels()
    }

    //显示删除确认弹框
    private fun showDeleteDialog() {
        // Rebuilt from scratch each time. A model in training state 1 is left out even if its
        // select flag is set.
        selectedIds.clear()
        for (bean in viewModel.models) {
            if (bean.select && bean.aiTrainingState != 1) {
                selectedIds.add(bean.id)
            }
        }
        // Nothing selected means a toast and no dialog.
        if (selectedIds.isEmpty()) {
            ToastUtils.showShort("请先选择需删除的模型")
            return
        }
        CommonDialog.DialogBuilder(context).apply {
            setTitle("是否确认删除模型")
            // Only the confirm button triggers deletion. Cancelling keeps the current selection
            // and selectedIds.
            setClickListener { deleteModels() }
            setConfirmText("删除")
            setConfirmBackground(R.drawable.bg_button)
            setCancelBackground(R.drawable.shape_click_text_orange)
            setCancelText("取消")
            setLayoutRes(R.layout.dialog_common)
            build().show()
        }
    }

    override fun getLayoutId(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_model
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
