/*
 * Runs an elapsed-time loop for as long as the given scope is active. Each pass formats the
 * elapsed time as an optional minutes prefix plus ss:cc and computes progress on a 0..1000 scale.
 * It pushes both to the UI on the main thread and calls finishTimerView once the elapsed time
 * reaches totalTime.
 */
package com.zoho.media.picker.ui.fragments

import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.MINUTES
import java.util.concurrent.TimeUnit.SECONDS

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun CameraFragment.runTimerLoop(
    scope: CoroutineScope,
    totalTime: Long,
    onFinished: () -> Unit
) {
    var timeFrom = System.currentTimeMillis()
    var fromStart = 0L
    while (scope.isActive) {
        // Progress is reported on a 0..1000 scale
        val progress = (fromStart.toDouble() / totalTime * 1000).toInt()
        val hours = MILLISECONDS.toHours(fromStart)
        val min = MILLISECONDS.toMinutes(fromStart - HOURS.toMillis(hours))
        val sec = MILLISECONDS.toSeconds(
            fromStart
                    - HOURS.toMillis(hours)
                    - MINUTES.toMillis(min)
        )
        val mill = MILLISECONDS.toMillis(
            fromStart
                    - HOURS.toMillis(hours)
                    - MINUTES.toMillis(min)
                    - SECONDS.toMillis(sec)
        )
        var timeString = ""
        if (min > 0) {
            timeString += "$min:"
        }
        // Milliseconds are padded to three digits and cut to two, so 1234 ms shows as 01:23.
        timeString += "${
            String.format("%02d", sec)
        }:${
            String.format("%03d", mill).substring(0, 2)
        }"
        withContext(Dispatchers.Main) {
            updateTimerView(timeString, progress)
        }
        // Elapsed time builds up from wall-clock deltas measured after the UI update.
        fromStart += System.currentTimeMillis() - timeFrom
        timeFrom = System.currentTimeMillis()
        if (fromStart >= totalTime) {
            withContext(Dispatchers.Main) {
                finishTimerView(onFinished)
            }
        }
    }
}
