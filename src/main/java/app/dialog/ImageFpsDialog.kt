/*
 * Shows a single-choice list of frame rates built from array_fps and stores the one the user taps.
 * initViews binds the shared list layout, lets a tap outside the content close the dialog and
 * gives the lazily built labels to the adapter, whose click listener then reports the choice to
 * onSelected and to setFps.
 */
package app.dialog

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.home.video.CountdownType
import app.home.video.SingleChoiceAdapter
import app.base.BaseBindingDialogFragment
import app.common2.reportCrashlytics
import app.settings.SettingsStore.recordConfig
import app.binding.CountDownDialogBinding
import app.home.video.onClick
import record.setFps
import adapter.setItems
import com.free.screenrecorder.videoeditor.R
import kotlinx.coroutines.launch

class ImageFpsDialog(val onSelected: ((String) -> Unit)? = null) : BaseBindingDialogFragment() {

    companion object {
        private const val DEFAULT_POS = 0
    }

    private val viewModel by lazy { SingleChoiceAdapter() }

    /**
     * Index 0 of the array becomes the auto label; adapter positions are the array's indexes.
     */
    val options by lazy {
        resources.getIntArray(R.array.array_fps).mapIndexed { index, value ->
            if (index == DEFAULT_POS) {
                getString(R.string.sr666_sr_setting_video_quality_fps_auto)
            } else {
                "${value}FPS"
            }
        }
    }

    override fun createBinding(): ViewBinding {
        return CountDownDialogBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // A null binding returns before anything is wired, so no item click listener is set
        // either.
        val binding = binding as CountDownDialogBinding? ?: return
        try {
            binding.llDialog.onClick {
                dismiss()
            }
            // Consume clicks on the content so they don't reach the dismissing outer view
            binding.llContent.onClick {
            }
            binding.tvTitle.text = getString(R.string.sr666_sr_setting_video_quality_fps)
            viewModel.selectionType = CountdownType.TYPE_FPS
            viewModel.setItems(options)
            binding.rvList.adapter = viewModel
        } catch (e: Exception) {
            // Setup failures are reported, and the dialog closes even if its state was already
            // saved.
            e.reportCrashlytics("4043", "null")
            dismissAllowingStateLoss()
        }
        // Dismisses first, then strips the suffix, so "30FPS" reaches onSelected as "30" while the
        // auto label passes unchanged; setFps runs afterwards in the fragment's lifecycle scope.
        viewModel.itemClickListener = { index, _ ->
            dismiss()
            val fps = options[index].replace("FPS", "")
            onSelected?.invoke(fps)
            lifecycleScope.launch {
                // The position is the index into array_fps that setFps takes.
                setFps(recordConfig, index)
            }
        }
    }

    override fun initData() {
    }
}
