/*
 * Shows recording controls whose visibility and elapsed-time text follow the recorder's state. The
 * binding holds two flags, showMenu and showRecordButton, and a status text. Init sets their
 * starting values from RecorderContext, and recordListener then updates them as RecordTimer
 * reports time ticks and status changes. The listener is registered only when a RecordTimer
 * instance exists, and onDetachedFromWindow removes it and dismisses the tip popup.
 */
package com.galdavex.videoet.ui.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentManager
import app.recorder.RecorderContext
import com.free.screenrecorder.videoeditor.R
import databinding.WidgetHomeFloatRecordBinding
import app.recorder.RecordState
import app.floating.RecordStatusManager as RecordTimer

class HomeFloatRecordWidget(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs) {
    /**
     * With no parent given, the attach flag has no effect, so init adds the root to this layout
     * itself.
     */
    val binding = WidgetHomeFloatRecordBinding.inflate(LayoutInflater.from(context), null, true).apply {
        widgetListener = BindingHandler()
    }
    var tipPopup: PopupWindow? = null
    var mediaType: String = "video"

    private val recordListener = object : RecordTimer.Listener {
        override fun onTimeUpdate(time: String) {
            binding.statusText?.text = time
        }

        override fun onStatusChanged(status: RecordTimer.Status) {
            // Branches on the status ordinal: 0 shows the menu and hides the record button, 1 only
            // shows the record button, and 2 hides both. Any other ordinal leaves both flags
            // unchanged.
            when (status.ordinal) {
                0 -> {
                    binding.showRecordButton = false
                    binding.showMenu = true
                }

                1 -> {
                    binding.showRecordButton = true
                }

                2 -> {
                    binding.showMenu = false
                    binding.showRecordButton = false
                }
            }
        }
    }

    init {
        addView(binding.root)
        tipPopup = PopupWindow(
            LayoutInflater.from(context)
                .inflate(R.layout.pop_dialog_float_record_tip, null, false),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setBackgroundDrawable(ColorDrawable(0))
            setAnimationStyle(R.style.CommonDialogAnimation)
            isOutsideTouchable = true
            isFocusable = false
            setBackgroundDrawable(ColorDrawable(0))
            // Measuring with unspecified size specs fills in the content's measured width and
            // height before the popup is shown.
            contentView.measure(0, 0)
        }

        if (RecordTimer.getInstance() != null) {
            // The contains check stops a second registration of the same listener, which would
            // otherwise receive every callback twice.
            if (!RecordTimer.listeners.contains(recordListener)) {
                RecordTimer.listeners.add(recordListener)
            }
        }
        val isPause = RecorderContext.instance.recorderState == RecordState.PAUSE
        val timeText = binding.statusText
        if (isPause) {
            timeText?.text = RecordTimer.getInstance()?.currentTime
            binding.showRecordButton = true
            binding.showMenu = true
        } else if (RecorderContext.isRecordingBusy()) {
            timeText?.text = RecordTimer.getInstance()?.currentTime
            binding.showMenu = true
            binding.showRecordButton = false
        } else {
            // When the recorder is neither paused nor busy, showRecordButton keeps the value the
            // binding already had.
            binding.showMenu = false
        }
    }

    fun setCurrentItem(current: Int) {
        // Zero, negative values and anything above 3 all fall back to "video".
        mediaType = when (current) {
            1 -> "image"
            2 -> "tool"
            3 -> "setting"
            else -> "video"
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (RecordTimer.getInstance() != null) {
            RecordTimer.listeners.remove(recordListener)
        }
        tipPopup?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    fun setFragmentManager(fragmentManager: FragmentManager) {
    }

    /**
     * Passed to the binding as widgetListener, so the layout can reach this widget through the
     * widget field.
     */
    inner class BindingHandler {
        val widget = this@HomeFloatRecordWidget

    }
}
