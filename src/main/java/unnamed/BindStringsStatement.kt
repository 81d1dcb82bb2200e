/*
 * Binds the two held strings to a SQL statement, first at index 0 and second at index 1.
 */
package unnamed

class BindStringsStatement(
    val first: String, val second: String
) : (SqlStatement) -> Unit
{
    override fun invoke(statement: SqlStatement)
    {
        statement.bindString(0, first)
        statement.bindString(1, second)
    }
}
