/*
 * Binds a SettingsViewModel and a settings listener to a screen of ten views: a back image, a
 * title, a subtitle and three rows that each show one value. Five string LiveData from the model
 * are observed under registration ids 0 to 4. A change reaches onFieldChange, which ORs one bit
 * into mDirtyFlags. The next executeBindings copies and clears the flags under the lock, re-reads
 * only the matching LiveData and sets the matching text. Listener changes and full invalidation
 * rebuild four cached click actions: the rows open option dialogs on the activity's
 * supportFragmentManager, and the image finishes the activity.
 */
package app.binding

import androidx.databinding.adapters.TextViewBindingAdapter as TextBindingAdapter
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.MutableLiveData
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.set.ResolutionSettingListener as FirstOptionCallback
import com.galdavex.videoet.ui.activity.set.FpsSettingListener as SecondOptionCallback
import com.galdavex.videoet.ui.activity.set.BitrateSettingListener as ThirdOptionCallback
import com.galdavex.videoet.ui.activity.set.VideoSettingActivity
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.dialog.ImageResolutionDialog as FirstOptionDialog
import app.dialog.ImageFpsDialog as SecondOptionDialog
import app.dialog.ImageQualityDialog as ThirdOptionDialog
import app.home.video.ViewUtils
import viewmodel.SettingsViewModel

