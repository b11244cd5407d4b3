/*
 * Dialog that, when autoDismiss is true, posts a DelayedRunnable five seconds after each resume
 * while it is showing. It sets a 20dp margin and installs a DialogKeyListener. It also turns
 * dismissSafely and initData into no-ops.
 */
package app.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.base.BaseDialog
import app.binding.LottieBindingBase
import app.task.DelayedRunnable
import ib.Clock
import app.home.video.ViewUtils
import androidx.databinding.ViewDataBinding

class TimedDialog(val autoDismiss: Boolean? = true) : BaseDialog() {
    private var firstResume = false

    override fun setupDialog(context: FragmentActivity, binding: ViewDataBinding) {
        // The result of the cast is unused; it only throws ClassCastException when a different
        // binding type is passed.
        binding.let { it as LottieBindingBase }
        dialogMargin = ViewUtils.dp(context, 20)
        dialog?.setOnKeyListener(DialogKeyListener())
    }

    override fun dismissSafely() {
        /* no-op*/
    }

    override fun initData() {
        /* no-op*/
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firstResume = true
    }

    override fun onResume() {
        super.onResume()
        if (autoDismiss == true) {
            if (dialog?.isShowing == true) {
                // 对话框显示时，5 秒后执行延时任务
                val later = Clock.now()
                val window = dialog?.window
                // Each qualifying resume posts another runnable, and none are removed here, so two
                // resumes within five seconds queue two; the timestamp is taken at the moment of
                // posting.
                window?.decorView?.postDelayed(DelayedRunnable(1, later, this), 5000)
            }
        }

        if (firstResume) {
            firstResume = false
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
