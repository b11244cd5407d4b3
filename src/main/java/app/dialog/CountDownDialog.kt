/*
 * Lets the user pick a countdown from a single-choice list, saves the pick to the record settings
 * and reports its label to the caller. Labels come from an integer resource array. One click
 * launches the save in the fragment's lifecycle scope and dismisses the dialog.
 */
package app.dialog

import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.binding.CountDownDialogBinding
import com.free.screenrecorder.videoeditor.R
import record.counts
import kotlinx.coroutines.launch
import adapter.DataAdapter
import app.settings.SettingsStore
import app.home.video.setOnClick
import app.home.video.CountdownType
import app.home.video.SingleChoiceAdapter
import androidx.viewbinding.ViewBinding as Binding

class CountDownDialog(
    val onSelected: ((String) -> Unit)? = null,
) : BaseBindingDialogFragment() {
    private val adapter by lazy { SingleChoiceAdapter() }

    /**
     * The first entry is shown as the close string whatever its value; any other value v becomes
     * "vs", e.g. 3 gives "3s".
     */
    val countdownOptions by lazy {
        resources.getIntArray(R.array.array_count)
            .mapIndexed { index, value ->
                if (index == 0) requireContext().getString(R.string.sr666_sr_close) else "${value}s"
            }
            .toList()
    }

    companion object {
        private const val DEFAULT_SELECTION = 0
    }

    override fun createBinding(): Binding = CountDownDialogBinding.inflate(layoutInflater)

    override fun initViews() {
        (binding as CountDownDialogBinding?)?.also { binding ->
            binding.llDialog.setOnClick {
                dismiss()
            }

            // An empty listener still consumes taps on the content, so only taps outside it reach
            // llDialog and close the dialog.
            binding.llContent.setOnClick {
                // Do nothing
            }

            binding.tvTitle.text = getString(R.string.sr666_sr_setting_control_countdown)

            adapter.apply {
                type = CountdownType.TYPE_COUNTDOWN
            }
            DataAdapter.setData(adapter, countdownOptions)

            binding.rvList.adapter = adapter

            adapter.onClickListener = { position ->
                lifecycleScope.launch {
                    saveCountDown(position)
                }
                onSelected?.invoke(countdownOptions[position])
                dismiss()
            }

        }
    }

    override fun initData() {
    }

}

// SR countdown settings
suspend fun saveCountDown(position: Int) {
    // Read-modify-write of the whole record config; the position is stored and also used to look
    // up the matching value in counts.
    val cache = SettingsStore.getRecordConfig()
    cache.countDown = position
    cache.countDownValue = counts[position]
    SettingsStore.setRecordConfig(cache)
}
