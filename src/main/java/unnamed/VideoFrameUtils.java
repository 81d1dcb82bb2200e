/*
 * Helper whose getRotation returns 0 for any buffer without reading it.
 */
package unnamed;

import org.webrtc.VideoFrame;

public abstract class VideoFrameUtils {

    public static int getRotation(VideoFrame.Buffer buffer) {
        return 0;
    }

}
