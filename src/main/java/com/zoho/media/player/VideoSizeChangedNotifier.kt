package com.zoho.media.player

import androidx.media3.common.VideoSize

/**
 * Notifies the listener of a video size change.
 */
internal fun MediaPlayerController.notifyVideoSizeChanged(videoSize: VideoSize) {
    // Rotation and pixel aspect ratio are passed on as reported, so any correction is left to the
    // listener.
    listener?.onVideoSizeChanged(
        videoSize.width,
        videoSize.height, videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio
    )
}
