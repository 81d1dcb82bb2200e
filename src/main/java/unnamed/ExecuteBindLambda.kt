/*
 * Binds the flag, then the two strings, to statement indexes 0, 1 and 2, so the statement's
 * placeholders must follow that order.
 */
package unnamed

internal class ExecuteBindLambda(
    private val first: String,
    private val second: String,
    private val enabled: Boolean,
) : Function1<SqlStatement, Unit> {

    override fun invoke(connection: SqlStatement) {
        connection.bindBoolean(0, enabled)
        connection.bindString(1, first)
        connection.bindString(2, second)
    }
}
