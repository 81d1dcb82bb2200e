/*
 * Template for running one SQL statement against a z6d connection. Subclasses supply the SQL and
 * bind the entity's values.
 */
package unnamed

abstract class SqlExecutor {

    abstract fun bind(statement: SqlStatement, entity: Any?)

    abstract fun getSql(): String

    fun execute(connection: z6d, entity: Any?): Int {
        // A null entity returns 0 without preparing anything. use closes the statement, even when
        // step throws, before changes is read and returned.
        return entity?.let { notNullEntity ->
            connection.F0(getSql()).use { statement ->
                bind(statement, notNullEntity)
                statement.step()
            }
            AnalyticsLogger.changes(connection)
        } ?: 0
    }
}
