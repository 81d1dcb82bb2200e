/*
 * Binds confId to statement index 0 and userId to index 1.
 */
package unnamed

internal class BindQueryArgs(
    val params: MemberUserViewTypeQuery
) : Function1<SqlStatement, Unit> {

    override fun invoke(statement: SqlStatement) {
        val params = params
        statement.bindValue(0, params.confId)
        statement.bindValue(1, params.userId)
    }
}
