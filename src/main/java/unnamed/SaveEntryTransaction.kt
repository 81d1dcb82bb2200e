/*
 * Transaction callback that saves one entry through the owner's participant DAO, ignoring its
 * scope argument. The timestamp comes from owner.currentTime() when the callback runs, not when
 * the object is built.
 */
package unnamed

class SaveEntryTransaction(
    val owner: MeetingsClient,
    val key: String,
    val value: String,
    val meta: MeetingPermission
) : Function1<TransactionScope, Unit> {

    override fun invoke(transaction: TransactionScope) {
        this@SaveEntryTransaction.owner.participantDao.saveEntry(
            this@SaveEntryTransaction.key,
            this@SaveEntryTransaction.value,
            this@SaveEntryTransaction.meta,
            this@SaveEntryTransaction.owner.currentTime().toLong()
        )
    }
}
