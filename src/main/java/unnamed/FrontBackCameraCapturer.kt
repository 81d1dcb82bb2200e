/*
 * Builds a WebRTC camera capturer that prefers the front camera and falls back to the back one,
 * and sizes its frame rate and resolution to the chosen device. createVideoCapturer must run
 * first: it fills the detected device names that getFrameRate and getCaptureSize then use. When a
 * custom capturer is set, device names come from CustomVideoCapturerManager instead of detection,
 * and the requested rate and size are returned unchanged. Without a custom capturer, the requested
 * values are matched to the closest formats the camera reports, and a camera with no formats
 * throws CameraNotFoundException.
 */
package unnamed

import com.zoho.rtcp_core.connection.CustomVideoCapturerManager
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerationAndroid
import org.webrtc.Size
import org.webrtc.VideoCapturer
import org.webrtc.VideoSource

class FrontBackCameraCapturer(
    val constraints: VideoTrackConstraints,
    source: VideoSource?,
    capturer: VideoCapturer?
) : ValueProvider2(source, false, capturer) {
    var frontCamPreferred: Boolean? = null
    var detectedFrontDeviceName: String? = null
    var detectedBackDeviceName: String? = null
    /**
     * Built when the object is created, so a missing application context makes construction throw
     * NullPointerException.
     */
    val enumerator: Camera2Enumerator = Camera2Enumerator(
        BundleArgsHelper.applicationContext ?: throw NullPointerException("Context not found! Please set the application context by invoking AppContextManager.setApplicationContext")
    )

    override fun createVideoCapturer(): VideoCapturer {
        val enumerator = this.enumerator
        val deviceNames = enumerator.getDeviceNames()
        // Keeps the first front-facing and the first back-facing name seen; the "already found"
        // checks go through the getters, which use CustomVideoCapturerManager when a custom
        // capturer exists.
        for (name in deviceNames) {
            var deviceName: String? = name
            val frontFacing = enumerator.isFrontFacing(name)
            val capturer = customCapturer
            if (frontFacing && getFrontDeviceName() == null) {
                var frontCam: Boolean? = true
                // frontCamPreferred is set from the manager only once, while still null; otherwise
                // a front camera found here marks it true.
                if (capturer != null && frontCamPreferred == null) {
                    frontCam = CustomVideoCapturerManager.isFrontCam()
                }
                frontCamPreferred = frontCam
                if (capturer != null) {
                    deviceName = CustomVideoCapturerManager.getFrontCamDeviceName()
                }
                detectedFrontDeviceName = deviceName
            } else if (!enumerator.isFrontFacing(name) && getBackDeviceName() == null) {
                if (capturer != null) {
                    deviceName = CustomVideoCapturerManager.getBackCamDeviceName()
                }
                detectedBackDeviceName = deviceName
            }
            // Stops scanning as soon as both names are known.
            if (getFrontDeviceName() != null && getBackDeviceName() != null) {
                break
            }
        }
        val targetDeviceName = getFrontDeviceName()
        // Uses the front name when one exists; otherwise the back name, which may also be null if
        // no camera matched.
        return enumerator.createCapturer(targetDeviceName ?: getBackDeviceName(), ProcessorFactory(this, 3))
    }

    override fun getFrameRate(): Int {
        val constraints = this.constraints
        // A missing frame rate in the constraints defaults to 15.
        val frameRate = constraints.frameRate ?: 15
        if (customCapturer != null) {
            return frameRate
        }
        val deviceName = getFrontDeviceName()
        val formats = this.enumerator.getSupportedFormats(deviceName ?: getBackDeviceName())
        val formatCapture: List<CameraEnumerationAndroid.CaptureFormat.FramerateRange>
        if (formats != null) {
            val list = ArrayList<CameraEnumerationAndroid.CaptureFormat.FramerateRange>(
                CollectionUtils2.collectionSizeOrDefault(formats, 10)
            )
            for (captureFormat in formats) {
                list.add(captureFormat.framerate)
            }
            formatCapture = list
        }
        else formatCapture = emptyList()
        // No formats, or a null format list, means the device could not be queried, so it is
        // treated as absent.
        if (formatCapture.isEmpty()) {
            throw CameraNotFoundException("Camera not found. $constraints")
        }
        // WebRTC ranges are in thousandths of a frame per second, hence the division; for example,
        // a request of 60 with a closest range of 15000 to 30000 gives 15 to 30 and returns 30.
        val framerateRange = CameraEnumerationAndroid.getClosestSupportedFramerateRange(formatCapture, frameRate)
        return frameRate.coerceIn(framerateRange.min / 1000, framerateRange.max / 1000)
    }

    override fun getCaptureSize(): Size {
        val constraints = this.constraints
        // Missing width or height default to 1080 and 720.
        val width = constraints.width ?: 1080
        val height = constraints.height ?: 720
        if (customCapturer != null) {
            return Size(width, height)
        }
        val deviceName = getFrontDeviceName()
        val formats = this.enumerator.getSupportedFormats(deviceName ?: getBackDeviceName())
        val prefSizeList: List<Size>
        if (formats != null) {
            val list = ArrayList<Size>(CollectionUtils2.collectionSizeOrDefault(formats, 10))
            for (captureFormat in formats) {
                list.add(Size(captureFormat.width, captureFormat.height))
            }
            prefSizeList = list
        }
        else prefSizeList = emptyList()
        if (prefSizeList.isEmpty()) {
            throw CameraNotFoundException("Camera not found. $constraints")
        }
        // Picks the reported size nearest the requested width and height.
        val prefferedSize = CameraEnumerationAndroid.getClosestSupportedSize(prefSizeList, width, height)
        return prefferedSize
    }

    /**
     * With a custom capturer, the manager's name wins over any detected one.
     */
    fun getBackDeviceName(): String? {
        if (customCapturer == null) {
            return this.detectedBackDeviceName
        }
        return CustomVideoCapturerManager.getBackCamDeviceName()
    }

    fun getFrontDeviceName(): String? {
        if (customCapturer == null) {
            return this.detectedFrontDeviceName
        }
        return CustomVideoCapturerManager.getFrontCamDeviceName()
    }
}
