package adcallback

/** A load or show error of one ad session, as its listener receives it. */
class AdError(@JvmField val code: Int, @JvmField val message: String?) {
    override fun toString() = "AdError($code, $message)"
}
