package app.ui.helpers

import com.galdavex.videoet.ui.activity.set.AudioAppActivity
import java.util.Comparator

/** Adapts a `(T, T) -> Int` function to a [Comparator]. */
class FunctionComparator<T>(val function: (T, T) -> Int) : Comparator<T> {
    /**
     * Delegates directly, so ordering and null handling come entirely from function.
     */
    override fun compare(o1: T, o2: T): Int {
        return function(o1, o2)
    }
}
