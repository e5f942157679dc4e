/*
 * Provides two static database stubs: a read-only check that answers false for any input,
 * including null, and an SQL executor.
 */
package app.db.compat

import androidx.sqlite.db.SupportSQLiteDatabase

object SqliteCompat {

    @JvmStatic
    fun isReadOnly(db: SupportSQLiteDatabase?): Boolean = false

    /** Not supported; always throws. */
    @JvmStatic
    fun execSql(db: SupportSQLiteDatabase?, sql: String, bindArgs: Array<Any?>?) {
        throw UnsupportedOperationException()
    }
}
