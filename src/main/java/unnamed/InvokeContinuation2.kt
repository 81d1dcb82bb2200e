/*
 * Invoking it runs the conversation search and returns its result.
 */
package unnamed

class InvokeContinuation2(private val conversationSearch: ConversationSearch) {

    suspend operator fun invoke() = conversationSearch.search()
}
