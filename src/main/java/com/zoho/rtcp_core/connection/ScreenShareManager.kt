package com.zoho.rtcp_core.connection

import android.content.Intent
import android.media.projection.MediaProjection
import org.webrtc.ScreenCapturerAndroid

/**
 * Provides screen-capture plumbing for WebRTC screen sharing.
 *
 * Usage: Call [configureScreenSharing] with the MediaProjection result data obtained from the user's consent flow.
 */
object ScreenShareManager {
    private var screenCapturer: ScreenCapturerAndroid? = null

    /**
     * Throws until configureScreenSharing has run, and again after dispose.
     */
    internal val screenCapturerAndroid: ScreenCapturerAndroid
        get() = screenCapturer ?: throw NullPointerException(
            "ScreenShareComponents not found! " +
                "Please set the screen share components by invoking ScreenShareManager.configureScreenSharing"
        )

    /**
     * Creates a [ScreenCapturerAndroid] from the projection consent result data and projection callback.
     *
     * @param mediaProjectionPermissionResultData Intent returned from the screen-capture permission activity.
     * @param mediaProjectionCallback Callback to handle projection lifecycle events.
     */
    fun configureScreenSharing(
        mediaProjectionPermissionResultData: Intent,
        mediaProjectionCallback: MediaProjection.Callback,
    ) {
        screenCapturer =
            ScreenCapturerAndroid(mediaProjectionPermissionResultData, mediaProjectionCallback)
    }

    /**
     * Disposes first, then clears the reference so the getter throws until reconfigured; calling
     * it again is a no-op.
     */
    internal fun dispose() {
        screenCapturer?.dispose()
        screenCapturer = null
    }
}
