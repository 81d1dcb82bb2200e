/*
 * Turns each list of conversations from an upstream flow into one LongRunningChats value and
 * passes it to the downstream collector. Each list is first narrowed to the given department ids
 * when a set is supplied, then to chats whose status state is 2 and that have no media id. Each
 * remaining chat becomes one item carrying its elapsed running time.
 */
package unnamed

import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.reports.entities.LongRunningChatItem
import com.zoho.salesiq.domain.reports.entities.LongRunningChats

class LongRunningChatCollector(
    private val downstream: FlowCollector<LongRunningChats>,
    private val departmentIds: Set<String>?
) : FlowCollector<List<Conversation>> {

    override suspend fun emit(value: List<Conversation>) {
        var filteredItems = value

        // Filter by departmentIds if provided
        if (departmentIds != null) {
            filteredItems = filteredItems.filter {
                // Ids are compared in string form, so the set must hold ids as strings; a null set
                // keeps every chat, while an empty set drops them all.
                departmentIds.contains(it.department.id.toString())
            }
        }

        // Filter chats with status == 2 && mediaId == null
        val longRunningChats = filteredItems.filter { chat ->
            chat.chatStatus.state == 2 && chat.mediaId == null
        }

        // Map to LongRunningChatItem
        val items = longRunningChats.map { oneChat ->
            LongRunningChatItem(
                oneChat.visitor.name,
                if (oneChat.startTime > 0) System.currentTimeMillis() - oneChat.startTime else 0,
                oneChat.attender?.name ?: "",
                oneChat.visitor.email ?: "",
                oneChat.attender?.isBot ?: false,
                oneChat.attender?.imageKey ?: "",
                oneChat.department.name,
                oneChat.conversationId,
                "",
                oneChat.referenceId.toString()
            )
        }

        // Items keep input order, and an empty input still emits an empty LongRunningChats.
        // Durations are now minus startTime, so a chat started 60000 ms ago gets 60000, and a
        // non-positive startTime gives 0.
        val output = LongRunningChats(items)
        downstream.emit(output)
    }
}
