/*
 * Inside one transaction, upserts the same permission for chatId once per id in ids. An empty list
 * writes nothing.
 */
package unnamed

class InsertTransactionLambda(
    private val ids: List<String>,
    private val store: MeetingsClient,
    private val chatId: String,
    private val permission: MeetingPermission,
) : Function1<TransactionScope, Unit> {
    override fun invoke(transactionScope: TransactionScope) {
        // The dispatcher is invoked afresh for every id.
        ids.forEach { aid ->
            store.settingsDao.upsertPermission(chatId, aid, permission, store.dispatcher.invoke())
        }
    }
}
