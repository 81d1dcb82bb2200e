/*
 * Saves an incoming message as a typing message, then sets up a job that clears that typing state
 * later. The job is kept in the handler's typingJob field, and a completion callback covers the
 * case where the job is cancelled.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.util.Hashtable

class TypingMessageLambda(
    private val messageTable: Hashtable<String, Any>?,
    private val wmsChatId: String?,
    private val handler: ChatMessagesManager
) : suspend (qv3) -> Unit {

    override suspend fun invoke(scope: qv3) {
        // An entity is built only when both wmsChatId and the table are non-null; otherwise
        // nothing is saved or scheduled.
        val table = if (wmsChatId == null) null else messageTable
        val entity: MessageEntity? = if (table != null) {
            MessageEntityMapper.fromHashtable(table, wmsChatId!!, null, null, 14).copy(isTyping = true)
        } else {
            null
        }
        if (entity == null) {
            return
        }
        handler.messagesRepository.saveMessage(entity, false)

        val meta = JsonParsing.fromJson(handler.jsonConverter, entity.meta, Message.Meta::class.java) as Message.Meta?
        // the typing delay is given in seconds, 3 when the meta has none
        val typingDelay = meta?.typingDelay ?: 3L
        // For example, a typingDelay of 3 gives 3000 ms.
        val delayTimeInMillis = typingDelay * 1000

        handler.typingJob?.e(null)
        val job = kmi.F(scope, null, null, TypingMessageRemovalLambda(delayTimeInMillis, handler, entity), 3)
        // The job is stored before the callback is attached, so a later typing message finds this
        // job in typingJob.
        handler.typingJob = job
        job.O(TypingJobCompletionLambda(scope, handler, entity))
    }
}
