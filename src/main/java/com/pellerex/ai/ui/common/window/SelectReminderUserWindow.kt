/*
 * Shows a dialog for searching users to mention and reports the chosen user's name to the caller.
 * onViewCreated wires the two lists and listeners, then slides the panel in. Typing waits 300 ms,
 * then loadUsers clears both lists and sends the keyword to searchAtUser. applyUsers refills the
 * shared followList and userList in place and toggles the headers and empty view. Picking a row or
 * tapping outside calls animateOut, whose AnimatorDismissListener clears everything and dismisses.
 * Every method that touches views checks binding, which exists only while the view does.
 */
package com.pellerex.ai.ui.common.window

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.pellerex.ai.R
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.databinding.WindowSelectReminderUserBinding
import com.pellerex.ai.ui.common.adapter.SelectReminderUserAdapter
import com.pellerex.ai.ui.module.mine.bean.UserBean
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.JsonUtils
import com.pellerex.ai.util.RxTimer
import com.pellerex.ai.util.StringUtils2
import com.pellerex.ai.util.setThrottledClickListener
import org.json.JSONObject

/**
 * The constructor context reaches only the lazy adapters; every other use of context here is the
 * fragment's own. itemOnClickListener defaults to a no-op, which is what an instance rebuilt
 * through the no-argument constructor gets.
 */
