package com.zoho.salesiq.call.util

import android.os.CountDownTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import unnamed.CallStateHolder

/**
 * Ticks once per second for timer milliseconds and ends the call if nothing stops it first.
 */
class CallEndTimer(
    timer: Long,
    private val key: String,
    private val worker: CallEndWorker,
    private val scope: CoroutineScope,
    private val showActivity: Boolean
) : CountDownTimer(timer, 1000) {

    // Stops early once the entry is flagged in the scheduler list or the worker has been stopped.
    override fun onTick(millisUntilFinished: Long) {
        if (CallEndWorker.schedulerWorkerList[key] == true || worker.isStopped) {
            CallEndWorker.schedulerWorkerList.remove(key)
            this.cancel()
            // Cancelling the scope also stops any work launched in it.
            scope.cancel()
        }
    }

    // An unschedule after the last tick (an answer in the last second) also stops the end.
    override fun onFinish() {
        val mediaId = worker.inputData.getString("MEDIA_ID")
        if (CallEndWorker.schedulerWorkerList[key] != true) CallStateHolder.endCall(mediaId, showActivity)
        // Drops the key so the scheduler entry does not outlive the timer.
        CallEndWorker.schedulerWorkerList.remove(key)
        this.cancel()
    }
}
