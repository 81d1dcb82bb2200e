/*
 * Builds a new PreparedSqlStatement from the stored SQL and parameter count, using the database
 * fetched from SqlDatabase at call time.
 */
package unnamed

internal class CreateStatementLambda(private val sql: String, private val database: SqlDatabase, private val parameters: Int) : () -> SqlStatement {
    override fun invoke(): SqlStatement {
        val s = sql
        val db = database.getDatabase()
        val i = parameters
        val statement = PreparedSqlStatement(s, db, i)
        return statement
    }
}
