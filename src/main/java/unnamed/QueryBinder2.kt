/*
 * Passes params.confId to statement.f twice, with indexes 0 and 1.
 */
package unnamed

class QueryBinder2(val params: MeetingMembersCountQuery) : (su) -> Unit {
    override fun invoke(statement: su) {
        statement.f(0, params.confId)
        statement.f(1, params.confId)
    }
}
