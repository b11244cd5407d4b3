/*
 * Names the delegate's backing file: the name "settings" maps to datastore/settings.preferences_pb
 * under the app's files directory.
 */
package app.datastore2

import android.content.Context
import java.io.File

class DataStoreFile(
        val context: Context,
        val owner: DataStoreDelegate
) : Function0<File> {
    override fun invoke(): File {
        return File (context.applicationContext.filesDir, "datastore/${owner.name}${".preferences_pb"}")
    }
}
