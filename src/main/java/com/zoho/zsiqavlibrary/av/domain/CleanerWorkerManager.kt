/*
 * A WorkManager worker that starts a one-minute countdown on the main thread and ends the call
 * through the injected repository when the countdown finishes. Each one-second tick stops the
 * countdown, without ending the call, once WorkManager has stopped the worker or the shared stop
 * flag is set. The companion timer is shared, so a later run can cancel a countdown left by an
 * earlier one.
 */
package com.zoho.zsiqavlibrary.av.domain

import android.content.Context
import android.os.CountDownTimer
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zoho.zsiqavlibrary.av.data.repository.CallActionRepository
import com.zoho.zsiqavlibrary.common.AVLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class CleanerWorkerManager(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams), KoinComponent {

    companion object {
        internal const val MEDIA_ID = "MEDIA_ID"
        /**
         * Shared by every instance and every media id: set by unScheduleWorkManager, cleared at
         * the start of each doWork, and polled on each tick.
         */
        var isStopWorker = false

        // The running countdown, so that a new doWork can stop the old one
        @Volatile
        private var timer: CountDownTimer? = null
    }

    private val callActionRepository: CallActionRepository by inject()

    override suspend fun doWork(): Result {
        // Stops any earlier countdown first, so at most one countdown can end the call.
        timer?.cancel()
        isStopWorker = false

        // The launched block only creates and starts the timer, so doWork returns success almost
        // at once while the countdown keeps running.
        coroutineScope {
            launch(Dispatchers.Main) {

                // Ends the call after one minute unless the worker is stopped first
                timer = object : CountDownTimer(60000, 1000) {
                    override fun onFinish() {
                        AVLogger.logDebug("AvWorkManager", "onFinish: $${this@CleanerWorkerManager.hashCode()}")
                        callActionRepository.onCallEnd()
                        cancel()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        // The check runs once per second, so a stop request takes effect within
                        // about one tick.
                        if (isStopped || isStopWorker) {
                            cancel()
                            this@launch.cancel()
                            AVLogger.logDebug("AvWorkManager", "doCancel: ${this@CleanerWorkerManager.hashCode()}")
                        }
                    }
                }.start()
            }
        }

        return Result.success()
    }
}
