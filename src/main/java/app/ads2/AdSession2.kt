/*
 * Tracks one ad load attempt from request to show and turns network callbacks into state changes,
 * reported events and calls on a SessionGroup's manager. A subclass starts loading through
 * loadWithParams and then calls onSuccess or onLoadFailed. onSuccess attaches the session to the
 * manager's loader. After a show, onFinish requests the unit's URLs and tells cheaper sessions of
 * other ad units that they lost. Every report reuses the adEvent object, and setBidPrice,
 * updatePrice and onBid change it in place, so later reports carry the latest price and rank. Many
 * callbacks end by launching a coroutine on the main dispatcher.
 */
package app.ads2

import app.startup.AppContextHolder
import app.ads.AdShowable
import adcallback.AdLoadListener
import adconfig.AdConfig2
import adconfig.AdPriceInfo
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.UUID

/**
 * group may be null. Then every manager-side step (attaching, failure handling, loss notices,
 * price tracking) is skipped and only events are reported.
 */
abstract class AdSession2(@JvmField val config: AdConfig2, @JvmField val bidPrice: Double, val group: SessionGroup?) : AdShowable {
    val loadTimeoutMs = 20_000L
    val retryIntervalMs = 5_000L
    /**
     * Sets how long after readyTime isExpired keeps returning false. The default 3,000,000 ms is
     * 50 minutes, and init raises it to 13,800,000 ms (230 minutes) for rank 5 with format 4.
     */
    @JvmField var validDurationMs = 3_000_000L
    @JvmField val sessionId: UUID = UUID.randomUUID()
    /**
     * Built once from config, with a null unit id or placement becoming an empty string.
     * setBidPrice keeps config.price and this price in step, while updatePrice changes only this
     * copy.
     */
    @JvmField val adEvent = AdPriceInfo(
        config.adUnitId ?: "",
        config.timeoutMs,
        config.placement ?: "",
        config.price,
        config.rank,
        config.format,
        config.format
    )

    @JvmField var listener: AdLoadListener? = null
    /**
     * Stays 0 until onSuccess sets it, and while it is 0 isExpired returns false.
     */
    var readyTime = 0L
    var timeoutTimer: Timer? = null
    @JvmField var expireTimer: Timer? = null
    /**
     * onSuccess and onLoadFailed measure load duration from this value. If it is still 0, the
     * duration comes out as seconds since the epoch.
     */
    var startTime = 0L
    /**
     * Set by onFinish when a show ends. reportClick and reportClose measure elapsed time from it.
     */
    var dismissTime = 0L
    /**
     * Only a session still in OM_PENDING reports failure to the group, and only such a session
     * runs the full success path in onSuccess.
     */
    @JvmField var state = AdState.OM_NONE

    init {
        // Longer validity window for this rank/format combination
        if (config.rank == 5 && config.format == 4) validDurationMs = 13_800_000L
    }

    /**
     * Writes the price to both config and adEvent, so the manager's comparisons and the next
     * reports use the same value.
     */
    fun setBidPrice(price: Double) {
        config.price = price
        adEvent.price = price
    }

    abstract fun loadWithParams(params: HashMap<String, Any>)

    /** Frees the session's network ad; the sessions that hold one override it. */
    open fun destroy() {}

    /**
     * Stops the expiry timer and reports the show with result 0, and only then passes the error
     * on, on the main thread.
     */
    fun onShowFailed(code: Int, msg: String?) {
        cancelExpireTimer()
        AdEventReporter.reportShowResult(sessionId.toString(), 0, adEvent)
        GlobalScope.launch(Dispatchers.Main, block = ErrorReportContinuation(this, code, msg, null) as suspend CoroutineScope.() -> Unit)
    }

    fun onRewarded() {
        GlobalScope.launch(Dispatchers.Main, block = RewardCoroutine(this, 1, null) as suspend CoroutineScope.() -> Unit)
    }

    fun cancelExpireTimer() {
        expireTimer?.cancel()
        expireTimer = null
    }

