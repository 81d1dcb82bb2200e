/*
 * Forwards the captured chat id, draft and payload fields to remoteApi.sendIceCandidates,
 * converting the category with Utf8Processor.getCategoryId.
 */
package unnamed

class SyncStepLambda(private val owner: MeetingClientImpl, private val chatId: String, private val request: Draft, private val options: ChatPayload) {
    @Suppress("unused")
    suspend fun sync() {
        owner.remoteApi.sendIceCandidates(chatId, request, options.entries, false, options.enabled, Utf8Processor.getCategoryId(options.category))
    }
}
