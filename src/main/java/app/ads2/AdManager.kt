package app.ads2

import adconfig.AdConfig2
import adconfig.AdConfigHolder
import app.adslot.AdSlotConfig
import com.openmediation.sdk.api.toponCustom.ToponNotify
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The manager of one placement (an entry of the mediation config). A load round tries the entry's
 * network instances one after another, highest price first: each instance is a session
 * (createSession) that waits for its network's SDK, then loads. The first session that fills is
 * published to the format pool (loader) under its unit id and the slot is told; when every instance
 * failed, the round ends without an ad. Sessions (through their SessionGroup) call back into it.
 */
abstract class AdSession(@JvmField val placementId: String, pool: AdDefaultType<*>) : AdAdapter {
    /** Publishes this placement's sessions to the format pool. */
    @JvmField val loader = Loader(pool)
    /** The slot that asked for the ad; told of each step of the load and show. */
    @JvmField var slotConfig: AdSlotConfig? = null
    /** Loaded sessions that took part in the auction, told of their loss when the winner shows. */
    @JvmField val sessionList: MutableList<AdSession2> = ArrayList()
    /** True once a session of the round has filled and been published. */
    @Volatile @JvmField var pending = false
    /** The highest price a session of this placement has won or lost at. */
    @Volatile @JvmField var maxPrice = 0.0
    @JvmField var toponNotify: ToponNotify? = null
    @Volatile private var loading = false
    private var muted = false

    /** The key the manager publishes its sessions for: its placement id. */
    val context: String get() = placementId

    /** Builds the session of one network instance of this placement's format. */
    abstract fun createSession(cfg: AdConfig2, price: Double, group: SessionGroup): AdSession2

    override fun isLoaded(): Boolean = loader.pool.get(placementId) != null

    override fun isLoading(): Boolean = loading

    /** True when the placement has no ad and none is loading, so a load is due. */
    override fun needsLoad(): Boolean = !loading && !isLoaded()

    override fun loadAd() = notifyResult(false, slotConfig)

    override fun setMuted(z: Boolean) {
        muted = z
    }

    override fun setToponNotify(toponNotify: ToponNotify) {
        this.toponNotify = toponNotify
    }

    /** A slot asks for the placement's ad: a ready one is reported at once, else a round starts. */
    override fun notifyResult(z: Boolean, configBase: AdSlotConfig?) {
        // A load without a slot (a preload) keeps the slot an earlier caller waits with.
        if (configBase != null) slotConfig = configBase
        if (isLoaded()) {
            GlobalScope.launch(Dispatchers.Main) { slotConfig?.notifyResult() }
            return
        }
        GlobalScope.launch(Dispatchers.Main) { loadAd(z) }
    }

    /** One load round (retry: the request repeats an earlier one; the round runs the same). Returns whether one started. */
    suspend fun loadAd(retry: Boolean): Boolean {
        synchronized(this) {
            if (loading) return false
            loading = true
            pending = false
        }
        loadAdInternal()
        return true
    }

    /**
     * Orders the placement's instances by price (then priority) and starts the first. An Audience
     * Network instance (network 11) loads only from a bid, so it asks for its bid first and takes
     * part in the order at the bid's price.
     */
    suspend fun loadAdInternal() {
        val entry = AdGlobals.adListener?.adsById?.get(placementId) as? AdConfigHolder.AdEntry
        val all = entry?.configs?.filterNotNull()
        all?.filter { it.format == 11 }?.forEach { requestBid(it) }
        val configs = all?.sortedWith(compareByDescending<AdConfig2> { it.price }.thenByDescending { it.priority })
        if (configs.isNullOrEmpty()) {
            finish()
            return
        }
        release(ArrayList(configs))
    }

