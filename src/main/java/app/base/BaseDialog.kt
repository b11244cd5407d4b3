package app.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.touch.DialogDismissListener
import com.free.screenrecorder.videoeditor.R

/**
 * A dialog on the data-bound loading layout: the subclass sets it up from the binding; a touch on
 * it closes it unless the subclass is a TimedDialog; [dialogMargin] keeps it off the screen sides.
 */
abstract class BaseDialog : DialogFragment() {
    var dialogMargin = 0

    var binding: ViewDataBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.dialog_loading, container, false)
        this.binding = binding
        binding.root.setOnTouchListener(DialogDismissListener(this, 2))
        setupDialog(requireActivity(), binding)
        initData()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val width = resources.displayMetrics.widthPixels - 2 * dialogMargin
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    abstract fun setupDialog(context: FragmentActivity, binding: ViewDataBinding)

    open fun dismissSafely() {
        if (isAdded) dismissAllowingStateLoss()
    }

    open fun initData() {}
}
