/*
 * Updates one message's progress in the per-chat progress map kept by the repository. It reads the
 * map's first value, edits the list for chatId, and writes the whole map back through updateState.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress

class UpdateMessageProgressAction(
    private val messageRepository: MessageRepository,
    private val chatId: String,
    private val progress: Int?,
    private val messageId: String,
) {
    suspend fun run() {
        messageRepository.messageProgressLazy.value.let { prefActions ->
            var map = FlowHelpers.firstValue(messageRepository.messageProgressLazy.value).toMutableMap()
            (map[chatId]?.let { messageProgresses ->
                val tmpList = messageProgresses.toMutableList()
                // Removes any existing entry for messageId. A non-null progress then appends it
                // again as a copy with the new progress, or as a new MessageProgress if none
                // existed; a null progress only removes it.
                tmpList.indexOfFirst { it.messageId == messageId }
                    .takeIf { it > -1 }?.let { tmpList.removeAt(it) }
                ?.takeIf { progress != null }?.copy(progress = progress!!)
                ?.apply { tmpList.add(this) }
                ?: progress?.let { MessageProgress(messageId, it) }
                    ?.apply { tmpList.add(this) }
                tmpList
            } ?: progress?.let { arrayListOf(MessageProgress(messageId, it)) })?.takeIf { it.isNotEmpty() }.let {
                // An empty or missing list removes chatId from the map; otherwise the list
                // replaces the old one.
                it?.takeIf { messageProgress ->
                    messageProgress.isNotEmpty()
                }?.let { map[chatId] = it }
                ?: map.remove(chatId)
            }
            (prefActions as ProgressStateImpl).updateState(null, map)
        }
    }
}
