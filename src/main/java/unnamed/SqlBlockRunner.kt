/*
 * Compiles sql and runs block with the statement as receiver. Through use, the statement is closed
 * even when block throws.
 */
package unnamed

private class SqlBlockRunner<R>(
    private val database: Database,
    private val sql: String,
    private val block: SqlStatement.() -> R,
) {
    suspend operator fun invoke(): R {
        return database.sqlDatabase.compileStatement(sql).use {
            block.invoke(it)
        }
    }
}
