/*
 * Shows a single-choice list of resolutions from array_resolution and stores the one the user
 * taps. initViews binds the shared list layout, closes the dialog on a tap outside the content and
 * gives the labels to the adapter, whose click listener reports the choice to onSelected and to
 * setResolution.
 */
package app.dialog

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.home.video.CountdownType
import app.home.video.SingleChoiceAdapter
import app.base.BaseBindingDialogFragment
import app.settings.SettingsStore.recordConfig
import app.binding.CountDownDialogBinding
import app.home.video.onClick
import record.setResolution
import adapter.setItems
import com.free.screenrecorder.videoeditor.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

class ImageResolutionDialog(val onSelected: ((String) -> Unit)? = null) :
    BaseBindingDialogFragment() {

    private val viewModel by lazy { SingleChoiceAdapter() }

    /**
     * Every entry gets a "P" suffix, so 720 becomes "720P"; unlike the other two dialogs there is
     * no auto entry at position 0.
     */
    private val options by lazy {
        resources.getIntArray(R.array.array_resolution).map {
            "${it}P"
        }
    }

    override fun createBinding(): ViewBinding {
        return CountDownDialogBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        val binding = binding as CountDownDialogBinding? ?: return
        try {
            binding.llDialog.onClick {
                dismiss()
            }
            // Consume clicks on the content so they don't reach the dismissing outer view
            binding.llContent.onClick {
            }
            binding.tvTitle.text = getString(R.string.sr666_sr_setting_video_quality_resolution)
            viewModel.selectionType = CountdownType.TYPE_HD
            viewModel.setItems(options)
            binding.rvList.adapter = viewModel
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            dismissAllowingStateLoss()
        }
        // The first parameter is the tapped position; onSelected gets the label with its suffix,
        // such as "1080P", after the dialog is dismissed.
        viewModel.itemClickListener = { resolution, _ ->
            dismiss()
            val res = options[resolution]
            onSelected?.invoke(res)
            lifecycleScope.launch {
                // The position is the index into array_resolution that setResolution takes.
                setResolution(recordConfig, resolution)
            }
        }
    }

    override fun initData() {
    }
}
