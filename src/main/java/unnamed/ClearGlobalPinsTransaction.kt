/*
 * Deletes every GlobalPinMemberEntity row, then notifies queries on that table under the same
 * numeric identifier used for the delete.
 */
package unnamed

class ClearGlobalPinsTransaction(private val database: MeetingsClient) : ((TransactionScope) -> Unit) {
    override fun invoke(transaction: TransactionScope) {
        val roomDao = database.roomDao
        roomDao.driver.execute(587924546, "DELETE FROM GlobalPinMemberEntity", null)
        roomDao.notifyQueries(587924546, GlobalPinMemberTableProvider)
    }
}
