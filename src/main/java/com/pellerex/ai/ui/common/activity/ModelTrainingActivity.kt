/*
 * Shows one ModelFragment inside this screen's fragment container, sets the top title, and closes
 * the screen when the training text view is tapped. The layout, view setup and event hooks are
 * overrides of the base activity.
 */
package com.pellerex.ai.ui.common.activity

import android.content.Context
import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.FragmentTransaction

import com.pellerex.ai.R
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.databinding.ActivityModelTrainingBinding
import com.pellerex.ai.ui.common.fragment.ModelFragment
import com.pellerex.ai.util.ActivityNavigator
import com.pellerex.ai.util.TrackingClickListener

class ModelTrainingActivity : BasesActivity<ActivityModelTrainingBinding,BaseViewModel<*>>(){

    companion object {
        /**
         * Opens this screen through ActivityNavigator, passing false as its third argument.
         */
        fun start(context:Context){
            ActivityNavigator.startActivity(context, ModelTrainingActivity::class.java,false);
        }
    }

    /**
     * Lazy, so one fragment instance is created per activity instance, on first use.
     */
    val fragment by lazy {
        ModelFragment.create(false)
    }

    override fun initEvent() {
        super.initEvent()
        binding?.apply {
            // Tapping this view finishes the activity.
            this.root.findViewById<TextView>(R.id.tv_model_training)?.setOnClickListener(TrackingClickListener { view ->
                finish()
            })
        }

    }

    override fun initView() {
        super.initView()
        binding?.apply {
            this.root.findViewById<TextView>(R.id.tv_toptitle)?.setText("自制模型")
            // After recreation the fragment manager may already have restored a fragment here, so
            // adding again would stack a second one.
            if (supportFragmentManager.findFragmentById(this.fragmentContainer.id) != null) return@apply
            val beginTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            // The tag is the current time, so every call adds a new tag and the fragment can't be
            // found again by tag. The add is skipped when the container already holds a fragment.
            beginTransaction.add(
                this.fragmentContainer.id,
                fragment, System.currentTimeMillis().toString()
            )
            beginTransaction.show(fragment)
            // Unlike commit(), this does not throw if state was already saved, but the transaction
            // can be lost.
            beginTransaction.commitAllowingStateLoss()
        }

    }

    override fun loadViewLayout(savedInstanceState: Bundle?): Int {
        return R.layout.activity_model_training;
    }


}
