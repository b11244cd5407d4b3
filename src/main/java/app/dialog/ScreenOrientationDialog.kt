/*
 * Shows a single-choice dialog of screen orientations. Tapping an item saves its index and the
 * matching orientations entry into the record config through SettingsStore, passes the item's
 * label to onSelected, and dismisses the dialog. Tapping the outer layout also dismisses it.
 */
package app.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import com.free.screenrecorder.videoeditor.R
import record.orientations
import app.binding.CountDownDialogBinding
import kotlinx.coroutines.launch
import listener.ItemClickListener
import app.settings.SettingsStore
import app.home.video.setClickListener
import app.home.video.CountdownType
import app.home.video.SingleChoiceAdapter

class ScreenOrientationDialog(val onSelected: ((String) -> Unit)? = null) :
    BaseBindingDialogFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    object EmptyViewClick : (View) -> Unit {
        override fun invoke(v: View) {
        }
    }


    val adapterLazy: Lazy<SingleChoiceAdapter> = lazy { SingleChoiceAdapter() }
    /**
     * Reads resources, so it is first used in initViews, after the fragment is attached, and not
     * at construction.
     */
    val orientationsLazy: Lazy<List<String>> = lazy { resources.getStringArray(R.array.array_orientations).asList() }

    override fun createBinding() = CountDownDialogBinding.inflate(layoutInflater)

    override fun initData() {
    }

    override fun initViews() {
        (binding as CountDownDialogBinding?)?.run {
            llDialog.setClickListener {
                dismiss()
            }
            // Taps on the content run a handler that does nothing, instead of closing the dialog.
            llContent.setClickListener(EmptyViewClick)

            tvTitle.text = getString(R.string.sr666_sr_setting_video_orientation)
            adapterLazy.value.apply {
                selectionType = CountdownType.TYPE_SCREEN
                setList(orientationsLazy.value)
            }
            rvList.adapter = adapterLazy.value
            // Stores the chosen orientation in the record settings
            adapterLazy.value.listener = ItemClickListener { _, _, position ->
                lifecycleScope.launch {
                    // The same position indexes orientations and the resource array, so both must
                    // list orientations in the same order. For example, position 1 stores
                    // direction 1 and orientations[1].
                    var recordConfig = SettingsStore.getRecordConfig()
                    recordConfig.direction = position
                    recordConfig.directionValue = orientations[position]
                    SettingsStore.setRecordConfig(recordConfig)
                }
                onSelected?.invoke(orientationsLazy.value[position])
                dismiss()
            }
        }

    }

}
