package app.core

/** App-wide switches read across screens. */
object AppState {
    /** Whether the loading dialog may be shown. */
    @Volatile
    var canShowDialog = true
}
