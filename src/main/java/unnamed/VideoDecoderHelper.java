/*
 * getTimestamp returns 0 for any decoder and timestamp and ignores both arguments.
 */
package unnamed;

import org.webrtc.VideoDecoder;

public abstract class VideoDecoderHelper {
    public static long getTimestamp(VideoDecoder videoDecoder, long timestamp) {
        return 0L;
    }
}
