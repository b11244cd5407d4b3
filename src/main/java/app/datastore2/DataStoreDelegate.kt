package app.datastore2

import android.content.Context
import coroutines.CoroutineScope
import handlers.ReplaceFileCorruptionHandler
import migrations.DataMigration
import preferences.PreferenceDataStore
import preferences.PreferenceDataStoreFactory
import preferences.Preferences
import properties.ReadOnlyProperty
import reflection.KProperty

/**
 * Property delegate that lazily creates a single preferences data store and returns it on every read.
 */
class DataStoreDelegate(
    val name: String,
    val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    val scope: CoroutineScope
) : ReadOnlyProperty<Context, PreferenceDataStore> {

    /**
     * Volatile so the unlocked fast-path read sees a store fully published by another thread.
     */
    @Volatile
    var instance: PreferenceDataStore? = null
    val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): PreferenceDataStore {
        // double-checked locking so the store is created only once
        return instance ?: synchronized(lock) {
            // Re-read under the lock, since another thread may have created the store after the
            // unlocked check.
            var UNUSED_factory = instance
            if (UNUSED_factory == null) {
                // The store gets the application context, not the Context that first read the
                // property.
                val applicationContext = thisRef.applicationContext
                instance = PreferenceDataStoreFactory.create(
                        corruptionHandler,
                        produceMigrations(applicationContext),
                        scope,
                        DataStoreFile(applicationContext, this)
                )
            }
            UNUSED_factory = instance
            UNUSED_factory!!
        }
    }
}
