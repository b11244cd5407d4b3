/*
 * Shows the about screen. createBinding inflates activity_about without a parent. initData then
 * makes the status bar transparent, binds a Listener that exposes this activity to the layout, and
 * fills the app name and version text views. The name is the package manager's label for this
 * app's own package, while the version is a literal string set here rather than read from the
 * package.
 */
package com.galdavex.videoet.ui.activity.set

import android.content.pm.PackageManager
import android.os.Build
import app.ui.handlers.ViewBindingActivity
import app.binding.AboutBinding
import com.free.screenrecorder.videoeditor.R
import androidx.databinding.DataBindingUtil
import app.base.setStatusBarTransparent

class AboutActivity : ViewBindingActivity<AboutBinding>() {
    override fun createBinding(): AboutBinding {
        val binding = DataBindingUtil.inflate<AboutBinding>(
            layoutInflater,
            R.layout.activity_about,
            null,
            false,
            null
        ) as AboutBinding
        return binding
    }

    override fun initViews() {

    }

    override fun initData() {
        setStatusBarTransparent(this, getColor(R.color.c1_1))
        binding.lifecycleOwner = this
        binding.setAboutHandler(Listener())



        val packageManager = packageManager
        // From TIRAMISU on, the ApplicationInfoFlags overload is used, and older releases take the
        // int-flags form. Both calls pass no flags.
        val applicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getApplicationInfo(
                packageName,
                PackageManager.ApplicationInfoFlags.of(0)
            )
        } else {
            packageManager.getApplicationInfo(
                packageName, 0
            )
        }
        val appName = packageManager.getApplicationLabel(applicationInfo).toString()

        binding.tvAppName.text = appName

        binding.tvVersion.text = "V1.0.15"
    }

    inner class Listener  {
        @JvmField val activity = this@AboutActivity
    }
}
