/*
 * Runs block on a connection from db.useConnection, passing the read-only and transaction flags
 * into the wrapping block.
 */
package unnamed

import androidx.room.RoomDatabase
internal suspend fun <R> useConnectionCoroutine(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: Function1<SQLiteConnection, R>): R? {
    return db.useConnection(isReadOnly, UseConnectionBlock(inTransaction, isReadOnly, db, null, block))
}
