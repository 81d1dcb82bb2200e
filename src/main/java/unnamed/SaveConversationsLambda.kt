/*
 * Captures the arguments for one ConversationsDaoHelper.saveConversations call (DAO, chat status,
 * soid, optional supervisor id, entities and Gson) and makes that call when invoked as a suspend
 * function. Each invocation repeats the save with the same captured values.
 */
package unnamed

import com.google.gson.Gson
import com.zoho.salesiq.data.conversations.datasources.local.doa.ConversationsDaoHelper
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment

class SaveConversationsLambda(
    private val dao: ConversationsDaoImpl,
    private val status: ConversationsFragment.ChatStatus,
    private val soid: Long,
    private val supervisorId: Long?,
    private val conversationsEntityList: List<ConversationEntity>,
    private val gson: Gson,
) {
    suspend operator fun invoke() {
        ConversationsDaoHelper.saveConversations(
            dao, status,
            soid, supervisorId,
            conversationsEntityList, gson,
        )
    }
}
