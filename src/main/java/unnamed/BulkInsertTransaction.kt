/*
 * Invoked with a transaction scope, inserts one recordingDao row pairing the chat id with each
 * item, in list order.
 */
package unnamed

class BulkInsertTransaction(
    private val repository: MeetingsClient,
    private val chatId: String,
    private val items: List<String>,
) : (TransactionScope) -> Unit {

    override fun invoke(transaction: TransactionScope) {
        items.forEach { itemId ->
            repository.recordingDao.insert(chatId, itemId)
        }
    }
}
