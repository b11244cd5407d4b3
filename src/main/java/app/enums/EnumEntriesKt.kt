/*
 * Wraps an enum's constant array in an EnumEntries list.
 */
package app.enums

public fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> {
    return EnumEntries<E>(entries)
}
