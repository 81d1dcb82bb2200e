/* Stand-in for org.webrtc.VideoDecoderFactory (see PeerConnectionFactory): the type the factory builder takes; the in-process peers carry no video. */
package org.webrtc;

public interface VideoDecoderFactory {
}
