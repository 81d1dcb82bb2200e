package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * Defines a migration that can migrate from the [startVersion] to the
 * [endVersion] of a database.
 */
public abstract class DatabaseMigration(@JvmField public val startVersion: Int, @JvmField public val endVersion: Int) {
    public open fun migrate(connection: SQLiteConnection) {
        // Only driver connections can be handed to the database overload. Any other connection
        // needs this method overridden.
        if (connection is SqliteDriverConnection) {
            migrate(connection.connection)
            return
        }
        throw NotImplementedError(
            "Migration functionality with a provided SQLiteDriver " +
                "requires overriding the migrate(SQLiteConnection) function."
        )
    }

    /**
     * Migrates a database connection from [startVersion] to [endVersion].
     */
    public abstract fun migrate(database: SqliteWritableDatabase)
}
