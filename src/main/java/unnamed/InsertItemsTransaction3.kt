/*
 * Transaction body that passes each string in items, in list order, with chatId to
 * client.transcriptDao.insert; an empty list inserts nothing.
 */
package unnamed

class InsertItemsTransaction3(
    private val client: MeetingsClient,
    private val chatId: String,
    private val items: List<String>
): (TransactionScope) -> Unit {

    override fun invoke(transactionScope: TransactionScope) {
        val callback = client.transcriptDao
        for (element in items) {
            callback.insert(chatId, element)
        }
    }
}
