package unnamed

import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.data.messages.datasource.local.dao.MessagesDao
import kotlin.coroutines.Continuation

/**
 * MessagesDaoImpl.insertMessage(message, existing) in one transaction: the row the message replaces goes,
 * then the message is stored. The last argument, a completion, is unused here.
 */
class InsertMessagePairTransaction(
    private val dao: MessagesDao,
    private val message: MessageEntity?,
    private val existing: MessageEntity?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        existing?.let { dao.deleteMessage(it.soid, it.chatId, it.id) }
        dao.insertMessage(message)
    }
}
