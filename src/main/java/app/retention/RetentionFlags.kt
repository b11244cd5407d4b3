package app.retention

/** Retention days already reported in this process, so the store is read once per day. */
object RetentionFlags {
    @JvmField
    var day2Reported = false

    @JvmField
    var day7Reported = false
}
