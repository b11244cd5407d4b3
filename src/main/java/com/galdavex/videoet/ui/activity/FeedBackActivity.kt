/*
 * Collects feedback text on a screen whose layout is installed through data binding, with the view
 * model bound into the layout. Two text watchers on the input field keep the view model's length
 * string current and switch the submit control on or off. When the view model's submitSuccess
 * emits, a toast confirms the submission and the activity finishes.
 */
package com.galdavex.videoet.ui.activity

import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.base.BaseBindingActivity
import app.binding.FeedbackBindingBase
import app.ui.handlers.ViewBindingActivity
import com.blankj.utilcode.util.ToastUtils
import com.free.screenrecorder.videoeditor.R
import viewmodel.FeedBackViewModel

class FeedBackActivity : ViewBindingActivity<FeedbackBindingBase>() {

    val viewModel: FeedBackViewModel by viewModels()

    override fun initViews() {
        // Observed with this activity as lifecycle owner; each emission shows the success toast
        // and then closes the screen.
        viewModel.submitSuccess.observe(this) {
            ToastUtils.showShort(R.string.sr666_sr_submit_success)
            finish()
        }
    }

    /**
     * setContentView both inflates activity_feed_back and installs it as the content view,
     * returning the binding.
     */
    override fun createBinding(): FeedbackBindingBase {
        val createBinding =
            DataBindingUtil.setContentView<FeedbackBindingBase>(
                this,
                R.layout.activity_feed_back
            )
        return createBinding
    }

    override fun initData() {
        BaseBindingActivity.setStatusBarTransparent(this, getColor(R.color.c1_1))
        // These three bindings let layout expressions reach the activity, the listener and the
        // view model.
        binding.activity = this
        binding.feedbackListener = FeedBackActionListener()
        binding.feedbackModel = viewModel
        binding.etFeed.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Counts untrimmed characters, so spaces count too; null text gives "0". For
                // example, "ab " yields "3".
                viewModel.inputLength.value = "${s?.length ?: 0}"
                //s字符串 数量start 开始位置 before对应值的个数 count新字符个数
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.etFeed.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Trimming keeps submit disabled for input that is only whitespace: "  " trims to
                // length 0. A null Editable makes the comparison false, so that case enables
                // submit.
                val trim = s?.trim()
                if (trim?.length == 0) {
                    binding.submitText.isEnabled = false
                    binding.submitText.isSelected = false
                } else {
                    binding.submitText.isEnabled = true
                    binding.submitText.isSelected = true
                }
            }
        })
    }

    inner class FeedBackActionListener {
        val activity = this@FeedBackActivity

    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
