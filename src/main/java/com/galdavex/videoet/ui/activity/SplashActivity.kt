/*
 * Shows a splash screen with a progress bar while it settles ad consent, loads and shows an
 * opening ad, then routes to the next screen. initViews decides whether a consent step comes
 * first, and either that step's callback, the direct path or onResume calls initAd. initAd shows
 * the ad with a SplashActivityAdListener, which sets adLoaded or adLoadFailed and sends progress
 * messages to handler. tryNavigate leaves only once the activity is resumed and one of those flags
 * is set, so a result that arrives while paused waits for onResume.
 */
package com.galdavex.videoet.ui.activity

import ad.center.AdCenter
import ad.center.ConsentLauncher
import ad.center.EuRegionChecker
import ad.center.TcStringChangeListener
import ad.center.UmpLifecycleObserver
import analytics.Analytics
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.ui.handlers.showEU
import app.ui.handlers.SplashProgressCallback
import app.ui.handlers.ViewBindingActivity
import app.binding.FrameProgressBinding
import com.anythink.core.api.ATSDK
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.set.RecordPrepareActivity
import app.startup.AppContextHolder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.common2.reportCrashlytics
import app.settings.SettingsStore

@SuppressLint("CustomSplashScreen")
class SplashActivity : ViewBindingActivity<FrameProgressBinding>() {

    /**
     * True when the intent's key_from extra equals value_from_foreground; such a launch skips the
     * open-scene load check and finishes without starting another screen.
     */
    var fromForeground = false
    /**
     * Set in onPause and cleared in onResume; while true, tryNavigate does nothing.
     */
    var paused = false
    /**
     * adLoaded is set when the ad closes and adLoadFailed when the result is not granted;
     * tryNavigate needs one of them.
     */
    var adLoaded = false
    /**
     * Guards tryNavigate so the next screen is started at most once.
     */
    var navigated = false
    var adLoadFailed = false
    /**
     * Makes initAd run once, although the consent callback, initViews and onResume can all call
     * it.
     */
    var adInitStarted = false

    /**
     * Receives progress messages with what 1 from the ad listener; onDestroy removes any still
     * pending.
     */
    val handler: Handler =
        Handler(Looper.getMainLooper(), SplashProgressCallback(this))

    fun initAd() {
        if (adInitStarted) return
        adInitStarted = true

        lifecycleScope.launch {
            // Outside a foreground launch, a failed open-scene load skips the ad and opens the
            // next screen at once.
            if (!fromForeground && !AdCenter.loadOpenScene("[load] ")) {
                navigateToNext()
                finish()
                return@launch
            }
            // From here the listener's callbacks drive navigation through tryNavigate.
            AdCenter.showSplash(this@SplashActivity, SplashActivityAdListener(this@SplashActivity))
        }
    }

