package app.promo

import analytics.AnalyticsSource

/** Whether the app is open in front of the user. */
object AppModel {
    val isAppOpen: Boolean
        get() = AnalyticsSource.wasInForeground
}
