package app.util

/**
 * Ranking of ad candidates: a Scorer rates one, and ComparatorWrapper (type 0) orders by it,
 * highest first.
 */
object AdManager {
    fun interface Scorer {
        fun score(candidate: Any?): Int
    }
}
