package app.common

/** The backend token of this run (guest login), sent with every request. */
object TokenHolder {
    @JvmStatic
    @Volatile
    var token: String = ""
}
