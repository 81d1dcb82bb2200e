/*
 * Switches the camera screen into its recording state. The capture progress bar is reset to a
 * determinate 0 of 1000, side controls are hidden and the recording time shown. A timer is started
 * with a callback that stops recording, and the capture button gives haptic feedback.
 */
package com.zoho.media.picker.ui.fragments

import android.content.res.ColorStateList
import android.view.HapticFeedbackConstants
import android.view.View
import kotlin.math.min

/** Mark the start of recording and kick off the timer UI. */
internal fun CameraFragment.applyRecordingUi() {
    binding.captureProgress.visibility = View.VISIBLE
    binding.captureProgress.isIndeterminate = false
    binding.captureProgress.max = 1000
    binding.captureProgress.progress = 0

    binding.viewCaptureButton.backgroundTintList = ColorStateList.valueOf(
        requireContext().getColor(com.zoho.media.R.color.media_camera_capture_circle_bg)
    )
    binding.imageViewSwitchFlashMode.visibility = View.GONE
    binding.textSelectionCount.visibility = View.GONE
    binding.videoCaptureInfo.visibility = View.GONE
    binding.imageViewOpenGallery.visibility = View.GONE
    binding.imageViewSwitchCamera.visibility = View.GONE
    binding.imageViewClose.visibility = View.GONE
    binding.groupRecordingTime.visibility = View.VISIBLE

    handleTimer(
        if (pickerOptions.maxRecordingDuration < Long.MAX_VALUE) {
            // Adds up to 200 to the limit without overflowing, e.g. 60000 becomes 60200, while
            // Long.MAX_VALUE - 50 only gains 50 and reaches Long.MAX_VALUE.
            pickerOptions.maxRecordingDuration + min(200L, Long.MAX_VALUE - pickerOptions.maxRecordingDuration)
        } else {
            // Long.MAX_VALUE is passed through unchanged as the no-limit case.
            pickerOptions.maxRecordingDuration
        }
    ) {
        stopVideoRecording()
    }

    binding.viewCaptureButton.performHapticFeedback(
        HapticFeedbackConstants.VIRTUAL_KEY,
        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
    )
}
