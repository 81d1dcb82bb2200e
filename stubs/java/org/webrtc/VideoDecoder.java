/* Stand-in for org.webrtc.VideoDecoder (see PeerConnectionFactory): the type the app names. */
package org.webrtc;

public interface VideoDecoder {
}
