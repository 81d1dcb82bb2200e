/*
 * Adapts SqliteWritableDatabase to the androidx SQLiteConnection interface. Close and transaction
 * checks are forwarded, and statements are built through DbStatementImpl.
 */
package unnamed

import androidx.sqlite.SQLiteConnection as DbConnection
import androidx.sqlite.SQLiteStatement as DbStatement

class DbConnectionImpl(
    val db: SqliteWritableDatabase,
) : DbConnection {
    override fun prepare(sql: String): DbStatement {
        // Preparing on a closed database fails with code 21 before any statement exists.
        if (!db.isOpen()) throwErrorCode(21, "connection is closed")
        return DbStatementImpl.create(db, sql)
    }

    override fun close() {
        db.close()
    }

    override fun inTransaction(): Boolean {
        return db.inTransaction()
    }
}
