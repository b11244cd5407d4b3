/*
 * Keeps one lazily compiled SQLite statement and lends it to a single user at a time; while it is
 * lent out, acquire compiles a fresh statement instead. inUse marks ownership, and release clears
 * it only for the shared statement, so fresh statements never touch it.
 */
package app.database

import android.database.sqlite.SQLiteStatement as f_2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 一个可共享的SQLiteStatement，延迟加载。
 *
 * 获取并在使用后释放SQLiteStatement，一次只能使用一个，
 * 对数据库调用该SQL语句的[acquire]。完成该语句后，调用[release]以允许语句可供其他线程使用。
 *
 * 如果在释放前再次调用[acquire]，它将产生一个新对象。
 *
 */
abstract class SharedSqliteStatement(
    val database: AppDatabase
) {
    val statement = lazy { createStatement() }

    val inUse = AtomicBoolean(false)

    abstract fun createQuery(): String

    fun createStatement(): f_2 {
        val query = createQuery()
        database.assertNotMainThread()
        database.assertNotSuspendingTransaction()
        return database.openHelper.writableDatabase.compileStatement(query)
    }

    fun acquire(): f_2 {
        database.assertNotMainThread()
        // compareAndSet lets exactly one caller own the shared statement; two threads acquiring at
        // once get the cached statement and a new one.
        return if (inUse.compareAndSet(false, true)) {
            statement.value
        } else {
            createStatement()
        }
    }

    fun release(statement: f_2) {
        if (statement === this.statement.value) {
            inUse.set(false)
        }
    }
}
