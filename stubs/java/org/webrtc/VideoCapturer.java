/* Stand-in for org.webrtc.VideoCapturer (see PeerConnectionFactory): a video source's capturer, disposed when done. */
package org.webrtc;

public interface VideoCapturer {
    void dispose();
}
