/*
 * A visibility that combines protected and package access, normalizing to Protected. compareTo
 * gives 0 for itself, null against Internal, 1 against Private or PrivateToThis, and -1 against
 * every other visibility.
 */
package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities as h1_2
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as i1_2

/**
 * Combination of protected and package visibility.
 */
object ProtectedAndPackageVisibility : i1_2("protected_and_package", true) {
    override fun normalize(): i1_2 = h1_2.Protected.INSTANCE
    override fun compareTo(visibility: i1_2): Int? {

        if (this == visibility) {
            return 0
        }

        // Not comparable with this visibility
        if (visibility === h1_2.Internal.INSTANCE) {
            return null
        }

        // Only the two private kinds rank below this visibility.
        return if (visibility === h1_2.Private.INSTANCE || visibility === h1_2.PrivateToThis.INSTANCE) 1 else -1
    }
    override fun getInternalDisplayName() = "protected/*protected and package*/"
}
