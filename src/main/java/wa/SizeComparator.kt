package wa

import android.util.Size

/**
 * Orders camera output sizes by area, smallest first.
 */
class SizeComparator : Comparator<Size> {
    override fun compare(a: Size, b: Size): Int =
        (a.width.toLong() * a.height).compareTo(b.width.toLong() * b.height)
}
