/*
 * Fans video-frame and camera-motion callbacks out to up to two receivers each: one pair taken
 * from a spherical surface view and one pair set directly. handleMessage fills these slots. Each
 * callback then notifies the view-supplied receiver first and the directly set one second,
 * skipping any slot that is null. A slot receives nothing until some message has set it.
 */
package unnamed;

import android.media.MediaFormat;

public final class FrameMetadataForwarder implements VideoFrameListener, CameraMotionCallback, MessageTarget {
    /**
     * Set by message type 8.
     */
    public CameraMotionCallback cameraMotionListener;
    /**
     * Taken from the spherical view by message 10000, and cleared when that message carries null.
     */
    public VideoFrameListener pendingVideoListener;
    public CameraMotionCallback pendingMotionListener;
    /**
     * Set by message type 7.
     */
    public VideoFrameListener videoFrameMetadataListener;

    @Override
    public final void onCameraMotion(long timeUs, float[] rotation) {
        CameraMotionCallback pendingMotion = this.pendingMotionListener;
        if (pendingMotion != null) {
            pendingMotion.onCameraMotion(timeUs, rotation);
        }
        CameraMotionCallback cameraMotion = this.cameraMotionListener;
        if (cameraMotion != null) {
            cameraMotion.onCameraMotion(timeUs, rotation);
        }
    }

    @Override
    public final void onCameraMotionReset() {
        CameraMotionCallback pendingMotion = this.pendingMotionListener;
        if (pendingMotion != null) {
            pendingMotion.onCameraMotionReset();
        }
        CameraMotionCallback cameraMotion = this.cameraMotionListener;
        if (cameraMotion != null) {
            cameraMotion.onCameraMotionReset();
        }
    }

    @Override
    public final void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTime, FileType fileType, MediaFormat mediaFormat) {
        VideoFrameListener pendingVideo = this.pendingVideoListener;
        if (pendingVideo != null) {
            pendingVideo.onVideoFrameAboutToBeRendered(presentationTimeUs, releaseTime, fileType, mediaFormat);
        }
        VideoFrameListener videoFrame = this.videoFrameMetadataListener;
        if (videoFrame != null) {
            videoFrame.onVideoFrameAboutToBeRendered(presentationTimeUs, releaseTime, fileType, mediaFormat);
        }
    }

    @Override
    public final void handleMessage(int messageType, Object message) {
        // Messages 7 and 8 replace the direct listeners, possibly with null; every other type
        // except 10000 is ignored.
        if (messageType == 7) {
            this.videoFrameMetadataListener = (VideoFrameListener) message;
        } else if (messageType == 8) {
            this.cameraMotionListener = (CameraMotionCallback) message;
        } else if (messageType == 10000) {
            SphericalSurfaceView sphericalSurfaceView = (SphericalSurfaceView) message;
            // A null view clears both view-supplied slots together, so neither keeps receiving
            // callbacks.
            if (sphericalSurfaceView == null) {
                this.pendingVideoListener = null;
                this.pendingMotionListener = null;
                return;
            }
            // Both listeners are read from the view at this moment; later changes in the view are
            // not picked up until another 10000 message arrives.
            this.pendingVideoListener = sphericalSurfaceView.getVideoFrameMetadataListener();
            this.pendingMotionListener = sphericalSurfaceView.getCameraMotionListener();
        }
    }
}
