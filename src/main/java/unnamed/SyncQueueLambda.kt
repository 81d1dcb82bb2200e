package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Records every initiated call in [RtcStatsSession.pendingEvents] that has no finished event as
 * [ConnectionModeCompanion.INCOMPLETE], then sends the queue on [RtcStatsSession.limitedDispatcher].
 * When that succeeds, [RtcStatsSession.lastReportedTimes] and [RtcStatsSession.pendingEvents] are cleared.
 *
 * @return the [ApiResult2] response of the sync.
 */
class SyncQueueLambda(
    private val owner: RtcStatsSession
) : suspend (CoroutineScope) -> ApiResult2<*> {

	override suspend fun invoke(scope: CoroutineScope): ApiResult2<*> {
		// Events may arrive in any order, so ids are gathered per status before comparing.
		val initiatedIds = owner.pendingEvents.filter {
			it.status == ConnectionModeCompanion.INITIATED
		}.map { it.id }
		owner.pendingEvents.filter {
			it.status == ConnectionModeCompanion.COMPLETED
					|| it.status == ConnectionModeCompanion.FAILED
					|| it.status == ConnectionModeCompanion.TIMEOUT
					|| it.status == ConnectionModeCompanion.INCOMPLETE
					|| it.status == ConnectionModeCompanion.INTERMEDIATE
		}.map { it.id }.also { finishedIds ->
			if (initiatedIds.size > finishedIds.size) {
				// Each initiated id without a finished event gets an INCOMPLETE record at the
				// current time; for example, initiated a, b, c and finished a give b and c.
				initiatedIds.minus(finishedIds.toSet()).onEach { callId ->
					owner.collectStats(
							owner.timeSource().toLong(),
							callId,
							ConnectionModeCompanion.INCOMPLETE,
							null,
							null,
							null,
							false,
							null
					)
				}
			}
		}

		// The INCOMPLETE records are added before this send, so they go out with the queue.
		val res = withContext(
				owner.limitedDispatcher,
				LogSenderCoroutine(owner, null)
		)
		// Clearing happens only on success, so a failed send keeps every event for the next sync.
		if (res.isSuccess) {
			owner.lastReportedTimes.clear()
			owner.pendingEvents.clear()
		}
		return res
	}
}
