/*
 * Waits out a transfer's remaining milliseconds. For a department transfer it waits three more
 * seconds and rejects the transfer. In both cases it then drops the conversation's entry from
 * owner.transferTimers.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

class DelayedRemovalCoroutine(
    private val remaining: Long,
    private val isDepartmentTransfer: Boolean,
    private val owner: PortalTransferManager,
    private val conversationId: Long
) {
    suspend fun run() {
        delay(remaining.milliseconds)
        if (isDepartmentTransfer) {
            delay(3000L.milliseconds)
            PortalTransferManager.rejectTransfer(owner, conversationId)
        }
        owner.transferTimers.remove(conversationId)
    }
}
