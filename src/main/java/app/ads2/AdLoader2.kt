/*
 * Drives one ad session through its load phase. onLoaded marks the session pending, checks
 * connectivity, fills three request parameters from the ad unit and the bid price, asks the
 * session to load, and starts a timeout timer only if the session is still pending afterward.
 * onFailed stops that timer, marks the session failed and reports code -10002 to the owning group.
 * Both methods read and write the shared session fields state and timeoutTimer, so the timer
 * started in onLoaded is the one that onFailed cancels.
 */
package app.ads2

import android.content.Context
import android.net.ConnectivityManager
import app.startup.AppContextHolder
import java.util.Timer

/**
 * 广告加载器
 *
 * 负责：
 * 1. 网络检查
 * 2. 加载超时计时
 * 3. 加载失败时推进 Session 状态并通知组件
 */
internal class AdLoader2(private val session: AdSession2) : AdStateListener {
    /**
     * 广告 SDK 加载失败
     *
     * - 取消超时定时器
     * - 推进状态到 OM_FAILED
     * - 通知组件加载失败
     */
    override fun onFailed(error: String) {
        session.timeoutTimer?.cancel()
        session.timeoutTimer = null
        session.state = LoadStatus.OM_FAILED
        // If group is null, the failure is recorded only in state.
        session.group?.onSessionFailed(
            session,
            session.adEvent,
            -10002,
            error
        )
    }

    /**
     * 进入等待状态并发起加载
     *
     * - 进入 OM_PENDING 状态
     * - 检查网络可用性
     * - 构建加载参数
     * - 启动加载超时定时器
     */
    override fun onLoaded() {
        session.state = LoadStatus.OM_PENDING
        // Connectivity starts as unavailable, so a missing context or any exception from the
        // service lookup counts as offline and ends in error -10001.
        var networkAvailable = false
        val context: Context? = AppContextHolder.appContext
        if (context != null) try {
            val cm =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = cm.activeNetworkInfo
            networkAvailable = networkInfo != null && networkInfo.isAvailable
        } catch (e2: Exception) {
            e2.printStackTrace()
            networkAvailable = false
        }
        if (!networkAvailable) {
            // no network: fail the load
            session.onLoadFailed(-10001, "ERROR_NO_NETWORK")
            return
        }

        session.startTime = System.currentTimeMillis()
        val params = HashMap<String, Any>()
        // All three keys are always present and default to empty strings, so the load gets the
        // same key set whether or not a unit id or bid price exists.
        params["ks_Prq0a"] = ""
        params["yuPDOKac"] = ""
        params["SM6oo4hE"] = ""
        val unitId = (session.config.source?.connector?.adUnit as? AdUnitInfo)?.adUnitId
        if (unitId != null) {
            params["ks_Prq0a"] = unitId
        }
        if (session.bidPrice > 0.0) {
            // The price is rounded up to whole cents, so 1.234 becomes ceil(123.4) = 124 and is
            // sent as "124", with the raw double sent in the third key.
            val cents = Math.ceil(session.bidPrice * 100).toInt()
            params["yuPDOKac"] = cents.toString()
            params["SM6oo4hE"] = session.bidPrice.toString()
        }

        session.loadWithParams(params)

        // still pending: start the timeout timer
        if (session.state === LoadStatus.OM_PENDING) {
            // Any earlier timer is cancelled before it is replaced, so only one timeout task is
            // scheduled per session.
            session.timeoutTimer?.cancel()
            session.timeoutTimer = null
            session.timeoutTimer = Timer()
            session.timeoutTimer?.schedule(
                LoadTimeoutTask(session), session.loadTimeoutMs.toLong()
            )
        }
    }
}
