/*
 * Runs the timer loop on the IO dispatcher; cancelling that scope ends the loop.
 */
package com.zoho.media.picker.ui.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CameraFragment.startTimer(
    totalTime: Long,
    onFinished: () -> Unit
) {
    withContext(Dispatchers.IO) {
        runTimerLoop(this, totalTime, onFinished)
    }
}
