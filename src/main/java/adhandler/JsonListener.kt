package adhandler

import com.google.gson.JsonObject

/** The analytics sink of the mediation layer: receives each event as JSON. */
fun interface JsonListener {
    fun onEvent(event: JsonObject)
}
