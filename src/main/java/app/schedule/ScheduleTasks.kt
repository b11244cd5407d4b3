package app.schedule

import app.zalrevan.FloatShowLogger

/** The tasks the start-up job's one-minute ticker runs. */
object ScheduleTasks {
    /** Shows the record float ball again while it is switched on (it may have been closed by the system). */
    val defaultTask: () -> Unit = FloatShowLogger
}
