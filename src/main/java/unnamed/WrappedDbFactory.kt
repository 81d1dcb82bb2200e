/*
 * Keeps one SqliteDatabase wrapper in refHolder and reuses it while it wraps the same
 * SQLiteDatabase.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase

class WrappedDbFactory {

    fun getWrappedDb(refHolder: DatabaseMigrations, sqLiteDatabase: SQLiteDatabase): SqliteDatabase {
        val wrappedDb = refHolder.wrappedDb
        // An empty cache also builds a wrapper and stores it.
        return if (wrappedDb == null || wrappedDb.database != sqLiteDatabase) {
            // Replace the cached wrapper when the underlying database changed
            SqliteDatabase(sqLiteDatabase).also { refHolder.wrappedDb = it }
        } else {
            wrappedDb
        }
    }
}
