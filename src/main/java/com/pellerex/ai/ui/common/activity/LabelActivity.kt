/*
 * Shows a tag picker with four lists: grouped options in firstList, a horizontal bar of group
 * titles in fourthList, search results in secondList and the selected tags in thirdList. The
 * shared state lives in LabelViewModel (groups, options, tags, maxCount and one-shot flags).
 * initEvent registers list and property callbacks on it that push each change into the adapters
 * and the count text. Selections arrive from checkboxes via ChildOptionListener, from search hits
 * and from taps in the selected strip, and all of them go through viewModel.options. Every
 * callback is recorded by the track helpers and removed in onDestroy.
 */
package com.pellerex.ai.ui.common.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ActivityUtils
import com.pellerex.ai.BR
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.databinding.ActivityLabelBinding
import com.pellerex.ai.ui.common.adapter.CollectInfoAdapter2
import com.pellerex.ai.ui.common.adapter.LabelTitleAdapter
import com.pellerex.ai.ui.common.adapter.SearchLabelAdapter
import com.pellerex.ai.ui.common.adapter.SelectedLabelAdapter
import com.pellerex.ai.ui.common.bean.Option
import com.pellerex.ai.ui.common.bean.PreferenceGroup
import com.pellerex.ai.ui.common.bean.TagSearchBean
import com.pellerex.ai.ui.common.viewmodel.LabelViewModel
import com.pellerex.ai.ui.widget.CommonDialog
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.EventTracker
import com.pellerex.ai.util.LogUtils
import com.pellerex.ai.util.RxTimer
import com.pellerex.ai.util.StringUtils2
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener
import kotlin.math.abs

/**
 * 喜欢偏好
 */
class LabelActivity : BasesActivity<ActivityLabelBinding, LabelViewModel>() {

    /**
     * Delays the tag search until typing pauses; afterTextChanged cancels and restarts it on each
     * edit.
     */
    private val rxTimer: RxTimer = RxTimer()

    /**
     * The same manager is used by firstList, by the title bar's scroll callback and by the touch
     * listener's findFirstVisibleItemPosition, so it must be the one attached in initView.
     */
    private val labelsManager: LinearLayoutManager = LinearLayoutManager(this)
    /**
     * Public because ChildOptionListener calls notifyItemChanged on it; lazy, so it is built on
     * first use rather than during construction.
     */
    val adapter: CollectInfoAdapter2 by lazy {
        CollectInfoAdapter2(this, ArrayList(), ChildOptionListener(this))
    }

    /**
     * 偏好类型选项
     */
    private val titleAdapter: LabelTitleAdapter by lazy {
        // Tapping a title scrolls the group list so that group's row sits at the top with zero
        // offset.
        LabelTitleAdapter(this, ArrayList()) { position ->
            labelsManager.scrollToPositionWithOffset(position, 0)
        }
    }

    private val searchLabelAdapter: SearchLabelAdapter by lazy {
        // The callback gets an index into viewModel.tags; the search box is cleared and the
        // keyboard hidden whether or not the tag is then added.
        SearchLabelAdapter(this,ArrayList()){
            binding?.edtSearch?.setText("")
            AppUtils.hideKeyboard(this, binding.edtSearch)
            // maxCount acts as the upper limit here: a tag is added only while fewer than maxCount
            // options are selected, otherwise the limit hint is shown.
            if (viewModel.maxCount.get() > viewModel.options.size) {
                // Tags are matched by key, so a tag that is already selected is not added twice
                // and no message is shown for it.
                var contains = false
                for (option in viewModel.options) {
                    if (option?.key == viewModel.tags[it]?.key) {
                        contains = true
                        break
                    }
                }
                if (!contains) {
                    // This insert triggers the options callback, which checks the matching options
                    // in the group list.
                    viewModel.options.add(Option(viewModel.tags[it]!!.key, viewModel.tags[it]!!.name))
                }
            } else {
                showHint()
            }
        }
    }

    /**
     * 被选择的偏好
     */
    private val selectedAdapter: SelectedLabelAdapter by lazy {
        // Unchecks the first group option whose key matches the tapped entry and redraws only that
        // group row, then removes the entry. The lookup reads options[position], so it must run
        // before removeAt.
        SelectedLabelAdapter(this, ArrayList(), { position ->
            viewModel?.let {
                // The labelled break leaves both loops after the first match.
                groups@ for ((index, group) in it.groups.withIndex()) {
                    for (option in (group as PreferenceGroup).optionList) {
                        if (option.key == it.options[position]?.key) {
                            option.isChecked = false
                            adapter.notifyItemChanged(index)
                            break@groups
                        }
                    }
                }
            }
            // removeAt fires onItemRangeRemoved, which refreshes the strip and the count text.
            viewModel?.options?.removeAt(position)
        })
    }

