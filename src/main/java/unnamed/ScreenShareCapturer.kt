/*
 * Hands BaseVideoCapturer the screen capturer and sets its format from constraints, turning a null
 * width, height or frame rate into 1080, 720 or 15.
 */
package unnamed

import com.zoho.rtcp_core.connection.ScreenShareManager
import org.webrtc.Size
import org.webrtc.VideoCapturer
import org.webrtc.VideoSource

class ScreenShareCapturer(val constraints: ScreenShareConstraints, videoSource: VideoSource) : BaseVideoCapturer(videoSource, true, null) {

    override fun createCapturer(): VideoCapturer? {
        return ScreenShareManager.getScreenCapturerAndroid()
    }

    override fun applyCaptureFormat(): Int {

        val width = constraints.width ?: 1080
        val height = constraints.height ?: 720
        val fps = constraints.frameRate ?: 15

        ScreenShareManager.getScreenCapturerAndroid().changeCaptureFormat(width, height, fps)
        // The frame rate that was applied is the result.
        return fps
    }

    override fun applyCaptureFormatAndGetSize(): Size {
        val width = constraints.width ?: 1080
        val height = constraints.height ?: 720
        val fps = constraints.frameRate ?: 15
        ScreenShareManager.getScreenCapturerAndroid().changeCaptureFormat(width, height, fps)
        // For example, a null width with height 480 yields Size(1080, 480).
        return Size(width, height)
    }

}