class VideoSettingBinding private constructor(
    view: View,
    bindingComponent: DataBindingComponent?,
    bindings: Array<Any?>
) : VideoSettingBindingBase(view, bindingComponent) {

    constructor(view: View, bindingComponent: DataBindingComponent?) :
            this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, null))

    val imageView: AppCompatImageView = bindings[1] as AppCompatImageView
    val titleView: AppCompatTextView = bindings[2] as AppCompatTextView
    val subtitleView: AppCompatTextView = bindings[3] as AppCompatTextView
    val firstRow: LinearLayoutCompat = bindings[4] as LinearLayoutCompat
    val firstValue: AppCompatTextView = bindings[5] as AppCompatTextView
    val secondRow: LinearLayoutCompat = bindings[6] as LinearLayoutCompat
    val secondValue: AppCompatTextView = bindings[7] as AppCompatTextView
    val thirdRow: LinearLayoutCompat = bindings[8] as LinearLayoutCompat
    val thirdValue: AppCompatTextView = bindings[9] as AppCompatTextView
    var finishAction: FinishAction? = null
    var showDialogAction: ShowDialogAction? = null
    var showPickerAction: ShowPickerAction? = null
    var showTimePickerAction: ShowTimePickerAction? = null
    /**
     * Replaced by DATA_INIT_INVALIDATE when init calls invalidateAll; the declaration must stay
     * above init or the -1 would overwrite it.
     */
    var mDirtyFlags = -1L

    init {
        (bindings[0] as LinearLayoutCompat).tag = null
        imageView.tag = null
        titleView.tag = null
        subtitleView.tag = null
        firstRow.tag = null
        firstValue.tag = null
        secondRow.tag = null
        secondValue.tag = null
        thirdRow.tag = null
        thirdValue.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        var oldDirtyFlags: Long
        synchronized(this) {
            oldDirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val videoModel: SettingsViewModel? = videoModel
        val settingsListener = settingsListener

        var video: String? = null
        var bitrate: String? = null
        var current: String? = null
        var frame: String? = null
        var resolution: String? = null

        // One local is reused for all five LiveData; only each value string is kept for the text
        // calls below.
        var videoModelCurrent: MutableLiveData<String>?
        if ((oldDirtyFlags and DATA_FLAGS_WITHOUT_LISTENER) != 0L) {
            if ((oldDirtyFlags and DATA_FLAGS_VIDEO) != 0L) {
                videoModelCurrent = videoModel?.title
                // Registration ids here must match the ids decoded in onFieldChange; a null model
                // passes null, which drops the previous observer for that id.
                updateLiveDataRegistration(0, videoModelCurrent)
                video = videoModelCurrent?.value
            }

            if ((oldDirtyFlags and DATA_FLAGS_BITRATE) != 0L) {
                videoModelCurrent = videoModel?.thirdValue
                updateLiveDataRegistration(1, videoModelCurrent)
                bitrate = videoModelCurrent?.value
            }

            if ((oldDirtyFlags and DATA_FLAGS_HZ) != 0L) {
                videoModelCurrent = videoModel?.subtitle
                updateLiveDataRegistration(2, videoModelCurrent)
                current = videoModelCurrent?.value
            }

            // DATA_FLAGS_RESOLUTION guards secondValue, stored in frame and shown in the
            // secondValue view; DATA_FLAGS_FPS below guards firstValue, stored in resolution and
            // shown in the firstValue view.
            if ((oldDirtyFlags and DATA_FLAGS_RESOLUTION) != 0L) {
                videoModelCurrent = videoModel?.secondValue
                updateLiveDataRegistration(3, videoModelCurrent)
                frame = videoModelCurrent?.value
            }

            if ((oldDirtyFlags and DATA_FLAGS_FPS) != 0L) {
                videoModelCurrent = videoModel?.firstValue
                updateLiveDataRegistration(4, videoModelCurrent)
                resolution = videoModelCurrent?.value
            }
        }

        // 192 is the listener and invalidate bits; a model change (32) alone leaves the click
        // actions as they are.
        val currentOldDirtyFlags = oldDirtyFlags and DATA_SETTING_ACTION_FLAGS
        var finish: FinishAction? = null
        var showDialog: ShowDialogAction? = null
        var showPicker: ShowPickerAction? = null
        var showTimePicker: ShowTimePickerAction? = null
        // Actions are created once and cached, and later passes only swap their listener; with a
        // null listener all four stay null and are installed as null.
        if (currentOldDirtyFlags != 0L && settingsListener != null) {
            finish = finishAction
            if (finish == null) {
                finish = FinishAction()
                finishAction = finish
            }
            finish.listener = settingsListener

            showDialog = showDialogAction
            if (showDialog == null) {
                showDialog = ShowDialogAction()
                showDialogAction = showDialog
            }
            showDialog.listener = settingsListener

            showPicker = showPickerAction
            if (showPicker == null) {
                showPicker = ShowPickerAction()
                showPickerAction = showPicker
            }
            showPicker.listener = settingsListener

            showTimePicker = showTimePickerAction
            if (showTimePicker == null) {
                showTimePicker = ShowTimePickerAction()
                showTimePickerAction = showTimePicker
            }
            showTimePicker.listener = settingsListener
        }

        // The first row gets ShowDialogAction (FirstOptionDialog), the second row
        // ShowTimePickerAction (SecondOptionDialog) and the third row ShowPickerAction
        // (ThirdOptionDialog).
        if (currentOldDirtyFlags != 0L) {
            ViewUtils.setOnClick(imageView, finish)
            ViewUtils.setOnClick(firstRow, showDialog)
            ViewUtils.setOnClick(secondRow, showTimePicker)
            ViewUtils.setOnClick(thirdRow, showPicker)
        }

        if ((oldDirtyFlags and DATA_FLAGS_VIDEO) != 0L) {
            TextBindingAdapter.setText(titleView, video)
        }
        if ((oldDirtyFlags and DATA_FLAGS_HZ) != 0L) {
            TextBindingAdapter.setText(subtitleView, current)
        }
        if ((oldDirtyFlags and DATA_FLAGS_FPS) != 0L) {
            TextBindingAdapter.setText(firstValue, resolution)
        }
        // Example: the LiveData registered as 3 changes, onFieldChange sets 8, and the pass sees
        // 8. Then 8 and 168 is non-zero, so secondValue is re-read and shown, while the other four
        // views keep their text.
        if ((oldDirtyFlags and DATA_FLAGS_RESOLUTION) != 0L) {
            TextBindingAdapter.setText(secondValue, frame)
        }
        if ((oldDirtyFlags and DATA_FLAGS_BITRATE) != 0L) {
            TextBindingAdapter.setText(thirdValue, bitrate)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 128 is part of every mask in executeBindings, so this pass re-reads all five
            // LiveData and rebuilds the click actions.
            mDirtyFlags = DATA_INIT_INVALIDATE
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Local ids follow the registrations in executeBindings: 0 title, 1 thirdValue, 2
        // subtitle, 3 secondValue, 4 firstValue.
        val dataFlag: Long = when (localFieldId) {
            0 -> DATA_FLAG_VIDEO
            1 -> DATA_FLAG_BITRATE
            2 -> DATA_FLAG_HZ
            3 -> DATA_FLAG_RESOLUTION
            4 -> DATA_FLAG_FPS
            else -> return false
        }

        obj as MutableLiveData<*>?
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or dataFlag
            }
            return true
        }
        return false
    }

    override fun setSettingsListener(settingsListener: VideoSettingActivity.VideoSettingBackListener?) {
        this.mSettingsListener = settingsListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or DATA_S0
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    override fun setVideoModel(videoModel: SettingsViewModel?) {
        this.mVideoModel = videoModel
        synchronized(this) {
            // Bit 32 is in all five per-view masks, so a new model re-reads and re-registers every
            // value; property 12 matches the id that setVariable routes here.
            mDirtyFlags = mDirtyFlags or DATA_S2
        }
        notifyPropertyChanged(12)
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            2 -> setSettingsListener(value as VideoSettingActivity.VideoSettingBackListener?)
            12 -> setVideoModel(value as SettingsViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * Bound to imageView; closes the screen by finishing the listener's activity.
     */
    class FinishAction : Function0<Unit?> {
        lateinit var listener: VideoSettingActivity.VideoSettingBackListener

        override fun invoke(): Unit? {
            listener.activity.finish()
            return null
        }
    }

    class ShowDialogAction : Function0<Unit?> {
        lateinit var listener: VideoSettingActivity.VideoSettingBackListener

        /**
         * Each click builds a new callback and dialog from the listener's activity and shows the
         * dialog on its supportFragmentManager.
         */
        override fun invoke(): Unit? {
            val activity = listener.activity
            val dialog = FirstOptionDialog(FirstOptionCallback(activity))
            dialog.show(activity.supportFragmentManager)
            return null
        }
    }

    class ShowPickerAction : Function0<Unit?> {
        lateinit var listener: VideoSettingActivity.VideoSettingBackListener

        /**
         * Bound to thirdRow; like ShowDialogAction, but with ThirdOptionDialog and
         * ThirdOptionCallback.
         */
        override fun invoke(): Unit? {
            val activity = listener.activity
            val dialog = ThirdOptionDialog(ThirdOptionCallback(activity))
            dialog.show(activity.supportFragmentManager)
            return null
        }
    }

    class ShowTimePickerAction : Function0<Unit?> {
        lateinit var listener: VideoSettingActivity.VideoSettingBackListener

        /**
         * Bound to secondRow; like ShowDialogAction, but with SecondOptionDialog and
         * SecondOptionCallback.
         */
        override fun invoke(): Unit? {
            val activity = listener.activity
            val dialog = SecondOptionDialog(SecondOptionCallback(activity))
            dialog.show(activity.supportFragmentManager)
            return null
        }
    }

    companion object {
        // One bit per observed LiveData, then the model, listener and full-invalidate bits
        private const val DATA_FLAG_VIDEO = 1L shl 0
        private const val DATA_FLAG_BITRATE = 1L shl 1
        private const val DATA_FLAG_HZ = 1L shl 2
        private const val DATA_FLAG_RESOLUTION = 1L shl 3
        private const val DATA_FLAG_FPS = 1L shl 4
        /**
         * 31, the five LiveData bits, used only to build DATA_FLAGS_WITHOUT_LISTENER.
         */
        private const val DATA_INIT_FLAGS =
            DATA_FLAG_VIDEO or
                    DATA_FLAG_HZ or
                    DATA_FLAG_RESOLUTION or
                    DATA_FLAG_BITRATE or
                    DATA_FLAG_FPS
        private const val DATA_INIT_INVALIDATE = 1L shl 7
        private const val DATA_S0 = 1L shl 6
        private const val DATA_S2 = 1L shl 5
        /**
         * Each per-view mask is invalidate (128) plus model (32) plus one LiveData bit; for FPS
         * that is 176.
         */
        private const val DATA_FLAGS_FPS = DATA_INIT_INVALIDATE or DATA_S2 or DATA_FLAG_FPS
        private const val DATA_FLAGS_BITRATE = DATA_INIT_INVALIDATE or DATA_S2 or DATA_FLAG_BITRATE
        private const val DATA_FLAGS_HZ = DATA_INIT_INVALIDATE or DATA_S2 or DATA_FLAG_HZ
        private const val DATA_FLAGS_VIDEO = DATA_INIT_INVALIDATE or DATA_S2 or DATA_FLAG_VIDEO
        private const val DATA_FLAGS_RESOLUTION = DATA_INIT_INVALIDATE or DATA_S2 or DATA_FLAG_RESOLUTION
        /**
         * 191: every bit except the listener bit.
         */
        private const val DATA_FLAGS_WITHOUT_LISTENER = DATA_INIT_FLAGS or DATA_S2 or DATA_INIT_INVALIDATE
        /**
         * 192: the listener bit and the full-invalidate bit.
         */
        private const val DATA_SETTING_ACTION_FLAGS = DATA_S0 or DATA_INIT_INVALIDATE
    }
}
