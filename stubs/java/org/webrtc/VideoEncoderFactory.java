/* Stand-in for org.webrtc.VideoEncoderFactory (see PeerConnectionFactory): the type the factory builder takes; the in-process peers carry no video. */
package org.webrtc;

public interface VideoEncoderFactory {
}