    fun navigateToNext() {
        // The stored flag defaults to true, so the first pass takes this branch and clears it;
        // later launches go straight to MainActivity.
        if (SettingsStore.getInstance().getBoolean("9UhTjIKV", true)) {
            SettingsStore.getInstance().put(false, "9UhTjIKV")
            // With overlay permission already granted, the guide is skipped and MainActivity
            // starts from the application context in a fresh, cleared task.
            if (Settings.canDrawOverlays(this)) {
                Analytics.track(
                    "first_enter_float_ball_guide_open",
                    "type" to "skip",
                )

                Intent(
                    /* packageContext = */ AppContextHolder.appContext,
                    MainActivity::class.java,
                ).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    AppContextHolder.appContext.startActivity(this)
                }
            } else {
                // Without the permission RecordPrepareActivity opens; if starting it throws, the
                // error is reported, the guide is tracked as no_show and no other screen is
                // started.
                try {
                    startActivity(
                        Intent(
                            this,
                            RecordPrepareActivity::class.java,
                        ),
                    )
                } catch (e: Exception) {
                    reportCrashlytics(e, "4029", "null")
                    Analytics.track(
                        "first_enter_float_ball_guide_open",
                        "type" to "no_show",
                    )
                }
            }
        } else {
            startActivity(
                Intent(
                    this,
                    MainActivity::class.java,
                ).apply {
                    // Here intent is the splash activity's own launch intent, whose extras, action
                    // and data are forwarded to MainActivity.
                    intent.extras?.let { putExtras(it) }
                    intent.action?.let { action = it }
                    intent.data?.let { setData(it) }

                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                },
            )
        }
    }

    fun tryNavigate() {
        // Example: resumed, not yet navigated, adLoaded false and adLoadFailed true passes; the
        // same state while paused returns and is retried from onResume.
        if (paused || navigated || (!adLoaded && !adLoadFailed)) return
        navigated = true
        // A foreground launch only finishes the splash.
        if (!fromForeground) {
            navigateToNext()
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeMessages(1)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back presses are swallowed so the splash cannot be dismissed before navigation.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        trackDesktopLaunch(intent)
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // A pause that came before ad loading began starts it on return; otherwise a pending
        // navigation is retried, which on the first resume usually returns because no ad flag is
        // set yet.
        if (paused && !adInitStarted) {
            paused = false
            try {
                initAd()
            } catch (e: Exception) {
                reportCrashlytics(e, "4048", "null")
            }
        } else {
            paused = false
            try {
                tryNavigate()
            } catch (e: Exception) {
                reportCrashlytics(e, "4001", "null")
            }
        }
    }

    override fun onPostCreated() {}

    override fun createBinding(): FrameProgressBinding {
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // Throws with the resource name if the layout lacks pg_loading rather than build a binding
        // with a null bar.
        val progressBar = ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, R.id.pg_loading)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.pg_loading)
            )
        return FrameProgressBinding(view as FrameLayout, progressBar)
    }

    override fun initData() {}

    override fun initViews() {
        trackDesktopLaunch(intent)

        intent.run {
            if (!isTaskRoot &&
                hasCategory(Intent.CATEGORY_LAUNCHER)
                && action != null && action == Intent.ACTION_MAIN) {
                // Launched from the launcher while the task already has activities
                finish()
                return
            }
        }

        fromForeground = "value_from_foreground" == getIntent().getStringExtra("key_from")

        val tcString =
            PreferenceManager.getDefaultSharedPreferences(AppContextHolder.appContext)
                ?.getString("IABTCF_TCString", "")

        // An empty or absent TC string means no consent string has been stored yet.
        if (tcString.isNullOrEmpty()) {
            // A positive stored value decides directly: 1 delays ads for consent, any other, such
            // as 2, loads at once; 0 falls back to the EU region check after launching showEU.
            val shouldDelayAdLoading =
                if (SettingsStore.getInstance().getIntForKeyOnlySynchronized("eqV40Udz", 0) > 0) {
                    SettingsStore.getInstance().getIntForKeyOnlySynchronized("eqV40Udz", 0) == 1
                } else {
                    lifecycleScope.launch { showEU() }
                    EuRegionChecker.isInEuRegion(this)
                }

            if (shouldDelayAdLoading) {
                // The consent launcher, its TC string listener and the lifecycle observer holding
                // that listener are set up only on API 26 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val prefs =
                        PreferenceManager.getDefaultSharedPreferences(this)
                    ConsentLauncher(
                        this,
                        prefs
                    ).apply {
                        invoke()
                        val tcStringListener = TcStringChangeListener(this)
                        prefs.registerOnSharedPreferenceChangeListener(tcStringListener)
                        lifecycle.addObserver(UmpLifecycleObserver(prefs, tcStringListener))
                    }
                }

                val listener = { initAd() }
                // The GDPR dialog's callback starts ad loading, and the return keeps initAd from
                // running before it.
                ATSDK.showGDPRConsentDialog(this) { listener() }
                return
            }
        }
        initAd()
    }


    companion object {
        const val NO_ERROR_CODE = 0

        @JvmStatic
        fun trackDesktopLaunch(intent: Intent?) {
            // A null intent compares as not true, so nothing is tracked.
            if (intent?.hasCategory(Intent.CATEGORY_LAUNCHER) == true
                && intent.action != null
                && intent.action == Intent.ACTION_MAIN
            ) {
                Analytics.track("launch_app", "type" to "desktop")
            }
        }
    }
}
