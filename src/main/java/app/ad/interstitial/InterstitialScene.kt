package app.ad.interstitial

import loader.AdLoader2
import app.ad.debug.DebugFlags
import kotlinx.coroutines.delay

/**
 * 场景流程化拆分的插屏实例（Instance）
 * 在协程里使用 delay + loop 轮询 Loader，等待广告加载结果
 */
object InterstitialScene {

    // Polls the loader every 100 ms; returns "suc", "fail" or "timeout"
    suspend fun waitForResult(adType: String): String {
        // An ad that is already loaded returns at once, skipping the first 100 ms delay.
        if (AdLoader2.isLoaded(adType)) return "suc"
        
        val maxAttempts = 120 // 120 * 100ms = 12s
        var elapsed = 0
        // elapsed counts milliseconds in 100 ms steps, so there are at most 120 polls (about 12 s)
        // before "timeout".
        while (elapsed < maxAttempts * 100) { 
            val loaded = AdLoader2.isLoaded(adType)
            val failed = AdLoader2.isFailed(adType)
            
            // First 4 s: a failed load only ends the wait while DebugFlags allows it
            if (elapsed <= 4000) {
                val enabled = DebugFlags.config.isEnabled()
                // Loaded wins over failed: if both flags are set, the result is "suc".
                if (loaded || (failed && enabled)) return if (!loaded) "fail" else "suc"
            } else {
                // After 4 s, a failed load ends the wait whatever DebugFlags says.
                if (loaded || failed) return if (!loaded) "fail" else "suc"
            }
            delay(100)
            elapsed += 100
        }
        return "timeout"
    }
}
