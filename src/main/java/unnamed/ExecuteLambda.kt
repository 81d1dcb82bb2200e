/*
 * Stateless singleton function that runs a statement and returns the Long it yields.
 */
package unnamed

object ExecuteLambda : Function1<SqlStatement, Long> {
    override fun invoke(executeParam: SqlStatement): Long {
        return executeParam.execute()
    }
}
