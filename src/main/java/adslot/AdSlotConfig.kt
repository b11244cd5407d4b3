package adslot

/** Outcome of one ad request. */
interface AdSlotConfig {
    fun onSuccess()

    fun onFailure()

    fun onComplete()
}
