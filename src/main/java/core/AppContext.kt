package core

import android.content.Context
import app.startup.AppContextHolder

/** The application context, in the call form `AppContext.get()`. */
object AppContext {
    @JvmStatic
    fun get(): Context = AppContextHolder.getAppContext()
}
