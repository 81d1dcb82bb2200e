/*
 * Fetches a conversation with no uuids and no last message id.
 */
package unnamed

suspend fun ConversationByUvidFetcher.ResultBoxingContinuation() =
    fetchConversation(
        uuids = null,
        lastMessageSevId = null
    )
