package app.collections

/**
 * A generic implementation of [MutableSet] to be used as an entry set of a map.
 *
 * [contains] and [remove] accept only [Map.Entry] elements and pass them on to
 * [containsEntry] and [removeEntry].
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
internal abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V: Any> : AbstractMutableSet<E>() {

    @Suppress("IMPLICIT_CAST_TO_ANY")
    final override operator fun contains(element: E): Boolean {
        // Erasure lets callers pass objects that are not entries. Those get false instead of a
        // cast failure.
        return when (element) {
            is Map.Entry<*, *> -> containsEntry(element)
            else -> false
        }
    }

    /**
     * Returns `true` if the given [element] is in this set.
     */
    abstract fun containsEntry(element: Map.Entry<K, V>): Boolean

    @Suppress("EXTENSION_SHADOWED_BY_MEMBER")
    final override fun remove(element: E): Boolean {
        return when (element) {
            is Map.Entry<*, *> -> removeEntry(element)
            else -> false
        }
    }

    /**
     * By default this delegates to the superclass remove. The cast is unchecked and cannot fail at
     * runtime.
     */
    open fun removeEntry(entry: Map.Entry<*, *>): Boolean {
        return super.remove(entry as E)
    }
}
