/*
 * Writes the formatted recording time and the 0..1000 progress into the binding's views.
 */
package com.zoho.media.picker.ui.fragments

internal suspend fun CameraFragment.updateTimerView(
    timeString: String,
    progress: Int
) {
    binding.textViewRecordingTime.text = timeString
    binding.captureProgress.progress = progress
}
