/*
 * Runs a repeating background sync for the debug view: while debug view is enabled, a coroutine on
 * Dispatchers.IO calls Apptics.flush every 15 seconds. launchSyncTimer starts or restarts the loop
 * and cancelTimer stops it; both share timerJob.
 */
package com.zoho.apptics.core

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.common.Apptics
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class DebugViewImpl : DebugView{

    /**
     * Cold flow: each collector waits 15 seconds before its first tick, then ticks every 15
     * seconds until its coroutine is cancelled.
     */
    private val timerFlow : Flow<Unit> = flow {
        delay(15.seconds)
        while (currentCoroutineContext().isActive){
            emit(Unit)
            delay(15.seconds)
        }
    }

    private var timerJob: Job ?=null

    override fun cancelTimer() {
        DebugLogger.debug("Apptics DebugView Sync cancelled")
        timerJob?.cancel()
        timerJob=null
    }

    override fun launchSyncTimer() {
        if(!AppticsModule.isDebugViewEnabled){
            DebugLogger.debug("Apptics DebugView not enabled.")
            return
        }
        // Each call cancels the previously launched job before replacing timerJob.
        timerJob?.cancel()
        // A new scope is made on each launch, so cancelling timerJob is the only way to stop this
        // loop.
        timerJob=CoroutineScope(Dispatchers.IO).launch {
            DebugLogger.debug("Apptics DebugView enabled")
            // collectLatest cancels a flush still running from the previous tick when the next
            // tick arrives.
            timerFlow.collectLatest {
                DebugLogger.debug("Apptics DebugView Sync started")
                Apptics.flush()
            }
        }
    }
}