    /**
     * Asks the bidding service (DbIdService at AdGlobals.adSource) for the instance's bid with the
     * device's bidder token. A bid becomes the instance's source (its payload is the load's bid) and
     * its price; without one the instance has no source, and its load finds no fill.
     */
    private suspend fun requestBid(cfg: AdConfig2) {
        cfg.source = null
        try {
            val request = AdConfigResponse2().apply {
                val unit = AdConfigResponse2.AdUnitConfig()
                unit.setAdId(cfg.entryId)
                unit.setPlacementId(cfg.adUnitId)
                setAdUnits(arrayListOf(unit))
                // The request has no token field: the bidder token goes as the settings' apiKey,
                // the credential the buyer reads, and sdkType names the network.
                setSettings(AdConfigResponse2.AdSettings().apply {
                    setSdkType(cfg.format)
                    setApiKey(FacebookBidderAdapter().bidderToken)
                })
            }
            val bid = DbIdService.create().postDbId(request).data?.networks?.firstOrNull()?.strategy?.bid ?: return
            cfg.price = bid.price
            cfg.source = AdSource(AudienceBid(bid))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Starts the session of the first instance still in the list, once its network's SDK is up. */
    fun release(list: MutableList<AdConfig2>) {
        val cfg = synchronized(list) { list.firstOrNull() } ?: return finish()
        val session = createSession(cfg, cfg.price, SessionGroup(this as AdManager<*>, list))
        val sdk: ReportConfig? = when (cfg.format) {
            4 -> AdEventReporter.primarySink ?: AsyncSdkInitializer().also { AdEventReporter.primarySink = it }
            11 -> AdEventReporter.secondarySink ?: FacebookBidderAdapter().also { AdEventReporter.secondarySink = it }
            26 -> AdEventReporter.fallbackSink ?: AdSdkInitializer().also { AdEventReporter.fallbackSink = it }
            else -> null
        }
        val start = AdLoader2(session)
        if (sdk == null) start.onFailed("ERROR_UNKNOWN_NETWORK") else sdk.start(start)
    }

    /** Ends the round; the slot learns whether a session was published. */
    fun finish() {
        loading = false
        GlobalScope.launch(Dispatchers.Main) { slotConfig?.notifyResult() }
    }

    /** Tells the slot that a price of this placement changed. */
    fun refresh() {
        @Suppress("UNCHECKED_CAST")
        GlobalScope.launch(Dispatchers.Main, block = AdReportCoroutine(this as AdManager<*>, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Stops the round; with clear, the loaded sessions are dropped from the pool as well. */
    fun reset(clear: Boolean) {
        loading = false
        pending = false
        if (clear) {
            synchronized(sessionList) {
                for (s in sessionList) loader.detach(s)
                sessionList.clear()
            }
        }
    }

    /** The manager's side of the format pool: what it publishes there and what it drops. */
    class Loader(pool: AdDefaultType<*>) {
        @Suppress("UNCHECKED_CAST")
        @JvmField val pool = pool as AdDefaultType<AdSession2>

        /**
         * Publishes a session that filled under its unit id, at its report price; the pool hands it
         * out for every placement that unit serves (placementId is the one it was loaded for).
         */
        fun attach(placementId: String, session: AdSession2) {
            pool.add(session.config.adUnitId, session, session.adEvent.price)
        }

        fun detach(session: AdSession2) = pool.remove(session)

        /** Drops the sessions whose validity has run out (isExpired also frees their ads). */
        fun flush() {
            val expired = synchronized(pool.pools) { pool.pools.values.flatten().filter { it.isExpired() } }
            for (s in expired) pool.remove(s)
        }
    }

    companion object {
        /** Drops the expired sessions from the manager's pool. */
        @JvmStatic
        fun sync(mgr: AdSession) {
            mgr.loader.flush()
        }
    }
}

/** A placement manager whose sessions are published to the pool of their format. */
abstract class AdManager<T : AdSession2>(placementId: String, @JvmField val pool: AdDefaultType<T>) :
    AdSession(placementId, pool)
