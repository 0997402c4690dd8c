/*
 * A comment input bar that puts an EmojiEditText, a send button, a text-colour strip and a
 * two-page emoji panel (built-in emoji and custom emoji images) in one RelativeLayout. The init
 * block runs initViews to inflate and wire the views, then initListeners to attach handlers.
 * Keyboard shown and hidden callbacks from SoftKeyboardHelper and the cbEmoji checked state
 * together decide whether the keyboard, the emoji panel or neither is visible, sharing
 * showKeyBoard and the cbEmoji tag as flags. On send, the text, the selected gradient colour and
 * any chosen custom emoji go to SendClickListener.onSend, and the input and preview are then
 * reset.
 */
package com.pellerex.ai.ui.widget.emoji

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ActivityUtils
import com.pellerex.ai.R
import com.pellerex.ai.ad.AppPreferences
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.BaseFragment
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.ui.common.activity.LoginActivity
import com.pellerex.ai.ui.common.adapter.MyPageAdapter
import com.pellerex.ai.ui.common.adapter.TextColorAdapter
import com.pellerex.ai.ui.common.bean.CustomizeEmojiBean
import com.pellerex.ai.ui.common.bean.TextGradientColorBean
import com.pellerex.ai.ui.common.window.SelectReminderUserWindow
import com.pellerex.ai.ui.widget.emoji.adapter.EmojiInputAdapter
import com.pellerex.ai.ui.widget.emoji.fragment.CustomizeEmojiFragment
import com.pellerex.ai.ui.widget.emoji.fragment.EmojiFragment
import com.pellerex.ai.ui.window.CommentConventionPopup
import com.pellerex.ai.ui.window.CommentWindow
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.CheckedChangeWrapper
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.SoftKeyboardHelper
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener
import com.qiniu.android.utils.StringUtils