class SelectReminderUserWindow constructor(
    context: Context? = null,
    private val itemOnClickListener: (String) -> Unit = {}
) : DialogFragment() {
    // The adapters keep references to these lists, so they are cleared and refilled in place and
    // never reassigned. Each change must be followed by notifyDataSetChanged.
    private val followList = mutableListOf<UserBean>()
    private val userList = mutableListOf<UserBean>()
    /**
     * The lazy adapters capture the constructor context, else the fragment's; each click reports
     * the user's name and then closes with animateOut.
     */
    private val followAdapter by lazy {
        SelectReminderUserAdapter(
            context ?: requireContext(),
            followList
        ) { position ->
            this.itemOnClickListener(
                followList[position].name
            )
            this.animateOut()
        }
    }
    private val userAdapter by lazy {
        SelectReminderUserAdapter(
            context ?: requireContext(),
            userList
        ) { position ->
            this.itemOnClickListener(
                userList[position].name
            )
            this.animateOut()
        }
    }
    // Holds the text last scheduled for search. An empty value means no request is sent.
    private var keyword = ""
    private val rxTimer: RxTimer by lazy {
        RxTimer()
    }
    // Set in onCreateView and cleared in onDestroyView, so code running after the view is gone
    // finds null and does nothing.
    private var binding: WindowSelectReminderUserBinding? = null

    private fun initRecyclerViews() {
        val binding = binding ?: return
        // followAdapter fills the userList view and userAdapter fills selectedList. applyUsers
        // pairs confirmText with the follow list and cancelText with the user list.
        binding.userList.adapter = followAdapter
        binding.userList.layoutManager = LinearLayoutManager(context)
        binding.selectedList.adapter = userAdapter
        binding.selectedList.layoutManager = LinearLayoutManager(context)
    }

    private fun loadUsers() {
        val binding = binding ?: return
        // Both lists are emptied and the adapters told before either branch, so an empty keyword
        // shows no stale results and a pending search shows empty lists, not rows it no longer has.
        followList.clear()
        userList.clear()
        followAdapter.notifyDataSetChanged()
        userAdapter.notifyDataSetChanged()
        if (StringUtils2.isEmpty(keyword)) {
            binding.confirmText.visibility = View.GONE
            binding.exceptionView.visibility = View.GONE
            binding.cancelText.visibility = View.GONE
        } else {
            // The request receives this window and the current binding inside a WindowCallback;
            // nothing here waits for the result.
            ApiRequest.getInstance().searchAtUser(keyword, WindowCallback(this, binding))
        }
    }

    private fun setupListeners() {
        val binding = binding ?: return
        binding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Cancelling first makes each edit restart the wait. Typing "a" then "b" within
                // 300 ms drops the "a" search and only "ab" is loaded. An edit that leaves the
                // text equal to keyword cancels without rescheduling.
                rxTimer.cancel()
                if (keyword != binding.inputEdit.text.toString()) {
                    keyword = binding.inputEdit.text.toString()
                    // debounce the search while typing
                    rxTimer.startTimer(300) {
                        loadUsers()
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        binding.tvCacel.setThrottledClickListener {
            animateOut()
        }
        // Retry repeats the search for the current keyword.
        binding.exceptionView.setRetryClickListener {
            loadUsers()
        }
        binding.parent.setThrottledClickListener {
            // consumes clicks so they do not reach the background frame
        }
        // A tap on the frame around the panel closes the window the same way as picking a user.
        binding.fl.setThrottledClickListener {
            animateOut()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val theme = android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar
        super.onCreate(savedInstanceState)
        // setStyle runs in onCreate, which comes before the dialog is built, so the theme applies
        // to it.
        setStyle(STYLE_NORMAL, theme)
        // A copy restored after recreation has lost the caller's callback, so it closes itself;
        // the caller shows a new window on the next "@".
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a null parent the layout's root params are not applied from a container. bind then
        // attaches the generated binding to this view.
        val view = LayoutInflater.from(activity).inflate(R.layout.window_select_reminder_user, null)
        binding = DataBindingUtil.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog background becomes the mask color. ADJUST_NOTHING keeps the keyboard from
        // resizing or panning the window.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.mask_color
                )
            )
        )
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
        // Lists and listeners are ready before the slide-in starts.
        initRecyclerViews()
        setupListeners()
        animateIn()
    }

    private fun animateOut() {
        binding?.let { binding ->
            val height =
                ScreenUtils.getScreenHeight() - DensityUtils.dp2px(context, 45f)
            val animator = ObjectAnimator.ofFloat(
                binding.parent,
                "translationY",
                0f,
                height.toFloat()
            ).apply {
                duration = 200
                // The start is posted 100 ms later, so the listener added below is attached before
                // the animation runs.
                binding.parent.postDelayed(
                    {
                        binding.parent.visibility = View.VISIBLE
                        start()
                    },
                    100
                )
            }
            // The listener keeps the binding captured now, so it can reset views at the end even
            // if the field changes meanwhile.
            animator.addListener(AnimatorDismissListener(binding, this))
        }
    }

    private fun animateIn() {
        binding?.let { binding ->
            val height =
                ScreenUtils.getScreenHeight() - DensityUtils.dp2px(context, 45f)
            ObjectAnimator.ofFloat(
                binding.parent,
                "translationY",
                height.toFloat(),
                0f
            ).apply {
                duration = 200
                // As in animateOut, the posted start runs after addListener, so onAnimationEnd is
                // not missed.
                binding.parent.postDelayed({ start() }, 100)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(p0: Animator) {}

                    override fun onAnimationEnd(p0: Animator) {
                        // Focus and keyboard are requested only after the panel has settled at 0,
                        // so the panel is not pushed mid-slide; a window closed or recreated by
                        // then has no context left and asks for none.
                        val context = context ?: return
                        AppUtils.showKeyboard(context, binding.inputEdit)
                        AppUtils.showKeyboard(context, binding.inputEdit)
                    }

                    override fun onAnimationCancel(p0: Animator) {}

                    override fun onAnimationStart(p0: Animator) {}
                })
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    // Runs the teardown only when the slide-out ends; cancel and repeat do nothing.
    private class AnimatorDismissListener(
        private val binding: WindowSelectReminderUserBinding,
        private val window: SelectReminderUserWindow
    ) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // Clearing the input goes through the text watcher, which resets keyword to empty and
            // schedules a loadUsers. That call returns early once the view and binding are gone.
            binding.inputEdit.setText("")
            window.followList.clear()
            window.userList.clear()
            window.followAdapter.notifyDataSetChanged()
            window.userAdapter.notifyDataSetChanged()
            // dismiss comes last, after lists and input are reset.
            window.dismiss()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}
    }

    companion object {
        /**
         * JvmStatic exposes this as a static method to Java callers. It passes straight through to
         * applyUsers.
         */
        @JvmStatic
        fun handleUsers(
            window: SelectReminderUserWindow,
            binding: WindowSelectReminderUserBinding,
            jsonObject: JSONObject
        ) {
            applyUsers(window, binding, jsonObject)
        }

        private fun applyUsers(
            window: SelectReminderUserWindow,
            binding: WindowSelectReminderUserBinding,
            jsonObject: JSONObject
        ) {
            // Clearing first makes each result replace the previous one rather than append. A key
            // absent from the JSON leaves its list empty.
            window.followList.clear()
            window.userList.clear()
            if (jsonObject.has("followUsers")) {
                val list =
                    JsonUtils.listFromJson(jsonObject.optString("followUsers"), UserBean::class.java)
                window.followList.addAll(list!!)
            }
            if (jsonObject.has("users")) {
                val list =
                    JsonUtils.listFromJson(jsonObject.optString("users"), UserBean::class.java)
                window.userList.addAll(list!!)
            }
            // Each header shows only when its own list has rows.
            if (window.followList.size == 0) {
                binding.confirmText.visibility = View.GONE
            } else {
                binding.confirmText.visibility = View.VISIBLE
            }
            if (window.userList.size == 0) {
                binding.cancelText.visibility = View.GONE
            } else {
                binding.cancelText.visibility = View.VISIBLE
            }
            // The empty view shows only when both lists are empty. With "followUsers" empty and no
            // "users" key, both headers hide and showEmpty runs.
            if (window.followList.size == 0 && window.userList.size == 0) {
                binding.exceptionView.showEmpty()
            } else {
                binding.exceptionView.visibility = View.GONE
            }
            // Both adapters are told only after both lists and all visibilities are set.
            window.userAdapter.notifyDataSetChanged()
            window.followAdapter.notifyDataSetChanged()
        }
    }
}
