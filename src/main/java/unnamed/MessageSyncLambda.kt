/*
 * Stores a message received as a key-value table, under a shared lock for message operations. The
 * table's chid entry is required; without it, nothing is stored.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import java.util.Hashtable
import kotlinx.coroutines.CoroutineScope

class MessageSyncLambda(
    private val messageTable: Hashtable<String, Any>,
    private val vd: VideoBridge,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // The lock covers both the lookup and the insert, and is released in finally even if an
        // exception escapes.
        val mutex = ThemeTokens.instance.getNewMessageAndMessageOperations();
        mutex.lock()
        try {
            val chid = messageTable.get("chid")?.toString()
            chid?.let {
                val messageEntity = MessageEntityFactory.fromTable(messageTable, null, chid, null, 12)
                var isValid: Boolean
                val em =
                    vd.secondProvider.value.findMessage(messageEntity.conversationId, messageEntity.chatId, false )
                var existingMessageEntity:MessageEntity?=em.value as MessageEntity?
                // A message that names a previous one is stored only if it directly follows the stored message
                if(messageEntity.time.previousMessageTime!=-1L){
                    if(existingMessageEntity==null){
                        isValid = false
                    }else{
                        isValid=existingMessageEntity.time?.serverTime==messageEntity.time.previousMessageTime
                    }
                }else{
                    isValid=true
                }

                if (isValid) {
                    vd.secondProvider.value.insertMessage(messageEntity, true)
                }
            }
        } finally {
            mutex.unlock(null);
        }
    }
}
