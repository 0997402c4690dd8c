/*
 * Shows one collection folder, chosen by the "folderId" extra, with a header for its cover,
 * author, symbol, name and description, a two-page pager of saved works and saved articles, a
 * comment input, and editing tools that only the folder's owner sees. initView reads the extras,
 * builds the tabs and fragments and registers with EventBus. initEvent ties the pager and tabs
 * together and adds observers on the view model's folder, editing and loadingVisible fields, and
 * initData starts the first loadFolder. Every observer goes through track, so onDestroy can remove
 * them along with the EventBus registration. CollectFolderEvent posts either swap in a changed
 * folder or trigger a reload, now or on the next onResume, and the user actions are ReplyCommand
 * fields on the activity, which binding.setActivity(this) hands to the layout.
 */
package com.pellerex.ai.ui.common.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.tabs.TabLayout
import com.pellerex.ai.BR
import com.pellerex.ai.R
import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.BaseFragment
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.data.event.CollectFolderEvent
import com.pellerex.ai.databinding.ActivityCollectBinding
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.ui.common.adapter.MyPageAdapter
import com.pellerex.ai.ui.common.bean.CommentBean
import com.pellerex.ai.ui.common.fragment.ArticleFragment
import com.pellerex.ai.ui.common.fragment.ManageWorksFragment
import com.pellerex.ai.ui.common.viewmodel.CollectViewModel
import com.pellerex.ai.ui.common.window.CollectFolderWindow
import com.pellerex.ai.ui.module.comment.CommentActivity
import com.pellerex.ai.ui.module.comment.CommentDetailActivity
import com.pellerex.ai.ui.module.home.recommend.RecommendApi
import com.pellerex.ai.ui.module.mine.bean.CollectFolder
import com.pellerex.ai.ui.module.mine.bean.UserBean
import com.pellerex.ai.ui.widget.CommonDialog
import com.pellerex.ai.util.ActivityNavigator
import com.pellerex.ai.util.ActivityStackManager
import com.pellerex.ai.util.AppHelper
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.EventTracker
import com.pellerex.ai.util.StringUtils2 as StringUtil
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.binding.ReplyCommand
import com.pellerex.ai.util.setThrottledClickListener
import com.pellerex.ai.util.share.ShareHelper
import jp.wasabeef.glide.transformations.CropTransformation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class CollectActivity : BasesActivity<ActivityCollectBinding, CollectViewModel>() {
    /**
     * Index of the page last selected in the pager, where 0 is the works page; onBackPressed reads
     * it.
     */
    var currentPosVP = 0
    /**
     * Set true by any ACTION_MOVE on the pager and false on ACTION_UP or ACTION_CANCEL, so it is
     * true only while a finger is dragging.
     */
    private var isVPScroll = false//false=竖滑 true=横滑
    /**
     * Set when a flush event arrives while another activity is on top; onResume uses it up with
     * one reload.
     */
    private var needUpdate = false
    /**
     * Tab titles: title i belongs to fragments[i] and to pager page i, so both lists must be
     * filled in the same order.
     */
    private val tags: MutableList<String> = ArrayList()
    private val fragments = ArrayList<BaseFragment>()
    /**
     * Each (observable, callback) pair added through track, kept so onDestroy can detach them,
     * since the view model can outlive this activity across a configuration change.
     */
    private val vmCallbacks = ArrayList<Pair<Observable, Observable.OnPropertyChangedCallback>>()
    var manageWorksFragment: ManageWorksFragment? = null
    private var collectArticleFragment: ArticleFragment? = null
    /**
     * The comment just posted through CommentSender; goCommentActivity passes it on once and then
     * clears it.
     */
    var myComment: CommentBean? = null

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun loadViewLayout(bundle: Bundle?): Int {
        return R.layout.activity_collect
    }

    override fun initViewModel(): CollectViewModel {
        return ViewModelProviders.of(this)[CollectViewModel::class.java]
    }

    override fun initData() {
        // Starts the first folder load; the folder observers added in initEvent and initView fill
        // the screen once it arrives.
        viewModel?.loadFolder()
    }

    override fun initEvent() {
        super.initEvent()
        val binding = binding ?: return
        val viewModel = binding.viewModel
        if (viewModel != null) {
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Keeps the tab strip in step with swipes; the position check skips selecting a
                // tab that is already selected, so TabSyncListener does not run again for the same
                // change.
                override fun onPageSelected(position: Int) {
                    if (binding.tabLayout.selectedTabPosition != binding.viewPager.currentItem) {
                        binding.tabLayout.getTabAt(position)!!.select()
                    }
                    currentPosVP = position
                    // showContent is true only on the works page, index 0.
                    viewModel.showContent.set(position == 0)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            binding.tabLayout.addOnTabSelectedListener(TabSyncListener(binding, this))
            // Only records whether a drag is in progress; returning false leaves the event to the
            // pager, so swiping still works.
            binding.viewPager.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    isVPScroll = false
                } else if (event.action == MotionEvent.ACTION_MOVE) {
                    isVPScroll = true
                }
                false
            }

            // Fires on every folder change, whether from set() or from notifyChange(), including
            // the reloads, updateFolder and the comment count increase in CommentSender, and it
            // requires a non-null folder each time.
            viewModel.folder.track(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    val folderField = sender as ObservableField<CollectFolder>
                    if (!StringUtil.isEmpty(folderField.get()!!.coverImageUrl)) {
                        ImageLoader.getInstance()
                            .loadCroppedRounded(
                                this@CollectActivity, binding.ivCover,
                                folderField.get()!!.coverImageUrl,
                                DensityUtils.dp2px(this@CollectActivity, 120f),
                                DensityUtils.dp2px(this@CollectActivity, 120f),
                                DensityUtils.dp2px(this@CollectActivity, 4f),
                                CropTransformation.CropType.CENTER
                            )
                    }
                    //合集作者
                    if (Env.accountVo == null || folderField.get()!!.user.id != Env.accountVo.id) {
                        // The author row and symbol are shown only when no one is logged in or the
                        // viewer is not the folder's owner.
                        binding.tvUserName.visibility = View.VISIBLE
                        binding.tvUserName.setGradientColorBean(folderField.get()?.user?.nameColor)
                        //符号
                        binding.symbolContainer.visibility = View.VISIBLE
                        binding.ivSymbol.visibility = View.VISIBLE
                        // Symbol precedence: a custom symbol URL first, then the official type,
                        // then a verified painter; otherwise the image is cleared with resource 0
                        // so an earlier symbol does not stay on screen.
                        val user = folderField.get()!!.user
                        val symbol = user.symbol
                        if (StringUtil.isNotEmpty(symbol)) {
                            ImageLoader.getInstance()!!.loadOriginal(this@CollectActivity, binding.ivSymbol, symbol)
                        }else if("official" == user.type) {
                            binding.ivSymbol.setImageResource(R.mipmap.profile_tag_official)
                        }else if (user.painter != null && user.painter.isVerified) {
                            binding.ivSymbol.setImageResource(R.mipmap.profile_tag_painter_v1)
                        }else{
                            binding.ivSymbol.setImageResource(0)
                        }
                    }
                    // commentId holds the "commentId" extra. When it is positive, the matching
                    // comment detail opens once after the first folder load, then it is zeroed so
                    // later reloads do not open it again.
                    if (viewModel.commentId > 0) {
                        if (viewModel.commentId > 0) {
                            val extras = Bundle()
                            extras.putLong("id", viewModel.commentId)
                            // The folder is loaded by the time this callback runs, so the owner id
                            // is read straight from it.
                            extras.putLong("authorId", viewModel.folder.get()!!.user.id)
                            extras.putInt("resourceType", 7)
                            ActivityNavigator.startActivityWithExtras(
                                this@CollectActivity,
                                CommentDetailActivity::class.java, false, extras
                            )
                        }
                        viewModel.commentId = 0
                    }
                }
            })
            // The text field opens the input with keyboard focus, the emoji icon opens it with the
            // emoji flag set, and the comment icon goes straight to the full comment list.
            binding.tvComments.setThrottledClickListener { commentWindow(false) }
            binding.ivEmoji.setThrottledClickListener { commentWindow(true) }
            binding.ivComment.setThrottledClickListener { goCommentActivity() }
        }
        // An ACTION_UP on the input view's parent layout closes the input, brings back the bottom
        // bar and hides the keyboard; returning true consumes every touch, so nothing beneath gets
        // it.
        val rootView = binding.inputView.parentLayout
        rootView?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                binding.inputView.visibility = View.GONE
                binding.bottomBar.visibility = View.VISIBLE
                binding.inputView.hideKeyboard()
            }
            true
        }
        // Switches the works fragment in and out of selection mode; this does nothing while
        // manageWorksFragment is null.
        binding.viewModel?.editing?.track(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                val editing = (sender as ObservableBoolean).get()
                manageWorksFragment?.setSelectMode(editing)
            }
        })
        // loadingVisible alone decides whether the skeleton placeholder shows.
        binding.viewModel?.loadingVisible?.track(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if ((sender as ObservableBoolean).get()) {
                    showSkeleton()
                } else {
                    hideSkeleton()
                }
            }
        })
    }

    override fun initView() {
        val binding = binding ?: return
        val viewModel = binding.viewModel ?: return
        // Registered before the folderId check, so even the early finish() path reaches the
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
        binding.setActivity(this)
        // A missing extra reads as 0, which makes the activity finish below.
        viewModel.folderId = intent.getLongExtra("folderId", 0)
        viewModel.commentId = intent.getLongExtra("commentId", 0)
        viewModel.collectWork(viewModel.folderId)
        if (viewModel.folderId == 0L) {
            finish()
            return
        }
        // Tab order is works, then articles, matching the order of the fragments added below.
        tags.add("作品")
        tags.add("文章")
        val extras = Bundle()
        extras.putLong("folderId", viewModel.folderId)
        extras.putString("url", ApiRequest.collectWork)
        extras.putString("pageName", "收藏夹/作品")
        manageWorksFragment = ManageWorksFragment.newInstance(extras)
        fragments.add(manageWorksFragment as ManageWorksFragment)
        val extras2 = Bundle()
        extras2.putString("URL", RecommendApi.getInstance().collectArticle)
        extras2.putLong("ID", viewModel.folderId)
        extras2.putString("PAGE_NAME", "收藏夹/文章")
        collectArticleFragment = ArticleFragment.newInstance(extras2)
        fragments.add(collectArticleFragment as ArticleFragment)
        // Every tab gets a custom view that holds tv_tab_title; initChoose and recoverTab look
        // that view up with !!, so every tab must be built this way.
        for (i in tags.indices) {
            val view = LayoutInflater.from(this)
                .inflate(R.layout.adapter_tab_item, null)
            (view.findViewById<View>(R.id.tv_tab_title) as TextView).text =
                tags[i]
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(view))
        }
        val adapter = MyPageAdapter(supportFragmentManager, fragments)
        binding.viewPager.setAdapter(adapter)
        // Owner-only setup. For the owner it shows the teen-mode banner when that mode is on,
        // fetches the tip text, shows the edit bar and either the plus badge or the go-VIP button.
        // For anyone else it hides the edit bar and makes the works items checkable. Any non-null
        // folder sets enabled.
        viewModel.folder.track(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                val folder = (sender as ObservableField<CollectFolder>).get()
                if(folder != null){
                    if (Env.accountVo != null && folder.user.id == Env.accountVo.id) {
                        //青少年模式
                        if(Env.accountVo.isTeenMode){
                            binding.teenModeLayout.visibility = View.VISIBLE
                            Env.configBean?.let { binding.teenModeTip.setText(it.teenModeTip) }
                        }else{
                            binding.teenModeLayout.visibility = View.GONE
                        }
                        commonTipText()
                        binding.editLayout.visibility = View.VISIBLE
                        if (Env.isCplus()) {
                            val cplus = ContextCompat.getDrawable(
                                this@CollectActivity,
                                R.mipmap.profile_folder_badge_plus
                            )!!
                            // setCompoundDrawables draws a drawable at the bounds already set on
                            // it, so the badge gets an explicit 71x24 dp size here.
                            cplus.setBounds(
                                0,
                                0,
                                DensityUtils.dp2px(this@CollectActivity, 71f),
                                DensityUtils.dp2px(this@CollectActivity, 24f)
                            )
                            binding.tvGoVip.visibility = View.GONE
                            binding.tvTip.setCompoundDrawables(cplus, null, null, null)
                        } else {
                            binding.tvGoVip.visibility = View.VISIBLE
                        }
                    } else {
                        binding.editLayout.visibility = View.GONE
                        manageWorksFragment?.setItemCheckable(true)
                    }
                    viewModel.enabled.set(true)
                }
            }
        })
        // The VIP page URL comes from configBean; if the config has not loaded, this starts a
        // reload and asks the user to retry. The {fromAction} placeholder is filled with
        // "collectFavorite".
        binding.tvGoVip.setThrottledClickListener {
            EventTracker.trackEvent(HstApplication.getContext(), "plus", "collectiondetail-extended")
            if (Env.configBean == null) {
                HstApplication.loadConfig()
                ToastUtils.showShort("配置错误,请重试")
                return@setThrottledClickListener
            }
            val extras = Bundle()
            extras.putString(
                "CommonWebActivity_weburl",
                Env.configBean.url.cplus.replace("{fromAction}", "collectFavorite")
            )
            ActivityUtils.startActivity(extras, CommonWebActivity::class.java)
        }
    }

    /**
     * Back is handled only on the first page or when no horizontal drag is in progress; otherwise
     * the press is dropped.
     */
    override fun onBackPressed() {
        if (currentPosVP == 0 || !isVPScroll) {
            super.onBackPressed()
        }
    }

    /**
     * Makes the given tab's title bold; TabSyncListener calls recoverTab first, so only one title
     * ends up bold.
     */
    fun initChoose(position: Int) {
        (binding?.tabLayout?.getTabAt(position)!!.customView!!
            .findViewById<View>(R.id.tv_tab_title) as TextView)
            .typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    /**
     * Sets every tab title back to normal weight; each tab must have the custom view added in
     * initView.
     */
    fun recoverTab() {
        binding?.apply {
            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)
                (tab!!.customView!!
                    .findViewById<View>(R.id.tv_tab_title) as TextView)
                    .typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }

    /**
     * 查看描述
     */
    var descriptionAction: ReplyCommand<*> = ReplyCommand<Any> { ->
        if (StringUtil.isEmpty(viewModel.folder.get()!!.description)) return@ReplyCommand
        // Shows the full text in a dialog with only the confirm button; nothing is shown when the
        // description is empty.
        val builder = CommonDialog.DialogBuilder(this)
        builder.setMessage(viewModel.folder.get()!!.description)
        builder.hideNegative()
        showNormalDialog(builder) { }
    }

    /**
     * 查看全称
     */
    var nameAction: ReplyCommand<*> = ReplyCommand<Any> { ->
        if (StringUtil.isEmpty(viewModel.folder.get()!!.name)) return@ReplyCommand
        val builder = CommonDialog.DialogBuilder(this)
        builder.setMessage(viewModel.folder.get()!!.name)
        builder.hideNegative()
        showNormalDialog(builder) { }
    }

    /**
     * 移动
     */
    var move: ReplyCommand<*> = ReplyCommand<Any> { ->
        val collectFolderWindow = CollectFolderWindow(this, 2, 1, -1, false)
        collectFolderWindow.showAtLocation(binding?.anchorView, Gravity.CENTER, 0, 0)
        collectFolderWindow.setCollectIds(manageWorksFragment!!.getSelectedIds())
        collectFolderWindow.setCollectId(viewModel.folderId)
    }

    /**
     * 全选
     */
    var selectAll: ReplyCommand<*> = ReplyCommand<Any> { ->
        manageWorksFragment!!.toggleSelectAll()
    }

    /**
     * 取消收藏
     */
    var cancelCol: ReplyCommand<*> = ReplyCommand<Any> { ->
        deleteWork()
    }

    /**
     * 跳转到作者主页
     */
    var goUserInfo: ReplyCommand<*> = ReplyCommand<Any> { ->
        val user = viewModel.folder.get()!!.user
        // Opens the profile of the folder's author.
        UserActivity.start(user.id)
    }

    /**
     * Shows a single-item popup on the name, and choosing the item copies whatever tvName
     * currently shows. The copy command below does the same for the description.
     */
    var copyName: ReplyCommand<Any> = ReplyCommand<Any> { ->
        AppHelper.showPopMenu(
            binding?.tvName,
            { v: View?, index: Int ->
                AppHelper.copyToClipboard(
                    this,
                    binding?.tvName?.getText().toString()
                )
            }, "复制"
        )
    }

    var copy: ReplyCommand<Any> = ReplyCommand<Any> { ->
        AppHelper.showPopMenu(
            binding?.tvDescription,
            { v: View?, index: Int ->
                AppHelper.copyToClipboard(
                    this,
                    binding?.tvDescription?.getText().toString()
                )
            }, "复制"
        )
    }

    /**
     * Opens the web editor with {id} replaced by folderId, then posts FLUSH. update() reloads at
     * once if this activity is reported as current, or on its next onResume if not.
     */
    var edit: ReplyCommand<Any> = ReplyCommand<Any> { ->
        if (Env.configBean == null) {
            HstApplication.loadConfig()
            ToastUtils.showShort("配置错误,请重试")
            return@ReplyCommand
        }
        val extras = Bundle()
        extras.putString(
            "CommonWebActivity_weburl",
            Env.configBean.url.editFavorite.replace("{id}", viewModel?.folderId.toString())
        )
        extras.putString("CommonWebActivity_title", "编辑收藏夹")
        ActivityNavigator.startActivityWithExtras(this, CommonWebActivity::class.java, false, extras)
        EventBus.getDefault().post(CollectFolderEvent(null, CollectFolderEvent.FLUSH))
    }

    var close: ReplyCommand<Any> = ReplyCommand<Any> { -> close() }

    var share: ReplyCommand<Any> = ReplyCommand<Any> { ->
        val folder = viewModel.folder.get() ?: return@ReplyCommand
        ApiRequest.getInstance().getShareLink(folder.id, 7, object : ResponseListener<JSONObject> {
            override fun onMessage(msg: String) {
                ToastUtils.showShort("获取分享链接失败")
            }

            override fun onSuccess(data: JSONObject?) {
                //分享参数，按ShareHelper约定的数字键存放
                val map: MutableMap<Int, Any> = HashMap()
                map[5] = 1
                map[0] = folder.name
                // A blank description is replaced with a fixed text.
                map[1] = if (StringUtil.isBlank(folder.description)) "来自示例应用" else folder.description
                map[3] = folder.coverImageUrl
                map[9] = 120
                map[10] = 120
                // If "link" is missing, the JSONException is caught, key 2 stays unset and the
                // dialog still opens.
                try {
                    map[2] = data!!["link"]
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                map[6] = false
                map[12] = folder.id
                map[11] = 7
                ShareHelper(map).showShareDialog()
            }
        })
    }

    /**
     * 取消收藏
     */
    private fun cancel() {
        // Sends nothing when there is no works fragment or no selected ids. The request uses this
        // folder's id, and its reply goes to cancelCallback.
        if (manageWorksFragment != null) {
            if (manageWorksFragment!!.getSelectedIds().isEmpty()) {
                return
            }
            if (viewModel != null) {
                ApiRequest.getInstance().cancelCollect(manageWorksFragment!!.getSelectedIds(), viewModel.folderId) { cancelCallback(this, it) }
            }
        }
    }

    /**
     * Asks for confirmation first; confirming reaches cancel() through deleteWorkClick.
     */
    private fun deleteWork() {
        val builder = CommonDialog.DialogBuilder(this)
        builder.setMessage("是否确认删除？")
        builder.setConfirmColor(R.color.theme_red_normal)
        builder.setCancelText("取消")
        builder.setConfirmText("确认")
        builder.showNegative()
        builder.setClickListener { deleteWorkClick(this, it) }
        builder.build().show()
    }

    private fun updateFolder(folder: CollectFolder) {
        // ObservableField.set does not notify when handed the same reference, so a folder changed
        // in place needs notifyChange to reach the observers.
        if (viewModel.folder.get() === folder) {
            viewModel.folder.notifyChange()
        } else {
            viewModel.folder.set(folder)
        }
    }

    /**
     * Called with the current number of selected works, for example 3, which shows "已选择(3)". The
     * select-all icon follows isAllSelected, and loading is true whenever the count is above 0.
     */
    fun updateSelCount(count: Int) {
        binding?.tvSelectCount?.text = "已选择($count)"
        if (manageWorksFragment != null && manageWorksFragment!!.isAllSelected()) {
            binding?.ivSelectAll?.setImageResource(R.mipmap.profile_selectbutton_selected_1)
        } else {
            binding?.ivSelectAll?.setImageResource(R.mipmap.profile_selectbutton_unselected)
        }
        viewModel.loading.set(count > 0)
    }

    /**
     * MODIFY replaces the folder. FLUSH and FLUSH_WORK reload now if this activity is on top of
     * the stack, and otherwise wait for onResume through needUpdate. Other event types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(event: CollectFolderEvent) {
        when (event.type) {
            CollectFolderEvent.MODIFY -> updateFolder(event.folder)
            CollectFolderEvent.FLUSH, CollectFolderEvent.FLUSH_WORK -> if (ActivityStackManager.getInstance().currentActivity() === this) {
                viewModel?.loadFolder()
            } else {
                needUpdate = true
            }
            else -> {}
        }
    }

    /**
     * Any UserBean post reloads the folder; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateInfo(bean: UserBean?) {
        viewModel?.loadFolder()
    }

    /**
     * Runs the reload that update() put off, at most once per flag.
     */
    override fun onResume() {
        super.onResume()
        if (needUpdate) {
            needUpdate = false
            viewModel?.loadFolder()
        }
    }

    /**
     * Adds the callback and records the pair so onDestroy can detach it; every property observer
     * in this class is added this way.
     */
    private fun Observable.track(cb: Observable.OnPropertyChangedCallback) {
        addOnPropertyChangedCallback(cb)
        vmCallbacks.add(this to cb)
    }

    /**
     * Undoes both registrations made during setup: the EventBus subscription and every tracked
     * property callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        vmCallbacks.forEach { (o, cb) -> o.removeOnPropertyChangedCallback(cb) }
        vmCallbacks.clear()
    }

    /**
     * Sends logged-out users, meaning accountVo is null or its id is 0, to the login screen. A
     * private folder opens no input. Each time the input opens it gets an empty replier name and a
     * new CommentSender.
     */
    private fun commentWindow(emoji: Boolean) {
        if (Env.accountVo == null || Env.accountVo.id == 0L) {
            ActivityNavigator.startActivity(this, LoginActivity::class.java, false)
            return
        }
        val folder = viewModel.folder.get()!!
        if (folder.isPrivacy) return
        binding!!.inputView.visibility = View.VISIBLE
        binding!!.bottomBar.visibility = View.GONE
        binding!!.inputView.setReplierName("")
        if (emoji) {
            binding!!.inputView.uncheckCbEmoji()
        } else {
            binding!!.inputView.onInputFocused()
        }
        binding!!.inputView.sendClickListener = CommentSender(this)
    }

    /**
     * Opens the full comment list. commentId is the view model value, which becomes 0 after the
     * first detail opens. authorId is sent only when the folder has a user, and myComment is
     * passed once and then cleared so a later visit does not carry it again.
     */
    fun goCommentActivity() {
        val extras = Bundle()
        extras.putLong("resourceId", viewModel.folderId)
        extras.putInt("resourceType", 7)
        extras.putLong("commentId", viewModel.commentId)
        extras.putBoolean("isPrivacy", viewModel.folder.get()!!.isPrivacy)
        if (viewModel.folder.get()!!.user != null) {
            extras.putLong("authorId", viewModel.folder.get()!!.user.id)
        }
        if (myComment != null) {
            extras.putSerializable("comment", myComment)
            myComment = null
        }
        ActivityNavigator.startActivityWithExtras(
            this, CommentActivity::class.java, false, extras
        )
    }

    /**
     * Fetches the tip text for this folder; commonTipCallback puts its "text" field into tvTip, or
     * an empty string if that field is missing.
     */
    fun commonTipText() {
        ApiRequest.getInstance().getCommonTipText(
            5,
            viewModel.folderId
        ) { jsonObject -> commonTipCallback(this, jsonObject) }
    }

    /**
     * Static callbacks that take the activity as an argument and run their body with it as the
     * receiver.
     */
    companion object {
        @JvmStatic
        fun cancelCallback(activity: CollectActivity, result: JSONObject?) = with(activity) {
            EventBus.getDefault().post(CollectFolderEvent(viewModel?.folder?.get(), CollectFolderEvent.FLUSH_WORK))
        }

        @JvmStatic
        fun commonTipCallback(activity: CollectActivity, jsonObject: JSONObject) = with(activity) {
            binding?.tvTip?.text = jsonObject.optString("text")
        }

        @JvmStatic
        fun deleteWorkClick(activity: CollectActivity, view: View?) = with(activity) {
            // Runs the removal once the user has confirmed in the dialog from deleteWork.
            cancel()
        }

        /**
         * The name and description dialogs only close on confirm.
         */
        @JvmStatic
        fun nameClickNoop(view: View?) {
        }

        @JvmStatic
        fun descriptionClickNoop(view: View?) {
        }
    }
}
