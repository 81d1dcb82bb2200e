/*
 * Sets capture progress to 1000, the top of the timer's scale, then invokes the finish callback.
 */
package com.zoho.media.picker.ui.fragments

internal suspend fun CameraFragment.finishTimerView(onFinished: () -> Unit) {
    binding.captureProgress.progress = 1000
    onFinished()
}
