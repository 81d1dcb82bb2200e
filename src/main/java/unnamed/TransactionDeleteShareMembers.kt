/*
 * Transaction body that deletes all ShareRequestMemberEntity rows, then notifies the queries
 * registered for that table.
 */
package unnamed

class TransactionDeleteShareMembers(
    @JvmField val queries : MeetingsClient) : (TransactionScope) -> Unit {

    override fun invoke(transaction: TransactionScope) {
        val supportSQLiteOpsHelperHolder = this.queries.transacter
        (supportSQLiteOpsHelperHolder.driver as SqlDriverImpl).execute(-822506014, "DELETE FROM ShareRequestMemberEntity", null)
        val table = ShareRequestMemberTables.INSTANCE
        // Notifies with the same identifier passed to execute.
        supportSQLiteOpsHelperHolder.notifyQueries(-822506014, table)
    }

}
