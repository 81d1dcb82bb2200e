/*
 * Coroutine body that hands a meeting request, built from the stored text, title and permission,
 * to the client's handler through TaskRunner.
 */
package unnamed

class DispatchSuspendLambda3(
    private val client: MeetingsClient, 
    private val text: String?, 
    private val title: String?, 
    private val permission: MeetingPermission?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused, and the method returns right after posting, without waiting for the
     * task to run.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        TaskRunner.post(client.handler, MeetingRequestTask(client, text, title, permission))
    }
}
