/*
 * Base dialog fragment styled with CommonDialogStyle whose dialog can be cancelled, including by
 * an outside touch. createBinding supplies the view in onCreateView, and onViewCreated calls
 * initViews before initData, the reverse of the activity base. binding is cleared in
 * onDestroyView, so it is only non-null while the view exists. All show variants end in the
 * overridden show, which first removes this instance and then adds it again. That show drops the
 * request silently on IllegalStateException. onDismiss also dismisses any loadingDialog being
 * held.
 */
package app.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.free.screenrecorder.videoeditor.R
import androidx.viewbinding.ViewBinding
import app.dialog.TimedDialog as LoadingDialog

abstract class BaseBindingDialogFragment : DialogFragment() {

    /**
     * Typed as plain ViewBinding, so subclasses must cast it to their own binding class.
     */
    var binding: ViewBinding? = null
    /**
     * When set, it is dismissed together with this dialog in onDismiss.
     */
    var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CommonDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = createBinding()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            // The synchronous remove runs first so that showing the same instance again does not
            // add a fragment that is already added.
            ft.remove(this)
            ft.commitNowAllowingStateLoss()
            // Plain commit throws IllegalStateException after the manager's state is saved; the
            // catch below turns that into a skipped show.
            manager.beginTransaction().add(this, tag).commit()
        } catch (ignored: IllegalStateException) {
            // FragmentManager 状态不允许提交时忽略
        }
    }

    fun dismissSafely() {
        try {
            // Dismisses only when a dialog exists and is showing; any exception is swallowed.
            if (dialog != null && dialog!!.isShowing) {
                dismissAllowingStateLoss()
            }
        } catch (_: Exception) {
        }
    }

    abstract fun initViews()

    abstract fun createBinding(): ViewBinding

    abstract fun initData()

    /**
     * This and showSafely both just forward to showDialog.
     */
    fun show(fragmentManager: FragmentManager) = showDialog(fragmentManager)

    fun showSafely(fragmentManager: FragmentManager) = showDialog(fragmentManager)

    fun showDialog(fragmentManager: FragmentManager) {
        // The tag is the class's toString, e.g. "class app.x.FooDialog", so every instance of one
        // class shares a tag.
        val tag = javaClass.toString()
        show(fragmentManager, tag)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        loadingDialog?.dismiss()
    }
}
