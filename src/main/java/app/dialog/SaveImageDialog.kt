/*
 * Asks whether to save an image and reports the answer through onResult: OK gives true and Cancel
 * gives false, each after dismissing.
 */
package app.dialog

import androidx.viewbinding.ViewBinding
import app.base.BaseBindingDialogFragment
import app.databinding.DialogSaveImageBinding
import app.home.video.onClick

class SaveImageDialog(val onResult: ((Boolean) -> Unit)? = null) : BaseBindingDialogFragment() {

    override fun createBinding(): ViewBinding {
        return DialogSaveImageBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        val binding = this.binding as DialogSaveImageBinding? ?: return
        // Closing with this icon dismisses without calling onResult, so the caller gets no answer.
        binding.ivClose.onClick {
            dismiss()
        }
        binding.tvCancel.onClick {
            dismiss()
            onResult?.invoke(false)
        }
        binding.tvOk.onClick { _ ->
            dismiss()
            onResult?.invoke(true)
        }
    }

    override fun initData() {
    }
}