    override fun loadViewLayout(savedInstanceState: Bundle?): Int {
        return R.layout.activity_label
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * ViewModelProviders scopes the view model to this activity, so it survives configuration
     * changes.
     */
    override fun initViewModel(): LabelViewModel {
        return ViewModelProviders.of(this).get(LabelViewModel::class.java)
    }

    override fun initData() {
        super.initData()
        // Once groups is filled, its insert callback hands the list to both the group adapter and
        // the title adapter.
        viewModel.loadOptions()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initEvent() {
        super.initEvent()
        LogUtils.logVerbose("LabelView initEvent")
        // Only inserts pass the new groups to updateFilters and setGroups; every other kind of
        // change just redraws the group list.
        viewModel.groups.track(object :
            ObservableList.OnListChangedCallback<ObservableList<PreferenceGroup>>() {
            override fun onChanged(sender: ObservableList<PreferenceGroup>?) {
                adapter.notifyDataSetChanged()
            }

            override fun onItemRangeChanged(
                sender: ObservableList<PreferenceGroup>?,
                positionStart: Int,
                itemCount: Int
            ) {
                adapter.notifyDataSetChanged()
            }

            override fun onItemRangeInserted(
                sender: ObservableList<PreferenceGroup>?,
                positionStart: Int,
                itemCount: Int
            ) {
                sender?.let {
                    adapter.updateFilters(it)
                    adapter.notifyDataSetChanged()
                    titleAdapter.setGroups(it)
                    titleAdapter.notifyDataSetChanged()
                }
            }

            override fun onItemRangeMoved(
                sender: ObservableList<PreferenceGroup>?,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
                adapter.notifyDataSetChanged()
            }

            override fun onItemRangeRemoved(
                sender: ObservableList<PreferenceGroup>?,
                positionStart: Int,
                itemCount: Int
            ) {
                adapter.notifyDataSetChanged()
            }
        })

        // Every change to the selection refreshes the selected strip and the count text.
        viewModel.options.track(object :
            ObservableList.OnListChangedCallback<ObservableList<Option>>() {
            override fun onChanged(sender: ObservableList<Option>?) {
                updateSelectedData()
            }

            override fun onItemRangeChanged(
                sender: ObservableList<Option>?,
                positionStart: Int,
                itemCount: Int
            ) {
                updateSelectedData()
            }

            override fun onItemRangeInserted(
                sender: ObservableList<Option>?,
                positionStart: Int,
                itemCount: Int
            ) {
                // Only the item at positionStart is matched, and every group is scanned, so a key
                // found in two groups is checked in both. For example, inserting key "a" at index
                // 2 marks each option with key "a" as checked. A null sender compares against "".
                for (group in viewModel.groups) {
                    for (option in (group as PreferenceGroup).optionList) {
                        if (option.key == (sender?.get(positionStart)?.key ?: "")) {
                            option.isChecked = true
                        }
                    }
                }
                adapter.notifyDataSetChanged()
                // The strip is refreshed first so that itemCount already counts the new entry; its
                // last index is then scrolled into view in the reversed horizontal layout.
                updateSelectedData()
                (binding.thirdList.layoutManager as LinearLayoutManager).scrollToPosition(selectedAdapter.itemCount - 1)
            }

            override fun onItemRangeMoved(
                sender: ObservableList<Option>?,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
                updateSelectedData()
            }

            override fun onItemRangeRemoved(
                sender: ObservableList<Option>?,
                positionStart: Int,
                itemCount: Int
            ) {
                updateSelectedData()
            }
        })

        // Any change to the search results re-sends the non-null tags to the search adapter.
        viewModel.tags.track(object: ObservableList.OnListChangedCallback<ObservableList<TagSearchBean>>() {
            override fun onChanged(sender: ObservableList<TagSearchBean>?) {
                updateSearchData()
            }

            override fun onItemRangeChanged(
                sender: ObservableList<TagSearchBean>?,
                positionStart: Int,
                itemCount: Int
            ) {
                updateSearchData()
            }

            override fun onItemRangeInserted(
                sender: ObservableList<TagSearchBean>?,
                positionStart: Int,
                itemCount: Int
            ) {
                updateSearchData()
                // Results become visible only on insert; afterTextChanged hides them again when
                // the text is emptied.
                binding.secondList.visibility = View.VISIBLE
            }

            override fun onItemRangeMoved(
                sender: ObservableList<TagSearchBean>?,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
                updateSearchData()
            }

            override fun onItemRangeRemoved(
                sender: ObservableList<TagSearchBean>?,
                positionStart: Int,
                itemCount: Int
            ) {
                updateSearchData()
            }
        })

        // hasSelection works as a one-shot signal. Resetting it to false fires this callback
        // again, but get() is then false, so the adapters are refreshed only once.
        viewModel.hasSelection.track(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                if ((observable as ObservableBoolean).get()) {
                    // Resetting before the refresh keeps the next true value from being ignored as
                    // an unchanged value.
                    viewModel.hasSelection.set(false)
                    adapter?.notifyDataSetChanged()
                    titleAdapter?.notifyDataSetChanged()
                    selectedAdapter?.notifyDataSetChanged()
                }
            }
        })

        // Same one-shot pattern: a true value is reset to false and the limit hint is shown once.
        viewModel.showMaxWarning.track(object:
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                if ((observable as ObservableBoolean).get()) {
                    viewModel.showMaxWarning.set(false)
                    showHint()
                }
            }
        })

        viewModel.maxCount.track(object:
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                val observableInteger = observable as ObservableInt
                // Text is "selected/max"; with 3 options and maxCount 10 it reads "3/10".
                binding?.countText?.text = "${viewModel.options.size}/${observableInteger.get()}"
            }
        })

        binding?.apply {
            ivReturn.setThrottledClickListener {
                close()
            }

            // Keep the group title bar in step with the first visible group while scrolling
            var lastX = 0f
            var lastY = 0f
            // Records the down position. On move, up or cancel, once vertical travel passes 20 px,
            // it resets the reference point and selects and scrolls to the first visible group in
            // the title bar. For example, a down at y=100 and a move to y=125 gives 25 > 20, so it
            // syncs and 125 becomes the new reference.
            firstList.setOnTouchListener { _, event ->
                when(event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastX = event.x
                        lastY = event.y
                    }
                    MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        val deltaY = abs(event.y - lastY)
                        // With no children, findFirstVisibleItemPosition would return
                        // RecyclerView.NO_POSITION, so the sync is skipped.
                        if (deltaY > 20 && labelsManager.childCount > 0) {
                            lastX = event.x
                            lastY = event.y
                            val selectedIndex = labelsManager.findFirstVisibleItemPosition()
                            titleAdapter.setSelectedIndex(selectedIndex)
                            fourthList.smoothScrollToPosition(selectedIndex)
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the RecyclerView still scrolls.
                return@setOnTouchListener false
            }

            ivSearchClose.setThrottledClickListener {
                edtSearch.setText("")
            }

            binding.edtSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                // Empty text hides the results and the close button and returns before any timer
                // is started.
                override fun afterTextChanged(s: Editable) {
                    binding?.let {
                        if (it.edtSearch.text.isEmpty()) {
                            it.secondList.visibility = View.GONE
                            it.ivSearchClose.visibility = View.GONE
                            return
                        }
                        it.ivSearchClose.visibility = View.VISIBLE
                        // Restart the delay so the search only runs once typing pauses
                        rxTimer.cancel()
                        if (!StringUtils2.isEmpty(it.edtSearch.text.toString())) {
                            // The lambda reads the text when the timer fires rather than when it
                            // is scheduled, so it searches the latest text.
                            rxTimer.startTimer(300) { _ ->
                                it.viewModel?.searchTags(it.edtSearch.text.toString())
                            }
                        }
                    }
                }
            })

            // The keyboard's search action searches at once without waiting for the timer;
            // returning true consumes the action.
            binding.edtSearch.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    this.viewModel?.searchTags(binding.edtSearch.text.toString())
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }

            // The loading flag shows the skeleton while true and hides it otherwise.
            this.viewModel?.loadingVisible?.track(object: Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    val isLoading = (sender as ObservableBoolean).get()
                    if (isLoading) {
                        showSkeleton()
                    } else {
                        hideSkeleton()
                    }
                }
            })
        }
    }

    // How to remove each callback added to the view model, run when the screen is destroyed.
    private val vmCallbacks = ArrayList<() -> Unit>()

    /**
     * Registers the callback and stores a closure that removes it, so onDestroy can undo every
     * registration.
     */
    private fun Observable.track(cb: Observable.OnPropertyChangedCallback) {
        addOnPropertyChangedCallback(cb)
        vmCallbacks.add { removeOnPropertyChangedCallback(cb) }
    }

    // Added unchecked, as addOnListChangedCallback took them before.
    @Suppress("UNCHECKED_CAST")
    private fun <T> ObservableList<T>.track(cb: ObservableList.OnListChangedCallback<*>) {
        // The same callback object is both added and removed, so the removal matches the
        // registration.
        val callback = cb as ObservableList.OnListChangedCallback<ObservableList<T>>
        addOnListChangedCallback(callback)
        vmCallbacks.add { removeOnListChangedCallback(callback) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each stored removal runs once, and clearing the list leaves nothing to run twice.
        vmCallbacks.forEach { it() }
        vmCallbacks.clear()
    }

    /**
     * Binds each list to its layout manager and adapter. Animations are turned off for every list
     * except the search results. Account type decides whether hintText gets the upgrade icon.
     */
    override fun initView() {
        super.initView()
        LogUtils.logVerbose("LabelView initView")
        binding?.let {
            it.firstList.layoutManager = labelsManager
            it.firstList.adapter = adapter
            it.fourthList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            it.fourthList.adapter = titleAdapter
            it.secondList.layoutManager = LinearLayoutManager(this)
            it.secondList.adapter = searchLabelAdapter
            // Horizontal and reversed, which is why scrolling to itemCount - 1 brings the newest
            // selected tag into view.
            it.thirdList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, true)
            it.thirdList.adapter = selectedAdapter
            closeDefaultAnimator(it.firstList)
            closeDefaultAnimator(it.fourthList)
            closeDefaultAnimator(it.thirdList)
            // The icon is bounded to 71×24 dp because setCompoundDrawables uses the bounds as
            // given.
            if (Env.isCplus()) {
                val drawable = ContextCompat.getDrawable(this, R.mipmap.ic_upgrade)
                drawable!!.setBounds(
                    0,
                    0,
                    DensityUtils.dpToPx(this, 71f),
                    DensityUtils.dpToPx(this, 24f)
                )
                binding.hintText.setCompoundDrawables(null, null, drawable, null)
            }
        }
    }

    /**
     * Zeroes every animation duration and turns off change animations, so rows redrawn through
     * notify calls update in place. A null list returns early; a list with no item animator throws
     * at the !! accesses.
     */
    fun closeDefaultAnimator(recyclerView: RecyclerView?) {
        recyclerView ?: return
        recyclerView.itemAnimator!!.addDuration = 0
        recyclerView.itemAnimator!!.changeDuration = 0
        recyclerView.itemAnimator!!.moveDuration = 0
        recyclerView.itemAnimator!!.removeDuration = 0
        (recyclerView.itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations = false
    }

    /**
     * Called from ChildOptionListener, the search adapter and the showMaxWarning flag. When
     * Env.isCplus() is true a toast is shown; otherwise an upgrade dialog opens unless one is
     * already showing, and its confirm button runs onPlusClick.
     */
    fun showHint() {
        if (Env.isCplus()) {
            ToastUtils.showShort("可选标签数量已达上限~")
        } else if (mDialog == null || !mDialog.isShowing) {
            showNormalDialog(CommonDialog.DialogBuilder(this@LabelActivity).apply {
                setMessage("可选标签数量到上限，升级可添加更多标签")
                setLayoutRes(R.layout.tag_select_dialog_content)
                setConfirmText("去升级")
                setTitle("提示")
                setCancelText("取消")
            }) { onPlusClick(this, it) }
        }
    }

    /**
     * Null tags are dropped before reaching the adapter.
     */
    fun updateSearchData() {
        searchLabelAdapter.setTags(viewModel.tags.filterNotNull())
    }

    fun updateSelectedData() {
        // The adapter gets its own list of the non-null options; the count text uses the full size
        // of options.
        selectedAdapter.setSelectedLabels(viewModel.options.filterNotNull().toMutableList())
        binding?.countText?.text = "${viewModel.options.size}/${viewModel.maxCount.get()}"
    }

    companion object {
        @JvmStatic
        fun onPlusClick(activity: LabelActivity, view: View?) = with(activity) {
            EventTracker.trackEvent(this, "plus", "preferences-upgrade")
            if (Env.accountVo == null) {
                ActivityUtils.startActivity(LoginActivity::class.java)
                return@with
            }
            if (Env.configBean == null) {
                HstApplication.loadConfig()
                ToastUtils.showShort("配置错误,请重试")
                return@with
            }
            // The selection is saved before the page opens.
            viewModel.save(false)
            val params = Bundle()
            var cplus = Env.configBean.url.cplus
            // The placeholder in the upgrade URL is filled, so ".../{fromAction}" becomes
            // ".../tagSelect".
            cplus = cplus.replace("{fromAction}", "tagSelect")
            params.putString("CommonWebActivity_weburl", cplus)
            startActivity(CommonWebActivity::class.java, params)
        }
    }
}
