/*
 * Switches to the IO dispatcher and runs the request block with the owner's repository, message
 * id, domain URL and chat id; _domainUrl must be set before this runs.
 */
package unnamed

class SubmitRequestCoroutine(private val owner: MeetingClientImpl, private val chatId: String, private val messageId: String) {
    suspend fun run(){
        val repository = owner.repository
        val url = owner.meetingState._domainUrl!!
        val dispatcher = CoroutineDispatchers.io
        CoroutineLauncher.withContext(dispatcher, ScopeLaunchLambda(repository, messageId, url, chatId, null))
    }
}
