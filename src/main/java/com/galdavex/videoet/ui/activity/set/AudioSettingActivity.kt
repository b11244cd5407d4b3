/*
 * Lets the user choose the recording audio source and keeps the stored choice, the adapter
 * highlight and four checked flags in step. Source codes run 0 microphone, 1 internal, 2 both and
 * 3 mute, matching the order of the list built in onPostCreated. onResume reloads the stored code,
 * falls back to mute when microphone permission is missing, and routes the result through
 * selectSource. The permission result callback and applyAudioSource also enter through
 * selectSource. initData binds the adapter, view model and mode state and registers the
 * activity-result launcher.
 */
package com.galdavex.videoet.ui.activity.set

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.recyclerview.widget.GridLayoutManager
import app.home.video.AudioSettingAdapter
import app.ui.handlers.ViewBindingActivity
import app.binding.AudioSettingBindingBase
import com.free.screenrecorder.videoeditor.R
import com.hjq.permissions.XXPermissions
import app.ui2.DelegatingHandler
import app.dispatch.ListenerAdapter
import app.home.video.ViewUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.ui.helpers.AudioSettingLinkSpan
import app.model.AudioSetting
import androidx.databinding.DataBindingUtil
import app.recorder.RecorderContext.PermissionCheckerHolder
import adapter.DataAdapter
import app.settings.SettingsStore
import state.AudioModeState
import app.base.setStatusBarTransparent
import app.touch.TouchDispatcher
import app.touch.TouchRouter
import viewmodel.AudioSettingViewModel

class AudioSettingActivity : ViewBindingActivity<AudioSettingBindingBase>() {
    override fun createBinding(): AudioSettingBindingBase {
        val binding = DataBindingUtil.inflate<AudioSettingBindingBase>(
            layoutInflater,
            R.layout.activity_audio_setting,
            null,
            false,
            null
        ) as AudioSettingBindingBase
        return binding
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        binding.volumeSeekBar.setOnTouchListener(TouchRouter(this, 3))
        binding.pitchSeekBar.setOnTouchListener(TouchDispatcher(this, 2))
        // Seek-bar touches and list item clicks are routed through handler objects that hold this
        // activity and an int code.
        sourceAdapter.onItemClickListener = ListenerAdapter(this, 12)
    }

    private val viewModel by lazy {
        AudioSettingViewModel(
            ViewUtils.dpToPx(this, 8),
            ViewUtils.dpToPx(this, 8)
        )
    }
    private val sourceAdapter by lazy {
        AudioSettingAdapter()
    }
    /**
     * Because this is lateinit, reading it before initData registers it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var  permissionLauncher:ActivityResultLauncher<Intent>

    @SuppressLint("NotifyDataSetChanged")
    fun selectSource(source:Int){
        //如果选择非当前的音频源，先检查是否允许切换
        if (source != SettingsStore.getStoredCountA()&&PermissionCheckerHolder.showBusyToastIfRecording(this)){
            // Re-selecting the stored source skips the recording check entirely, so onResume,
            // which stores its value first, never reaches this return.
            return
        }
        SettingsStore.setStoredCountA(source)
        sourceAdapter.notifyDataSetChanged()
        // Exactly one of the four flags is true for codes 0 to 3, and any other code leaves all
        // four false.
        modeState.microChecked.value = source==0
        modeState.internalChecked.value = source==1
        modeState.bothChecked.value = source==2
        modeState.muteChecked.value = source==3

        // Only codes 1 and 2 touch the title drawable. Code 1 adds the dot with 4dp padding and
        // code 2 clears it, while 0 and 3 leave whatever was last set.
        when(source){

            1 ->{
                val drawable = getDrawable(R.drawable.ic_dot)
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                    drawable,null,null,null
                )
                binding.titleText.setCompoundDrawablePadding(ViewUtils.dpToPx(this, 4))

            }

            2->{
                binding.titleText.compoundDrawablePadding = ViewUtils.dpToPx(this, 0)
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                    null,null,null,null
                )
            }

        }
    }
    override fun onResume() {
        super.onResume()
        var audioSource = SettingsStore.getStoredCountA()
        // A denied RECORD_AUDIO forces mute (3) and persists it, so any non-mute choice, internal
        // only included, is replaced.
        if (audioSource!= 3 && !XXPermissions.isGranted(this,Manifest.permission.RECORD_AUDIO)){
            audioSource = 3
            SettingsStore.setStoredCountA(audioSource)
        }
        selectSource(audioSource)

    }

    private val modeState by lazy { AudioModeState() }
var currentMode =0
    /** The source picked before the microphone prompt, and how it is applied, as the permission result reads them. */
    val pendingAudioSource get() = currentMode
    fun applyAudioSource(source: Int) = selectSource(source)

    override fun initData() {
        setStatusBarTransparent(this, getColor(R.color.c1_1))
        binding.lifecycleOwner = this
        binding.setSettingsListener(Listener())
        binding.setSpeedModel(sourceAdapter)
        binding.setPresetModel(viewModel)
        binding.setFilterModel(modeState)
        binding.setLayoutManager(GridLayoutManager(this,2))
        // The launcher delivers results to a DelegatingHandler holding this activity and code 19.
        // AndroidX requires this registration before the activity is started.
        permissionLauncher =registerForActivityResult(StartActivityForResult(),
            DelegatingHandler(this, 19)
        )
    }

    inner class Listener  {
        fun finish() = this@AudioSettingActivity.finish()
    }

    override fun onPostCreated() {
        // Insertion order must stay in step with the codes that selectSource uses to set the
        // checked flags.
        val audioSources= mutableListOf<AudioSetting>().apply {
            add(
                AudioSetting(getString(R.string.sr666_sr_setting_video_audio_micro_title),
                    R.drawable.ic_microphone_select_white
                ))
            add(  AudioSetting(getString(R.string.sr666_sr_setting_video_audio_internal_title),R.drawable.ic_volume_phone_select_white))
            add(
                AudioSetting(getString(R.string.sr666_sr_setting_video_audio_micro_and_internal_title),
                    R.drawable.ic_micro_volume_phone_select_white
                ))
            add(
                AudioSetting(getString(R.string.sr666_sr_setting_video_audio_mute_title),
                    R.drawable.ic_volume_mute_select_white
                ))
        }

        DataAdapter.setList(sourceAdapter, audioSources)
        val githubText =getString(R.string.sr666_sr_setting_video_audio_internal_content_3)+">>"
        val fullText = getString(R.string.sr666_sr_setting_video_audio_internal_content_2) + githubText
        val spannableString = SpannableString(fullText)
        // The span covers only the suffix. With a 10-char content_2 and a 5-char content_3,
        // githubText is 7 chars, fullText is 17, and the span runs from 10 to 17.
        spannableString.setSpan(
            AudioSettingLinkSpan(this),
            fullText.length-githubText.length,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.titleText.text = spannableString
        // LinkMovementMethod is what routes taps in a TextView to its clickable spans.
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
    }
}