    /**
     * Unlike setBidPrice, this changes only adEvent's price and leaves config.price at its old
     * value.
     */
    fun updatePrice(priceVal: Double) {
        val event = adEvent
        event.price = priceVal
        AdEventReporter.reportPingBack(sessionId.toString(), 0, event)
        GlobalScope.launch(Dispatchers.Main, block = AdLoadCoroutine(this, priceVal, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * The comparison is >=, so with the default window a session ready 2,999,999 ms ago is still
     * valid, while one ready exactly 3,000,000 ms ago is expired.
     */
    open fun isExpired(): Boolean {
        var expired = false
        if (readyTime > 0) {
            val elapsed = System.currentTimeMillis() - readyTime
            if(elapsed >= validDurationMs) expired = true
        }
        return expired
    }

    /**
     * Cancels the timeout timer first so it cannot fire after a result. Reports the load time in
     * whole seconds (7,900 ms becomes 7) with result 1, then starts the validity window.
     */
    fun onSuccess() {
        timeoutTimer?.cancel()
        timeoutTimer = null
        val duration = (System.currentTimeMillis() - startTime) / 1000
        val info = adEvent
        AdEventReporter.reportInstanceRequest(duration, 1, info)
        readyTime = System.currentTimeMillis()
        // A pending session attaches to the loader, joins the session list if it has a source,
        // flags the manager pending, flushes and finishes. A session in any other state only
        // attaches.
        if (state == AdState.OM_PENDING) {
            state = AdState.OM_SUCCESS
            group?.let { sg ->
                val evt = adEvent
                val mgr = sg.manager
                // mgr.finish() also runs in the catch, so the manager finishes even if attaching,
                // listing or flushing throws.
                try {
                    mgr.loader.attach(mgr.context, this)
                    // Only sessions with a source are listed, because onFinish sends its loss
                    // notices through the source's connector.
                    if (config.source != null) mgr.sessionList.add(this)
                    GlobalScope.launch(Dispatchers.Main, block = DisplayAdCoroutine(mgr, evt, null) as suspend CoroutineScope.() -> Unit)
                    mgr.pending = true
                    mgr.loader.flush()
                    mgr.finish()
                } catch (e: Throwable) { e.printStackTrace(); mgr.finish() }
            }
        } else {
            state = AdState.OM_SUCCESS
            group?.let { it.manager.loader.attach(it.manager.context, this) }
        }
    }

    fun onLoadFailed(code: Int, msg: String?) {
        timeoutTimer?.cancel()
        timeoutTimer = null
        // A session that is no longer pending only loses its timeout timer: nothing is reported
        // and the group is not told.
        if (state == AdState.OM_PENDING) {
            val duration = (System.currentTimeMillis() - startTime) / 1000
            val info = adEvent
            AdEventReporter.reportInstanceRequest(duration, 0, info)
            state = AdState.OM_FAILED
            group?.onSessionFailed(this, info, code, msg)
        }
    }

    /**
     * Sends an ad_click event to the active loader and stores this session's event as
     * AdGlobals.activeConfig and the current time as AdGlobals.lastLoadTime.
     */
    fun reportClick() {
        // If onFinish has not run, dismissTime is 0, so this value is milliseconds since the
        // epoch, far above 2500, and no ad_show_click is sent.
        val timeSinceDismiss = System.currentTimeMillis() - dismissTime
        AdGlobals.lastLoadTime = System.currentTimeMillis()
        val event = adEvent
        AdGlobals.activeConfig = event
        val timeSinceReady = System.currentTimeMillis() - readyTime
        val nowTs = System.currentTimeMillis()
        val placement = AdGlobals.placement
        val loadTime = event.loadTime
        val reqId = event.requestId
        val rank = event.rank
        val payload = JsonObject().apply {
            addProperty("y9uj", "ad_click")
            addProperty("timestamp", nowTs)
            addProperty("xaww", placement)
            addProperty("akug", loadTime)
            addProperty("qd8b", event.format)
            addProperty("fpgc", event.adSource)
            addProperty("xzdp", event.adSource)
            addProperty("mlw5", reqId)
            addProperty("zknd", rank)
            addProperty("wv0m", event.placement)
            addProperty("u9n4", timeSinceDismiss)
            addProperty("qrhj", timeSinceReady)
        }
        AdGlobals.activeLoader?.onEvent(payload)
        // A click shortly after the show is reported separately
        if (timeSinceDismiss < 2500L) {
            // For example, a click 1,800 ms after dismissTime sends both payloads, while a click
            // at 2,500 ms sends only ad_click.
            val ts2 = System.currentTimeMillis()
            val placement2 = AdGlobals.placement
            val reqId2 = event.requestId
            val rank2 = event.rank
            val payload2 = JsonObject().apply {
                addProperty("y9uj", "ad_show_click")
                addProperty("timestamp", ts2)
                addProperty("xaww", placement2)
                addProperty("akug", event.loadTime)
                addProperty("qd8b", event.format)
                addProperty("fpgc", event.adSource)
                addProperty("xzdp", event.adSource)
                addProperty("mlw5", reqId2)
                addProperty("zknd", rank2)
                addProperty("wv0m", event.placement)
                addProperty("zcx4", timeSinceDismiss)
            }
            AdGlobals.activeLoader?.onEvent(payload2)
        }
        GlobalScope.launch(Dispatchers.Main, block = AdClickCoroutine(this))
    }

    /**
     * Reports the time since dismissTime, then notifies the listener. Only when there is a group
     * does it run the manager's close handling on the main thread.
     */
    fun reportClose() {
        val closeDur = System.currentTimeMillis() - dismissTime
        val payload = JsonObject().apply {
            addProperty("y9uj", "ad_close")
            addProperty("timestamp", System.currentTimeMillis())
            addProperty("xaww", AdGlobals.placement)
            addProperty("akug", adEvent.loadTime)
            addProperty("qd8b", adEvent.format)
            addProperty("fpgc", adEvent.adSource)
            addProperty("xzdp", adEvent.adSource)
            addProperty("mlw5", adEvent.requestId)
            addProperty("zknd", adEvent.rank)
            addProperty("wv0m", adEvent.placement)
            addProperty("close_time", closeDur)
        }
        AdGlobals.activeLoader?.onEvent(payload)
        listener?.onClose(adEvent)
        group?.let { GlobalScope.launch(Dispatchers.Main, block = AdCloseCoroutine(it.manager, null) as suspend CoroutineScope.() -> Unit) }
    }

    fun onFinish() {
        // Set first, so later click and close reports measure from the end of this show.
        dismissTime = System.currentTimeMillis()
        cancelExpireTimer()
        val sid = sessionId.toString()
        AdEventReporter.reportShowResult(sid, 1, adEvent)
        group?.let { sg ->
            val mgr = sg.manager
            config.source?.let { src ->
                src.connector?.let { connector ->
                    val evt = adEvent
                    // connector.adUnit is cast to AdUnitInfo without a check. Its network and
                    // placement fields supply the two URLs, which are empty when null.
                    val info = connector.adUnit as AdUnitInfo
                    val clickUrl = info.network ?: ""
                    val showUrl = info.placement ?: ""
                    // Formats 11, 4 and 26 each get one adapter, created on first use and cached
                    // in AdEventReporter. Any other format has no adapter, so both URLs are
                    // requested unchanged.
                    val adapter = when (evt.format) {
                        11 -> AdEventReporter.secondarySink ?: FacebookBidderAdapter().also { AdEventReporter.secondarySink = it }
                        4 -> AdEventReporter.primarySink ?: AsyncSdkInitializer().also { AdEventReporter.primarySink = it }
                        26 -> AdEventReporter.fallbackSink ?: AdSdkInitializer().also { AdEventReporter.fallbackSink = it }
                        else -> null
                    }
                    if (adapter == null) {
                        if (clickUrl.isNotEmpty()) HttpUtil.sendGetRequest(clickUrl)
                        if (showUrl.isNotEmpty()) HttpUtil.sendGetRequest(showUrl)
                    } else {
                        // With an adapter, each URL is rewritten with the price, and a rewrite
                        // that gives null or empty sends nothing.
                        if (clickUrl.isNotEmpty()) {
                            val f = adapter.formatPrice(clickUrl, evt.price)
                            if (!f.isNullOrEmpty()) HttpUtil.sendGetRequest(f)
                        }
                        if (showUrl.isNotEmpty()) {
                            val f = adapter.formatRevenue(showUrl, evt.price)
                            if (!f.isNullOrEmpty()) HttpUtil.sendGetRequest(f)
                        }
                    }
                }
            }
            // Notify lower-priced sessions of other ad units that they lost the auction
            synchronized(mgr.sessionList) {
                // Skips sessions of the same ad unit and those priced at or above the winner. With
                // a winner at 2.0, a loser at 1.5 is notified and one at 2.0 is not.
                for (loser in mgr.sessionList) {
                    if (loser.config.adUnitId == config.adUnitId) continue
                    if (loser.adEvent.price >= adEvent.price) continue
                    // The loser's AdPriceInfo is rebuilt from its config, with rank passed as
                    // adSource, and this session's adEvent is passed as the winner.
                    loser.config.source?.connector?.onLost(
                        AdPriceInfo(
                            loser.config.adUnitId, loser.config.timeoutMs, loser.config.placement,
                            adSource = loser.config.rank, format = loser.config.format
                        ),
                        adEvent,
                        LossReason.LOST_TO_HIGHER_BIDDER
                    )
                }
                // Cleared under the same lock, so each show settles the list once and later
                // sessions start from an empty list.
                mgr.sessionList.clear()
            }
        }
        GlobalScope.launch(Dispatchers.Main, block = ShowResultCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Copies the bid's rank and price into adEvent. The ping-back flag is 1 only for a bidding
     * config with format 4, and 0 otherwise.
     */
    fun onBid(resp: BidPrice) {
        val evt = adEvent
        evt.rank = resp.rank
        evt.price = resp.price
        val fmt = evt.format
        val sid = sessionId
        val cfg = config
        if (fmt == 4 && cfg.bidding) {
            AdEventReporter.reportPingBack(sid.toString(), 1, evt)
        } else {
            AdEventReporter.reportPingBack(sid.toString(), 0, evt)
        }
        // For format 4 at rank 4, the bid price is added to per-unit revenue stats, and
        // config.price becomes whatever addSample returns.
        if (fmt == 4 && evt.rank == 4) {
            val cpm = resp.price
            val auId = cfg.adUnitId
            val cache = RevenueCache.cache
            // Looks in memory first, then in the key-value store under a prefixed key. An empty or
            // missing stored string makes Gson return null, so fresh stats are created and saved.
            // Either way the result is cached, so the store is read at most once per unit.
            var stats = cache[auId]
            if (stats == null) {
                stats = if (AppContextHolder.appContext != null) {
                    val k = "BOIRjfsB$auId"
                    val raw = MmkvStore.getString(k) ?: ""
                    GsonProvider.gson.fromJson(raw, RevenueCache.RevenueStats::class.java)
                } else null
                if (stats == null) {
                    stats = RevenueCache.RevenueStats(auId)
                    RevenueCache.save(auId, stats)
                }
                cache[auId] = stats
            }
            cfg.price = stats.addSample(cpm)
        }
        GlobalScope.launch(Dispatchers.Main, block = NotifyCallbackCoroutine(this, resp, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * maxPrice only ever rises here. The manager is then synced and refreshed, and the group is
     * marked handled.
     */
    fun recordLossPrice(price: Double) {
        group?.let { sg ->
            val mgr = sg.manager
            if (price > mgr.maxPrice) mgr.maxPrice = price
            AdSession.sync(mgr)
            mgr.refresh()
            sg.handled = true
        }
    }

    /**
     * Same steps as recordLossPrice, but maxPrice is not changed.
     */
    fun markLoaded() {
        group?.let { sg ->
            val mgr = sg.manager
            AdSession.sync(mgr)
            mgr.refresh()
            sg.handled = true
        }
    }

    /**
     * Unlike recordLossPrice, refresh runs before sync, and sync runs only the first time the
     * group is marked handled.
     */
    fun recordWinPrice(price: Double) {
        group?.let { sg ->
            val mgr = sg.manager
            if (price > mgr.maxPrice) mgr.maxPrice = price
            mgr.refresh()
            if (!sg.handled) {
                sg.handled = true
                AdSession.sync(mgr)
            }
        }
    }

    /**
     * The stored unready callback fires at most once, because the field is cleared right after the
     * call.
     */
    fun notifyToponUnready() {
        group?.let { sg ->
            val mgr = sg.manager
            mgr.toponNotify?.onToponCustomUnReady()
            mgr.toponNotify = null
        }
    }
}
