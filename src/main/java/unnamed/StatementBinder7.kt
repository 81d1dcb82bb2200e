/*
 * Binds key, scope and the permission's value to statement parameters 0, 1 and 2, in that order.
 */
package unnamed

class StatementBinder7(val key: String, val scope: String, val entity: ShareRequestMemberDao, val value: MeetingPermission) : Function1<SqlStatement, Unit> {
    @Override
    override fun invoke(statement: SqlStatement) {
        statement.bind(0, key)
        statement.bind(1, scope)
        entity.notifier.adapter
        statement.bind(2, value.value)
    }
}
