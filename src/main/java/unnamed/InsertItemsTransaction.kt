/*
 * Inserts each item into the transcript table under groupId, one insertItem call per list entry.
 */
package unnamed

class InsertItemsTransaction(val store: MeetingsClient, val groupId: String, val items: List<String>) : ((TransactionScope) -> Unit) {

    override fun invoke(it: TransactionScope) {
        // Inside this lambda, it is the item string, not the TransactionScope, and dispatcher() is
        // called again for every item.
        items.forEach {
            store.transcriptDao.insertItem(
                store.dispatcher().toLong(),
                groupId,
                it,
            )
        }
    }
}
