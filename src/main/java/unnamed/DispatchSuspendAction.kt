/*
 * Coroutine actions that push a request's target and item to a repository. DispatchSuspendAction
 * chooses its path from the request's status code. Status 5 syncs the item and then runs the
 * batch, origin and final update tasks. Any other status runs one typed update.
 * MeetingDaoDispatchAction packs its chat, message and callback into a request for dispatch.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class DispatchSuspendAction(
    private val owner: MeetingClientImpl,
    private val request: ActionRequest
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val g = this.request.statusCode

        // Only an exact 5 takes the sync path, so a status of null or 3 both run the typed update.
        val needsTypedUpdate = (g == null || g != 5)

        val repository: IjsrService
        val targetId: String
        val itemId: String
        if (!needsTypedUpdate) {
            repository = this.owner.repository
            // The !! throws NullPointerException when the request lacks a target or item id, and
            // it does so before any repository call.
            targetId = this.request.targetId!!
            itemId = this.request.itemId!!
            repository.syncItem(targetId, itemId)

            // The three withContext calls run one after another, so each task finishes before the
            // next one starts.
            withContext(ai4.b, BatchUpdateTask(this.owner.repository, this.request.targetId, uc4.J(this.request.itemId)))
            withContext(ai4.b, OriginUpdateTask(this.owner.repository, this.request.targetId, this.request.itemId, OriginType.USER))
            withContext(ai4.b, FinalUpdateTask(this.owner.repository, this.request.targetId, this.request.itemId))
        } else {
            repository = this.owner.repository
            targetId = this.request.targetId!!
            itemId = this.request.itemId!!
            val type = ActionType.NONE
            // The typed path always passes ActionType.NONE.
            withContext(ai4.b, TypedUpdateTask(repository, type, targetId, itemId))
        }
    }
}

// Was DispatchSuspendAction.2.kt's DispatchSuspendAction (another declaration of the same name).
internal class MeetingDaoDispatchAction(
    private val source: MeetingsClient,
    private val chatId: String,
    private val messageId: String,
    private val callback: ViewType,
) {
    /**
     * The request is sent through the client's meetingDao.
     */
    suspend operator fun invoke() {
        dispatch(source.meetingDao, MeetingDispatchRequest(source, chatId, messageId, callback))
    }
}
