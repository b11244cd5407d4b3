package app.visibility

import oc.h1_2
import oc.i1_2

/**
 * Combination of protected and package visibility.
 */
object ProtectedAndPackageVisibility : i1_2("protected_and_package", true) {
    override fun c(): i1_2 = h1_2.g_2.c
    /**
     * 0 for itself, null against h1_2.b_2.c, 1 against h1_2.e_2.c or h1_2.f_2.c, -1 otherwise. The
     * null check must come before the last branch, which would return -1.
     */
    override fun a(visibility: i1_2): Int? {

        if (this == visibility) {
            return 0
        }

        // Not comparable with this visibility
        if (visibility === h1_2.b_2.c) {
            return null
        }

        return if (visibility === h1_2.e_2.c || visibility === h1_2.f_2.c) 1 else -1
    }
    override fun b() = "protected/*protected and package*/"
}
