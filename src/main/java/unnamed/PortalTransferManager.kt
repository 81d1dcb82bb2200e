/*
 * Schedules automatic handling of a pending conversation transfer once its wait time runs out. It
 * can also reject a transfer for the logged-in user. Timers are kept per conversation id, and
 * scheduling again for the same id cancels the earlier job. When a timer fires, a department
 * transfer refreshes its transfer details, and any other transfer is rejected.
 */
package unnamed

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.domain.conversations.usecases.RejectTransferUseCase
import com.zoho.salesiq.domain.conversations.entities.Conversation
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PortalTransferManager(
    private val rejectTransferUseCase: RejectTransferUseCase,
    private val conversationsRepository: ConversationsRepository,
) {
    private val applicationScope: CoroutineScope = SalesIQApplication.applicationScope
    /**
     * Holds at most one scheduled job per conversation id and is read and written from different
     * threads.
     */
    val transferTimers = ConcurrentHashMap<Long, Job>()

    suspend fun rejectTransfer(
        cid: Long,
    ) {
        // Any failure is swallowed, including one from reading the portal or user id, so callers
        // see no error.
        runCatching {
            val portal = AppUtils.getCurrentPortal()
            val cudid = AppUtils.getLoggedInUserId()

            rejectTransferUseCase(
                portal = portal,
                conversationId = cid,
                operatorId = cudid
            )
        }
    }

    fun scheduleAutoReject(cid: Long, details: Conversation.TransferDetails) {
        // Schedules nothing for a non-positive id or for a wait time that is missing or not
        // positive.
        if (cid <= 0 || details.embedWaitingTime == null || details.embedWaitingTime!! <= 0) return

        val embedWaitingTime = details.embedWaitingTime!!
        // Without a recorded start time, the elapsed time is zero and the full wait applies.
        val startTime = details.transferStartTime ?: System.currentTimeMillis()
        val now = System.currentTimeMillis()
        // Converts seconds to milliseconds. For example, a 30 s wait with a transfer that started
        // 12 000 ms ago leaves 30 000 − 12 000 = 18 000 ms. A deadline already passed gives 0, so
        // the job runs at once.
        val delayInSeconds = embedWaitingTime.times(1_000).toLong()
        val remainingDelay = max(
            delayInSeconds - max(0L, (now - startTime)),
            0L
        )

        // The comparison ignores case, so "department" also counts.
        val isDept = details.transferType.equals("DEPARTMENT", true)

        // Cancels any earlier timer for this conversation so that only the newest one fires.
        transferTimers.remove(cid)?.cancel()

        val job =
            applicationScope.launch(Dispatchers.Default) {
                delay(remainingDelay)
                // An expired department transfer: the stored transfer details are read again from
                // the server (the repository has no call that clears them locally).
                if (isDept) {
                    conversationsRepository.updateTransferDetails(AppUtils.getCurrentPortal(), cid)
                } else {
                    rejectTransfer(cid)
                }
            }
        transferTimers[cid] = job
    }
}
