/*
 * Shows a single-choice list of video bit rates from array_bit and stores the one the user taps.
 * initViews binds the shared list layout, closes the dialog on a tap outside the content and gives
 * the lazily built labels to the adapter; its click listener dismisses, hands the label to
 * onSelected and calls setQuality with the position in the fragment's lifecycle scope.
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
import record.setQuality
import adapter.setItems
import com.free.screenrecorder.videoeditor.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

class ImageQualityDialog(val onSelected: ((String) -> Unit)? = null) : BaseBindingDialogFragment() {

    companion object {
        private const val DEFAULT_POS = 0
    }

    private val viewModel by lazy { SingleChoiceAdapter() }

    /**
     * Integer division keeps whole megabits only, so 8000000 shows as "8Mbps". Index 0 becomes the
     * auto label; adapter positions are the array's indexes.
     */
    private val options by lazy {
        resources.getIntArray(R.array.array_bit).mapIndexed { index, value ->
            if (index == DEFAULT_POS) {
                getString(R.string.sr666_sr_setting_video_quality_data_rate_auto)
            } else {
                "${value / 1000000}Mbps"
            }
        }
    }

    override fun createBinding(): ViewBinding {
        return CountDownDialogBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // A null binding returns before anything is wired, leaving the adapter without a click
        // listener.
        val binding = binding as CountDownDialogBinding? ?: return
        try {
            binding.llDialog.onClick {
                dismiss()
            }
            // Consume clicks on the content so they don't reach the dismissing outer view
            binding.llContent.onClick {
            }
            binding.tvTitle.text = getString(R.string.sr666_sr_setting_video_quality_data_rate)
            viewModel.selectionType = CountdownType.TYPE_HQ
            viewModel.setItems(options)
            binding.rvList.adapter = viewModel
        } catch (e: Exception) {
            // Setup failures are printed and recorded, and the dialog closes even if its state was
            // already saved.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            dismissAllowingStateLoss()
        }
        // Unlike the frame-rate dialog, onSelected receives the display label itself, such as
        // "8Mbps" or the auto text, not a bare number.
        viewModel.itemClickListener = { index, _ ->
            dismiss()
            val rate = options[index]
            onSelected?.invoke(rate)
            lifecycleScope.launch {
                // The position is the index into array_bit that setQuality takes.
                setQuality(recordConfig, index)
            }
        }
    }

    override fun initData() {
    }
}
