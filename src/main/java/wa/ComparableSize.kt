package wa

import android.util.Size

/**
 * A size compared by its sides whatever the orientation: longSide and shortSide.
 */
class ComparableSize(width: Int, height: Int) {
    val size = Size(width, height)
    val longSide = maxOf(width, height)
    val shortSide = minOf(width, height)

    override fun toString() = "ComparableSize(${longSide}x$shortSide)"
}
