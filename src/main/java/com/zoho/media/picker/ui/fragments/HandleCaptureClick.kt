/*
 * Handles a press of the capture button. Outside video-only mode it first waits one long-press
 * timeout. It then starts recording if microphone permission is held. Otherwise it shows the
 * blocked-permission dialog or requests RECORD_AUDIO, and both paths use request code 101.
 */
package com.zoho.media.picker.ui.fragments

import android.Manifest
import android.view.View
import android.view.ViewConfiguration

import com.zoho.media.R
import com.zoho.media.ktx.hasMicPermission
import com.zoho.media.ktx.isPermissionBlocked
import com.zoho.media.ktx.showBlockedPermissionDialog
import com.zoho.media.picker.MediaType

import kotlinx.coroutines.delay

internal suspend fun CameraFragment.handleCaptureClick(captureButton: View) {
    // Outside video-only mode, wait for a long press before recording
    if (pickerOptions.mediaType != MediaType.Video) delay(
        ViewConfiguration.getLongPressTimeout().toLong()
    )
    if (hasMicPermission(requireContext())) {
        recordVideo()
    } else {
        val permission = Manifest.permission.RECORD_AUDIO
        // No recording starts here, so the button is scaled back to normal size over 50 ms.
        captureButton.animate().scaleX(1f).setDuration(50).start()
        captureButton.animate().scaleY(1f).setDuration(50).start()
        if (requireActivity().isPermissionBlocked(permission)
        ) {
            showBlockedPermissionDialog(
                101,
                getString(R.string.permission_allow_access_mic)
            )
        } else {
            // Uses the same code 101 as the dialog path.
            requestPermissions(
                arrayOf(permission),
                101
            )
        }
    }
}
