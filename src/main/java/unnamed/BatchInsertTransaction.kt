/*
 * Inside one transaction, inserts permission for every id under scopeId, each row stamped with
 * client.dispatcher() as a Long; an empty ids list inserts nothing.
 */
package unnamed

class BatchInsertTransaction(
    @JvmField val ids: List<String>,
    @JvmField val client: MeetingsClient,
    @JvmField val scopeId: String,
    @JvmField val permission: MeetingPermission
) : Function1<TransactionScope, Unit> {
    override fun invoke(transaction: TransactionScope) {
        ids.forEach { entryId -> client.ParticipantDao.insertPermission(scopeId, entryId, permission, client.dispatcher().toLong()) }
    }
}
