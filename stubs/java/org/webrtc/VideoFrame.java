/* Stand-in for org.webrtc.VideoFrame (see PeerConnectionFactory): the buffer type the app names. */
package org.webrtc;

public class VideoFrame {

    public interface Buffer {
    }
}
