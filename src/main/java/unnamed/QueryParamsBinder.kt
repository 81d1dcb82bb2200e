/*
 * Binds params.first and params.second as longs at statement indexes 0 and 1.
 */
package unnamed

class QueryParamsBinder(
    val params: QueryParams,
) : (SqlPreparedStatement) -> Unit {

    override fun invoke(preparedStatement: SqlPreparedStatement) {
        preparedStatement.bindLong(0, params.first)
        preparedStatement.bindLong(1, params.second)
    }
}
