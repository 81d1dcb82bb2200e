/*
 * Schedules and cancels one background job per conversation, and that job runs
 * CallEndWorkCoroutine when WorkManager starts it. schedule records the conversation id in a
 * shared map, packs the id, transfer flag and wait time into input data, and enqueues unique work
 * named by that id. unSchedule marks the map entry and cancels that unique work. runTask runs the
 * coroutine in a child scope and reports success once it returns.
 */
package com.zoho.salesiq.call.util

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.batterylogger.InstrumentedCoroutineWorker
import kotlinx.coroutines.coroutineScope
import unnamed.CallEndWorkCoroutine
import unnamed.SchedulePolicy
import unnamed.ScheduleState

class CallEndWorker(context: Context, workerParams: WorkerParameters) :
    InstrumentedCoroutineWorker(context, workerParams) {

    companion object {

        /**
         * Keys are conversation ids. false marks a scheduled id and true marks an unscheduled one.
         * Entries are never removed here, so an id once added blocks later schedule calls.
         */
        val schedulerWorkerList: HashMap<String, Boolean> = HashMap()

        val instance: CallEndWorker?
            get() = null

        fun schedule(
            context: Context,
            tag: String?,
            conversationId: String?,
            isTransferCall: Boolean = false,
            waitingTimer: Long? = null
        ) {
            conversationId?.let {
                // A null id, an id already in the map, or a state the policy refuses all lead to
                // no scheduling.
                if (it !in schedulerWorkerList && SchedulePolicy.allows(ScheduleState.current())) {
                    schedulerWorkerList[it] = false

                    // MEDIA_ID repeats the conversation id. WAITING_TIMER falls back to 60000
                    // (1000 * 60) when no timer is given.
                    val workData = Data.Builder()
                        .putString("CONVERSATION_ID", conversationId)
                        .putString("MEDIA_ID", conversationId)
                        .putBoolean("IS_TRANSFER_CALL", isTransferCall)
                        .putLong("WAITING_TIMER", waitingTimer ?: (1000 * 60L))
                        .build()

                    val workRequest: OneTimeWorkRequest =
                        OneTimeWorkRequestBuilder<CallEndWorker>()
                            .setInputData(workData)
                            .build()

                    // With REPLACE, any pending work under the same name is cancelled and replaced
                    // by this request.
                    WorkManager.getInstance(context)
                        .enqueueUniqueWork(it, ExistingWorkPolicy.REPLACE, workRequest)
                }
            }
        }

        fun unSchedule(conversationId: String?) {
            conversationId?.let {
                if (it in schedulerWorkerList) {
                    schedulerWorkerList[it] = true
                }

                // Cancellation runs even for ids that were never in the map.
                WorkManager.getInstance(SalesIQApplication.getAppContext())
                    .cancelUniqueWork(it)
            }
        }
    }

    override suspend fun runTask(): Result {
        coroutineScope {
            // coroutineScope waits for every child launched by invoke before runTask returns.
            with(CallEndWorkCoroutine(this@CallEndWorker)) { invoke() }
        }
        return Result.success()
    }
}
