/*
 * Binds the query's confId to both parameters 0 and 1 of a statement.
 */
package unnamed

internal class QueryBindingLambda(
    val state: MeetingsMemberCountQuery
) : (SqlStatement) -> kotlin.Unit {
    override fun invoke(p1: SqlStatement) {
        p1.bindString(0, state.confId)
        p1.bindString(1, state.confId)
    }
}
