/*
 * Supplies one preferences DataStore per delegate instance to a Context property. The first
 * getValue builds it from the application context with the given corruption handler, the
 * migrations produced for that context, the scope and a DataStoreFile that names the backing file.
 * Later reads return the cached store without locking.
 */
package app.datastore2

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that lazily creates a single preferences data store and returns it on every read.
 */
class DataStoreDelegate(
    val name: String,
    val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    /**
     * Volatile, so a store written inside the lock is visible to the unlocked fast-path read.
     */
    @Volatile
    var instance: DataStore<Preferences>? = null
    val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        // double-checked locking so the store is created only once
        return instance ?: synchronized(lock) {
            var UNUSED_factory = instance
            if (UNUSED_factory == null) {
                // The application context, not thisRef itself, feeds both the migrations and the
                // file path.
                val applicationContext = thisRef.applicationContext
                instance = PreferenceDataStoreFactory.create(
                        corruptionHandler,
                        produceMigrations(applicationContext),
                        scope,
                        DataStoreFile(applicationContext, this)
                )
            }
            UNUSED_factory = instance
            // Non-null here, since the store was either already present or just created under the
            // lock.
            UNUSED_factory!!
        }
    }
}
