/*
 * The serialized form of EnumEntries keeps only the enum class. Reading it rebuilds the list from
 * that class's constants.
 */
package app.enums

import java.io.Serializable

class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {

        val enumClass: Class<E> = entries::class.java.componentType!! as Class<E>

        private fun readResolve(): Any = enumEntries(enumClass.enumConstants)

    }
