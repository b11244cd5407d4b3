/*
 * Decodes an array node as a list, walking indexes in order and using each index, as a string, as
 * the tag that selects its element.
 */
package json.tree

import ff.f_2
import if_.a_2
import if_.b_2
import if_.h_2

class JsonTreeListDecoder(json: a_2, override val value: b_2) :
    JsonTreeDecoder(json, value) {

    val size: Int = value.size
    var currentIndex = -1

    override fun decodeElementIndex(descriptor: f_2): Int {
        // With size 3 this yields 0, 1 and 2 and then -1, and an empty array yields -1 at once.
        if (currentIndex < size - 1) {
            return ++currentIndex
        }
        return -1
    }

    override fun getElementByTag(tag: String): h_2 {
        return value[tag.toInt()]
    }

    override fun getTag(desc: f_2, i: Int): String {
        return i.toString()
    }
}
