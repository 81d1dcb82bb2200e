/*
 * Transaction body that updates the named record to the given value through the owner's DAO.
 */
package unnamed

class UpdateRecordTransaction(
    val owner: MeetingsClient,
    val name: String,
    val value: String
) : (TransactionScope) -> Unit {
    override fun invoke(tx: TransactionScope) {
        val client = owner
        client.roomDao.updateRecord(client.dispatcher(), name, value)
    }
}
