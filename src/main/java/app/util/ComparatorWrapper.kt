/*
 * Turns one of two delegate kinds into a Comparator, chosen by the type code.
 */
package app.util

class ComparatorWrapper(@JvmField val delegate: Any, @JvmField val type: Int) : Comparator<Any> {
    override fun compare(
        o1: Any?,
        o2: Any?
    ): Int {
        // Any type other than 0 calls the delegate as a two-argument function and takes its Number
        // result as an Int.
        return when (type) {
            // Higher score sorts first
            0 -> (delegate as AdManager.Scorer).score(o2) - delegate.score(o1)
            else -> ((delegate as Function2<Any?, Any?, *>).invoke(o1, o2) as Number).toInt()
        }
    }
}
