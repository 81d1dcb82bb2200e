/*
 * Runs ItemsTransactionBlock for the given chat ID and items inside a transaction on the holder's
 * database, started through TransactionUtils from a suspend block.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ChatSyncCoroutine2(
    private val holder: MeetingDataSource,
    private val chatId: String?,
    private val items: MutableList<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TransactionUtils.runInTransaction(
            holder.database,
            ItemsTransactionBlock(holder, chatId, items)
        )
    }
}