class EmojiInputView : RelativeLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    var edtInput: EmojiEditText? = null
    var cbEmoji: CheckBox? = null
    var tvSend: TextView? = null
    var rvEmoji: RecyclerView? = null
    var rvColors: RecyclerView? = null
    var llColors: LinearLayout? = null
    var llEmojiList: LinearLayout? = null
    /**
     * With this annotation, Java callers see the setter as setParent instead of setParentLayout.
     */
    @set:JvmName("setParent")
    var parentLayout: ConstraintLayout? = null
    var clInput: ConstraintLayout? = null
    var rlCustomize: RelativeLayout? = null
    var vpEmoji: ViewPager? = null
    var rgEmojiList: RadioGroup? = null
    var rbEmoji: RadioButton? = null
    var rbCustomizeEmoji: RadioButton? = null
    var ivCustomizeClose: ImageView? = null
    var ivRed: ImageView? = null
    var ivRedCustomize: ImageView? = null
    var ivCustomize: ImageView? = null
    /**
     * Created on the first loadColors call that finds colours, and bound to the shared colors
     * list.
     */
    var textColorAdapter: TextColorAdapter? = null

    /**
     * at的位置
     */
    private var atPosition: Int = 0

    /**
     * Created once on first use; the callback gets the chosen name, adds a trailing space and
     * inserts it at atPosition.
     */
    private val selectReminderUserWindow: SelectReminderUserWindow by lazy {
        SelectReminderUserWindow(context) {
            val name = "$it "
            edtInput?.also { view ->
                val editable = view.editableText
                // atPosition is the cursor just after the typed "@", so when the "@" was the last
                // character, atPosition equals the length, the range check fails and the name is
                // appended instead, giving the same result.
                if (atPosition in 0 until editable.length) {
                    editable.insert(atPosition, name)
                    view.setSelection(minOf(atPosition + name.length, view.text!!.length))
                } else
                    editable.append(name)
            }
        }
    }

    /**
     * The custom emoji picked from CustomizeEmojiFragment; when it is set, an empty text may still
     * be sent.
     */
    var customizeBean: CustomizeEmojiBean? = null

    var sendClickListener: SendClickListener? = null
    /**
     * Set true by onKeyboardShown and false by onKeyboardHidden; stays false when the context is
     * not an Activity, because no keyboard listener is registered then.
     */
    var showKeyBoard = false
    var anchorView: View? = null

    /**
     * onSend receives the text, selectColor and customizeBean; onDismiss is called from
     * onTouchEvent when the bar collapses.
     */
    interface SendClickListener {
        fun onDismiss()
        fun onSend(
            content: String,
            textGradientColorBean: TextGradientColorBean?,
            customizeBean: CustomizeEmojiBean?
        )
    }

    val colors = mutableListOf<TextGradientColorBean>()
    var selectColor: TextGradientColorBean? = null

    /**
     * Cleared by the first onInputFocused call, so only that call shows the keyboard twice;
     * setFirst turns it back on.
     */
    private var firstLoad = true

    /**
     * Kotlin runs initializers in declaration order, so this is false during the init block and
     * the work-mode checks inside initViews always see false.
     */
    private var workMode = false

    private val emojiFragment by lazy { EmojiFragment() }
    private val customizeEmojiFragment by lazy { CustomizeEmojiFragment() }
    val fragments = mutableListOf<BaseFragment>()
    var fragmentManager: FragmentManager? = null
        set(value) {
            field = value
            if (fragments.size > 0) {
                vpEmoji?.adapter = MyPageAdapter(value, fragments)
            }
        }

    var needLogin: Boolean = true

    init {
        initViews()
        initListeners()
    }

    /**
     * Clears the preview image, the selected bean and the preview area; used after sending and by
     * the close button.
     */
    private fun resetCustomize() {
        ivCustomize?.setImageResource(0)
        customizeBean = null
        rlCustomize?.visibility = View.GONE
    }

    fun hideKeyboard() {
        AppUtils.hideKeyboard(context, edtInput)
    }

    fun initListeners() {
        // These listeners consume every touch, so taps on the input row, the preview and the emoji
        // panel never reach onTouchEvent, which would collapse the bar.
        clInput?.setOnTouchListener { v, event -> true }
        rlCustomize?.setOnTouchListener { v, event -> true }
        llEmojiList?.setOnTouchListener { v, event -> true }
        // Checked means keyboard mode and unchecked means emoji-panel mode; the text colour and
        // the red-dot flag are updated before either branch, including the early return.
        cbEmoji?.setOnCheckedChangeListener(CheckedChangeWrapper { buttonView, isChecked ->
            tvSend?.setTextColor(ContextCompat.getColor(context, R.color.color_ED1469))
            if (ivRed?.visibility == View.VISIBLE) {
                ivRed?.visibility = View.GONE
                AppPreferences.getInstance().isEmojiIconClick = true
            }
            if (isChecked) {
                // The keyboard is opened only for a user toggle: when the keyboard is already up,
                // or onTouchEvent set the tag, the tag is cleared and nothing else happens.
                if (!showKeyBoard && cbEmoji?.tag == null) {
                    AppUtils.showKeyboard(context, edtInput)
                } else {
                    cbEmoji?.tag = null
                    return@CheckedChangeWrapper
                }
            } else {
                // Unchecking shows the emoji panel (and the custom preview when a bean is set)
                // while closing the keyboard.
                llEmojiList?.visibility = View.VISIBLE
                if (customizeBean != null) {
                    rlCustomize?.visibility = View.VISIBLE
                }
                AppUtils.hideKeyboard(context, edtInput)
            }
        })
        tvSend?.setThrottledClickListener(0L) {
            // The login check applies only while needLogin is true; when Env.noLogin() is true, it
            // opens LoginActivity and stops.
            if (needLogin) {
                if (Env.noLogin()) {
                    ActivityUtils.startActivity(LoginActivity::class.java)
                    return@setThrottledClickListener
                }
            }
            // The toast says the content cannot be empty; a custom emoji alone is enough to pass.
            if (StringUtils.isNullOrEmpty(edtInput?.text.toString()) && customizeBean == null) {
                ToastUtils.showShort("内容不能为空！")
                return@setThrottledClickListener
            }
            edtInput?.clearFocus()
            // Until the convention is agreed to, the popup blocks sending; onAgree stores the
            // agreement and clicks the button again, so the second pass goes past this gate.
            if (!AppPreferences.getInstance().isAgreementCommentConvent) {
                AppUtils.hideKeyboard(context, edtInput)
                CommentConventionPopup(context, object : CommentConventionPopup.AgreementListener {
                    override fun onAgree() {
                        AppPreferences.getInstance().isAgreementCommentConvent = true
                        it.performClick()
                    }
                })
                    .showAtBottom(it)
                return@setThrottledClickListener
            }
            // With no listener set, nothing is sent and the text and preview are kept.
            if (sendClickListener != null) {
                AppUtils.hideKeyboard(context, edtInput)
                sendClickListener?.onSend(edtInput?.text.toString(), selectColor, customizeBean)
                llEmojiList?.visibility = View.GONE
                edtInput?.setText("")
                resetCustomize()
            }
        }

        // Tab and pager are kept in step in both directions; when a swipe checks a radio button,
        // this listener sets currentItem to the page already shown, which does nothing.
        rgEmojiList?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbEmoji -> vpEmoji?.currentItem = 0
                R.id.rbCustomizeEmoji -> {
                    // The first visit to the custom tab stores the flag and hides its red dot for
                    // good.
                    if (!AppPreferences.getInstance().isCustomizeEmojiIconClick) {
                        AppPreferences.getInstance().isCustomizeEmojiIconClick = true
                        ivRedCustomize?.visibility = View.GONE
                    }
                    vpEmoji?.currentItem = 1
                }
            }
        }
        vpEmoji?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    rbEmoji?.isChecked = true
                } else {
                    rbCustomizeEmoji?.isChecked = true
                }
            }

        })
        // The close button only removes the custom emoji; the typed text stays.
        ivCustomizeClose?.setThrottledClickListener { resetCustomize() }
    }

    fun initViews() {
        Env.fetchTextColors()
        LayoutInflater.from(context).inflate(R.layout.view_new_emoji_input, this, true)
        edtInput = findViewById(R.id.edtInput)
        cbEmoji = findViewById(R.id.cbEmoji)
        tvSend = findViewById(R.id.tvSend)
        rvEmoji = findViewById(R.id.rvEmoji)
        rvColors = findViewById(R.id.rvColors)
        llColors = findViewById(R.id.llColors)
        parentLayout = findViewById(R.id.parent)
        llEmojiList = findViewById(R.id.llEmojiList)
        clInput = findViewById(R.id.clInput)
        vpEmoji = findViewById(R.id.vpEmoji)
        rgEmojiList = findViewById(R.id.rgEmojiList)
        rbEmoji = findViewById(R.id.rbEmoji)
        rbCustomizeEmoji = findViewById(R.id.rbCustomizeEmoji)
        ivCustomize = findViewById(R.id.ivCustomize)
        rlCustomize = findViewById(R.id.rlCustomize)
        ivCustomizeClose = findViewById(R.id.ivCustomizeClose)
        anchorView = findViewById(R.id.anchor)
        ivRedCustomize = findViewById(R.id.ivRedCustomize)
        ivRed = findViewById(R.id.ivRed)
        // Keyboard tracking needs an Activity; in any other context, showKeyBoard and the anchor
        // margin never change.
        if (context is Activity) {
            SoftKeyboardHelper.register(
                context as Activity,
                object : SoftKeyboardHelper.KeyboardListener {
                    override fun onKeyboardHidden(keyboardHeight: Int) {
                        llColors?.visibility = View.GONE
                        // The custom preview is hidden with the keyboard only when the emoji panel
                        // is also gone, so it stays above an open panel.
                        if (cbEmoji?.isEnabled!!) {
                            if (llEmojiList?.visibility == View.GONE) {
                                rlCustomize?.visibility = View.GONE
                            }
                        }
                        anchorView?.also {
                            showKeyBoard = false
                            val layoutParams =
                                it.layoutParams as ConstraintLayout.LayoutParams
                            // A zero bottom margin drops the anchor back to the bottom once the
                            // keyboard is gone.
                            layoutParams.setMargins(0, 0, 0, 0)
                            it.layoutParams = layoutParams
                        }
                    }

                    override fun onKeyboardShown(keyboardHeight: Int) {
                        if (customizeBean != null) {
                            rlCustomize?.visibility = View.VISIBLE
                        }
                        tvSend?.setTextColor(ContextCompat.getColor(context, R.color.color_ED1469))
                        loadColors()
                        if (colors.size > 0) {
                            llColors?.visibility = View.VISIBLE
                        }
                        // Setting cbEmoji checked after showKeyBoard is true means that, if it was
                        // unchecked, its listener takes the early-return branch instead of opening
                        // the keyboard again.
                        anchorView?.also {
                            showKeyBoard = true
                            cbEmoji?.isChecked = true
                            var margin =
                                if (llEmojiList?.visibility == View.GONE) keyboardHeight else keyboardHeight - llEmojiList?.height!!
                            // In work mode, the panel is hidden and the margin is a fixed 10 dp,
                            // whatever the keyboard height.
                            if (workMode) {
                                llEmojiList?.visibility = View.GONE
                                margin = DensityUtils.dpToPx(it.context, 10f)
                            }
                            val layoutParams =
                                it.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.setMargins(0, 0, 0, margin)
                            it.layoutParams = layoutParams
                        }
                    }
                })
        }
        // Falls back to the Activity's support manager only when none was assigned and the context
        // is a FragmentActivity; otherwise no pages are set up.
        if (fragmentManager == null && context is FragmentActivity) {
            fragmentManager = (context as FragmentActivity).supportFragmentManager
        }
        fragmentManager?.also {
            emojiFragment.emojiListener = (object : EmojiInputAdapter.OnEmojiClickListener {
                override fun onEmojiClick(emojiName: String) {
                    edtInput?.also {
                        // The emoji name is inserted at the cursor, and after the text is
                        // reassigned the cursor is placed after the insert, capped at the new
                        // length.
                        val position = it.selectionStart
                        it.text!!.insert(position, emojiName)
                        it.setText(it.text)
                        it.setSelection(minOf(position + emojiName.length, it.text!!.length))
                    }
                }
            })
            customizeEmojiFragment.emojiSelectListener = (object :
                CustomizeEmojiFragment.EmojiSelectListener {
                override fun onEmojiSelected(bean: CustomizeEmojiBean?) {
                    ivCustomize?.also {
                        customizeBean = bean
                        rlCustomize?.visibility = View.VISIBLE
                        ImageLoader.getInstance().loadSimple(context, it, bean?.url)
                    }
                }

            })
            // The order gives page 0 as built-in emoji and page 1 as custom emoji, matching the
            // radio-button and page listeners.
            fragments.add(emojiFragment)
            fragments.add(customizeEmojiFragment)
            vpEmoji?.adapter = MyPageAdapter(it, fragments)
        }
        vpEmoji?.apply {
            val layoutParams = this.layoutParams as LinearLayout.LayoutParams
            // The panel height is a third of the screen, for example 800 px on a 2400 px screen;
            // the cast needs vpEmoji's parent to be a LinearLayout.
            layoutParams.height = AppUtils.getScreenHeight(context) / 3
            this.layoutParams = layoutParams
        }
        edtInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Text over 500 characters is cut to the first 500 with the cursor at the end;
                // setText re-enters this method with length 500, so it does not loop.
                if (s.length > 500) {
                    edtInput?.apply {
                        setText(s.toString().substring(0, 500))
                    }
                    edtInput?.setSelection(500)
                    ToastUtils.showShort("最大输入数限制500个字符")
                    return
                }
                // start 起始位置
                // count 增加的总数
                // before 替换的总数
                if (count == 1 && start >= before) { //增加字数
                    val subSequence = s.subSequence(start, start + count).toString()
                    if (subSequence == "@") {
                        // isAdded keeps a second "@" from opening the window while it is already
                        // shown; the cursor position after the "@" is saved for the insert.
                        if (context is FragmentActivity && !selectReminderUserWindow.isAdded) {
                            atPosition = edtInput?.selectionStart!!
                            selectReminderUserWindow.show(
                                (context as FragmentActivity).supportFragmentManager,
                                "SelectReminderUserWindow"
                            )
                        }
                    }
                }
            }
        })
        edtInput?.isFocusable = true
        edtInput?.isFocusableInTouchMode = true
        // The view starts in keyboard mode; no listener has been attached yet, so this does not
        // trigger initListeners' handler.
        cbEmoji?.isChecked = true
        loadColors()
        // Red dots show until the matching tab or button has been used once, as recorded in
        // AppPreferences.
        if (!AppPreferences.getInstance().isCustomizeEmojiIconClick) {
            ivRedCustomize?.visibility = View.VISIBLE
        }
        if (!AppPreferences.getInstance().isEmojiIconClick && !workMode) {
            ivRed?.visibility = View.VISIBLE
        }
    }

    /**
     * Touches that reach the bar itself, outside the consuming child areas, collapse it. The tag
     * tells the checked-change listener not to reopen the keyboard, and work mode hides the whole
     * view and clears its text instead of just the panels.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (showKeyBoard || cbEmoji?.isEnabled!!) {
            if (cbEmoji?.isChecked == false) cbEmoji?.tag = "hideKeyBoard"
            cbEmoji?.isChecked = true
            if (workMode) {
                visibility = View.GONE
                edtInput?.setText("")
            } else {
                llEmojiList?.visibility = View.GONE
                rlCustomize?.visibility = View.GONE
            }
            tvSend?.setTextColor(ContextCompat.getColor(context, R.color.color_3A4553))
            AppUtils.hideKeyboard(context, edtInput)
            sendClickListener?.onDismiss()
        }
        return super.onTouchEvent(event)
    }

    fun uncheckCbEmoji() {
        cbEmoji?.isChecked = false
    }

    /**
     * Does nothing while the keyboard is up; otherwise it restores the send colour and the colour
     * strip, then opens the keyboard.
     */
    fun onInputFocused() {
        if (showKeyBoard) return
        tvSend?.setTextColor(ContextCompat.getColor(context, R.color.color_ED1469))
        loadColors()
        if (colors.size > 0) {
            llColors?.visibility = View.VISIBLE
        }
        AppUtils.showKeyboard(context, edtInput)
        if (this@EmojiInputView.firstLoad) {
            this@EmojiInputView.firstLoad = false
            AppUtils.showKeyboard(context, edtInput)
        }
    }

    fun setFirst(first: Boolean) {
        this.firstLoad = first
    }

    fun isWork(): Boolean {
        return workMode
    }

    fun setWork(workMode: Boolean) {
        this.workMode = workMode
    }

    fun setInputHint(str: String) {
        edtInput?.hint = str
    }

    /**
     * An empty name restores the default hint; otherwise the hint becomes the reply prefix, a tab
     * and the name.
     */
    fun setReplierName(replierName: String) {
        if (replierName.isEmpty()) {
            edtInput?.hint = "发条评论吧~"
            return
        }
        edtInput?.hint = "回复:\t$replierName"
    }

    var commentWindow: CommentWindow? = null

    /**
     * Refills colors from Env.getTextColorList() each time; the first entry marked isSelect
     * becomes selectColor, and if none is marked, selectColor keeps its earlier value.
     */
    private fun loadColors() {
        colors.clear()
        colors.addAll(Env.getTextColorList())
        if (colors.isNotEmpty()) {
            for (i in colors.indices) {
                if (colors[i].isSelect) {
                    selectColor = colors[i]
                    break
                }
            }
            edtInput?.setGradientColorBean(selectColor)
            if (textColorAdapter == null) {
                // A tap stores the chosen colour's id in AppPreferences and applies that colour to
                // the input at once.
                textColorAdapter = TextColorAdapter(context, colors) {
                    selectColor = colors[it]
                    AppPreferences.getInstance().selectTextColorId = colors[it].id
                    edtInput?.setGradientColorBean(colors[it])
                }
                rvColors?.adapter = textColorAdapter
                rvColors?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }

        } else {
            selectColor = null
            llColors?.visibility = View.GONE
        }
        // The adapter holds the same list that was just cleared and refilled, so this refresh is
        // enough to show the new entries.
        textColorAdapter?.notifyDataSetChanged()
    }


}
