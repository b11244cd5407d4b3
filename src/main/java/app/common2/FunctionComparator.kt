/*
 * Adapts a two-argument lambda to java.util.Comparator, passing nulls through.
 */
package app.common2

class FunctionComparator<T>(private val comparator: (T?, T?) -> Int) : java.util.Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int {
        return comparator(o1, o2)
    }

}
