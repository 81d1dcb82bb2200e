/*
 * Counts call seconds for display: timerValue schedules one CallTimer task every 1000 ms, and each
 * run increments the task's counter, formats it and emits the text plus the seconds to the shared
 * flow. destroyTimer clears the companion state, so the next timerValue starts a new task counting
 * from zero.
 */
package com.zoho.zsiqavlibrary.av.domain

import com.zoho.zsiqavlibrary.common.AVLogger
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class CallTimer(private val value: MutableSharedFlow<Pair<String, Long>>?):
    TimerTask() {

    private var elapsedTime: Long = 0

    override fun run() {
        elapsedTime += 1
        val formattedTime = updateTimerDisplay()
        // Each tick starts a new IO coroutine and only the latest job is kept, so destroyTimer can
        // cancel only that one; with no collector, the shared flow drops the emission.
        callTimerJob = CoroutineScope(Dispatchers.IO).launch {
            value?.emit(formattedTime to elapsedTime)
        }
    }

    private fun updateTimerDisplay(): String {
        // Example: 3725 s gives hours 1, minutes 62 % 60 = 2 and seconds 5, so "1:02:05"; 125 s
        // gives "02:05".
        val hours = (elapsedTime / 3600).toInt()
        val minutes = (elapsedTime / 60) % 60
        val seconds = elapsedTime % 60

        return if (hours > 0) {
            String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
    }


    companion object {
        private const val TAG = "CallTimer"
        private var callTimerJob: Job? = null
        private var value: MutableSharedFlow<Pair<String, Long>>? = null
        private var timer: Timer? = null

        /**
         * Synchronized so that concurrent callers create only one timer; the first tick runs
         * immediately, and returning Companion lets callers chain getValue().
         */
        fun timerValue(): Companion {
            synchronized(this) {
                if (timer == null) {
                    AVLogger.logDebug(TAG, "timerValue: ")
                    value = MutableSharedFlow()
                    timer = Timer()
                    timer?.schedule(CallTimer(value), 0L, 1000L)
                }
            }
            return this
        }

        fun destroyTimer() {
            AVLogger.logDebug(TAG, "destroyTimer: ")
            callTimerJob?.cancel()
            value = null
            timer?.cancel()
            timer = null
        }

        fun getCallTimerJob(): Job? {
            return callTimerJob
        }

        fun setCallTimerJob(callTimerJob: Job?) {
            Companion.callTimerJob = callTimerJob
        }

        fun getValue(): MutableSharedFlow<Pair<String, Long>>? {
            return value
        }

        fun setValue(value: MutableSharedFlow<Pair<String, Long>>?) {
            Companion.value = value
        }

        fun getTimer(): Timer? {
            return timer
        }

        fun setTimer(timer: Timer?) {
            Companion.timer = timer
        }
    }

}
