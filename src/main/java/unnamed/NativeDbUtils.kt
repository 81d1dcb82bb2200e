package unnamed

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

/**
 * Room's suspending database call (androidx.room.util) under the name the generated DAO code
 * calls.
 */
object NativeDbUtils {

    suspend fun <R> performSuspending(
        db: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> R
    ): R = androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block)
}
