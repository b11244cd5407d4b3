package app.database

import android.database.sqlite.SQLiteOpenHelper
import android.os.Looper

/** The app's database: its open helper and the thread checks made before a statement is compiled. */
abstract class AppDatabase(val openHelper: SQLiteOpenHelper) {
    /** True on a thread while a suspending transaction holds the database there. */
    val suspendingTransaction = ThreadLocal<Boolean>()

    fun assertNotMainThread() {
        check(Looper.myLooper() != Looper.getMainLooper()) { "Cannot access the database on the main thread" }
    }

    fun assertNotSuspendingTransaction() {
        check(suspendingTransaction.get() != true) { "Cannot access the database from a suspending transaction's thread" }
    }
}
