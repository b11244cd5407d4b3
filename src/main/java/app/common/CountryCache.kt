package app.common

/** The user's country code once worked out (empty until then), kept for the process. */
object CountryCache {
    @JvmStatic
    var country: String = ""
}
