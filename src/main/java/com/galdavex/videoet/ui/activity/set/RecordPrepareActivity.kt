/*
 * Guides the user toward granting the overlay permission and leaves for the main screen as soon as
 * it is granted. onResume checks the permission on each return to the foreground, onActivityResult
 * handles request 90001, and a back-key press also leaves. Each of these paths starts MainActivity
 * in a fresh task and then finishes this activity. A float ball controller is built lazily and
 * destroyed in onDestroy. Analytics events record when the guide is shown, the first permission
 * result, and leaving by back.
 */
package com.galdavex.videoet.ui.activity.set

import analytics.Analytics
import android.content.Intent
import android.provider.Settings
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.ui.handlers.ViewBindingActivity
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.MainActivity
import core.AppContext
import app.binding.RecordPrepareBinding
import app.common.FloatBallController
import app.settings.SettingsStore
import app.base.StatusBars

class RecordPrepareActivity : ViewBindingActivity<RecordPrepareBinding>() {

    /**
     * Set only by the back key. onDestroy logs its "back" event only when it is true.
     */
    var backPressed = false
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Built only on first read; OverlayPermissionCallback and onDestroy read it to call destroy.
     */
    val floatBallControllerLazy = lazy { FloatBallController() }

    /**
     * 检查悬浮窗权限，如果已有权限，则直接回到主页面
     */
    fun returnToMainIfOverlayAllowed(): Boolean {
        if (Settings.canDrawOverlays(this)) {
            val intent = Intent(AppContext.get(), MainActivity::class.java)
            // NEW_TASK is required because the application context, not this activity, starts
            // MainActivity; CLEAR_TASK clears any existing task for it first.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            AppContext.get().startActivity(intent)
            finish()
            // True means the activity has already left; onResume ignores the result.
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 90001) {
            // Read after returning, so it reflects what the user chose on the system screen,
            // whether granted or not.
            val type = if (Settings.canDrawOverlays(this)) "on" else "off"
            // Only the first result is reported
            SettingsStore.store.getBooleanForKey("hg7Bd5sl", false)
                .takeIf { it == false }?.apply {
                    SettingsStore.store.setBooleanForKey(true, "hg7Bd5sl")
                    Analytics.logEvent(
                        "first_complete_system_float_ball_setting",
                        Pair("type", type)
                    )
                }
            // Leaves for the main screen whatever the result, unlike onResume, which leaves only
            // when permission is granted.
            val intent2 = Intent(AppContext.get(), MainActivity::class.java)
            intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            AppContext.get().startActivity(intent2)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading value builds the controller if it was never used, then destroys it.
        floatBallControllerLazy.value.destroy()
        // Back-key exits log "back" here, after finishing, rather than in onKeyDown.
        if (backPressed) {
            Analytics.logEvent("first_complete_float_ball_guide_open", Pair("type", "back"))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Only ACTION_DOWN leaves; other actions or a null event fall through to the
                // default back handling.
                event?.action?.let {
                    if (it == KeyEvent.ACTION_DOWN) {
                        backPressed = true
                        val intent = Intent(AppContext.get(), MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        AppContext.get().startActivity(intent)
                        finish()
                        return true
                    }
                }
                super.onKeyDown(keyCode, event)
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        returnToMainIfOverlayAllowed()
    }

    override fun createBinding(): RecordPrepareBinding {
        return DataBindingUtil.inflate(
            layoutInflater, R.layout.activity_record_prepare,
            null, false, null
        )
    }

    override fun initViews() {
    }

    override fun initData() {
        // Logged on each initData call, so every display of the guide is counted.
        StatusBars.setStatusBarTransparent(this, ContextCompat.getColor(this, R.color.c1_1))
        binding.lifecycleOwner = this
        // The handler only exposes this activity to the layout.
        binding.callback = BackPressListener()

        Analytics.logEvent("first_enter_float_ball_guide_open", Pair("type", "show"))

    }


    /**
     * Handler object passed to the layout binding.
     */
    inner class BackPressListener {
        val activity = this@RecordPrepareActivity
    }
}
