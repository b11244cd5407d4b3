/*
 * Lists installed apps that can be picked for audio and shows them, sorted by name, through an
 * AudioAppAdapter bound to the layout. initData walks every installed package and keeps those that
 * pass the system, launcher and target-SDK filters. It turns each kept package into an AppListItem
 * with its label and icon, then passes the sorted list to DataAdapter.setList. The adapter is a
 * lazy property, so it is created when initData first binds it.
 */
package com.galdavex.videoet.ui.activity.set

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import app.home.video.AudioAppAdapter
import app.ui.handlers.ViewBindingActivity
import app.binding.AudioAppBinding
import com.free.screenrecorder.videoeditor.R
import app.ui.helpers.CaseInsensitiveNameComparator
import app.ui.helpers.FunctionComparator
import app.model.AppListItem
import androidx.databinding.DataBindingUtil
import adapter.DataAdapter
import app.base.setStatusBarTransparent

class AudioAppActivity : ViewBindingActivity<AudioAppBinding>() {
    override fun createBinding(): AudioAppBinding {
        val binding = DataBindingUtil.inflate<AudioAppBinding>(
            layoutInflater,
            R.layout.activity_audio_app,
            null,
            false,
            null
        ) as AudioAppBinding
        return binding
    }

    override fun initViews() {

    }
private val adapter by lazy { AudioAppAdapter() }
    override fun initData() {
        setStatusBarTransparent(this, getColor(R.color.c1_1))
        binding.lifecycleOwner = this
        binding.setAppHandler(Listener())
        binding.setAppAdapter(adapter)
        val load = mutableListOf<AppListItem>()
        this.packageManager.getInstalledPackages(PackageManager.GET_META_DATA).forEach {
            // A package is skipped when it is both a system app and an updated system app, or when
            // it has no launch intent, so only launchable apps remain.
            val applicationInfo = it.applicationInfo
            // apps targeting below Q are listed only when they carry the playback-capture private flag
            if (!((applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0 && (applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) &&
                    packageManager.getLaunchIntentForPackage(applicationInfo.packageName) != null && (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q || (ApplicationInfo::class.java.getDeclaredField(
                        "privateFlags"
                    ).getInt(applicationInfo) and 0x8000000) != 0)
                ) {
                    // One package is excluded by exact name even when it passes every filter
                    // above.
                    if (!applicationInfo.packageName.equals("com.google.android.youtube")) {
                        val appName = applicationInfo.loadLabel(packageManager).toString()
                        val appIcon = applicationInfo.loadIcon(packageManager)

                        load.add(AppListItem(appName, appIcon))
                    }
                }
        }
        // sortedWith returns a new sorted list, and load keeps scan order. Names are compared
        // case-insensitively through the wrapped comparator.
        DataAdapter.setList(adapter, load.sortedWith(FunctionComparator(CaseInsensitiveNameComparator)))
    }

    inner class Listener  {
        @JvmField val activity = this@AudioAppActivity
    }

    companion object {
        /** Read (and unused) by the link span and the name comparator. */
        const val defaultCode = 0
    }
}
