/*
 * Builds an object node from an insertion-ordered map of keys to elements, so fields keep the
 * order in which they were encoded.
 */
package json.tree

import df.d_2
import ff.f_2
import if_.a_2
import if_.h_2
import if_.z_2

open class JsonTreeMapEncoder(
    json: a_2,
    nodeConsumer: (h_2) -> Unit
) : JsonTreeEncoder(json, nodeConsumer) {

    val elements = linkedMapOf<String, h_2>()

    final override fun encodeNullableSerializableElement(
        descriptor: f_2,
        index: Int,
        serializer: d_2<Any>,
        value: Any?
    ) {
        // A null value is skipped entirely unless EncodingConfig.encodeDefaults is set.
        if (value != null || EncodingConfig.encodeDefaults) {
            super.encodeNullableSerializableElement(descriptor, index, serializer, value)
        }
    }

    override fun putElement(key: String, element: h_2) {
        // A repeated key replaces the earlier element but keeps that key's original position in
        // the map.
        elements.put(key, element)
    }

    override fun currentObject(): h_2 = z_2(elements)
}
