/*
 * Binds an audio settings screen's views to a state object holding eight LiveData fields (header,
 * content, section and extra visibility, plus volume and pitch progress and text), and also to a
 * RecyclerView adapter, an item decoration, a grid layout manager and a finish listener. Each
 * setter and each LiveData change ORs a bit into mDirtyFlags under a lock and requests a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose masks overlap
 * them. The seek bar listeners write progress back into the text LiveData and a settings store,
 * which dirties the text bits and refreshes the labels on the next pass.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.SeekBarBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.video.AudioSettingAdapter
import app.home.video.ViewUtils
import app.settings.SettingsStore
import state.AudioModeState as AudioSettingViewModel
import viewmodel.AudioSettingViewModel as AudioItemDecoration
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.set.AudioSettingActivity

/**
 * The slot array comes from mapBindings and each index stands for a fixed view in the layout. The
 * base class receives the RecyclerView, both seek bars and three text views, and the remaining
 * slots become fields below.
 */
class AudioSettingBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : AudioSettingBindingBase(
    bindingComponent,
    view,
    bindings[2] as RecyclerView,
    bindings[8] as AppCompatSeekBar,
    bindings[5] as AppCompatSeekBar,
    bindings[14] as AppCompatTextView,
    bindings[7] as AppCompatTextView,
    bindings[4] as AppCompatTextView
) {

    /**
     * Maps the view tree into 18 slots. sViewsWithIds supplies slots 15 to 17 for views that carry
     * only an id, so those are located but not kept here.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 18, null, sViewsWithIds)
    )

    /**
     * Created lazily in executeBindings and reused across passes. Only their value is replaced
     * when filterModel or settingsListener changes.
     */
    var mMicListener: MicSeekListener? = null
    var mFinishAction: FinishAction? = null
    var mSoundListener: SoundSeekListener? = null
    /**
     * Bit layout: 0x1 to 0x80 are one bit per LiveData field, in local id order 0 to 7. Then 0x100
     * is filterModel, 0x200 speedModel, 0x400 presetModel, 0x800 layoutManager, 0x1000
     * settingsListener and 0x2000 means invalidate all. The -1 start value is replaced by
     * invalidateAll in init, and larger bits only ever appear in executeBindings' local copy.
     */
    var mDirtyFlags = -1L

    val iconView: AppCompatImageView = bindings[1] as AppCompatImageView
    val titleView: AppCompatTextView = bindings[10] as AppCompatTextView
    val valueView: AppCompatTextView = bindings[11] as AppCompatTextView
    val subtitleView: AppCompatTextView = bindings[12] as AppCompatTextView
    val hintView: AppCompatTextView = bindings[13] as AppCompatTextView
    val sectionLayout: ConstraintLayout = bindings[3] as ConstraintLayout
    val contentLayout: ConstraintLayout = bindings[6] as ConstraintLayout
    val headerLayout: LinearLayoutCompat = bindings[9] as LinearLayoutCompat

    /**
     * Tags are cleared after mapBindings has used them to find the views. The binding is then
     * stored under R.id.dataBinding on the root, so it can be fetched back from the view.
     */
    init {
        (bindings[0] as LinearLayoutCompat).tag = null
        iconView.tag = null
        titleView.tag = null
        valueView.tag = null
        subtitleView.tag = null
        hintView.tag = null
        sectionLayout.tag = null
        contentLayout.tag = null
        headerLayout.tag = null
        recyclerView.tag = null
        volumeSeekBar.tag = null
        pitchSeekBar.tag = null
        titleText.tag = null
        valueText.tag = null
        hintText.tag = null
        view.setTag(R.id.dataBinding, this)
        // Runs after every view field is assigned, because the rebind it requests reads all of
        // them.
        invalidateAll()
    }

    /**
     * Every setter follows the same order: store the value, OR its bit under the lock, notify the
     * property id that setVariable uses for it, then request a rebind. After this call only the
     * 0x2800 block in executeBindings is triggered by the new bit.
     */
    override fun setLayoutManager(layoutManager: GridLayoutManager?) {
        mLayoutManager = layoutManager
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    /**
     * 0x100 lies in every filter-related mask. Swapping the model therefore re-reads and
     * re-registers all eight LiveData fields against it and re-points both seek listeners.
     */
    override fun setFilterModel(filterModel: AudioSettingViewModel?) {
        mFilterModel = filterModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(12)
        super.requestRebind()
    }

    /**
     * 0x200 is checked only by the adapter block, so the views depending on filterModel are left
     * untouched.
     */
    override fun setSpeedModel(speedModel: AudioSettingAdapter?) {
        mSpeedModel = speedModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * 0x1000 pairs with 0x2000 in the 0x3000 mask that rebuilds and attaches the click action on
     * iconView.
     */
    override fun setSettingsListener(settingsListener: AudioSettingActivity.Listener?) {
        mSettingsListener = settingsListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1000L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * 0x400 is checked only by the block that hands presetModel to the RecyclerView.
     */
    override fun setPresetModel(presetModel: AudioItemDecoration?) {
        mPresetModel = presetModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    /**
     * Reports work while any bit is still set, including a bit left by a setter whose rebind has
     * not yet run.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Assigns rather than ORs, since 0x2000 alone is enough: every mask tested against the stored
     * flags includes it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2000L
        }
        requestRebind()
    }

    /**
     * localFieldId is the index passed to updateLiveDataRegistration in executeBindings, so each
     * case matches one LiveData field of filterModel. Returning true asks for a rebind; unknown
     * ids return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeFilterModelHeaderVisible(`object` as MutableLiveData<Boolean>?, fieldId)
            }
            1 -> {
                return onChangeFilterModelVolumeProgress(`object` as MutableLiveData<Int>?, fieldId)
            }
            2 -> {
                return onChangeFilterModelPitchProgress(`object` as MutableLiveData<Int>?, fieldId)
            }
            3 -> {
                return onChangeFilterModelVolumeText(`object` as MutableLiveData<String>?, fieldId)
            }
            4 -> {
                return onChangeFilterModelPitchText(`object` as MutableLiveData<String>?, fieldId)
            }
            5 -> {
                return onChangeFilterModelContentVisible(`object` as MutableLiveData<Boolean>?, fieldId)
            }
            6 -> {
                return onChangeFilterModelSectionVisible(`object` as MutableLiveData<Boolean>?, fieldId)
            }
            7 -> {
                return onChangeFilterModelExtraVisible(`object` as MutableLiveData<Boolean>?, fieldId)
            }
        }
        return false
    }

    // fieldId 0 is BR._all
    private fun onChangeFilterModelHeaderVisible(`object`: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    /**
     * Same pattern as the header handler: only a whole-value change marks the field. Here that is
     * bit 0x2, for volumeProgress.
     */
    private fun onChangeFilterModelVolumeProgress(`object`: MutableLiveData<Int>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }
    private fun onChangeFilterModelPitchProgress(`object`: MutableLiveData<Int>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }
    private fun onChangeFilterModelVolumeText(`object`: MutableLiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }
    private fun onChangeFilterModelPitchText(`object`: MutableLiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }
    private fun onChangeFilterModelContentVisible(`object`: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }
    private fun onChangeFilterModelSectionVisible(`object`: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }
    private fun onChangeFilterModelExtraVisible(`object`: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }
    /**
     * Each block reads its LiveData only when its mask overlaps the flags, registers an observer
     * on it, and then writes just the affected views.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            // Snapshot and clear happen together under the lock. A change that arrives during this
            // pass sets fresh bits, and those schedule a further pass rather than being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val filterModel = mFilterModel
        val speedModel = mSpeedModel
        val presetModel = mPresetModel
        val layoutManager = mLayoutManager
        val settingsListener = mSettingsListener
        // These defaults stay in place when their block is skipped. Views are written only under
        // the same mask that computed their value, so the defaults never reach a view.
        var filterModelVisibleHeaderToInt = 0
        var filterModelVisibleSectionToIntVisilFilterModelSectionVisibleIntVisible = 0
        var filterModelVisibleContentToInt = 0
        var filterModelVisibleContentToIntVisiVisible = 0
        var filterModelVisibleSectionToInt = 0
        var filterModelVolumeProgressGetValue = 0
        var filterModelPitchProgressGetValue = 0
        var filterModelVolumeTextGetValue: String? = null
        var filterModelPitchTextGetValue: String? = null
        var filterModelVisibleContentGetValue = false
        var filterModelVisibleSectionGetValue2 = false
        var filterModelVisibleExtraGetValue = false
        var micListener: MicSeekListener? = null
        var systemListener: SoundSeekListener? = null
        // 0x2101 combines invalidate-all, a new filterModel and a headerVisible change.
        if ((dirtyFlags and 0x2101L) != 0L) {
            // read filterModel.headerVisible
            val filterModelHeaderVisible = filterModel?.headerVisible
            // Re-subscribes slot 0 to the current LiveData, or drops it when the model is null, so
            // later changes arrive as onFieldChange(0).
            super.updateLiveDataRegistration(0, filterModelHeaderVisible)

            // safeUnbox turns a null value into false, so a missing model or value hides the
            // header.
            val filterModelVisibleHeaderGetValue = ViewDataBinding.safeUnbox(filterModelHeaderVisible?.value)
            if (filterModelVisibleHeaderGetValue) {
                dirtyFlags = dirtyFlags or 0x8000L
            }
            else {
                dirtyFlags = dirtyFlags or 0x4000L
            }

            // read filterModel.headerVisible ? View.VISIBLE : View.GONE
            filterModelVisibleHeaderToInt = if (filterModelVisibleHeaderGetValue) {
                View.VISIBLE
            }
            else {
                View.GONE
            }
        }
        // The listeners need a model to write into. With a null filterModel they stay null locally
        // and are attached as null below.
        if ((dirtyFlags and 0x2100L) != 0L && filterModel != null) {
            micListener = mMicListener
            if (micListener == null) {
                micListener = MicSeekListener()
                mMicListener = micListener
            }
            micListener.value = filterModel
            systemListener = mSoundListener
            if (systemListener == null) {
                systemListener = SoundSeekListener()
                mSoundListener = systemListener
            }
            systemListener.value = filterModel
        }
        if ((dirtyFlags and 0x2102L) != 0L) {
            // read filterModel.volumeProgress
            val filterModelVolumeProgress = filterModel?.volumeProgress
            super.updateLiveDataRegistration(1, filterModelVolumeProgress)

            // read filterModel.volumeProgress.getValue()
            filterModelVolumeProgressGetValue = filterModelVolumeProgress?.value ?: 0
        }
        if ((dirtyFlags and 0x2104L) != 0L) {
            // read filterModel.pitchProgress
            val filterModelPitchProgress = filterModel?.pitchProgress
            super.updateLiveDataRegistration(2, filterModelPitchProgress)

            // read filterModel.pitchProgress.getValue()
            filterModelPitchProgressGetValue = filterModelPitchProgress?.value ?: 0
        }
        if ((dirtyFlags and 0x2108L) != 0L) {
            // read filterModel.volumeText
            val filterModelVolumeText = filterModel?.volumeText
            super.updateLiveDataRegistration(3, filterModelVolumeText)

            // read filterModel.volumeText.getValue()
            filterModelVolumeTextGetValue = filterModelVolumeText?.value
        }
        if ((dirtyFlags and 0x2110L) != 0L) {
            // read filterModel.pitchText
            val filterModelPitchText = filterModel?.pitchText
            super.updateLiveDataRegistration(4, filterModelPitchText)

            // read filterModel.pitchText.getValue()
            filterModelPitchTextGetValue = filterModelPitchText?.value
        }
        // 0x21a0 includes 0x80 because contentLayout's visibility also depends on extraVisible.
        if ((dirtyFlags and 0x21a0L) != 0L) {
            // read filterModel.contentVisible
            val filterModelContentVisible = filterModel?.contentVisible
            super.updateLiveDataRegistration(5, filterModelContentVisible)

            filterModelVisibleContentGetValue = ViewDataBinding.safeUnbox(filterModelContentVisible?.value)
            // The plain VISIBLE/GONE value is needed only for hintView, whose mask is 0x2120.
            if ((dirtyFlags and 0x2120L) != 0L) {
                if (filterModelVisibleContentGetValue) {
                    dirtyFlags = dirtyFlags or 0x20000L
                }
                else {
                    dirtyFlags = dirtyFlags or 0x10000L
                }
            }
            // The 0x1000000 bit set when contentVisible is false is what later makes extraVisible
            // get read.
            if (filterModelVisibleContentGetValue) {
                dirtyFlags = dirtyFlags or 0x2000000L
            }
            else {
                dirtyFlags = dirtyFlags or 0x1000000L
            }
            if ((dirtyFlags and 0x2120L) != 0L) {
                // read filterModel.contentVisible ? View.VISIBLE : View.GONE
                filterModelVisibleContentToInt = if (filterModelVisibleContentGetValue) {
                    View.VISIBLE
                }
                else {
                    View.GONE
                }
            }
        }
        // Mirrors the contentVisible block: 0x21c0 includes 0x80 for sectionLayout, and 0x2140
        // drives the three views that follow sectionVisible alone.
        if ((dirtyFlags and 0x21c0L) != 0L) {
            // read filterModel.sectionVisible
            val filterModelSectionVisible = filterModel?.sectionVisible
            super.updateLiveDataRegistration(6, filterModelSectionVisible)

            filterModelVisibleSectionGetValue2 = ViewDataBinding.safeUnbox(filterModelSectionVisible?.value)
            if ((dirtyFlags and 0x2140L) != 0L) {
                if (filterModelVisibleSectionGetValue2) {
                    dirtyFlags = dirtyFlags or 0x80000L
                }
                else {
                    dirtyFlags = dirtyFlags or 0x40000L
                }
            }
            // A false sectionVisible sets 0x4000000, the second bit of the 0x5000000 test.
            if (filterModelVisibleSectionGetValue2) {
                dirtyFlags = dirtyFlags or 0x8000000L
            }
            else {
                dirtyFlags = dirtyFlags or 0x4000000L
            }
            if ((dirtyFlags and 0x2140L) != 0L) {
                // read filterModel.sectionVisible ? View.VISIBLE : View.GONE
                filterModelVisibleSectionToIntVisilFilterModelSectionVisibleIntVisible = if (filterModelVisibleSectionGetValue2) {
                    View.VISIBLE
                }
                else {
                    View.GONE
                }
            }
        }
        var finishAction: FinishAction? = null
        // 0x3000 means settingsListener changed or everything was invalidated. With a null
        // listener, finishAction stays null and that null is passed to the click setup.
        if ((dirtyFlags and 0x3000L) != 0L && settingsListener != null) {
            finishAction = mFinishAction
            if (finishAction == null) {
                finishAction = FinishAction()
                mFinishAction = finishAction
            }
            finishAction.value = settingsListener
        }
        // extraVisible is only read when contentVisible or sectionVisible is false
        if ((dirtyFlags and 0x5000000L) != 0L) {
            // read filterModel.extraVisible
            val filterModelExtraVisible = filterModel?.extraVisible
            // Registration for slot 7 is refreshed only on passes that read extraVisible. When
            // both contentVisible and sectionVisible are true, the OR results below are true
            // whatever its value.
            super.updateLiveDataRegistration(7, filterModelExtraVisible)

            filterModelVisibleExtraGetValue = ViewDataBinding.safeUnbox(filterModelExtraVisible?.value)
        }
        // Example: contentVisible false and extraVisible true give VISIBLE here for contentLayout
        // and titleText, while hintView, which follows contentVisible alone, is GONE.
        if ((dirtyFlags and 0x21a0L) != 0L) {
            // read filterModel.contentVisible || filterModel.extraVisible
            val filterModelVisibleContentOrExtra = filterModelVisibleContentGetValue || filterModelVisibleExtraGetValue
            if (filterModelVisibleContentOrExtra) {
                dirtyFlags = dirtyFlags or 0x200000L
            }
            else {
                dirtyFlags = dirtyFlags or 0x100000L
            }
            filterModelVisibleContentToIntVisiVisible = if (filterModelVisibleContentOrExtra) {
                View.VISIBLE
            }
            else {
                View.GONE
            }
        }
        // Same OR for the section side: sectionVisible false with extraVisible true keeps
        // sectionLayout visible while titleView, valueView and subtitleView are GONE.
        if ((dirtyFlags and 0x21c0L) != 0L) {
            // read filterModel.sectionVisible || filterModel.extraVisible
            val filterModelVisibleSectionGetValue = filterModelVisibleSectionGetValue2 || filterModelVisibleExtraGetValue
            if (filterModelVisibleSectionGetValue) {
                dirtyFlags = dirtyFlags or 0x800000L
            }
            else {
                dirtyFlags = dirtyFlags or 0x400000L
            }
            filterModelVisibleSectionToInt = if (filterModelVisibleSectionGetValue) {
                View.VISIBLE
            }
            else {
                View.GONE
            }
        }
        if ((dirtyFlags and 0x3000L) != 0L) {
            ViewUtils.setOnClickAction(this.iconView, finishAction)
        }
        if ((dirtyFlags and 0x2140L) != 0L) {
            // These three views follow sectionVisible alone, unlike sectionLayout.
            this.titleView.visibility = filterModelVisibleSectionToIntVisilFilterModelSectionVisibleIntVisible
            this.valueView.visibility = filterModelVisibleSectionToIntVisilFilterModelSectionVisibleIntVisible
            this.subtitleView.visibility = filterModelVisibleSectionToIntVisilFilterModelSectionVisibleIntVisible
        }
        if ((dirtyFlags and 0x2120L) != 0L) {
            this.hintView.visibility = filterModelVisibleContentToInt
        }
        if ((dirtyFlags and 0x21c0L) != 0L) {
            this.sectionLayout.visibility = filterModelVisibleSectionToInt
        }
        if ((dirtyFlags and 0x21a0L) != 0L) {
            this.contentLayout.visibility = filterModelVisibleContentToIntVisiVisible
            this.titleText.visibility = filterModelVisibleContentToIntVisiVisible
        }
        if ((dirtyFlags and 0x2101L) != 0L) {
            this.headerLayout.visibility = filterModelVisibleHeaderToInt
        }
        if ((dirtyFlags and 0x2800L) != 0L) {
            // read layoutManager
            this.recyclerView.layoutManager = layoutManager!!
        }
        if ((dirtyFlags and 0x2200L) != 0L) {
            // read speedModel
            ViewUtils.setupAdapter(this.recyclerView, speedModel)
        }
        if ((dirtyFlags and 0x2400L) != 0L) {
            // read presetModel
            this.recyclerView.addItemDecoration(presetModel!!)
        }
        // The progress is written only when it differs from the bar, so a pass triggered by the
        // bar's own change does not set it again.
        if ((dirtyFlags and 0x2102L) != 0L) {
            // read filterModel.volumeProgress.getValue()
            if (filterModelVolumeProgressGetValue != this.volumeSeekBar.progress) {
                this.volumeSeekBar.progress = filterModelVolumeProgressGetValue
            }
        }
        if ((dirtyFlags and 0x2100L) != 0L) {
            // Attached after the volume progress write but before the pitch progress write. On the
            // first pass, a changed pitch value therefore goes through SoundSeekListener's
            // callback.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.volumeSeekBar, null, null, micListener, null)
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.pitchSeekBar, null, null, systemListener, null)
        }
        if ((dirtyFlags and 0x2104L) != 0L) {
            // read filterModel.pitchProgress.getValue()
            if (filterModelPitchProgressGetValue != this.pitchSeekBar.progress) {
                this.pitchSeekBar.progress = filterModelPitchProgressGetValue
            }
        }
        if ((dirtyFlags and 0x2108L) != 0L) {
            // read filterModel.volumeText.getValue()
            TextViewBindingAdapter.setText(this.valueText, filterModelVolumeTextGetValue)
        }
        if ((dirtyFlags and 0x2110L) != 0L) {
            // read filterModel.pitchText.getValue()
            TextViewBindingAdapter.setText(this.hintText, filterModelPitchTextGetValue)
        }
    }
    // Listener Stub Implementations
    class MicSeekListener : SeekBarBindingAdapter.OnProgressChanged {
        var value: AudioSettingViewModel? = null

        /**
         * Example: progress 40 posts "40%" to volumeText. That arrives as onFieldChange(3), sets
         * 0x8, and on the next pass valueText shows it. The raw progress is also saved in the
         * settings store under a fixed key.
         */
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // value is assigned in executeBindings before this listener is attached to a seek bar.
            val model = value!!
            model.volumeText.value = "${progress}%"
            SettingsStore.getStore().setIntForKey(progress, "vqnsyNBA")
        }
    }

    class SoundSeekListener : SeekBarBindingAdapter.OnProgressChanged {
        var value: AudioSettingViewModel? = null

        /**
         * Same flow as MicSeekListener, for the pitch bar: pitchText feeds hintText through bit
         * 0x10, and the progress is stored under its own key.
         */
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            val model = value!!
            model.pitchText.value = "${progress}%"
            SettingsStore.getStore().setIntForKey(progress, "58aP9eFS")
        }
    }

    /**
     * Passed to ViewUtils.setOnClickAction for iconView; its value is replaced on each pass that
     * matches 0x3000.
     */
    class FinishAction : () -> Unit {
        var value: AudioSettingActivity.Listener? = null

        override fun invoke() {
            // closes the owning AudioSettingActivity
            value!!.finish()
        }
    }

    /**
     * Ids match the property ids notified by each setter. Any other id returns false, so the
     * caller can tell the variable is not handled here.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            1 -> setSpeedModel(value as AudioSettingAdapter?)
            2 -> setSettingsListener(value as AudioSettingActivity.Listener?)
            3 -> setPresetModel(value as AudioItemDecoration?)
            6 -> setLayoutManager(value as GridLayoutManager?)
            12 -> setFilterModel(value as AudioSettingViewModel?)
            else -> return false
        }
        return true
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Registers three ids that have no bound expression, giving them slots 15 to 17 in the
            // 18-slot array.
            sViewsWithIds.put(R.id.tv_audio_setting_title, 15)
            sViewsWithIds.put(R.id.iv_mic, 16)
            sViewsWithIds.put(R.id.iv_intro_pb, 17)
        }
    }
}
