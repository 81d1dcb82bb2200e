/*
 * Reads the conversation and chat ids from the refresh request and runs a DeferredUpdateAction on
 * the IO dispatcher, with the unread flag set to the inverse of settings.isRead.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ConversationUpdateAction(
    private val client: MeetingClientImpl,
    private val settings: ConversationSettings,
    private val request: RefreshRequest,
) {
    suspend operator fun invoke() {
        val repository = client.repository
        // Both ids are force-unwrapped, so a request missing either one throws before any work
        // starts.
        val conversationId = request.conversationId!!
        val chatId = request.chatId!!
        val unread = !settings.isRead
        withContext(Dispatchers.IO) {
            DeferredUpdateAction(repository, unread, conversationId, chatId).invoke()
        }
    }
}
