/*
 * A read-only List over an enum's constant array, where membership and index lookups use the
 * element's ordinal instead of scanning the list. Java serialization writes an
 * EnumEntriesSerialized in its place, which rebuilds the list from the enum class when read.
 */
package app.enums

import java.io.Serializable
import kotlin.collections.AbstractList

class EnumEntries<T : Enum<T>>(val entries: Array<T>) : AbstractList<T>(), Serializable {
        public override val size: Int
            get() = entries.size

        public override fun contains(element: T): Boolean {
            // Check by ordinal that an entry with that ordinal exists and is the same instance.
            val ordinal = element.ordinal
            // For example, a constant with ordinal 2 is found only if entries[2] is that same
            // object. This relies on the array being in ordinal order.
            return entries.getOrNull(ordinal) === element
        }

        public override fun get(index: Int): T {
            if (index < 0 || index >= entries.size) {
                throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
            }
            return entries[index]
        }

        public override fun indexOf(element: T): Int {
            val ordinal = element.ordinal
            return if (entries.getOrNull(ordinal) === element) ordinal else -1
        }

        /**
         * Each enum constant appears once, so its first and last index are the same.
         */
        public override fun lastIndexOf(element: T): Int = indexOf(element)

        private fun writeReplace(): Any = EnumEntriesSerialized(entries)
    }
