/*
 * A reflection visibility for package-only members. It normalizes to Protected and ranks above
 * Private and PrivateToThis, but below any other visibility.
 */
package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities as h1_2
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as i1_2

/**
 * Visible only from the same package.
 */
object PackageVisibility : i1_2("package", false) {
    override fun normalize(): i1_2 = h1_2.Protected.INSTANCE

    override fun compareTo(visibility: i1_2): Int? {

        if (this === visibility) {
            return 0
        }

        // Returns 1 (more visible) against the private kinds and -1 against everything else.
        return if (visibility === h1_2.Private.INSTANCE || visibility === h1_2.PrivateToThis.INSTANCE) 1 else -1
    }

    override fun getInternalDisplayName() = "public/*package*/"
}
