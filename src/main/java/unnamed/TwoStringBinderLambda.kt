/*
 * Binds key to position 0 and value to position 1 of the given statement.
 */
package unnamed

class TwoStringBinderLambda(
    private val key: String,
    private val value: String
) : (SqlStatement) -> Unit {
    override fun invoke(statement: SqlStatement) {
        statement.bindString(0, key)
        statement.bindString(1, value)
    }
}
