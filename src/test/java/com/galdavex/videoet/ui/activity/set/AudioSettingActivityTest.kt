/*
 * Checks the audio settings screen and the list of apps whose audio can be captured. The first
 * test moves through the permission request, the source and volume stored in SettingsStore, and
 * the lock that applies while the recorder is in any state other than IDLE. The second follows the
 * title's link to the app list after installing fake packages into the shadow package manager.
 * Both open the settings screen with the intent its row on the settings tab produces.
 */
package com.galdavex.videoet.ui.activity.set

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.Build
import android.text.style.ClickableSpan
import android.text.Spanned
import org.robolectric.RuntimeEnvironment
import app.binding.AudioAppBinding2
import app.binding.AudioSettingBinding
import app.model.AppListItem
import app.recorder.RecorderContext
import app.settings.SettingsStore
import com.chad.library.adapter.base.BaseQuickAdapter
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AudioSettingActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Lays the source list out so the row's view holder exists, taps the row, then idles so the
     * work the tap posted runs before the test reads the store.
     */
    private fun tapSource(binding: AudioSettingBinding, position: Int) {
        layOut(binding.recyclerView)
        binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun pickingASourceAsksForTheMicrophoneStoresItAndIsLockedWhileRecording() {
        val activity = start(AudioSettingActivity::class.java, fromSettingsTab { it.audioSettingRow })
        val binding = activity.binding as AudioSettingBinding
        // Without the microphone permission the source is mute, and picking internal asks for it.
        assertEquals(3, SettingsStore.getStoredCountA())
        tapSource(binding, 1)
        // The request reaches the system as its permission-request screen.
        val ask = shadowOf(activity).nextStartedActivity
        // The permission request reaches the system as an intent naming RECORD_AUDIO as its only
        // permission.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.action)
        assertEquals(Manifest.permission.RECORD_AUDIO, ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!.single())

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        tapSource(binding, 1)
        // Once permission is granted, the same tap on row 1 stores source 1, and after the pending
        // bindings run the title text shows.
        assertEquals(1, SettingsStore.getStoredCountA())
        binding.executePendingBindings()
        assertEquals(android.view.View.VISIBLE, binding.titleText.visibility)

        binding.volumeSeekBar.progress = 40
        idle()
        // Moving the volume bar to 40 stores 40 and shows it as 40%.
        assertEquals(40, SettingsStore.getStoredLimitA())
        binding.executePendingBindings()
        assertEquals("40%", binding.valueText.text.toString())

        // Picks, by reflection, the first constant of the recorder state enum not named IDLE, so
        // the test names no particular recording state.
        val recording = RecorderContext.instance.recorderState.javaClass.enumConstants.first { it.name != "IDLE" }
        RecorderContext.instance.recorderState = recording
        tapSource(binding, 0)
        // While recording, tapping row 0 leaves the stored source at 1.
        assertEquals(1, SettingsStore.getStoredCountA())

        // The volume and pitch bars are locked too, each touch saying why.
        val toasts = ShadowToast.shownToastCount()
        for (bar in listOf(binding.volumeSeekBar, binding.pitchSeekBar)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        }
        idle()
        // Each locked bar shows one toast, so the count grows by exactly two.
        assertEquals(toasts + 2, ShadowToast.shownToastCount())

        binding.iconView.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theLinkListsTheAppsThatAllowPlaybackCapture() {
        val activity = start(AudioSettingActivity::class.java, fromSettingsTab { it.audioSettingRow })
        val text = (activity.binding as AudioSettingBinding).titleText.text as Spanned
        // The title holds exactly one clickable span, and clicking it opens the app list screen.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick((activity.binding as AudioSettingBinding).titleText)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AudioAppActivity::class.java.name, intent.component!!.className)

        // Apps from Android 10 on allow playback capture unless they opt out; older ones only with the opt-in flag.
        install("org.example.player", "Player", Build.VERSION_CODES.Q)
        install("org.example.oldradio", "Old radio", Build.VERSION_CODES.P, optedIn = true)
        install("org.example.oldgame", "Old game", Build.VERSION_CODES.P)
        install("com.google.android.youtube", "YouTube", Build.VERSION_CODES.Q)
        val apps = start(AudioAppActivity::class.java, intent)
        val list = (apps.binding as AudioAppBinding2).appList
        val names = (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as AppListItem).name }
        // Among the fake apps, only Old radio and Player are expected, in that order. Old game
        // targets P without the flag, and YouTube is left out even though it targets Q.
        assertEquals(listOf("Old radio", "Player"), names.filter { it in setOf("Player", "Old radio", "Old game", "YouTube") })
        layOut(list)
        // The row for Player is found by its index in the adapter data and must show the same
        // name.
        val row = list.findViewHolderForAdapterPosition(names.indexOf("Player"))!!.itemView
        assertEquals("Player", row.findViewById<android.widget.TextView>(com.free.screenrecorder.videoeditor.R.id.tv_name).text.toString())
    }

    /**
     * Registers a fake package with a label and target SDK, optionally sets the capture opt-in
     * flag, and adds a launcher activity so a query for launchable apps in that package finds it.
     */
    private fun install(packageName: String, label: String, targetSdk: Int, optedIn: Boolean = false) {
        val application = ApplicationInfo().apply {
            this.packageName = packageName
            nonLocalizedLabel = label
            targetSdkVersion = targetSdk
        }
        // The platform's PRIVATE_FLAG_ALLOW_AUDIO_PLAYBACK_CAPTURE, read from the manifest of an older app.
        if (optedIn) ApplicationInfo::class.java.getDeclaredField("privateFlags").setInt(application, 1 shl 27)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = application
        })
        val launcher = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                this.packageName = packageName
                name = "$packageName.Main"
                applicationInfo = application
            }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher)
    }
}
