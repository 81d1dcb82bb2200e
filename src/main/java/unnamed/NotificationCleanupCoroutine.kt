/*
 * Runs one cleanup pass over the worker's work entries and skips any that are cancelled. An entry
 * stops when its notification is already cleared. It also stops when worker.shouldCleanUp returns
 * false, either before or after the conversation is synced. Each stopped entry is passed to j0 by
 * its visitor id and counted in worker.runCount. When that count equals the number of entries
 * kept, one final call is made on the manager. Any exception is logged, and the pass still returns
 * uq8.a().
 */
package unnamed

import android.util.Log

import com.zoho.salesiq.notification.workers.ChatNotificationCleanupWorker

import kotlinx.coroutines.coroutineScope

class NotificationCleanupCoroutine(
    private val worker: ChatNotificationCleanupWorker,
) {
    suspend fun run(): uq8 {
        return coroutineScope {
            try {
                AppUtils.logNotification("Starting notification cleanup")

                // Load the work infos on the work manager's task executor
                val workManager = g8h.m0(worker.applicationContext)
                val statusRunnable = ivd(workManager)
                (workManager.q as i8h).a.execute(statusRunnable)
                val workInfos = (statusRunnable.b as wxd<List<b8h>>).get()
                val filteredWorkers =
                    workInfos.filter { it.b != a8h.CANCELLED }
                for (workInfo in filteredWorkers) {
                    val tag = workInfo.c
                    val tags = tag.toList()
                    // Tags such as "cuid-42" give 42. contains is case-sensitive, while replace
                    // ignores case. A missing tag or a non-numeric value throws, which ends the
                    // loop in the catch block.
                    val cuid = tags.first { it.contains("cuid", false) }.replace("cuid-", "", true).toLong()
                    val notifId =
                        tags.first { it.contains("nid", false) }.replace("nid-", "", true).toInt()
                    var shouldStopCleanUp = NotificationHelper.isNotificationCleared(notifId)
                    if (shouldStopCleanUp.not()) {
                        shouldStopCleanUp = worker
                            .shouldCleanUp(cuid).not()
                        if (shouldStopCleanUp.not()) {
                            // Syncing can change the conversation state, so shouldCleanUp is asked
                            // again afterwards.
                            worker.syncConversation
                                .invoke(AppUtils.getCurrentPortal(), cuid)
                            shouldStopCleanUp = worker
                                .shouldCleanUp(cuid).not() // Check again after syncing the conversation
                            if (shouldStopCleanUp.not()) {
                                AppUtils.logNotification("Notification id: $notifId " + "(Visitor ID: $cuid) is still active.")
                            }
                        }
                    }
                    if (shouldStopCleanUp) {
                        AppUtils.logNotification("Cancelling notification id: $notifId " + "(Visitor ID: $cuid)")
                        g8h.m0(worker.applicationContext)
                            .j0(cuid.toString())
                        // runCount is not reset here, so a value left from an earlier pass also
                        // counts toward the comparison below.
                        worker.runCount++
                    }
                }

                // For example, 5 kept entries and a runCount of 3 log 2.
                AppUtils.logNotification("Remaining active workers: ${filteredWorkers.size.minus(worker.runCount)}")

                // The test is for equality only, so if runCount is above the entry count, the
                // final call is skipped.
                if (filteredWorkers.size == worker.runCount) {
                    // All workers are completed
                    val manager = g8h.m0(worker.applicationContext)
                    (manager.q as i8h).a(by1(manager))
                }
            } catch (e: Exception) {
                AppUtils.logNotification("CleanupWorker exception: ${Log.getStackTraceString(e)}")
            }
            uq8.a()
        }
    }
}
