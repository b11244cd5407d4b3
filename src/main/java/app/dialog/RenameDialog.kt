/*
 * Lets the user rename a video file in place, keeping its folder and giving it an .mp4 extension.
 * The binding is built by checking six views in order; the title must exist but is not kept. When
 * the dialog opens, it fills the input with the current name minus .mp4. It watches edits and
 * shows a warning for names already in MediaSelectionState.selectedNames. On OK it renames the
 * file on disk and reports the new path through onRenamed.
 */
package app.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseBindingDialogFragment
import app.binding.EditTextItemBinding
import app.common2.MediaSelectionState
import app.home.video.ViewUtils
import com.blankj.utilcode.util.ToastUtils
import com.free.screenrecorder.videoeditor.R
import java.io.File

class RenameDialog(
    val filePath: String? = null,
    val onRenamed: ((String) -> Unit)? = null) : BaseBindingDialogFragment() {
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.dialog_rename, null, false)
        var missingId = R.id.et_name
        val etName = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.et_name)
        if (etName != null) {
            missingId = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_close)
            if (ivClose != null) {
                missingId = R.id.tv_cancel
                val tvCancel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_cancel)
                if (tvCancel != null) {
                    missingId = R.id.tv_ok
                    val tvOk = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_ok)
                    if (tvOk != null) {
                        missingId = R.id.tv_tip
                        val tvTip = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_tip)
                        if (tvTip != null) {
                            missingId = R.id.tv_title
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title) != null) {
                                return EditTextItemBinding(view as FrameLayout, etName, ivClose, tvCancel, tvOk, tvTip)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initData() {
    }

    override fun initViews() {
        // With no path, no click listeners are attached either, so none of the buttons react.
        if (filePath.isNullOrEmpty())return
        (binding as EditTextItemBinding?)?.apply {
            // replace drops every ".mp4" and is case-sensitive: "clip.mp4" gives "clip", while
            // "clip.MP4" keeps its suffix and would be saved as "clip.MP4.mp4".
            val fileName = File(filePath).name.replace(".mp4","")
            input.setText(fileName)
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    s.toString().let {
                        // Restoring the original name hides the warning. Any other text is checked
                        // against existingNames once trimmed, as OK saves the trimmed
                        // text.
                        if (it == fileName) {
                            label3.visibility = View.GONE
                            return@let
                        }
                        // The set is read on every keystroke, so its contents at that moment
                        // decide whether the warning shows.
                        if (MediaSelectionState.selectedNames.contains(it.trim())) {
                            label3.apply {
                                visibility = View.VISIBLE
                            }
                        } else {
                            label3.apply {
                                visibility = View.GONE
                            }
                        }
                    }
                }

            })
            // Cancel and the close icon both only dismiss, with no callback.
            ViewUtils.setClickListener(label1) {
                dismiss()
            }
            ViewUtils.setClickListener(icon) {
                dismiss()
            }
            ViewUtils.setClickListener(label2) {
                // While the warning is visible, the OK press is ignored and the dialog stays open.
                if (label3.visibility == View.VISIBLE)return@setClickListener
                val newName = input.text.toString().trim()
                // Whitespace-only input trims to empty and is rejected with a toast, leaving the
                // dialog open.
                if (newName.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.sr666_sr_user_feedback_no_content_tips))
                    return@setClickListener
                }
                // An unchanged name closes the dialog without touching the disk or calling
                // onRenamed.
                if (newName == fileName) {
                    dismiss()
                    return@setClickListener
                }
                val absoluteFile = File(filePath)
                // Example: "/a/b/clip.mp4" renamed to "new" targets "/a/b/new.mp4".
                val newFile = File(absoluteFile.parent, "$newName.mp4")
                // File.renameTo returns false instead of throwing when the move does not happen;
                // only success calls onRenamed, and only with the new path.
                if (absoluteFile.renameTo(newFile)) {
                    onRenamed?.invoke(newFile.path)
                    dismiss()
                }else {
                    // 重命名失败时收集的调试信息（不输出）
                    "===canWrite " + absoluteFile.canWrite()
                    val stackTrace = Throwable().stackTrace
                    stackTrace[1].fileName
                    stackTrace[1].methodName
                    stackTrace[1].lineNumber
                    // Both outcomes close the dialog; on failure the caller gets no callback.
                    ToastUtils.showShort(getString(R.string.sr666_sr_save_fail))
                    dismiss()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
