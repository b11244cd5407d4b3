package app.visibility

import oc.h1_2
import oc.i1_2

/**
 * Visible only from the same package.
 */
object PackageVisibility : i1_2("package", false) {
    override fun c(): i1_2 = h1_2.g_2.c

    /**
     * 0 for itself, 1 against h1_2.e_2.c or h1_2.f_2.c, -1 for any other; never null.
     */
    override fun a(visibility: i1_2): Int? {

        if (this === visibility) {
            return 0
        }

        return if (visibility === h1_2.e_2.c || visibility === h1_2.f_2.c) 1 else -1
    }

    override fun b() = "public/*package*/"
}
