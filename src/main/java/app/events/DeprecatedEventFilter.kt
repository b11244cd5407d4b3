/*
 * Loads per-event settings for the current application id and uses them to drop deprecated events
 * from a caller's list. loadDeprecatedEvents parses a JSON object keyed by event name. Entries
 * flagged is_deprecated_event go into deprecatedEventNames. The others become DeprecatedEvent
 * records holding their deprecated_param names. removeDeprecatedEvents reads only
 * deprecatedEventNames and does nothing while enabled is false. Both methods return early when
 * ReflectionGuard reports the object as crashing, and pass other throwables to it.
 */
package app.events

import com.facebook.appevents.d_2
import com.facebook.internal.j_2
import com.facebook.internal.u_2
import guard.ReflectionGuard
import org.json.JSONObject
import sdk.SdkSettings

object DeprecatedEventFilter {
    /**
     * Gate for removeDeprecatedEvents; false by default, so filtering stays off until a caller
     * sets it true.
     */
    @JvmField
    var enabled = false

    /**
     * Filled by loadDeprecatedEvents with events that keep their name but have deprecated
     * parameters; removeDeprecatedEvents does not read it.
     */
    @JvmField
    val deprecatedEvents: ArrayList<DeprecatedEvent> = ArrayList()

    @JvmField
    val deprecatedEventNames: HashSet<String> = HashSet()

    /**
     * Synchronized on the object, so two loads cannot interleave their clear and add steps.
     */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (ReflectionGuard.isObjectCrashing(this)) {
            return
        }
        try {
            val currentApplicationId = SdkSettings.getApplicationId()
            val queryAppSettings =
                j_2.h(currentApplicationId, false)
            // With no settings for this application id, the collections from the previous load
            // stay as they are.
            if (queryAppSettings == null) {
                return
            }
            val eventSettings = queryAppSettings.l
            // A null or empty string keeps the old contents. The collections are cleared only
            // after the string parses, so a JSONException leaves them untouched.
            if (eventSettings != null && 0 < eventSettings.length) {
                val eventObject = JSONObject(eventSettings)
                deprecatedEvents.clear()
                deprecatedEventNames.clear()
                val eventKeys = eventObject.keys()
                while (eventKeys.hasNext()) {
                    val eventKey = eventKeys.next()
                    // getJSONObject throws when a value is not an object; the Exception catch then
                    // ends the loop with the collections partly filled.
                    val event = eventObject.getJSONObject(eventKey)
                    if (event != null) {
                        // optBoolean defaults to false. For example,
                        // {"purchase":{"deprecated_param":["x"]}} yields
                        // DeprecatedEvent("purchase", ["x"]) instead of a deprecated name.
                        val isDeprecatedEvent = event.optBoolean("is_deprecated_event")
                        if (isDeprecatedEvent) {
                            deprecatedEventNames.add(eventKey)
                        } else {
                            val params = event.optJSONArray("deprecated_param")
                            val deprecatedParams = ArrayList<String>()
                            val deprecatedEvent =
                                DeprecatedEvent(
                                    eventKey,
                                    deprecatedParams
                                )
                            // Without a deprecated_param array, the record keeps its empty list.
                            if (params != null) {
                                deprecatedEvent.deprecatedParams = u_2.e(params)
                            }
                            deprecatedEvents.add(deprecatedEvent)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Do nothing
        } catch (localThrowable: Throwable) {
            ReflectionGuard.handleThrowable(
                this,
                localThrowable
            )
        }
    }

    @JvmStatic
    fun removeDeprecatedEvents(events: ArrayList<d_2>) {
        if (ReflectionGuard.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            val iter = events.iterator()
            while (iter.hasNext()) {
                val event = iter.next()
                // Matches by exact name and removes through the iterator, so the list is changed
                // without a ConcurrentModificationException.
                if (deprecatedEventNames.contains(event.w)) {
                    iter.remove()
                }
            }
        } catch (e: Throwable) {
            ReflectionGuard.handleThrowable(DeprecatedEventFilter::class.java, e)
        }
    }

    /**
     * Pairs an event name with its deprecated parameter names; the list is replaced by u_2.e's
     * result when the settings give any.
     */
    class DeprecatedEvent(
        @JvmField val eventName: String, deprecateParams: ArrayList<String>
    ) {
        @JvmField
        var deprecatedParams: List<String> = deprecateParams
    }
}
