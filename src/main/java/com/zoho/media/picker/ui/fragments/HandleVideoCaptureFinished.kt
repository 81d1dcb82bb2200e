/*
 * Opens a preview of the recorded file and clears videoRecording, but only while recording and
 * when a path is known.
 */
package com.zoho.media.picker.ui.fragments

internal suspend fun CameraFragment.handleVideoCaptureFinished() {
    if (videoRecording) {
        outputFilePath?.let {
            openMediaPreview(listOf(it))
            videoRecording = false
        }
    }
}
