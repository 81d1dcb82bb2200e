/*
 * Binds a query's fields to five zero-based statement parameters in order, with id filling slots
 * 0, 1 and 3.
 */
package unnamed

class BindQueryParams(
    private val params: StageExcludedMembersQuery,
) : (SqlStatement) -> Unit {
    override fun invoke(statement: SqlStatement) {
        statement.bindLong(0, params.id)
        statement.bindLong(1, params.id)
        statement.bindString(2, params.name)
        statement.bindLong(3, params.id)
        statement.bindLong(4, params.timestamp)
    }
}
