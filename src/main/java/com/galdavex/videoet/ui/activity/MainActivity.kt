package com.galdavex.videoet.ui.activity

import android.content.Intent
import android.provider.Settings
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.HomeBinding
import app.dialog.CameraPermissionDialog
import app.dispatch.ListenerAdapter
import app.floating.FloatingActionDispatcher
import app.home.video.HomeSettingFragmentFactory
import app.home.video.HomeToolsFragment2Factory
import app.home.video.HomeToolsFragmentFactory
import app.home.video.VideoListFragmentFactory
import app.startup.AppContextHolder
import app.ui.handlers.FloatBallSwitchListener
import app.ui.handlers.HomePageChangeListener
import app.ui.handlers.ViewBindingActivity
import com.free.screenrecorder.videoeditor.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

/**
 * The home screen: the video, image, tools and settings tabs in a ViewPager2 driven by the bottom
 * navigation, the float-ball menu, the record widget, the permission row and the banner.
 */
class MainActivity : ViewBindingActivity<HomeBinding>() {

    override fun createBinding(): HomeBinding {
        val root = layoutInflater.inflate(R.layout.activity_main, null, false) as LinearLayoutCompat
        return HomeBinding(
            root, root.findViewById(R.id.banner), root.findViewById(R.id.float_record_widget),
            root.findViewById(R.id.menu_widget), root.findViewById(R.id.permission_widget),
            root.findViewById(R.id.bottom_navigation), root.findViewById(R.id.view_pager)
        )
    }

    override fun initData() {}

    override fun initViews() {
        binding.viewPager.adapter = HomePagerAdapter()
        binding.viewPager.registerOnPageChangeCallback(HomePageChangeListener(this))
        binding.bottomNavigation.setOnItemSelectedListener(ListenerAdapter(this, 0))
        binding.menuWidget.onItemClickListener = FloatBallSwitchListener(this)
        binding.floatRecordWidget.setFragmentManager(supportFragmentManager)
    }

    /** Shows the camera window once the camera may be used; a refusal offers the app's settings. */
    fun openCameraFloatBall() {
        XXPermissions.with(this).permission(Permission.CAMERA).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                if (allGranted) FloatingActionDispatcher.handleFloatAction("float_show_camera")
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                if (doNotAskAgain) {
                    CameraPermissionDialog {
                        XXPermissions.startPermissionActivity(this@MainActivity, Permission.CAMERA)
                    }.show(supportFragmentManager)
                }
            }
        })
    }

    /** Redraws the tab state (status bar, menu) of the current page. */
    fun refreshUi() {
        HomePageChangeListener(this).onPageSelected(binding.viewPager.currentItem)
    }

    /** The overlay settings opened from a float-ball toggle (10001 to 10004) came back. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode in 10001..10004 && Settings.canDrawOverlays(this)) {
            FloatBallSwitchListener(this).invoke(requestCode - 10001, true)
        }
    }

    inner class HomePagerAdapter : FragmentStateAdapter(this) {
        private val pages: List<() -> Fragment> =
            listOf(VideoListFragmentFactory, HomeToolsFragmentFactory, HomeToolsFragment2Factory, HomeSettingFragmentFactory)

        override fun getItemCount(): Int = pages.size

        override fun createFragment(position: Int): Fragment = pages[position].invoke()
    }

    object MainLauncher {
        /** Opens the home screen from anywhere, in a new task when no activity is there. */
        fun launch() {
            val context = AppContextHolder.appContext
            context.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    companion object {
        fun launch() = MainLauncher.launch()
    }
}
