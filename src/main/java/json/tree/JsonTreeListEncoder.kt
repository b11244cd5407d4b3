/*
 * Collects encoded elements in a list, with each index's string form as its tag, and wraps that
 * list in a b_2 node.
 */
package json.tree

import ff.f_2
import if_.a_2
import if_.b_2
import if_.h_2

class JsonTreeListEncoder(json: a_2, nodeConsumer: (h_2) -> Unit) :
    JsonTreeEncoder(json, nodeConsumer) {

    val elements = arrayListOf<h_2>()

    override fun getTag(descriptor: f_2, index: Int): String {
        return index.toString()
    }

    override fun putElement(key: String, element: h_2) {
        val idx = key.toInt()
        // add at idx throws if idx is greater than the current size, so elements must arrive in
        // index order.
        elements.add(idx, element)
    }

    override fun currentObject(): h_2 = b_2(elements)
}
