package app.datastore2

import android.content.Context

object EmptyMigrations : ((Context) -> Any?) {
    override fun invoke(@Suppress("UNUSED_PARAMETER") it: Context): Any? {
        // Ignores the context and always returns the shared empty list.
        return emptyList<Any>()
    }
}
