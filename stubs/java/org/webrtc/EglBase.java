/* Stand-in for org.webrtc.EglBase (see PeerConnectionFactory): the context type the video factories take. */
package org.webrtc;

public interface EglBase {

    interface Context {
    }
}
