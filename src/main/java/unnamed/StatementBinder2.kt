/*
 * Binds enabled, key and value to statement positions 0, 1 and 2 in that order.
 */
package unnamed

class StatementBinder2(
    private val key: String,
    private val value: String,
    private val enabled: Boolean,
) : Function1<SqlStatement, Unit> {
    override fun invoke(it: SqlStatement) {
        it.bindBoolean(0, enabled)
        it.bindString(1, key)
        it.bindString(2, value)
    }
}
